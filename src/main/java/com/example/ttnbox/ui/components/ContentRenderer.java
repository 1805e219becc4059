/*
 * Holds one int and a variant tag fixed at construction. invoke casts its two arguments to a
 * Composer and an Integer, then forwards them with the stored int to one of three functions picked
 * by the tag.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.player.VideoPlayerKt;

import androidx.compose.runtime.Composer;
import app.function.BinaryFunction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class ContentRenderer implements BinaryFunction {

    /**
     * Any value other than 0 or 1 falls through to the buffering indicator.
     */
    public final int variant;

    public final int value;

    public ContentRenderer(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                return NotificationPanelKt.loadingState(value, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                return NotificationPanelKt.emptyState(value, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return VideoPlayerKt.showBufferingIndicator(value, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
