package com.example.ttnbox.ui.theme;

import androidx.compose.ui.text.font.c_2;
import androidx.compose.ui.text.font.f_2;
import androidx.compose.ui.text.font.m_2;
import androidx.compose.ui.text.u_2;

/**
 * Ten styles that share one font family and differ in four values: weight and the second, fifth
 * and seventh arguments.
 */
public final class TTNBoxTypography {
    public static final int $stable = 0;
    public static final TTNBoxTypography INSTANCE = new TTNBoxTypography();
    private static final u_2 DisplayLarge;
    private static final u_2 DisplayMedium;
    private static final u_2 HeadlineLarge;
    private static final u_2 HeadlineMedium;
    private static final u_2 TitleLarge;
    private static final u_2 TitleMedium;
    private static final u_2 BodyLarge;
    private static final u_2 BodyMedium;
    private static final u_2 LabelLarge;
    private static final u_2 LabelMedium;

    static {
        // Every style below uses this one family. Swapping it here changes all of them.
        c_2 fontFamily = f_2.a;
        // The two Display styles share m_2.u. Headline uses t, Title and Label use s, and Body
        // uses r.
        m_2 displayWeight = m_2.u;
        // The seventh argument is 8 above the second for most styles: 48/56, 36/44, 28/36, 24/32,
        // 20/28, 16/24. The smaller ones narrow this gap to 6 or 4, for example 12/16.
        DisplayLarge = new u_2(0L, com.bumptech.glide.c_2.r(48), displayWeight, fontFamily, com.bumptech.glide.c_2.q(-0.25d), 0, com.bumptech.glide.c_2.r(56), 16645977);
        // When the fifth argument is zero it is written as r(0). Non-zero values use q instead.
        DisplayMedium = new u_2(0L, com.bumptech.glide.c_2.r(36), displayWeight, fontFamily, com.bumptech.glide.c_2.r(0), 0, com.bumptech.glide.c_2.r(44), 16645977);
        m_2 headlineWeight = m_2.t;
        HeadlineLarge = new u_2(0L, com.bumptech.glide.c_2.r(28), headlineWeight, fontFamily, com.bumptech.glide.c_2.r(0), 0, com.bumptech.glide.c_2.r(36), 16645977);
        HeadlineMedium = new u_2(0L, com.bumptech.glide.c_2.r(24), headlineWeight, fontFamily, com.bumptech.glide.c_2.r(0), 0, com.bumptech.glide.c_2.r(32), 16645977);
        m_2 titleWeight = m_2.s;
        TitleLarge = new u_2(0L, com.bumptech.glide.c_2.r(20), titleWeight, fontFamily, com.bumptech.glide.c_2.r(0), 0, com.bumptech.glide.c_2.r(28), 16645977);
        TitleMedium = new u_2(0L, com.bumptech.glide.c_2.r(18), titleWeight, fontFamily, com.bumptech.glide.c_2.q(0.1d), 0, com.bumptech.glide.c_2.r(24), 16645977);
        m_2 bodyWeight = m_2.r;
        BodyLarge = new u_2(0L, com.bumptech.glide.c_2.r(16), bodyWeight, fontFamily, com.bumptech.glide.c_2.q(0.5d), 0, com.bumptech.glide.c_2.r(24), 16645977);
        BodyMedium = new u_2(0L, com.bumptech.glide.c_2.r(14), bodyWeight, fontFamily, com.bumptech.glide.c_2.q(0.25d), 0, com.bumptech.glide.c_2.r(20), 16645977);
        // The Label styles reuse titleWeight rather than defining their own. LabelLarge matches
        // BodyMedium except for weight and the fifth argument.
        LabelLarge = new u_2(0L, com.bumptech.glide.c_2.r(14), titleWeight, fontFamily, com.bumptech.glide.c_2.q(0.1d), 0, com.bumptech.glide.c_2.r(20), 16645977);
        // The trailing 16645977 is identical in every style here and in TypeKt. Keep it the same
        // when adding a style.
        LabelMedium = new u_2(0L, com.bumptech.glide.c_2.r(12), titleWeight, fontFamily, com.bumptech.glide.c_2.q(0.5d), 0, com.bumptech.glide.c_2.r(16), 16645977);
    }

    private TTNBoxTypography() {
    }

    public final u_2 getDisplayLarge() {
        return DisplayLarge;
    }

    public final u_2 getDisplayMedium() {
        return DisplayMedium;
    }

    public final u_2 getHeadlineLarge() {
        return HeadlineLarge;
    }

    public final u_2 getHeadlineMedium() {
        return HeadlineMedium;
    }

    public final u_2 getTitleLarge() {
        return TitleLarge;
    }

    public final u_2 getTitleMedium() {
        return TitleMedium;
    }

    public final u_2 getBodyLarge() {
        return BodyLarge;
    }

    public final u_2 getBodyMedium() {
        return BodyMedium;
    }

    public final u_2 getLabelLarge() {
        return LabelLarge;
    }

    public final u_2 getLabelMedium() {
        return LabelMedium;
    }
}
