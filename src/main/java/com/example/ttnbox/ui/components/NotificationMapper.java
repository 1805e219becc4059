/*
 * Maps one argument through one of three static functions chosen by the variant. Variant 0 expects
 * a NotificationItem and the others an Integer, and a wrong type fails at the cast.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.data.model.NotificationItem;

import app.function.UnaryFunction;

// Single-argument lambda of the notification panel; the variant picks which mapping is applied.
public final class NotificationMapper implements UnaryFunction {

    /**
     * Every value above 1 selects the count mapping.
     */
    public final int variant;

    public NotificationMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiverValue) {
        switch (variant) {
            case 0:
                return NotificationPanelKt$NotificationPanel$4.notificationKey((NotificationItem) receiverValue);
            case 1:
                return NotificationPanelKt.panelStateValue((Integer) receiverValue);
            default:
                return NotificationPanelKt.panelCountValue((Integer) receiverValue);
        }
    }
}
