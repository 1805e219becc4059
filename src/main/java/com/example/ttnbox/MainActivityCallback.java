/*
 * Turns each of nine MainActivity handlers into a one-argument function object. The activity and
 * kind are fixed at construction, and invoke casts its argument to the type that kind's handler
 * takes and returns that handler's result.
 */
package com.example.ttnbox;

import app.function.UnaryFunction;

import com.example.ttnbox.auth.models.AuthStatus;
import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrProgram;
import com.example.ttnbox.data.model.NotificationItem;
import com.example.ttnbox.data.model.WatchProgress;

// Dispatches to one of MainActivity's single-argument handlers, selected by kind.
public final class MainActivityCallback implements UnaryFunction {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return MainActivity.onContinueWatchingClick(activity, (WatchProgress) arg);
            // Kinds 2 and 3 unbox the argument and would throw on null, but kind 1 hands the
            // Integer over still boxed.
            case 1: return MainActivity.onCategorySelected(activity, (Integer) arg);
            case 2: return MainActivity.requestSeriesDetails(activity, ((Integer) arg).intValue());
            case 3: return MainActivity.onMoviesListRequested(activity, ((Integer) arg).intValue());
            case 4: return MainActivity.onChannelSelected(activity, (ChannelResponse) arg);
            case 5: return MainActivity.onChannelPreviewRequested(activity, (ChannelResponse) arg);
            case 6: return MainActivity.handleAuthStatus(activity, (AuthStatus) arg);
            case 7: return MainActivity.onDvrProgramSelected(activity, (DvrProgram) arg);
            // Any kind outside 0 to 7 falls through to this case, and arg must then be a
            // NotificationItem.
            default: return MainActivity.onNotificationRead(activity, (NotificationItem) arg);
        }
    }
}
