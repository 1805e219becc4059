/*
 * Holds a click callback and the item it applies to, and on invoke() passes them to one of several
 * screen-specific click handlers chosen by kind. Both stored values are plain Objects cast to the
 * types the chosen handler needs only when invoked, so a mismatched pair is detected only then, as
 * a ClassCastException. The roles of the two fields vary by case: in case 3 callback holds the
 * Movie and item holds the action.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;
import app.function.VoidAction;

import android.content.Context;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.GridItem;
import com.example.ttnbox.data.model.Movie;

public final class ClickActionLambda implements VoidAction {
    /**
     * Usually the callback, but its type depends on kind: a Context in the default branch and a
     * Movie in case 3.
     */
    public final Object callback;
    // Selects which click handler invoke() forwards to.
    public final int kind;
    public final Object item;

    public ClickActionLambda(final int kind, final Object callback, final Object item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    /**
     * Shorthand for channel clicks that fixes kind at 2, so invoke() sends the callback and
     * channel to LiveTvScreenKt.channelClickAction.
     */
    public ClickActionLambda(final UnaryFunction onChannelSelected, final ChannelResponse channel) {
        this.kind = 2;
        this.item = channel;
        this.callback = onChannelSelected;
    }

    @Override
    public final Object invoke() {
        // Values 7 and above, or negative ones, fall to the default branch, which treats callback
        // as a Context and item as the state value for installUpdateClick.
        switch (this.kind) {
            default: {
                final Object callback2 = this.callback;
                final Object item7 = this.item;
                return SettingsScreenKt.installUpdateClick((Context)callback2, (androidx.compose.runtime.X_2)item7);
            }
            case 0: {
                final UnaryFunction onMovieClick = (UnaryFunction)this.callback;
                final Object item = this.item;
                return MoviesScreenKt$ApiMovieGridRow$1$2$1.handleGridItemClick(onMovieClick, (GridItem)item);
            }
            case 1: {
                final UnaryFunction onMovieClick2 = (UnaryFunction)this.callback;
                final Object item2 = this.item;
                return MoviesScreenKt$MoviesScreenFull$1$1.selectMovie(onMovieClick2, (Movie)item2);
            }
            case 2: {
                final ChannelResponse channelResponse = (ChannelResponse)this.item;
                final Object callback = this.callback;
                return LiveTvScreenKt.channelClickAction((UnaryFunction)callback, channelResponse);
            }
            case 3: {
                final Movie movie = (Movie)this.callback;
                final Object item3 = this.item;
                return MovieDetailScreenKt.movieActionClick(movie, (VoidAction)item3);
            }
            case 4: {
                final UnaryFunction onDismiss = (UnaryFunction)this.callback;
                final Object item4 = this.item;
                return ScreenWrappersKt.liveTvChannelDismiss(onDismiss, (VoidAction)item4);
            }
            case 5: {
                final UnaryFunction onKeyPress = (UnaryFunction)this.callback;
                final Object item5 = this.item;
                return SearchScreenKt.onCompactKeyPress(onKeyPress, (String)item5);
            }
            case 6: {
                final UnaryFunction onTabSelected = (UnaryFunction)this.callback;
                final Object item6 = this.item;
                return SettingsScreenKt.sidebarTabSelect(onTabSelected, (SettingsTab)item6);
            }
        }
    }
}
