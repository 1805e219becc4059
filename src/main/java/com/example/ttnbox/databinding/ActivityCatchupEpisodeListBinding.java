/*
 * Holds typed references to the FrameLayout root of activity_catchup_episode_list and seven views
 * beneath it. The inflate overloads build the tree and pass its root to bind, which looks up each
 * view by id and only then calls the private constructor. Because every view must be present, a
 * returned instance has no null fields. The fields are final and point into the one tree the
 * instance was bound from.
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
 * Catchup Episodes screen.
 */
public final class ActivityCatchupEpisodeListBinding {
    /**
     * Returned by both getters as the same object; bind casts it to FrameLayout only after every
     * child is found.
     */
    private final FrameLayout rootView;

    public final ImageView backButton;
    public final TextView episodeEmptyMessage;
    public final LinearLayout episodeEmptyState;
    public final LinearLayout episodeHeader;
    public final ProgressBar episodeLoadingIndicator;
    public final RecyclerView episodeRecyclerView;
    public final TextView headerTitle;

    /**
     * Positional arguments with repeated types (two TextViews, two LinearLayouts), so swapping,
     * for example, episodeEmptyMessage and headerTitle compiles but binds each to the other's
     * field.
     */
    private ActivityCatchupEpisodeListBinding(
            FrameLayout rootView,
            ImageView backButton,
            TextView episodeEmptyMessage,
            LinearLayout episodeEmptyState,
            LinearLayout episodeHeader,
            ProgressBar episodeLoadingIndicator,
            RecyclerView episodeRecyclerView,
            TextView headerTitle
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.episodeEmptyMessage = episodeEmptyMessage;
        this.episodeEmptyState = episodeEmptyState;
        this.episodeHeader = episodeHeader;
        this.episodeLoadingIndicator = episodeLoadingIndicator;
        this.episodeRecyclerView = episodeRecyclerView;
        this.headerTitle = headerTitle;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    /**
     * Returns the same root as getRootView, typed as View.
     */
    public View getRoot() {
        return rootView;
    }

    public static ActivityCatchupEpisodeListBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attachment, so parent is never dereferenced on this path.
        return inflate(inflater, null, false);
    }

    public static ActivityCatchupEpisodeListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only provides layout params, because attachment is done by hand below. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_catchup_episode_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is required, and the first null from ViewBindings ends the chain. A view of a
     * different type throws ClassCastException at its cast.
     */
    public static ActivityCatchupEpisodeListBinding bind(View rootView) {
        // Records the id being looked up so the throw can name it. For example, if
        // episodeRecyclerView is missing, the five lookups before it succeeded and the message
        // names episodeRecyclerView.
        int id;

        id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.episodeEmptyMessage;
            TextView episodeEmptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (episodeEmptyMessage != null) {
                id = R.id.episodeEmptyState;
                LinearLayout episodeEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (episodeEmptyState != null) {
                    id = R.id.episodeHeader;
                    LinearLayout episodeHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (episodeHeader != null) {
                        id = R.id.episodeLoadingIndicator;
                        ProgressBar episodeLoadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (episodeLoadingIndicator != null) {
                            id = R.id.episodeRecyclerView;
                            RecyclerView episodeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (episodeRecyclerView != null) {
                                id = R.id.headerTitle;
                                TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (headerTitle != null) {
                                    // Built only once all seven children are non-null. The root
                                    // cast here is the last check that can fail.
                                    return new ActivityCatchupEpisodeListBinding(
                                            (FrameLayout) rootView,
                                            backButton,
                                            episodeEmptyMessage,
                                            episodeEmptyState,
                                            episodeHeader,
                                            episodeLoadingIndicator,
                                            episodeRecyclerView,
                                            headerTitle
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a null lookup reaches this point, and getResourceName turns the numeric id into its
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
