/*
 * Captures an index, a label, a click action, a modifier and two int flags. When called with two
 * arguments, it forwards all of them plus those arguments to one of three screen functions chosen
 * by opcode. The six-argument constructor always fixes opcode at 1, so instances built with it
 * always reach CategoryScreenKt.g.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.n_2;

import com.example.ttnbox.ui.screens.CategoryScreenKt;
import com.example.ttnbox.ui.screens.HomeScreenKt;

// Lambda holder; opcode selects which body runs.
public final class CategoryComposable implements BinaryFunction {
    public final int opcode;
    public final String label;
    public final int index;
    public final VoidAction onClick;
    public final n_2 modifier;
    public final int changed;
    public final int changedFlags;

    public CategoryComposable(int index, String label, VoidAction onClick, n_2 modifier, int changed, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Opcode 0 goes to MoviePlayerScreenKt.O and 1 goes to CategoryScreenKt.g. Every other
        // value, negatives included, falls to HomeScreenKt.j. In each branch p1 is cast to h_2 and
        // p2 is unboxed from Integer, so a null p2 throws NullPointerException.
        switch (opcode) {
            case 0:
                return MoviePlayerScreenKt.O(this.index, this.label, this.onClick, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 1:
                return CategoryScreenKt.g(this.index, this.label, this.onClick, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
            default:
                return HomeScreenKt.j(this.index, this.label, this.onClick, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * This constructor orders its parameters differently from the seven-argument one: both int
     * flags come before onClick, and label comes last. Opcode is not a parameter here. Because
     * changed and changedFlags are both ints, swapping them at a call site still compiles.
     */
    public CategoryComposable(int index, int changed, int changedFlags, VoidAction onClick, n_2 modifier, String label) {
        this.opcode = 1;
        this.label = label;
        this.index = index;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }
}
