/*
 * Wraps the activity_auth layout in one object holding typed references to its FrameLayout root
 * and six views beneath it. Either inflate overload builds the view tree and passes its root to
 * bind, or callers call bind on a tree they already have. bind finds each child by id and either
 * returns a complete instance or throws. All fields are final, so an instance stays tied to the
 * one tree it was built from.
 */
package com.example.ttnbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.ttnbox.R;

import androidx.viewbinding.ViewBindings;

/**
 * Auth screen.
 */
public final class ActivityAuthBinding {
    /**
     * Private and returned by both getters. bind casts the root to FrameLayout only after all six
     * children are found, so a root of another type throws ClassCastException at that late point.
     */
    private final FrameLayout rootView;

    public final TextView errorMessage;
    public final LinearLayout exitButton;
    public final ScrollView failureLayout;
    public final LinearLayout loadingLayout;
    public final TextView macAddressText;
    public final LinearLayout retryButton;

    /**
     * Arguments are positional, and several share a type (two TextViews, three LinearLayouts), so
     * swapping two of them still compiles but wires views to the wrong fields.
     */
    private ActivityAuthBinding(
            FrameLayout rootView,
            TextView errorMessage,
            LinearLayout exitButton,
            ScrollView failureLayout,
            LinearLayout loadingLayout,
            TextView macAddressText,
            LinearLayout retryButton
    ) {
        this.rootView = rootView;
        this.errorMessage = errorMessage;
        this.exitButton = exitButton;
        this.failureLayout = failureLayout;
        this.loadingLayout = loadingLayout;
        this.macAddressText = macAddressText;
        this.retryButton = retryButton;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the three-argument overload never
        // dereferences parent.
        return inflate(inflater, null, false);
    }

    public static ActivityAuthBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with false lets the inflater take layout params from parent without
        // attaching, and attachment happens just below, so root is always the layout's own root. A
        // true attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is required, and lookups stop at the first one ViewBindings returns as null. A root
     * missing any of the six views yields no binding at all.
     */
    public static ActivityAuthBinding bind(View rootView) {
        // Holds the id of the latest lookup, so the throw names the first view not found. For
        // example, if errorMessage is found but exitButton is not, id is R.id.exitButton when
        // control reaches the throw.
        int id;

        id = R.id.errorMessage;
        TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorMessage != null) {
            id = R.id.exitButton;
            LinearLayout exitButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitButton != null) {
                id = R.id.failureLayout;
                ScrollView failureLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (failureLayout != null) {
                    id = R.id.loadingLayout;
                    LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (loadingLayout != null) {
                        id = R.id.macAddressText;
                        TextView macAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (macAddressText != null) {
                            id = R.id.retryButton;
                            LinearLayout retryButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (retryButton != null) {
                                return new ActivityAuthBinding(
                                        (FrameLayout) rootView,
                                        errorMessage,
                                        exitButton,
                                        failureLayout,
                                        loadingLayout,
                                        macAddressText,
                                        retryButton
                                );
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
