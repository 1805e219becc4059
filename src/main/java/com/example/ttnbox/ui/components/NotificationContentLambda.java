/*
 * Composes either a notification card or a notification icon from a captured item, an extra value
 * and a position. The choice is made by caseIndex when called with a composer and an Integer.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.data.model.NotificationIconType;
import com.example.ttnbox.data.model.NotificationItem;

import app.function.BinaryFunction;
import app.function.VoidAction;

// Composable content lambda for notification entries, dispatched by caseIndex.
public final class NotificationContentLambda implements BinaryFunction {
    public final int caseIndex;
    public final Object item;
    public final Object extra;
    public final int position;

    /**
     * Position comes before caseIndex in the parameter list, so callers must order the two ints
     * accordingly.
     */
    public NotificationContentLambda(int position, int caseIndex, Object item, Object extra) {
        this.caseIndex = caseIndex;
        this.item = item;
        this.extra = extra;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer cast and the Integer unboxing run before the switch, so a wrong composer
        // type or a null changed value fails for every case.
        int index = this.caseIndex;
        androidx.compose.runtime.h_2 composerState = (androidx.compose.runtime.h_2) composer;
        int intValue = ((Integer) changed).intValue();
        switch (index) {
            case 0:
                return NotificationPanelKt.notificationCard((NotificationItem) this.item, (VoidAction) this.extra, this.position, composerState, intValue);
            default:
                // Any index other than 0 treats item as a NotificationIconType and extra as a
                // String, where the card case uses a NotificationItem and a VoidAction.
                return NotificationPanelKt.notificationIcon((NotificationIconType) this.item, (String) this.extra, this.position, composerState, intValue);
        }
    }
}
