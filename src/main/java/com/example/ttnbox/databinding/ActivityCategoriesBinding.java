/*
 * Binds the activity_categories layout by holding typed references to its FrameLayout root and
 * nine views under it. Either inflate overload inflates the layout and passes the root to bind,
 * and bind can also be called on an existing tree. bind resolves all nine views before calling the
 * private constructor, so callers get either a complete binding or an exception. All fields are
 * final and refer to views within that single tree.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * Categories screen.
 */
public final class ActivityCategoriesBinding {
    /**
     * Private and returned unchanged by both getters. Its FrameLayout cast in bind happens only
     * after all nine children are found.
     */
    private final FrameLayout rootView;

    public final ImageView backButton;
    public final RecyclerView categoriesRecyclerView;
    public final TextView categoryCount;
    public final LinearLayout errorContainer;
    public final TextView errorMessage;
    public final ProgressBar loadingIndicator;
    /**
     * refreshButton is an ImageView, while retryButton below is a TextView. In ActivityAuthBinding
     * retryButton is a LinearLayout, so a field with the same name has a different type on each
     * screen.
     */
    public final ImageView refreshButton;
    public final TextView retryButton;
    public final TextView title;

    /**
     * Positional arguments with repeated types (four TextViews, two ImageViews), so a swap
     * compiles but wires views to the wrong fields. The order follows the field declarations and
     * the lookups in bind.
     */
    private ActivityCategoriesBinding(
            FrameLayout rootView,
            ImageView backButton,
            RecyclerView categoriesRecyclerView,
            TextView categoryCount,
            LinearLayout errorContainer,
            TextView errorMessage,
            ProgressBar loadingIndicator,
            ImageView refreshButton,
            TextView retryButton,
            TextView title
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.categoryCount = categoryCount;
        this.errorContainer = errorContainer;
        this.errorMessage = errorMessage;
        this.loadingIndicator = loadingIndicator;
        this.refreshButton = refreshButton;
        this.retryButton = retryButton;
        this.title = title;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Same object as getRootView, returned as a View.
     */
    public View getRoot() {
        return rootView;
    }

    public static ActivityCategoriesBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the three-argument overload never touches
        // parent.
        return inflate(inflater, null, false);
    }

    public static ActivityCategoriesBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params, because attachToParent is applied by hand below. The
        // returned binding therefore always wraps the layout's own root, and a true flag with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated tree goes through bind, so a layout missing one of the nine ids fails
        // here instead of producing a partial binding.
        return bind(root);
    }

    /**
     * All nine views are required. The first null from ViewBindings stops the chain and reaches the
     * throw below, and a wrong element type throws ClassCastException at that view's cast instead.
     */
    public static ActivityCategoriesBinding bind(View rootView) {
        // Tracks the id of the current lookup so the throw names the view that was not found. For
        // example, title is looked up last, so if only it is missing, eight lookups succeed and
        // the message names title.
        int id;

        id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.categoriesRecyclerView;
            RecyclerView categoriesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecyclerView != null) {
                id = R.id.categoryCount;
                TextView categoryCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (categoryCount != null) {
                    id = R.id.errorContainer;
                    LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (errorContainer != null) {
                        id = R.id.errorMessage;
                        TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (errorMessage != null) {
                            id = R.id.loadingIndicator;
                            ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (loadingIndicator != null) {
                                id = R.id.refreshButton;
                                ImageView refreshButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (refreshButton != null) {
                                    id = R.id.retryButton;
                                    TextView retryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (retryButton != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            // Reached only with all nine views non-null. A
                                            // non-FrameLayout root still throws ClassCastException
                                            // at this cast.
                                            return new ActivityCategoriesBinding(
                                                    (FrameLayout) rootView,
                                                    backButton,
                                                    categoriesRecyclerView,
                                                    categoryCount,
                                                    errorContainer,
                                                    errorMessage,
                                                    loadingIndicator,
                                                    refreshButton,
                                                    retryButton,
                                                    title
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName turns that id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
