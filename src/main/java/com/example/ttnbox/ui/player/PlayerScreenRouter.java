/*
 * A single Function2 that re-invokes one of seven composables, chosen by kind. Each typed
 * constructor fixes kind and packs its arguments into five shared slots (primaryArg, secondaryArg,
 * flag, modifierOrCallback, callbackOrData) plus two integer flags. invoke(composer, int) casts
 * the slots back per kind and calls the matching function with changedFlags, defaultFlags and the
 * caller's two arguments. The same slot holds different types across kinds. For example,
 * modifierOrCallback is a Modifier everywhere except kind 1, where it holds a Function1.
 */
package com.example.ttnbox.ui.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.ttnbox.data.model.DvrEpgData;
import com.example.ttnbox.ui.screens.CatchupScreenKt;
import com.example.ttnbox.ui.screens.ScreenWrappersKt;
import com.example.ttnbox.ui.screens.SearchScreenKt;
import com.example.ttnbox.ui.screens.SeriesDetailScreenKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;
import com.example.ttnbox.ui.screens.SettingsTab;

import java.util.List;

public final class PlayerScreenRouter implements Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    public final Object secondaryArg;
    public final Object primaryArg;
    public final boolean flag;
    public final Object modifierOrCallback;
    /**
     * The type depends on kind: a Function0 for kinds 0, 1, 2, 3 and 5, a List for kind 4, and a
     * SettingsTab for kind 6.
     */
    public final Object callbackOrData;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets kind 6, which invoke reaches through the default branch. The SettingsTab goes into
     * callbackOrData.
     */
    public PlayerScreenRouter(SettingsTab settingsTab, String primaryArg, String secondaryArg, boolean flag, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 6;
        this.callbackOrData = settingsTab;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.flag = flag;
        this.modifierOrCallback = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        switch (this.kind) {
            case 0:
                return MoviePlayerScreenKt.recomposeControlButton((String) this.primaryArg, this.flag, (Function0) this.callbackOrData, (Function0) this.secondaryArg, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            case 1:
                // Kind 1 has no Modifier. The ExoPlayer sits in secondaryArg and a Function1 in
                // modifierOrCallback, and loadStreamIntoPlayer receives them in that order.
                return VideoPlayerKt.loadStreamIntoPlayer((ExoPlayer) this.secondaryArg, (String) this.primaryArg, this.flag, (Function1) this.modifierOrCallback, (Function0) this.callbackOrData, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            case 2:
                return CatchupScreenKt.datePillEntry((String) this.primaryArg, (String) this.secondaryArg, this.flag, (Function0) this.callbackOrData, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            case 3:
                return ScreenWrappersKt.catchupScreenWithNavBridge((DvrEpgData) this.primaryArg, this.flag, (Function1) this.secondaryArg, (Function0) this.callbackOrData, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            case 4:
                return SearchScreenKt.recomposeResultCarouselRow((String) this.primaryArg, (List) this.callbackOrData, this.flag, (Function1) this.secondaryArg, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            case 5:
                return SeriesDetailScreenKt.recomposeSeasonItem((String) this.primaryArg, (Integer) this.secondaryArg, this.flag, (Function0) this.callbackOrData, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
            default:
                return SettingsScreenKt.settingsContentItem((SettingsTab) this.callbackOrData, (String) this.primaryArg, (String) this.secondaryArg, this.flag, (Modifier) this.modifierOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changedArg);
        }
    }

    /**
     * Sets kind 0. callback goes into callbackOrData and secondaryCallback into secondaryArg,
     * which matches the order in which recomposeControlButton reads them.
     */
    public PlayerScreenRouter(String primaryArg, boolean flag, Function0 callback, Function0 secondaryCallback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.primaryArg = primaryArg;
        this.flag = flag;
        this.callbackOrData = callback;
        this.secondaryArg = secondaryCallback;
        this.modifierOrCallback = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 4. The list is stored in callbackOrData and the Function1 in secondaryArg, as
     * recomposeResultCarouselRow expects.
     */
    public PlayerScreenRouter(String primaryArg, List list, boolean flag, Function1 callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.primaryArg = primaryArg;
        this.callbackOrData = list;
        this.flag = flag;
        this.secondaryArg = callback;
        this.modifierOrCallback = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller chooses kind. In the switch, the only kinds that read this slot layout are 2,
     * where secondaryArg is a String, and 5, where it is an Integer. Both read the Function0 from
     * callbackOrData.
     */
    public PlayerScreenRouter(String primaryArg, Object secondaryArg, boolean flag, Function0 callback, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.flag = flag;
        this.callbackOrData = callback;
        this.modifierOrCallback = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 3. primaryArg holds the DvrEpgData, secondaryArg the Function1 and callbackOrData
     * the Function0.
     */
    public PlayerScreenRouter(DvrEpgData dvrEpgData, boolean flag, Function1 callback, Function0 secondaryCallback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.primaryArg = dvrEpgData;
        this.flag = flag;
        this.secondaryArg = callback;
        this.callbackOrData = secondaryCallback;
        this.modifierOrCallback = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 1. modifierOrCallback holds a callback here, not a Modifier.
     */
    public PlayerScreenRouter(ExoPlayer exoPlayer, String primaryArg, boolean flag, Function1 callback, Function0 secondaryCallback, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.secondaryArg = exoPlayer;
        this.primaryArg = primaryArg;
        this.flag = flag;
        this.modifierOrCallback = callback;
        this.callbackOrData = secondaryCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
