/*
 * Holds a callback and one enum constant. When run, it passes the constant on through the drawer
 * selection handler for caseIndex 0, or through the header tab handler otherwise.
 */
package com.example.ttnbox.ui.components;

import app.function.UnaryFunction;
import app.function.VoidAction;

// Click action passing the captured destination or tab to a callback.
public final class NavigationActionLambda implements VoidAction {
    public final int caseIndex;
    public final UnaryFunction callback;
    public final Enum enumValue;

    public NavigationActionLambda(UnaryFunction callback, Enum enumValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.enumValue = enumValue;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return NavigationDrawerKt.selectDestination(this.callback, (NavDestination) this.enumValue);
            default:
                // The default casts enumValue to TVTab, so pairing a NavDestination with any
                // nonzero index throws ClassCastException.
                return TVHeaderKt.selectTab(this.callback, (TVTab) this.enumValue);
        }
    }
}
