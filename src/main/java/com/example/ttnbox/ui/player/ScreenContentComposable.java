/*
 * Lets many kinds of screen item share one two-argument callback class. Each instance stores an
 * item and a callback as untyped Objects, alongside a modifier and two int flags. invoke casts
 * item and callback to the types its opcode expects, then forwards them to a screen function.
 * Seventeen branches (opcodes 0–15 plus the default) reach ten different screen classes. Since
 * types are checked only at call time, a wrong opcode/object pairing surfaces as a
 * ClassCastException when the callback runs, not when it is built.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.focus.l_2;
import androidx.compose.ui.n_2;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.ContentGrid;
import com.example.ttnbox.data.model.DvrChannelWithName;
import com.example.ttnbox.data.model.DvrProgram;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.SeriesEpisode;
import com.example.ttnbox.data.model.WatchProgress;
import com.example.ttnbox.ui.screens.CatchupChannel;
import com.example.ttnbox.ui.screens.CatchupProgram;
import com.example.ttnbox.ui.screens.CatchupScreenKt;
import com.example.ttnbox.ui.screens.Episode;
import com.example.ttnbox.ui.screens.HomeScreenKt;
import com.example.ttnbox.ui.screens.LiveTvScreenKt;
import com.example.ttnbox.ui.screens.MainScreenKt;
import com.example.ttnbox.ui.screens.MoviesScreenKt;
import com.example.ttnbox.ui.screens.SearchScreenKt;
import com.example.ttnbox.ui.screens.Series;
import com.example.ttnbox.ui.screens.SeriesDetailScreenKt;
import com.example.ttnbox.ui.screens.SeriesScreenKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;
import com.example.ttnbox.ui.screens.SettingsTab;

import java.util.List;

import lambda.LambdaFunction;

// Lambda holder; opcode selects which body runs and how item and callback are read.
public final class ScreenContentComposable implements BinaryFunction {
    /**
     * Opcode is the only link between the stored Objects and their real types. The switch in
     * invoke defines which item and callback types each value requires.
     */
    public final int opcode;
    /**
     * callback is not always a function. Opcode 10 reads it as a String, and other branches read
     * it as UnaryFunction, VoidAction or BinaryFunction.
     */
    public final Object callback;
    public final Object item;
    public final n_2 modifier;
    public final int changed;
    public final int changedFlags;

    /**
     * The only constructor that fixes the opcode, always 12. Its callback-before-item parameter
     * order matches the argument order of SearchScreenKt.u.
     */
    public ScreenContentComposable(UnaryFunction callback, l_2 item, n_2 modifier, int changed, int changedFlags) {
        this.opcode = 12;
        this.callback = callback;
        this.item = item;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * General constructor. The caller supplies opcode, and item and callback must have the types
     * that opcode's branch casts them to.
     */
    public ScreenContentComposable(Object item, Object callback, n_2 modifier, int changed, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.item = item;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes a String item, which only opcodes 0, 7 and 10 read. For opcode 0 the LambdaFunction
     * must also be a UnaryFunction, and for opcode 7 a BinaryFunction. Otherwise the cast in
     * invoke throws.
     */
    public ScreenContentComposable(String item, n_2 modifier, LambdaFunction callback, int changed, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.item = item;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Most branches pass item, callback, then modifier. Opcodes 0 and 7 pass modifier before
        // callback, and opcode 12 passes callback before item. Any opcode above 15 or below 0
        // lands in the SettingsScreenKt.q branch and needs a SettingsTab item.
        switch (opcode) {
            case 0:
                return VideoPlayerKt.h((String) item, modifier, (UnaryFunction) callback, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 1:
                return CatchupScreenKt.w((CatchupProgram) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 2:
                return CatchupScreenKt.e((CatchupChannel) item, (UnaryFunction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 3:
                return CatchupScreenKt.m((DvrChannelWithName) item, (UnaryFunction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 4:
                return CatchupScreenKt.a((DvrProgram) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 5:
                return HomeScreenKt.h((List) item, (UnaryFunction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 6:
                return HomeScreenKt.n((ContentGrid) item, (UnaryFunction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 7:
                return HomeScreenKt.v((String) item, modifier, (BinaryFunction) callback, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 8:
                return HomeScreenKt.w((WatchProgress) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 9:
                return LiveTvScreenKt.q((ChannelResponse) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 10:
                // Here both item and callback are cast to String, so this branch receives two
                // texts and no action.
                return MainScreenKt.a((String) item, (String) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 11:
                return MoviesScreenKt.k((Movie) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 12:
                return SearchScreenKt.u((UnaryFunction) callback, (l_2) item, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 13:
                return SeriesDetailScreenKt.j((Episode) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 14:
                return SeriesDetailScreenKt.a((SeriesEpisode) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 15:
                return SeriesScreenKt.b((Series) item, (VoidAction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
            default:
                return SettingsScreenKt.q((SettingsTab) item, (UnaryFunction) callback, modifier, changed, changedFlags, (h_2) p1, ((Integer) p2).intValue());
        }
    }
}
