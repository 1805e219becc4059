/*
 * Acts as a two-argument lambda that takes an Integer index and a String or Boolean and forwards
 * both to one of six screen functions chosen by kind. The only captured state is kind.
 */
package com.example.ttnbox.ui.screens;

import kotlin.jvm.functions.Function2;

/** Forwards an index and a text or flag value to a screen lambda. */
public final class ScreenArgDispatcher implements Function2 {
    /** Selects which screen lambda is invoked. */
    public final int kind;

    public ScreenArgDispatcher(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The index is unboxed before the switch, so a null or non-Integer first argument fails
        // for every kind.
        int n = (Integer)object;
        switch (this.kind) {
            default: {
                object = (String)object2;
                return ScreenWrappersKt.ignoreHomeUnusedTextArg(n, (String)object);
            }
            case 4: {
                object = (String)object2;
                return ScreenWrappersKt.ignoreHomeUnusedIndexText(n, (String)object);
            }
            case 3: {
                object = (Boolean)object2;
                return ScreenWrappersKt.ignoreLiveTvFlagPair(n, (Boolean)object);
            }
            case 2: {
                object = (Boolean)object2;
                return LiveTvScreenKt.indexedFlagLambda(n, (Boolean)object);
            }
            case 1: {
                object = (String)object2;
                return HomeScreenKt.homeScreenContentType(n, (String)object);
            }
            // Kind 0 drops out of the switch to homeScreenItemKey below. Kinds 2 and 3 expect a
            // Boolean second argument; all other kinds expect a String.
            case 0: 
        }
        object = (String)object2;
        return HomeScreenKt.homeScreenItemKey(n, (String)object);
    }
}
