package com.example.ttnbox.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Binds an index and a callback to a catch-up or settings screen lambda. */
public final class LazyScreenInvoker implements Function0 {
    /** Selects which screen lambda is invoked. */
    public final int kind;
    public final Function1 handler;
    public final int position;

    /**
     * The first int becomes position and the second becomes kind, so swapping them at a call site
     * selects the wrong screen lambda.
     */
    public LazyScreenInvoker(int n, int n2, Function1 unaryFunction) {
        this.kind = n2;
        this.handler = unaryFunction;
        this.position = n;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to the catch-up date handler; every other value goes to the settings dialog
        // options.
        switch (this.kind) {
            case 0: {
                Function1 unaryFunction = this.handler;
                return CatchupScreenKt$DateSelector$1$1$1.onDateSelect(this.position, unaryFunction);
            }
            default: {
                Function1 unaryFunction = this.handler;
                return SettingsScreenKt.selectionDialogOptions(this.position, unaryFunction);
            }
        }
    }
}
