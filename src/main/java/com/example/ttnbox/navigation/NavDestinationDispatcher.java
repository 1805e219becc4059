/*
 * Routes a one-argument callback either to channel focus by index or to destination navigation,
 * depending on a caseId fixed at construction. The controller is held as Object and cast in each
 * branch to the type that branch's helper takes: j for case 0 and x_2 for any other value. It must
 * therefore match the caseId it was built with, or the cast fails.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import com.example.ttnbox.ui.components.NavDestination;

/** Destination and channel focus callbacks, dispatched by caseId. */
public final class NavDestinationDispatcher implements UnaryFunction {
    public final int caseId;
    public final Object navController;

    public NavDestinationDispatcher(int caseId, Object navController) {
        this.caseId = caseId;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    // A null value fails unboxing with a NullPointerException; otherwise the int
                    // is passed on unchanged.
                    int index = (Integer) value;
                    return AppNavigationKt$NavigationContent$18$7.focusChannelById((androidx.navigation.j) navController, index);
                }
            default:
                return AppNavigationKt.navigateToDestination((androidx.navigation.x_2) navController, (NavDestination) value);
        }
    }
}
