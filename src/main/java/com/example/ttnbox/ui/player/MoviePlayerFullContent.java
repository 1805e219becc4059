/*
 * Holds every argument of the player-controls composable and replays them when invoked. The
 * constructor captures the playback values, the settings-panel selection, the focus requester, the
 * next-episode data, the callbacks, the modifier and four integer flags. invoke(composer, int)
 * sends all of these, in the same order, plus its own two arguments to
 * MoviePlayerScreenKt.recomposePlayerControls and returns that result. No field is ever
 * reassigned, so each invocation rebuilds the controls from the same captured snapshot.
 */
package com.example.ttnbox.ui.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.l_2;
import androidx.compose.ui.Modifier;

import com.example.ttnbox.data.model.SeriesEpisode;

import java.util.List;

public final class MoviePlayerFullContent implements Function2 {
    public final String title;
    public final boolean playing;
    public final long position;
    public final long duration;
    public final long bufferedPosition;
    public final float playbackSpeed;
    public final SettingsPanel settingsPanel;
    /**
     * Raw List: its element type is not checked here, only by the code that reads it in
     * recomposePlayerControls.
     */
    public final List options;
    public final String selectedOption;
    public final AspectRatioOption aspectRatio;
    public final l_2 focusRequester;
    public final boolean controlsVisible;
    public final boolean loading;
    public final boolean hasNextEpisode;
    public final SeriesEpisode nextEpisode;
    public final Function0 onBack;
    public final Function0 onTogglePlayback;
    public final Function1 onSeek;
    public final Function0 onSeekBackward;
    public final Function0 onSeekForward;
    public final Function0 onOpenSettings;
    public final Function0 onCloseSettings;
    public final Function1 onPanelSelected;
    public final Function1 onOptionSelected;
    public final Function1 onAspectRatioSelected;
    public final Function1 onEpisodeSelected;
    public final Function0 onNextEpisode;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * These four ints are never read in this class; they go to recomposePlayerControls untouched,
     * ahead of the int given to invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Each argument is stored in the field of the same name with no checks, so a null reference
     * argument is kept as null and reaches recomposePlayerControls on every invoke.
     */
    public MoviePlayerFullContent(String title, boolean playing, long position, long duration, long bufferedPosition, float playbackSpeed, SettingsPanel settingsPanel, List options, String selectedOption, AspectRatioOption aspectRatio, l_2 focusRequester, boolean controlsVisible, boolean loading, boolean hasNextEpisode, SeriesEpisode nextEpisode, Function0 onBack, Function0 onTogglePlayback, Function1 onSeek, Function0 onSeekBackward, Function0 onSeekForward, Function0 onOpenSettings, Function0 onCloseSettings, Function1 onPanelSelected, Function1 onOptionSelected, Function1 onAspectRatioSelected, Function1 onEpisodeSelected, Function0 onNextEpisode, Function0 onDismiss, Modifier modifier, int changed, int changed1, int changed2, int defaults) {
        this.title = title;
        this.playing = playing;
        this.position = position;
        this.duration = duration;
        this.bufferedPosition = bufferedPosition;
        this.playbackSpeed = playbackSpeed;
        this.settingsPanel = settingsPanel;
        this.options = options;
        this.selectedOption = selectedOption;
        this.aspectRatio = aspectRatio;
        this.focusRequester = focusRequester;
        this.controlsVisible = controlsVisible;
        this.loading = loading;
        this.hasNextEpisode = hasNextEpisode;
        this.nextEpisode = nextEpisode;
        this.onBack = onBack;
        this.onTogglePlayback = onTogglePlayback;
        this.onSeek = onSeek;
        this.onSeekBackward = onSeekBackward;
        this.onSeekForward = onSeekForward;
        this.onOpenSettings = onOpenSettings;
        this.onCloseSettings = onCloseSettings;
        this.onPanelSelected = onPanelSelected;
        this.onOptionSelected = onOptionSelected;
        this.onAspectRatioSelected = onAspectRatioSelected;
        this.onEpisodeSelected = onEpisodeSelected;
        this.onNextEpisode = onNextEpisode;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The argument order must match recomposePlayerControls exactly. Several neighbours share
        // a type, such as position, duration and bufferedPosition (all long) or the run of
        // Function0 callbacks, so a swap would still compile but misroute values. For example,
        // passing duration before position would send a 90000 duration where a 1500 position is
        // expected. A second argument that is not an Integer fails the cast with
        // ClassCastException.
        return MoviePlayerScreenKt.recomposePlayerControls(this.title, this.playing, this.position, this.duration, this.bufferedPosition, this.playbackSpeed, this.settingsPanel, this.options, this.selectedOption, this.aspectRatio, this.focusRequester, this.controlsVisible, this.loading, this.hasNextEpisode, this.nextEpisode, this.onBack, this.onTogglePlayback, this.onSeek, this.onSeekBackward, this.onSeekForward, this.onOpenSettings, this.onCloseSettings, this.onPanelSelected, this.onOptionSelected, this.onAspectRatioSelected, this.onEpisodeSelected, this.onNextEpisode, this.onDismiss, this.modifier, this.changed, this.changed1, this.changed2, this.defaults, (Composer) composer, (Integer) changedArg);
    }
}
