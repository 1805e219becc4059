/*
 * Adapts three-argument callbacks either to series-episode updates or to indexed entry selection,
 * with caseId choosing both the helper and how the three arguments are read. The fields are typed
 * Object so that one class can hold either set of captured values. The four-argument constructor
 * stores the X_2, V_2 and X_2 values that cases 0 and 1 cast back. The three-argument constructor
 * stores a UnaryFunction, an x_2 and a BinaryFunction, and it fixes caseId at 2, which lands in
 * the default branch that reads those types.
 */
package com.example.ttnbox.navigation;

import app.function.BinaryFunction;
import app.function.TernaryFunction;
import app.function.UnaryFunction;

import androidx.compose.runtime.V_2;
import androidx.compose.runtime.X_2;

import java.util.List;

/** Three-argument callbacks, dispatched by caseId. */
public final class NavTripleDispatcher implements TernaryFunction {
    public final int caseId;
    public final Object callback;
    public final Object navController;
    public final Object function;

    /**
     * caseId is set to 2 rather than taken as a parameter, so this form always reaches the default
     * branch.
     */
    public NavTripleDispatcher(UnaryFunction callback, androidx.navigation.x_2 navController, BinaryFunction function) {
        this.caseId = 2;
        this.callback = callback;
        this.navController = navController;
        this.function = function;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (caseId) {
            case 0:
                 {
                    // Cases 0 and 1 read the arguments as a List, an Integer index and a String.
                    // They differ only in whether the AppNavHost$21$2 helper or the top-level
                    // AppNavigationKt helper runs.
                    List items = (List) a;
                    int index = (Integer) b;
                    String query = (String) c;
                    V_2 function = (V_2) this.function;
                    X_2 navController = (X_2) this.navController;
                    return AppNavigationKt$AppNavHost$21$2.updateCurrentSeriesEpisodes((X_2) callback, function, navController, items, index, query);
                }
            case 1:
                 {
                    List items = (List) a;
                    int index = (Integer) b;
                    String query = (String) c;
                    V_2 function = (V_2) this.function;
                    X_2 navController = (X_2) this.navController;
                    return AppNavigationKt.updateCurrentSeriesEpisodes((X_2) callback, function, navController, items, index, query);
                }
            default:
                 {
                    // The layout shifts here: the Integer comes first and two Strings follow.
                    // Arguments shaped for cases 0 and 1 would fail these casts.
                    int index = (Integer) a;
                    String query = (String) b;
                    String text = (String) c;
                    androidx.navigation.x_2 navController = (androidx.navigation.x_2) this.navController;
                    BinaryFunction function = (BinaryFunction) this.function;
                    return AppNavigationKt$NavigationContent$18$16.selectIndexedEntry((UnaryFunction) callback, navController, function, index, query, text);
                }
        }
    }

    /**
     * The parameter order is callback, function, navController, which differs from the field
     * declaration order. Cases 0 and 1 expect exactly these types in those fields.
     */
    public NavTripleDispatcher(X_2 callback, V_2 function, X_2 navController, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.function = function;
        this.navController = navController;
    }
}
