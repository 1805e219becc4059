/*
 * Provides capture-free one-argument callbacks selected by caseId, in three groups. The first
 * group holds channel validation and the handlers named ignore, which take channels,
 * notifications, DVR programs, watch progress and plain Integer or Boolean values. The second
 * holds configuration callbacks that receive a g_2 or B_2 argument. The third is a formatter for
 * map entries. An instance holds nothing but its caseId, so two instances with the same caseId
 * route the same way. invoke casts the argument to the type its case expects and returns the
 * helper's result directly; a value of another type raises a ClassCastException at that cast.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import androidx.navigation.B_2;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrProgram;
import com.example.ttnbox.data.model.NotificationItem;
import com.example.ttnbox.data.model.WatchProgress;

import java.util.Map;

/** Capture-free one-argument lambdas and references, dispatched by caseId. */
public final class NavMappedDispatcher implements UnaryFunction {
    /**
     * Values 0 to 25 select a named case. Any other value, including a negative one, is treated as
     * a Map.Entry and formatted through Screen.MoviePlayer.
     */
    public final int caseId;

    public NavMappedDispatcher(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                // Case 0 is the only one that reaches the AppNavigationKt$NavigationContent$18$4
                // class; every other named case calls a top-level AppNavigationKt helper.
                return AppNavigationKt$NavigationContent$18$4.validateChannel((ChannelResponse) value);
            case 1:
                return AppNavigationKt.ignoreNotificationRead((NotificationItem) value);
            case 2:
                // Cases 2 and 20 both take an Integer but call different helpers, so the caseId
                // alone decides which one runs. Cases 3 and 21 do the same for a ChannelResponse,
                // and 4 and 22 for a DvrProgram.
                return AppNavigationKt.ignoreIntOnlyAction((Integer) value);
            case 3:
                return AppNavigationKt.ignoreChannelClick((ChannelResponse) value);
            case 4:
                return AppNavigationKt.ignoreDvrProgramPlay((DvrProgram) value);
            case 5:
                // Cases 5 through 17 all take a g_2 and differ only in which configure helper
                // receives it. Changing a caseId in this range keeps the cast valid but applies a
                // different configuration.
                return AppNavigationKt.configureNavArgumentTypeU((androidx.navigation.g_2) value);
            case 6:
                return AppNavigationKt.configureNavArgumentIntZero((androidx.navigation.g_2) value);
            case 7:
                return AppNavigationKt.configureMovieNavArgument((androidx.navigation.g_2) value);
            case 8:
                return AppNavigationKt.configureLongNavArgument((androidx.navigation.g_2) value);
            case 9:
                return AppNavigationKt.configureIntNavArgument((androidx.navigation.g_2) value);
            case 10:
                return AppNavigationKt.configureNavArgumentType((androidx.navigation.g_2) value);
            case 11:
                return AppNavigationKt.configureNavArgumentIntDefault((androidx.navigation.g_2) value);
            case 12:
                return AppNavigationKt.configureNavArgumentTypeR((androidx.navigation.g_2) value);
            case 13:
                return AppNavigationKt.configureDefaultNavArgument((androidx.navigation.g_2) value);
            case 14:
                return AppNavigationKt.configureNavArgumentTypeQ((androidx.navigation.g_2) value);
            case 15:
                return AppNavigationKt.configureNavArgumentDefaultZero((androidx.navigation.g_2) value);
            case 16:
                return AppNavigationKt.configureEmptyStringNavArgument((androidx.navigation.g_2) value);
            case 17:
                return AppNavigationKt.configureStringNavArgument((androidx.navigation.g_2) value);
            case 18:
                return AppNavigationKt.ignoreWatchProgressPlay((WatchProgress) value);
            case 19:
                return AppNavigationKt.ignoreBooleanAction((Boolean) value);
            case 20:
                return AppNavigationKt.ignoreIntAction((Integer) value);
            case 21:
                return AppNavigationKt.ignoreChannelSelect((ChannelResponse) value);
            case 22:
                return AppNavigationKt.ignoreDvrProgramSelect((DvrProgram) value);
            case 23:
                // The only case that takes a B_2; passing a g_2 here raises a ClassCastException.
                return AppNavigationKt.configureNavigateOptions((B_2) value);
            case 24:
                return AppNavigationKt.ignoreNotificationSelect((NotificationItem) value);
            case 25:
                return AppNavigationKt.ignoreWatchProgressSelect((WatchProgress) value);
            default:
                // Map.Entry is cast as a raw type, so the entry's key and value types are not
                // checked at this point.
                return Screen.MoviePlayer.formatQueryEntry((Map.Entry) value);
        }
    }
}
