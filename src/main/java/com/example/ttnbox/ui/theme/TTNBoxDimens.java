package com.example.ttnbox.ui.theme;

/**
 * Fixed layout sizes. Units are not stated here; the spacing scale is 4, 8, 16, 24, 32.
 */
public final class TTNBoxDimens {
    public static final int $stable = 0;
    public static final TTNBoxDimens INSTANCE = new TTNBoxDimens();
    private static final int screenPaddingHorizontal = 48;
    private static final int screenPaddingVertical = 32;
    /**
     * This portrait card is 200 by 280, a 5:7 shape.
     */
    private static final int cardWidth = 200;
    private static final int cardHeight = 280;
    /**
     * This wide card is 300 by 170, which is close to 16:9 (300 / 16 * 9 ≈ 169).
     */
    private static final int cardWidthLarge = 300;
    private static final int cardHeightLarge = 170;
    private static final int spacingXs = 4;
    private static final int spacingSm = 8;
    private static final int spacingMd = 16;
    private static final int spacingLg = 24;
    private static final int spacingXl = 32;
    /**
     * At 1.1, a 200-wide card grows to 220, or 10 per side. This has the same value as
     * AppConstants.UI.FOCUS_SCALE_FACTOR but is set separately, so changing one does not change
     * the other.
     */
    private static final float focusScale = 1.1f;
    private static final int focusElevation = 8;
    private static final int headerHeight = 72;
    private static final int tabHeight = 48;

    private TTNBoxDimens() {
    }

    public final int getScreenPaddingHorizontal() {
        return screenPaddingHorizontal;
    }

    public final int getScreenPaddingVertical() {
        return screenPaddingVertical;
    }

    public final int getCardWidth() {
        return cardWidth;
    }

    public final int getCardHeight() {
        return cardHeight;
    }

    public final int getCardWidthLarge() {
        return cardWidthLarge;
    }

    public final int getCardHeightLarge() {
        return cardHeightLarge;
    }

    public final int getSpacingXs() {
        return spacingXs;
    }

    public final int getSpacingSm() {
        return spacingSm;
    }

    public final int getSpacingMd() {
        return spacingMd;
    }

    public final int getSpacingLg() {
        return spacingLg;
    }

    public final int getSpacingXl() {
        return spacingXl;
    }

    public final float getFocusScale() {
        return focusScale;
    }

    public final int getFocusElevation() {
        return focusElevation;
    }

    public final int getHeaderHeight() {
        return headerHeight;
    }

    public final int getTabHeight() {
        return tabHeight;
    }
}
