/*
 * Holds one shared lazy value that DrawablePainterKt$MAIN_HANDLER$2 builds on first access.
 */
package com.google.accompanist.drawablepainter;

import kotlin.LazyThreadSafetyMode;

public abstract class c_2 {
    public static final Object a;

    static {
        // 确保 LazyThreadSafetyMode 已初始化
        LazyThreadSafetyMode.values();
        // NONE mode adds no locking, so concurrent first access may build the value more than
        // once.
        a = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, DrawablePainterKt$MAIN_HANDLER$2.INSTANCE);
    }
}
