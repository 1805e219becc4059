/*
 * Passes a captured one-argument callback, together with the incoming item, to a selection or
 * playback helper chosen by caseId. The cases take a WatchProgress, a Movie, a DvrProgram, a Movie
 * again, a CategoryResponse, a ChannelResponse and a Boolean, and any other caseId takes an
 * Integer. The default branch is the only one that passes the value before the callback, following
 * selectMovieAndOpenDetail's parameter order.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.CategoryResponse;
import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrProgram;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.WatchProgress;

/** One-argument navigation callbacks wrapping another callback, dispatched by caseId. */
public final class NavValueDispatcher implements UnaryFunction {
    /**
     * Cases 1 and 3 both take a Movie but call helpers in different classes, so the caseId decides
     * the behaviour even for the same argument type.
     */
    public final int caseId;
    public final UnaryFunction callback;

    public NavValueDispatcher(int caseId, UnaryFunction callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                return AppNavigationKt$NavigationContent$18$1.selectContinueWatching(callback, (WatchProgress) value);
            case 1:
                return AppNavigationKt$NavigationContent$18$10$1.selectLoadedMovie(callback, (Movie) value);
            case 2:
                return AppNavigationKt$NavigationContent$18$14.playDvrProgram(callback, (DvrProgram) value);
            case 3:
                return AppNavigationKt$NavigationContent$18$16.selectMovieIfPresent(callback, (Movie) value);
            case 4:
                // Cases 4 to 6 all go to the AppNavigationKt$NavigationContent$18$4 class, each
                // with a different argument type.
                return AppNavigationKt$NavigationContent$18$4.categorySelectAction(callback, (CategoryResponse) value);
            case 5:
                return AppNavigationKt$NavigationContent$18$4.channelSelectAction(callback, (ChannelResponse) value);
            case 6:
                 {
                    // A null value throws a NullPointerException when unboxed here, before the
                    // helper is called.
                    boolean booleanValue = (Boolean) value;
                    return AppNavigationKt$NavigationContent$18$4.fullscreenChangeAction(callback, booleanValue);
                }
            default:
                return AppNavigationKt$NavigationContent$18$8.selectMovieAndOpenDetail((Integer) value, callback);
        }
    }
}
