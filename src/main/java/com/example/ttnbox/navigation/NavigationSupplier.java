/*
 * Each instance is bound at construction to an id that picks which no-argument AppNavigationKt
 * function it calls. invoke forwards to that function and returns its result unchanged. One class
 * can therefore stand in for many distinct zero-argument callbacks.
 */
package com.example.ttnbox.navigation;

// Dispatches to one of several no-argument navigation callbacks, chosen by id.
public final class NavigationSupplier implements Q3.a_2 {
    /**
     * Ids 0 to 12 each map to the function with the same number. Any other value, for example 13,
     * 99 or -1, reaches the default case and calls noOpPlaceholder13.
     */
    public final int id;

    public NavigationSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // There are no arguments and no casts here, so the selection itself cannot throw; only the
        // chosen function can.
        switch (id) {
            case 0:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder0();
            case 1:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder1();
            case 2:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder2();
            case 3:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder3();
            case 4:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder4();
            case 5:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder5();
            case 6:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder6();
            case 7:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder7();
            case 8:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder8();
            case 9:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder9();
            case 10:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder10();
            case 11:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder11();
            case 12:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder12();
            default:
                return com.example.ttnbox.navigation.AppNavigationKt.noOpPlaceholder13();
        }
    }
}
