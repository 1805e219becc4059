/*
 * Routes a single argument, plus one stored payload, to one of four screen routines chosen by
 * kind.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;

import androidx.compose.animation.core.C_2;
import androidx.compose.foundation.lazy.o_2;
import androidx.compose.runtime.U_2;
import androidx.compose.ui.graphics.B_2;
import androidx.tv.foundation.lazy.list.r;

import java.util.List;

public final class ScreenDispatchLambda implements UnaryFunction {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final Object payload;

    /**
     * Kind is taken as given, so the caller must pair it with a matching payload. That means a U_2
     * for 0, a C_2 for 1, a BinaryFunction for 2 and a List for any other value. A mismatch throws
     * ClassCastException only when invoke runs.
     */
    public ScreenDispatchLambda(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 0:
                Object sliderValue = item;
                // Kind 0 needs a non-null Float argument, which is unboxed before the call.
                return SettingsScreenKt$SpeedTestPanel$1$2$1$1.speedTestSliderChanged((U_2) this.payload, ((Float) sliderValue).floatValue());
            case 1:
                Object layerScope = item;
                return SettingsScreenKt$UpdateSectionContent$4.graphicsLayerBlock((C_2) this.payload, (B_2) layerScope);
            case 2:
                Object rowScope = item;
                return HomeScreenKt.contentRowItemsBlock((BinaryFunction) this.payload, (r) rowScope);
            default:
                Object gridScope = item;
                return LiveTvScreenKt.liveTvGridItems((List) this.payload, (o_2) gridScope);
        }
    }
}
