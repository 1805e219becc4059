/*
 * Wraps either the splash content call or a theme call so it can be rerun with a Composer and a
 * change value. The constructor chosen sets kind and decides what content holds.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;

import androidx.compose.runtime.Composer;

import com.example.ttnbox.ui.theme.ThemeKt;

public final class SplashThemeComposer implements BinaryFunction {
    public final boolean enabled;
    public final int mask0;
    public final int mask1;
    /**
     * A String for kind 0 and a BinaryFunction for kind 1, cast back in invoke to match.
     */
    public final Object content;
    // Selects which wrapped call invoke() makes.
    public final int kind;

    /**
     * Parameter order differs from the kind 1 constructor: here content comes first and the
     * enabled flag last.
     */
    public SplashThemeComposer(String content, int mask0, int mask1, boolean enabled) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.mask0 = mask0;
        this.mask1 = mask1;
    }

    public SplashThemeComposer(boolean enabled, BinaryFunction content, int mask0, int mask1) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.mask0 = mask0;
        this.mask1 = mask1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any kind other than 0 reaches ThemeKt.rerunTheme, but only 0 or 1 is ever assigned. Both
        // branches unbox changedArg, so it must be a non-null Integer.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                return SplashScreenKt.invokeSplashContent((String) this.content, this.enabled, mask0, mask1, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                return ThemeKt.rerunTheme(this.enabled, (BinaryFunction) this.content, mask0, mask1, composer, changed);
            }
        }
    }
}
