/*
 * Supplies a default value lazily as a Function0. Kind 0 returns
 * MoviePlayerScreenKt.createInitialState(), kind 1 returns createInitialSelection(), and every
 * other kind returns TTNBoxThemeKt.defaultTTNBoxColors().
 */
package com.example.ttnbox.ui.player;

import kotlin.jvm.functions.Function0;

import com.example.ttnbox.ui.theme.TTNBoxThemeKt;

public final class PlayerDefaultsProvider implements Function0 {
    // Selects which default value is produced.
    public final int kind;

    public PlayerDefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        int currentKind = this.kind;
        if (currentKind == 0) {
            return MoviePlayerScreenKt.createInitialState();
        }
        // Any kind other than 0 or 1 falls through to the theme colours; for example, kind 2 or -1
        // both return defaultTTNBoxColors().
        if (currentKind != 1) {
            return TTNBoxThemeKt.defaultTTNBoxColors();
        }
        return MoviePlayerScreenKt.createInitialSelection();
    }
}
