/*
 * Forwards three arguments, cast to List, int and String, to
 * AppNavigationKt.ignoreListIntStringAction. A wrong argument type throws ClassCastException.
 */
package com.example.ttnbox.navigation;

import java.util.List;

public final class NavigationTripleFunction implements Q3.f_2 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return com.example.ttnbox.navigation.AppNavigationKt.ignoreListIntStringAction((List) obj, ((Integer) obj2).intValue(), (String) obj3);
    }
}
