/*
 * One-argument function that, by mode, either passes a Float progress value and the stored
 * callback to the speed-test progress reporter or passes a String to the stored BaseActivity's
 * error reporting.
 */
package com.example.ttnbox.utils;

import app.function.UnaryFunction;

/**
 * 按 mode 分派到测速进度回调或 BaseActivity 错误处理的 {@link UnaryFunction}。
 */
public final class SingleArgFunctionAdapter implements UnaryFunction {
    public final int mode;
    public final Object target;

    public SingleArgFunctionAdapter(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object p0) {
        switch (mode) {
            case 0:
                // Mode 0 requires target to be a UnaryFunction and p0 a non-null Float, and other
                // modes require a BaseActivity target and a String argument.
                return SpeedTestManager$runSpeedTest$3.reportScaledProgress((UnaryFunction) target, ((Float) p0).floatValue());
            default:
                return BaseActivity.reportExecuteError$lambda$2$lambda$0((BaseActivity) target, (String) p0);
        }
    }
}
