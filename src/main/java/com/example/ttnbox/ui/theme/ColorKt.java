package com.example.ttnbox.ui.theme;

import androidx.compose.ui.graphics.A_2;

/**
 * Six fixed colors in "80" and "40" pairs, built once in the static block below. The getters
 * return the stored values and never rebuild them.
 */
public final class ColorKt {
    private static final long Purple80;
    private static final long PurpleGrey80;
    private static final long Pink80;
    private static final long Purple40;
    private static final long PurpleGrey40;
    private static final long Pink40;

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPink40() {
        return Pink40;
    }

    static {
        // Each value is assigned once here. Every getter reads only these stored fields.
        long purple80 = A_2.d(4291869951L);
        Purple80 = purple80;
        long purpleGrey80 = A_2.d(4291609308L);
        PurpleGrey80 = purpleGrey80;
        long pink80 = A_2.d(4293900488L);
        Pink80 = pink80;
        long purple40 = A_2.d(4284895396L);
        Purple40 = purple40;
        long purpleGrey40 = A_2.d(4284636017L);
        PurpleGrey40 = purpleGrey40;
        long pink40 = A_2.d(4286403168L);
        Pink40 = pink40;
    }
}
