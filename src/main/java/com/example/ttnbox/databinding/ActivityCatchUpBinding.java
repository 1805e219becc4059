/*
 * Binds the activity_catch_up layout by holding typed references to its FrameLayout root and
 * fifteen views under it: one ImageView, two RecyclerViews, five LinearLayouts, three ProgressBars
 * and four TextViews. Control runs from either inflate overload, through bind, to the private
 * constructor. bind resolves every view by id before building the object, so a caller gets either
 * a fully populated binding or an exception, never one with null fields. The fields are final, and
 * each refers to a view inside the single tree passed to bind.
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
 * Catch Up screen.
 */
public final class ActivityCatchUpBinding {
    /**
     * Kept private. getRootView exposes it as a FrameLayout and getRoot as a plain View, and both
     * return this same object.
     */
    private final FrameLayout rootView;

    public final ImageView backButton;
    /**
     * This and catchupProgramRecyclerView come from two different ids, so the layout must contain
     * both lists for bind to succeed.
     */
    public final RecyclerView catchupChannelRecyclerView;
    public final LinearLayout catchupContentContainer;
    public final LinearLayout catchupEmptyState;
    public final LinearLayout catchupHeader;
    /**
     * The catchup, channel and program indicators are three separate ProgressBars, each found by
     * its own id. Showing or hiding one has no effect on the others.
     */
    public final ProgressBar catchupLoadingIndicator;
    public final RecyclerView catchupProgramRecyclerView;
    public final TextView channelEmptyMessage;
    public final LinearLayout channelEmptyState;
    public final ProgressBar channelLoadingIndicator;
    /**
     * This id is separate from channelEmptyMessage and programEmptyMessage, and bind needs all
     * three to exist in the layout.
     */
    public final TextView emptyMessage;
    public final TextView headerTitle;
    public final TextView programEmptyMessage;
    public final LinearLayout programEmptyState;
    public final ProgressBar programLoadingIndicator;

    /**
     * Sixteen positional arguments in the same order as the fields and the lookups in bind. Many
     * share a type (five LinearLayouts, four TextViews, three ProgressBars, two RecyclerViews), so
     * arguments placed in the wrong order still compile but bind views to the wrong fields.
     */
    private ActivityCatchUpBinding(
            FrameLayout rootView,
            ImageView backButton,
            RecyclerView catchupChannelRecyclerView,
            LinearLayout catchupContentContainer,
            LinearLayout catchupEmptyState,
            LinearLayout catchupHeader,
            ProgressBar catchupLoadingIndicator,
            RecyclerView catchupProgramRecyclerView,
            TextView channelEmptyMessage,
            LinearLayout channelEmptyState,
            ProgressBar channelLoadingIndicator,
            TextView emptyMessage,
            TextView headerTitle,
            TextView programEmptyMessage,
            LinearLayout programEmptyState,
            ProgressBar programLoadingIndicator
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.catchupChannelRecyclerView = catchupChannelRecyclerView;
        this.catchupContentContainer = catchupContentContainer;
        this.catchupEmptyState = catchupEmptyState;
        this.catchupHeader = catchupHeader;
        this.catchupLoadingIndicator = catchupLoadingIndicator;
        this.catchupProgramRecyclerView = catchupProgramRecyclerView;
        this.channelEmptyMessage = channelEmptyMessage;
        this.channelEmptyState = channelEmptyState;
        this.channelLoadingIndicator = channelLoadingIndicator;
        this.emptyMessage = emptyMessage;
        this.headerTitle = headerTitle;
        this.programEmptyMessage = programEmptyMessage;
        this.programEmptyState = programEmptyState;
        this.programLoadingIndicator = programLoadingIndicator;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Same object as getRootView, widened to View for callers that need only the base type.
     */
    public View getRoot() {
        return rootView;
    }

    public static ActivityCatchUpBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root keeps the layout params the
        // inflater gives it without a parent.
        return inflate(inflater, null, false);
    }

    public static ActivityCatchUpBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout params here, because attachToParent is applied by hand
        // below. That means the root returned is always the layout's own root and never parent.
        View root = inflater.inflate(R.layout.activity_catch_up, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root before anything is returned. If the layout lacks any of the
        // fifteen ids, inflate throws instead of returning a partial binding.
        return bind(root);
    }

    public static ActivityCatchUpBinding bind(View rootView) {
        // Always set just before each lookup, so at the throw it names the view whose lookup
        // returned null. For example, if headerTitle is missing, the eleven lookups before it
        // succeeded and id is R.id.headerTitle.
        int id;

        // findChildViewById searches below rootView and returns null when no view has the id. The
        // nested checks that follow test for that null, and each later lookup runs only if every
        // earlier one succeeded.
        id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.catchupChannelRecyclerView;
            RecyclerView catchupChannelRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (catchupChannelRecyclerView != null) {
                id = R.id.catchupContentContainer;
                LinearLayout catchupContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (catchupContentContainer != null) {
                    id = R.id.catchupEmptyState;
                    LinearLayout catchupEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (catchupEmptyState != null) {
                        id = R.id.catchupHeader;
                        LinearLayout catchupHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (catchupHeader != null) {
                            id = R.id.catchupLoadingIndicator;
                            ProgressBar catchupLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (catchupLoadingIndicator != null) {
                                id = R.id.catchupProgramRecyclerView;
                                RecyclerView catchupProgramRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (catchupProgramRecyclerView != null) {
                                    id = R.id.channelEmptyMessage;
                                    TextView channelEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (channelEmptyMessage != null) {
                                        id = R.id.channelEmptyState;
                                        LinearLayout channelEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (channelEmptyState != null) {
                                            id = R.id.channelLoadingIndicator;
                                            ProgressBar channelLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                            if (channelLoadingIndicator != null) {
                                                id = R.id.emptyMessage;
                                                TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (emptyMessage != null) {
                                                    id = R.id.headerTitle;
                                                    TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (headerTitle != null) {
                                                        id = R.id.programEmptyMessage;
                                                        TextView programEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (programEmptyMessage != null) {
                                                            id = R.id.programEmptyState;
                                                            LinearLayout programEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (programEmptyState != null) {
                                                                id = R.id.programLoadingIndicator;
                                                                ProgressBar programLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (programLoadingIndicator != null) {
                                                                    // Reached only with all fifteen views non-null. The
                                                                    // root cast happens here, so a non-FrameLayout root
                                                                    // throws ClassCastException only after every child
                                                                    // lookup has passed.
                                                                    return new ActivityCatchUpBinding(
                                                                            (FrameLayout) rootView,
                                                                            backButton,
                                                                            catchupChannelRecyclerView,
                                                                            catchupContentContainer,
                                                                            catchupEmptyState,
                                                                            catchupHeader,
                                                                            catchupLoadingIndicator,
                                                                            catchupProgramRecyclerView,
                                                                            channelEmptyMessage,
                                                                            channelEmptyState,
                                                                            channelLoadingIndicator,
                                                                            emptyMessage,
                                                                            headerTitle,
                                                                            programEmptyMessage,
                                                                            programEmptyState,
                                                                            programLoadingIndicator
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
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName converts the numeric id into its
        // resource name so the message names that view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
