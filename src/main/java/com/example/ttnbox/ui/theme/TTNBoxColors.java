package com.example.ttnbox.ui.theme;

import androidx.compose.ui.graphics.A_2;
import androidx.compose.ui.graphics.r;

/**
 * A single shared palette. All values are fixed when the class loads, and the getters only return
 * them.
 */
public final class TTNBoxColors {
    public static final int $stable = 0;
    public static final TTNBoxColors INSTANCE = new TTNBoxColors();
    private static final long Primary = A_2.d(4290283019L);
    private static final long PrimaryVariant = A_2.d(4292519200L);
    private static final long Secondary = A_2.d(4280191205L);
    private static final long Background = A_2.d(4279374354L);
    private static final long Surface = A_2.d(4280163870L);
    private static final long SurfaceVariant = A_2.d(4281150765L);
    private static final long CardBackground = A_2.d(4280624421L);
    private static final long CardFocused = A_2.d(4282203453L);
    /**
     * Three names share one value: OnBackground and OnSurface both equal OnPrimary.
     */
    private static final long OnPrimary = r.c;
    /**
     * Declaration order matters here. A static field read before its own initializer runs is still
     * 0, so OnPrimary must stay above this line and OnBackground above OnSurface.
     */
    private static final long OnBackground = TTNBoxColors.OnPrimary;
    private static final long OnSurface = TTNBoxColors.OnBackground;
    private static final long OnSurfaceVariant = A_2.d(4289769648L);
    private static final long TextSecondary = A_2.d(4288585374L);
    private static final long Success = A_2.d(4283215696L);
    private static final long Error = A_2.d(4293212469L);
    private static final long Warning = A_2.d(4294947584L);
    /**
     * This repeats Primary, so it must stay declared after Primary for the same reason. Changing
     * Primary also changes the focus ring.
     */
    private static final long FocusRing = TTNBoxColors.Primary;
    /**
     * This and GradientStart use A_2.c with an int, while the other colors use A_2.d with a long.
     */
    private static final long FocusBackground = A_2.c(867730955);
    private static final long GradientStart = A_2.c(0);
    private static final long GradientEnd = A_2.d(3422552064L);

    private TTNBoxColors() {
    }

    public final long getBackground_0d7_KjU() {
        return Background;
    }

    public final long getCardBackground_0d7_KjU() {
        return CardBackground;
    }

    public final long getCardFocused_0d7_KjU() {
        return CardFocused;
    }

    public final long getError_0d7_KjU() {
        return Error;
    }

    public final long getFocusBackground_0d7_KjU() {
        return FocusBackground;
    }

    public final long getFocusRing_0d7_KjU() {
        return FocusRing;
    }

    public final long getGradientEnd_0d7_KjU() {
        return GradientEnd;
    }

    public final long getGradientStart_0d7_KjU() {
        return GradientStart;
    }

    public final long getOnBackground_0d7_KjU() {
        return OnBackground;
    }

    public final long getOnPrimary_0d7_KjU() {
        return OnPrimary;
    }

    public final long getOnSurface_0d7_KjU() {
        return OnSurface;
    }

    public final long getOnSurfaceVariant_0d7_KjU() {
        return OnSurfaceVariant;
    }

    public final long getPrimary_0d7_KjU() {
        return Primary;
    }

    public final long getPrimaryVariant_0d7_KjU() {
        return PrimaryVariant;
    }

    public final long getSecondary_0d7_KjU() {
        return Secondary;
    }

    public final long getSuccess_0d7_KjU() {
        return Success;
    }

    public final long getSurface_0d7_KjU() {
        return Surface;
    }

    public final long getSurfaceVariant_0d7_KjU() {
        return SurfaceVariant;
    }

    public final long getTextSecondary_0d7_KjU() {
        return TextSecondary;
    }

    public final long getWarning_0d7_KjU() {
        return Warning;
    }
}
