/*
 * Captures ten values as a one-argument lambda. Kind 0 builds the home screen's lazy-list content
 * from a TV list scope. Kind 1 handles an Integer index on the live TV screen. The two
 * constructors store different types in the same Object fields and invoke casts them back
 * according to kind, so each constructor works only with its own branch.
 */
package com.example.ttnbox.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Builds the home screen content list, or forwards a live TV index together with its captured states. */
public final class ListItemBuilder
implements Function1 {
    public final List primaryItems;
    public final List secondaryItems;
    public final Function1 itemHandler;
    /**
     * Under kind 0, stateA and stateB hold lists, stateC holds a Function1, and stateD and stateE
     * hold Function2s. Under kind 1, all five hold states.
     */
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;
    public final Object stateE;
    public final androidx.compose.runtime.V_2 listState;
    /** Selects which screen lambda is invoked. */
    public final int kind;

    public ListItemBuilder(List list, List list2, Function1 unaryFunction, androidx.compose.runtime.X_2 state, androidx.compose.runtime.X_2 state2,
            androidx.compose.runtime.X_2 state3, androidx.compose.runtime.X_2 state4, androidx.compose.runtime.X_2 state5,
            androidx.compose.runtime.V_2 listState) {
        this.kind = 1;
        this.primaryItems = list;
        this.secondaryItems = list2;
        this.itemHandler = unaryFunction;
        this.stateA = state;
        this.stateB = state2;
        this.stateC = state3;
        this.stateD = state4;
        this.stateE = state5;
        this.listState = listState;
    }

    /**
     * The home screen constructor. unaryFunction2 goes into stateC and binaryFunction into stateD,
     * out of argument order, and invoke reads them back from those same fields.
     */
    public ListItemBuilder(List list, List list2, List list3, androidx.compose.runtime.V_2 listState, Function1 unaryFunction, List list4, Function2 binaryFunction, Function1 unaryFunction2, Function2 binaryFunction2) {
        this.kind = 0;
        this.primaryItems = list;
        this.secondaryItems = list2;
        this.stateA = list3;
        this.listState = listState;
        this.itemHandler = unaryFunction;
        this.stateB = list4;
        this.stateD = binaryFunction;
        this.stateC = unaryFunction2;
        this.stateE = binaryFunction2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            // Reached only through the kind-1 constructor. The argument is an Integer index,
            // passed last after the two lists, the handler, the five states and listState.
            default: {
                int n = (Integer)object;
                List list = this.primaryItems;
                List list2 = this.secondaryItems;
                Function1 unaryFunction = this.itemHandler;
                androidx.compose.runtime.X_2 state5 = (androidx.compose.runtime.X_2)this.stateE;
                androidx.compose.runtime.V_2 listState = this.listState;
                return LiveTvScreenKt.channelIndexLambda(list, list2, unaryFunction, (androidx.compose.runtime.X_2)this.stateA, (androidx.compose.runtime.X_2)this.stateB, (androidx.compose.runtime.X_2)this.stateC, (androidx.compose.runtime.X_2)this.stateD, state5, listState, n);
            }
            case 0: 
        }
        // Under kind 0 the argument is a TV lazy-list scope. It is passed after all nine captured
        // values.
        androidx.tv.foundation.lazy.list.r listScope = (androidx.tv.foundation.lazy.list.r)object;
        Function2 binaryFunction = (Function2)this.stateD;
        Function1 unaryFunction = (Function1)this.stateC;
        return HomeScreenKt.homeScreenContentBlock(this.primaryItems, this.secondaryItems, (List)this.stateA, this.listState, this.itemHandler, (List)this.stateB, binaryFunction, unaryFunction, (Function2)this.stateE, listScope);
    }
}
