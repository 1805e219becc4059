/*
 * Packs the settings panel state and its callbacks into one callable composable. It renders
 * SettingsPopup for the active panel. Dismissing the popup calls onSettingsPanelChange with null,
 * and that clears the panel.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class SettingsPanelAnimation(
    private val activeSettingsPanel: SettingsPanel?,
    private val subtitleOptions: List<String>,
    private val selectedSubtitle: String,
    private val selectedAspectRatio: AspectRatioOption,
    private val onSubtitleSelected: (String) -> Unit,
    private val onAspectRatioSelected: (AspectRatioOption) -> Unit,
    private val onSettingsPanelChange: (SettingsPanel?) -> Unit
) {
    // Content of the settings panel's AnimatedVisibility; shows the popup only while a panel is active
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The local copy lets the null check below narrow panel to a non-null SettingsPanel.
        val panel = activeSettingsPanel
        if (panel != null) {
            // The last argument is the dismiss callback. It resets the active panel to null, so
            // nothing renders on the next composition.
            SettingsPopup(
                panel,
                subtitleOptions,
                selectedSubtitle,
                selectedAspectRatio,
                onSubtitleSelected,
                onAspectRatioSelected,
                { onSettingsPanelChange(null) }
            )
        }
    }
}
