/*
 * Adapts a one-argument callback onto helpers that need two captured values plus the incoming
 * item. The first and second fields are typed Object and are read differently in each case. Case 0
 * reads a String and a UnaryFunction, case 1 a j and a UnaryFunction, and any other caseId a
 * BinaryFunction and an x_2. The constructor accepts any objects, so the caller must supply the
 * pair that matches its caseId, or a cast fails at invoke.
 */
package com.example.ttnbox.navigation;

import app.function.BinaryFunction;
import app.function.UnaryFunction;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.Movie;

/** One-argument callbacks holding two captured values, dispatched by caseId. */
public final class NavPairDispatcher implements UnaryFunction {
    public final int caseId;
    public final Object first;
    public final Object second;

    public NavPairDispatcher(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    Movie movie = (Movie) value;
                    return AppNavigationKt$NavigationContent$18$1.selectMovieWithPoster((String) first, (UnaryFunction) second, movie);
                }
            case 1:
                 {
                    ChannelResponse response = (ChannelResponse) value;
                    return AppNavigationKt$NavigationContent$18$7.focusAndPlayChannel((androidx.navigation.j) first, (UnaryFunction) second, response);
                }
            default:
                 {
                    Movie movie = (Movie) value;
                    return AppNavigationKt$NavigationContent$18$8.requestMovieStreamAndOpen((BinaryFunction) first, (androidx.navigation.x_2) second, movie);
                }
        }
    }
}
