/*
 * Wraps one captured two-argument function so it can be used where a one-argument callback is
 * needed. invoke casts its argument to the type for the current case and hands it, with the
 * function, to the matching play helper. Case 0 takes a Series, case 1 an Episode, and any other
 * caseId a ChannelResponse. A value of any other type raises a ClassCastException at the cast,
 * before a helper runs.
 */
package com.example.ttnbox.navigation;

import app.function.BinaryFunction;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.ui.screens.Episode;
import com.example.ttnbox.ui.screens.Series;

import app.function.UnaryFunction;

/** One-argument callbacks wrapping a two-argument function, dispatched by caseId. */
public final class NavEpisodeDispatcher implements UnaryFunction {
    public final int caseId;
    public final BinaryFunction function;

    public NavEpisodeDispatcher(int caseId, BinaryFunction function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                return AppNavigationKt$NavigationContent$18$11.playFirstEpisode(function, (Series) value);
            case 1:
                return AppNavigationKt$NavigationContent$18$13.playEpisode(function, (Episode) value);
            default:
                return AppNavigationKt$NavigationContent$18$16.playChannel(function, (ChannelResponse) value);
        }
    }
}
