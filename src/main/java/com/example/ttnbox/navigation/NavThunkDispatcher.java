/*
 * Turns a captured navigation controller into zero-argument callbacks. invoke passes the
 * controller to one of eight navigation helpers chosen by caseId: 0 to 6 by name, and every other
 * value to the back helper in AppNavigationKt$NavigationContent$18$7. Cases 4, 5 and the default
 * all call methods named navigateBack, but in different classes, so they are separate entries
 * rather than one.
 */
package com.example.ttnbox.navigation;

import app.function.VoidAction;

/** Zero-argument navigation callbacks, dispatched by caseId. */
public final class NavThunkDispatcher implements VoidAction {
    public final int caseId;
    /**
     * The only captured value. Every case passes it unchanged, and no case reads anything else.
     */
    public final androidx.navigation.x_2 navController;

    public NavThunkDispatcher(androidx.navigation.x_2 navController, int caseId) {
        this.caseId = caseId;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return AppNavigationKt$NavigationContent$18$1.navigateToRoute(navController);
            case 1:
                return AppNavigationKt$NavigationContent$18$1.navigateToMovies(navController);
            case 2:
                return AppNavigationKt$NavigationContent$18$1.navigateToCatchup(navController);
            case 3:
                return AppNavigationKt$NavigationContent$18$1.navigateToSearch(navController);
            case 4:
                return AppNavigationKt$NavigationContent$18$10.navigateBack(navController);
            case 5:
                return AppNavigationKt$NavigationContent$18$13.navigateBack(navController);
            case 6:
                return AppNavigationKt$NavigationContent$18$16.navigateUp(navController);
            default:
                return AppNavigationKt$NavigationContent$18$7.navigateBack(navController);
        }
    }
}
