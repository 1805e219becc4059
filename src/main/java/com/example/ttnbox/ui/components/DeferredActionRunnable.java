/*
 * Captures a context or a channel plus several other values. When run with no argument, it calls a
 * PIN-submit, channel-select or parental-settings handler chosen by caseIndex. Each of the three
 * constructors fixes caseIndex and puts its arguments into the shared fields in the slot order
 * that case later casts them from. As a result, the same field holds different types per case.
 */
package com.example.ttnbox.ui.components;

import android.content.Context;

import androidx.compose.runtime.V_2;
import androidx.compose.runtime.X_2;

import app.function.UnaryFunction;
import app.function.VoidAction;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.ui.screens.LiveTvScreenKt;
import com.example.ttnbox.ui.screens.SettingsScreenKt;

// No-argument callback over captured values, dispatched by caseIndex.
public final class DeferredActionRunnable implements VoidAction {
    /**
     * Set by the constructors only, to 0, 1 or 2. Invoke sends any value other than 0 and 1 to the
     * default, which is case 2.
     */
    public final int caseIndex;
    /**
     * Holds the action in case 0, the VoidAction in case 1, and the thirdState argument in case 2.
     */
    public final Object actionHolder;
    public final X_2 state;
    /**
     * Holds a Context in cases 0 and 2 and the first ChannelResponse in case 1.
     */
    public final Object contextOrFirst;
    public final Object secondValue;
    /**
     * Holds the intState in cases 0 and 2 and the UnaryFunction in case 1.
     */
    public final Object extraValue;

    public DeferredActionRunnable(Context context, VoidAction action, X_2 state, X_2 secondState, V_2 intState) {
        this.caseIndex = 0;
        this.contextOrFirst = context;
        this.actionHolder = action;
        this.state = state;
        this.secondValue = secondState;
        this.extraValue = intState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.submitPin((Context) this.contextOrFirst, (VoidAction) this.actionHolder, this.state, (X_2) this.secondValue, (V_2) this.extraValue);
            case 1:
                return LiveTvScreenKt.onChannelSelected((ChannelResponse) this.contextOrFirst, (ChannelResponse) this.secondValue, (VoidAction) this.actionHolder, (UnaryFunction) this.extraValue, this.state);
            default:
                // Passes actionHolder, which the case 2 constructor fills with its thirdState
                // argument, as the final handler argument.
                return SettingsScreenKt.applyParentalSettings((Context) this.contextOrFirst, this.state, (V_2) this.extraValue, (X_2) this.secondValue, (X_2) this.actionHolder);
        }
    }

    public DeferredActionRunnable(Context context, X_2 state, V_2 intState, X_2 secondState, X_2 thirdState) {
        this.caseIndex = 2;
        this.contextOrFirst = context;
        this.state = state;
        this.extraValue = intState;
        this.secondValue = secondState;
        this.actionHolder = thirdState;
    }

    public DeferredActionRunnable(ChannelResponse channelResponse, ChannelResponse otherChannel, VoidAction voidAction, UnaryFunction unaryFunction, X_2 state) {
        this.caseIndex = 1;
        this.contextOrFirst = channelResponse;
        this.secondValue = otherChannel;
        this.actionHolder = voidAction;
        this.extraValue = unaryFunction;
        this.state = state;
    }
}
