/*
 * Turns a navigation destination into a call to the main screen's navigation handler, supplying
 * four stored actions and a state value alongside it.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;
import app.function.VoidAction;

import com.example.ttnbox.ui.components.NavDestination;

public final class MainScreenNavLambda implements UnaryFunction {
    public final VoidAction first;
    public final VoidAction second;
    public final VoidAction third;
    public final VoidAction fourth;
    public final androidx.compose.runtime.X_2 state;

    public MainScreenNavLambda(final VoidAction first, final VoidAction second, final VoidAction third, final VoidAction fourth, final androidx.compose.runtime.X_2 state) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a NavDestination, otherwise a ClassCastException is thrown before
        // the handler runs; the four actions reach the handler in constructor order, followed by
        // state and the destination.
        final NavDestination navDestination = (NavDestination)o;
        final VoidAction third = this.third;
        final VoidAction fourth = this.fourth;
        return MainScreenKt.invokeMainScreenNavigation(this.first, this.second, third, fourth, this.state, navDestination);
    }
}
