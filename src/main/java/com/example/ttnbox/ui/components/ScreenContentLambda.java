/*
 * Captures a response object, two booleans, three more objects, a modifier and two ints. On each
 * call with a composer and an Integer, it forwards them to the channel options dialog, the
 * notification panel, the video player or a channel card, chosen by caseIndex. Each constructor
 * fills the shared fields in the order its case reads them. The list-based constructor fixes
 * caseIndex to 1, the URL-based one fixes it to 2, and the ChannelResponse one takes caseIndex
 * from the caller.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.ui.player.VideoPlayerKt;
import com.example.ttnbox.ui.screens.CategoryScreenKt;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;
import functionbase.AnyFunction;

import java.util.List;

// Composable content lambda that forwards to the body selected by caseIndex.
public final class ScreenContentLambda implements BinaryFunction {
    public final int caseIndex;
    /**
     * Holds a ChannelResponse in case 0 and the default, the List in case 1, and the URL String in
     * case 2.
     */
    public final Object response;
    public final boolean firstFlag;
    /**
     * Holds a VoidAction, except in case 2, where it holds the title String.
     */
    public final Object extra;
    /**
     * Typed Object because the default case casts it to l_2, while cases 0 to 2 cast it to
     * UnaryFunction.
     */
    public final Object slot;
    /**
     * Holds a UnaryFunction in cases 0 to 2 and a VoidAction in the channel-card default.
     */
    public final AnyFunction actionCallback;
    public final androidx.compose.ui.n_2 modifier;
    public final boolean secondFlag;
    public final int paramOne;
    public final int paramTwo;

    /**
     * Fixes caseIndex to 1 and stores the list in response, which the notification panel reads as
     * its second argument after firstFlag.
     */
    public ScreenContentLambda(boolean firstFlag, List list, boolean secondFlag, VoidAction extra, UnaryFunction slot, UnaryFunction actionCallback, androidx.compose.ui.n_2 modifier, int paramOne, int paramTwo) {
        this.caseIndex = 1;
        this.firstFlag = firstFlag;
        this.response = list;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.slot = slot;
        this.actionCallback = actionCallback;
        this.modifier = modifier;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.recomposeChannelOptionsDialog((ChannelResponse) this.response, this.firstFlag, this.secondFlag, (VoidAction) this.extra, (UnaryFunction) this.slot, (UnaryFunction) this.actionCallback, this.modifier, this.paramOne, this.paramTwo, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 1:
                return NotificationPanelKt.notificationPanel(this.firstFlag, (List) this.response, this.secondFlag, (VoidAction) this.extra, (UnaryFunction) this.slot, (UnaryFunction) this.actionCallback, this.modifier, this.paramOne, this.paramTwo, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 2:
                // Case 2 passes the modifier second, right after the URL, where the other cases
                // pass it after the callbacks.
                return VideoPlayerKt.showVideoPlayer((String) this.response, this.modifier, (String) this.extra, this.firstFlag, this.secondFlag, (UnaryFunction) this.slot, (UnaryFunction) this.actionCallback, this.paramOne, this.paramTwo, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            default:
                return CategoryScreenKt.recomposeChannelCard((ChannelResponse) this.response, this.firstFlag, this.secondFlag, (VoidAction) this.extra, (androidx.compose.ui.focus.l_2) this.slot, (VoidAction) this.actionCallback, this.modifier, this.paramOne, this.paramTwo, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Its layout matches case 0 and the default channel card. Passing 1 or 2 would fail their List
     * or String cast on a non-null ChannelResponse.
     */
    public ScreenContentLambda(ChannelResponse channelResponse, boolean firstFlag, boolean secondFlag, VoidAction extra, Object slot, AnyFunction actionCallback, androidx.compose.ui.n_2 modifier, int paramOne, int paramTwo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = channelResponse;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = extra;
        this.slot = slot;
        this.actionCallback = actionCallback;
        this.modifier = modifier;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
    }

    /**
     * Fixes caseIndex to 2 and keeps the title in extra, the slot the video player case casts to
     * String.
     */
    public ScreenContentLambda(String url, androidx.compose.ui.n_2 modifier, String title, boolean firstFlag, boolean secondFlag, UnaryFunction slot, UnaryFunction actionCallback, int paramOne, int paramTwo) {
        this.caseIndex = 2;
        this.response = url;
        this.modifier = modifier;
        this.extra = title;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.slot = slot;
        this.actionCallback = actionCallback;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
    }
}
