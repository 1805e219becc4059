/*
 * Captures a text value, two more objects and an int. On each call with a composer and an Integer,
 * it forwards them to a PIN input, a PIN-change dialog, a PIN field, a settings row, or an
 * auth-failed or no-internet splash body, chosen by caseIndex. The general constructor takes
 * caseIndex from the caller, while the second constructor fixes it to 2.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.SettingsScreenKt;
import com.example.ttnbox.ui.screens.SplashScreenKt;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

// Composable content lambda that forwards to the body selected by caseIndex.
public final class ScreenBuilderLambda implements BinaryFunction {
    public final int caseIndex;
    /**
     * Holds a UnaryFunction in cases 0, 1 and 2, a String in cases 3 and 4, and a VoidAction in
     * the default case.
     */
    public final Object callbackOrState;
    /**
     * Holds the l_2 value in case 0, a VoidAction in cases 1 and 4 and the default, a String in
     * case 2, and a BinaryFunction in case 3.
     */
    public final Object extraState;
    public final String textValue;
    /**
     * Passed unchanged as the int argument just before the composer in every case.
     */
    public final int sizeValue;

    public ScreenBuilderLambda(String textValue, Object callbackOrState, Object extraState, int sizeValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.textValue = textValue;
        this.callbackOrState = callbackOrState;
        this.extraState = extraState;
        this.sizeValue = sizeValue;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.recomposePinInput(this.textValue, (UnaryFunction) this.callbackOrState, (androidx.compose.ui.focus.l_2) this.extraState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 1:
                return SettingsScreenKt.pinChangeDialogContent(this.textValue, (UnaryFunction) this.callbackOrState, (VoidAction) this.extraState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 2:
                // Passes extraState before callbackOrState, the reverse of cases 0 and 1. This is
                // why the case 2 constructor takes the String before the callback.
                return SettingsScreenKt.PinInputFieldEntry(this.textValue, (String) this.extraState, (UnaryFunction) this.callbackOrState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 3:
                return SettingsScreenKt.SettingsItemWithContent(this.textValue, (String) this.callbackOrState, (BinaryFunction) this.extraState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            case 4:
                return SplashScreenKt.invokeAuthFailedContent(this.textValue, (String) this.callbackOrState, (VoidAction) this.extraState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
            // Any index past 4, or a negative one, runs the no-internet body, which needs
            // VoidActions in both object slots.
            default:
                return SplashScreenKt.invokeNoInternetContent(this.textValue, (VoidAction) this.callbackOrState, (VoidAction) this.extraState, this.sizeValue, (androidx.compose.runtime.h_2) composer, ((Integer) changed).intValue());
        }
    }

    public ScreenBuilderLambda(String textValue, String extraState, UnaryFunction callbackOrState, int sizeValue) {
        this.caseIndex = 2;
        this.textValue = textValue;
        this.extraState = extraState;
        this.callbackOrState = callbackOrState;
        this.sizeValue = sizeValue;
    }
}
