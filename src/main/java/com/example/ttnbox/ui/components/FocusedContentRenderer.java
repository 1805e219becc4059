/*
 * Captures the arguments of one of two Composer-taking calls so the call can be run again with the
 * Composer it is given. Each constructor fixes the variant and fills the shared fields. invoke
 * casts the loosely typed fields back to the types that constructor took and appends the Composer
 * and the unboxed Integer argument.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.CatchupScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import callable.FunctionBase;
import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class FocusedContentRenderer implements BinaryFunction {

    public final int variant;

    public final int index;

    public final FunctionBase content;

    /**
     * Holds a FocusRequester for variant 0 but a Modifier for variant 1, so it is declared as
     * Object.
     */
    public final Object focusRequester;

    public final int changedFlags;

    public FocusedContentRenderer(int index, VoidAction content, FocusRequester focusRequester, int changedFlags) {
        this.variant = 0;
        this.index = index;
        this.content = content;
        this.focusRequester = focusRequester;
        this.changedFlags = changedFlags;
    }

    public FocusedContentRenderer(UnaryFunction content, Modifier focusRequester, int index, int changedFlags) {
        this.variant = 1;
        this.content = content;
        this.focusRequester = focusRequester;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                return NotificationPanelKt.notificationHeader(index, (VoidAction) content, (FocusRequester) focusRequester, changedFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            // Only the two constructors set the final variant, so this branch always reads the
            // UnaryFunction and Modifier stored by the second constructor.
            default:
                Modifier modifier = (Modifier) focusRequester;
                UnaryFunction content = (UnaryFunction) this.content;
                return CatchupScreenKt.catchupScreenLegacyEntry(content, modifier, index, changedFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
