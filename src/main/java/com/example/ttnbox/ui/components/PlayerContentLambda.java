/*
 * Captures up to four objects, two booleans and two int flags. On each call with a composer and an
 * Integer, it forwards them to a navigation item, the shared video player view, a movie or hero
 * card, or a settings row with a button, chosen by caseIndex. The general constructor serves the
 * drawer item and the two movie-screen cards, while the other two constructors fix caseIndex to 4
 * and 1. The same field holds different types depending on the case.
 */
package com.example.ttnbox.ui.components;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.ttnbox.data.model.HeroItem;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.ui.player.PlayerState;
import com.example.ttnbox.ui.player.VideoPlayerKt;
import com.example.ttnbox.ui.screens.MoviesScreenKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;
import functionbase.AnyFunction;

// Composable content lambda that forwards to the body selected by caseIndex.
public final class PlayerContentLambda implements BinaryFunction {
    /**
     * 0 through 3 select named targets, and 4 or any other value reaches the settings-row default.
     */
    public final int caseIndex;
    /**
     * Holds the NavDestination, ExoPlayer, Movie, HeroItem or title String, depending on the case.
     */
    public final Object playerOrValue;
    /**
     * Holds a VoidAction in cases 0, 2, 3 and 4, and the PlayerState in case 1.
     */
    public final Object stateValue;
    /**
     * Holds the modifier, except in case 4, where it carries the button text.
     */
    public final Object modifierValue;
    public final boolean flagValue;
    /**
     * Holds a UnaryFunction in case 0, a VoidAction in cases 2 and 3, and a String in cases 1 and
     * 4.
     */
    public final Object textOrCallback;
    public final boolean secondFlag;
    public final int flagsFirst;
    public final int flagsSecond;

    /**
     * Fixes caseIndex to 4. The button text goes into modifierValue and the action into
     * stateValue, which are the slots the default case casts them from.
     */
    public PlayerContentLambda(String title, String subtitle, String buttonText, boolean flagValue, boolean secondFlag, VoidAction voidAction, int flagsFirst, int flagsSecond) {
        this.caseIndex = 4;
        this.playerOrValue = title;
        this.textOrCallback = subtitle;
        this.modifierValue = buttonText;
        this.flagValue = flagValue;
        this.secondFlag = secondFlag;
        this.stateValue = voidAction;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                return NavigationDrawerKt.showNavigationItem((NavDestination) this.playerOrValue, this.flagValue, this.secondFlag, (VoidAction) this.stateValue, (UnaryFunction) this.textOrCallback, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 1:
                // Unlike the other cases, the player view takes the modifier third and the text
                // between the two booleans.
                return VideoPlayerKt.showSharedPlayerView((ExoPlayer) this.playerOrValue, (PlayerState) this.stateValue, (androidx.compose.ui.n_2) this.modifierValue, this.flagValue, (String) this.textOrCallback, this.secondFlag, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 2:
                return MoviesScreenKt.movieCard((Movie) this.playerOrValue, this.flagValue, this.secondFlag, (VoidAction) this.stateValue, (VoidAction) this.textOrCallback, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 3:
                return MoviesScreenKt.heroCard((HeroItem) this.playerOrValue, this.flagValue, this.secondFlag, (VoidAction) this.stateValue, (VoidAction) this.textOrCallback, (androidx.compose.ui.n_2) this.modifierValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            default:
                return SettingsScreenKt.settingsItemWithButton((String) this.playerOrValue, (String) this.textOrCallback, (String) this.modifierValue, this.flagValue, this.secondFlag, (VoidAction) this.stateValue, this.flagsFirst, this.flagsSecond, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * The caller supplies caseIndex, and the argument layout suits cases 0, 2 and 3. The callback
     * must be a UnaryFunction for 0 and a VoidAction for 2 and 3, or invoke throws
     * ClassCastException.
     */
    public PlayerContentLambda(Object playerOrValue, boolean flagValue, boolean secondFlag, VoidAction voidAction, AnyFunction callback, androidx.compose.ui.n_2 modifier, int flagsFirst, int flagsSecond, int caseIndex) {
        this.caseIndex = caseIndex;
        this.playerOrValue = playerOrValue;
        this.flagValue = flagValue;
        this.secondFlag = secondFlag;
        this.stateValue = voidAction;
        this.textOrCallback = callback;
        this.modifierValue = modifier;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }

    /**
     * Fixes caseIndex to 1 and stores the PlayerState in stateValue and the text in
     * textOrCallback, the slots case 1 reads.
     */
    public PlayerContentLambda(ExoPlayer exoPlayer, PlayerState playerState, androidx.compose.ui.n_2 modifier, boolean flagValue, String text, boolean secondFlag, int flagsFirst, int flagsSecond) {
        this.caseIndex = 1;
        this.playerOrValue = exoPlayer;
        this.stateValue = playerState;
        this.modifierValue = modifier;
        this.flagValue = flagValue;
        this.textOrCallback = text;
        this.secondFlag = secondFlag;
        this.flagsFirst = flagsFirst;
        this.flagsSecond = flagsSecond;
    }
}
