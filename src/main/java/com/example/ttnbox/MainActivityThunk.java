/*
 * Wraps nine argument-free actions as VoidAction objects. kind picks the action at construction,
 * and invoke runs it against the stored activity and returns its result.
 */
package com.example.ttnbox;

import app.function.VoidAction;

// Dispatches to one of MainActivity's argument-free handlers, selected by kind.
public final class MainActivityThunk implements VoidAction {
    public final int kind;
    public final MainActivity activity;

    public MainActivityThunk(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 and 1 call into MainActivity$onCreate$2$1 rather than MainActivity itself,
            // but still pass the activity.
            case 0: return MainActivity$onCreate$2$1.retryAuthenticationAction(activity);
            case 1: return MainActivity$onCreate$2$1.openWifiSettingsAction(activity);
            case 2: return MainActivity.onMoviesPageRequested(activity);
            case 3: return MainActivity.onSeriesPageRequested(activity);
            case 4: return MainActivity.onDvrEpgRequested(activity);
            case 5: return MainActivity.onNotificationPanelToggled(activity);
            case 6: return MainActivity.clearFullscreenRequest(activity);
            case 7: return MainActivity.onNotificationsRequested(activity);
            // Any kind from 8 up, or below 0, ends here.
            default: return MainActivity.clearCurrentStream(activity);
        }
    }
}
