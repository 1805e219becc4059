/*
 * Adapts a two-argument function interface to three static list helpers, choosing one on each call
 * by the constructor's mode.
 */
package com.example.ttnbox.utils;

import app.function.BinaryFunction;

/**
 * 按 mode 分派到 MyListManager 或 SimpleDiffCallback 的 {@link BinaryFunction}。
 */
public final class ListFunctionAdapter implements BinaryFunction {
    public final int mode;

    public ListFunctionAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0:
                // Arguments are swapped here, so p0 must be a Boolean and p1 a String; otherwise
                // the casts throw ClassCastException, and a null p0 throws on unboxing.
                return MyListManager.discardToggleResult((String) p1, ((Boolean) p0).booleanValue());
            case 1:
                // Mode 1 calls areItemsEqual, and any other non-zero mode calls areContentsEqual.
                return SimpleDiffCallback.areItemsEqual(p0, p1);
            default:
                return SimpleDiffCallback.areContentsEqual(p0, p1);
        }
    }
}
