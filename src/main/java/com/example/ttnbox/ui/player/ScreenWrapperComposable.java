/*
 * Carries a click action, a modifier and two int flags into one of five screen functions when
 * called with two arguments. Every target takes the same parameter list, so opcode alone decides
 * which one is called.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.n_2;

import com.example.ttnbox.ui.screens.HomeScreenKt;
import com.example.ttnbox.ui.screens.ScreenWrappersKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;

// Lambda holder; opcode selects which body runs.
public final class ScreenWrapperComposable implements BinaryFunction {
    public final int opcode;
    public final VoidAction onClick;
    public final n_2 modifier;
    public final int changed;
    public final int changedFlags;

    public ScreenWrapperComposable(VoidAction onClick, n_2 modifier, int changed, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Opcode 0 calls MoviePlayerScreenKt.C, 1 calls HomeScreenKt.a, and 2 and 3 call
        // ScreenWrappersKt.g and l. Any other value, negatives included, calls SettingsScreenKt.O.
        // p1 must be an h_2 and p2 a non-null Integer, or the cast or unboxing throws before the
        // target runs.
        switch (opcode) {
            case 0:
                return MoviePlayerScreenKt.C(onClick, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 1:
                return HomeScreenKt.a(onClick, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 2:
                return ScreenWrappersKt.g(onClick, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 3:
                return ScreenWrappersKt.l(onClick, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            default:
                return SettingsScreenKt.O(onClick, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
        }
    }
}
