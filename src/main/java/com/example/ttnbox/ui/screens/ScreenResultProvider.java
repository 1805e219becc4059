/*
 * Acts as an argument-free lambda that calls one of eighteen no-argument screen functions, chosen
 * by kind, and returns its result. No state other than kind is held.
 */
package com.example.ttnbox.ui.screens;

import kotlin.jvm.functions.Function0;

/** Invokes one of the screens' argument-free lambdas. */
public final class ScreenResultProvider
implements Function0 {
    /** Branch selector used by invoke to choose the bound result expression. */
    public final int kind;

    /**
     * n is stored unchecked. Values 0 to 16 select a listed function; any other value, including a
     * negative one, reaches SettingsItemDefault.
     */
    public ScreenResultProvider(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        // Kinds 4 to 10 call the live TV functions first through seventh in order, and kinds 2 and
        // 3 call the two home functions.
        switch (this.kind) {
            default: {
                return SettingsScreenKt.SettingsItemDefault();
            }
            case 16: {
                return ScreenWrappersKt.ignoreHomeNoArgs();
            }
            case 15: {
                return ScreenWrappersKt.noOpMoviesScreen();
            }
            case 14: {
                return ScreenWrappersKt.noOpLiveTvScreen();
            }
            case 13: {
                return ScreenWrappersKt.ignoreSettingsDefault();
            }
            case 12: {
                return ScreenWrappersKt.ignoreHomeDefault();
            }
            case 11: {
                return MovieDetailScreenKt.emptyAction();
            }
            case 10: {
                return LiveTvScreenKt.liveTvSeventhLambda();
            }
            case 9: {
                return LiveTvScreenKt.liveTvSixthLambda();
            }
            case 8: {
                return LiveTvScreenKt.liveTvFifthLambda();
            }
            case 7: {
                return LiveTvScreenKt.liveTvFourthLambda();
            }
            case 6: {
                return LiveTvScreenKt.liveTvThirdLambda();
            }
            case 5: {
                return LiveTvScreenKt.liveTvSecondLambda();
            }
            case 4: {
                return LiveTvScreenKt.liveTvFirstLambda();
            }
            case 3: {
                return HomeScreenKt.homeScreenSecondLambda();
            }
            case 2: {
                return HomeScreenKt.homeScreenFirstLambda();
            }
            case 1: {
                return CategoryScreenKt.emptyAction();
            }
            // Kind 0 drops out of the switch to the emptyAction call below. That function is
            // separate from the category (kind 1) and movie detail (kind 11) emptyAction
            // functions.
            case 0: 
        }
        return HomeScreenKt$HomeScreen$7$1$1.emptyAction();
    }
}
