package com.example.ttnbox.ui.screens;

/**
 * Holds the app's fixed palette. The private constructor leaves INSTANCE as the only instance.
 */
public final class AppColors {

    public static final int $stable = 0;
    public static final AppColors INSTANCE = new AppColors();
    private static final long BgCard;
    private static final long BgDark;
    private static final long BgHover;
    private static final long Accent;
    private static final long AccentRed;
    private static final long TextWhite;
    private static final long TextGrey;

    static {
        // Every value is set once here when the class loads. The getters below only return them.
        BgDark = androidx.compose.ui.graphics.A_2.d(4278914580L);
        BgCard = androidx.compose.ui.graphics.A_2.d(4279573027L);
        BgHover = androidx.compose.ui.graphics.A_2.d(4280428596L);
        Accent = androidx.compose.ui.graphics.A_2.d(4294956800L);
        AccentRed = androidx.compose.ui.graphics.A_2.d(4293200148L);
        // TextWhite reuses a shared value instead of a literal like the others.
        TextWhite = androidx.compose.ui.graphics.r.c;
        TextGrey = androidx.compose.ui.graphics.A_2.d(4288716960L);
    }

    private AppColors() {
    }

    public final long getAccent_0d7_KjU() {
        return Accent;
    }

    public final long getAccentRed_0d7_KjU() {
        return AccentRed;
    }

    public final long getBgCard_0d7_KjU() {
        return BgCard;
    }

    public final long getBgDark_0d7_KjU() {
        return BgDark;
    }

    public final long getBgHover_0d7_KjU() {
        return BgHover;
    }

    public final long getTextGrey_0d7_KjU() {
        return TextGrey;
    }

    public final long getTextWhite_0d7_KjU() {
        return TextWhite;
    }
}
