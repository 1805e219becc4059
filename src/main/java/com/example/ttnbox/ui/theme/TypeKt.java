package com.example.ttnbox.ui.theme;

import androidx.compose.ui.text.font.f_2;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.text.u_2;
import androidx.tv.material3.x_2;

public final class TypeKt {
    private static final x_2 Typography;

    static {
        // This repeats BodyLarge from TTNBoxTypography argument for argument. It is a separate
        // copy, so editing one leaves the other unchanged.
        u_2 textStyle = new u_2(0L, com.bumptech.glide.c_2.r(16), m_2.r, f_2.a, com.bumptech.glide.c_2.q(0.5d), 0, com.bumptech.glide.c_2.r(24), 16645977);
        Typography = new x_2(textStyle, 32255);
    }

    public static final x_2 getTypography() {
        return Typography;
    }

    public static void getTypography$annotations() {
    }
}
