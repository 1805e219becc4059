/*
 * Captures the arguments of one of two screen-level composables so they can be replayed later as a
 * two-argument function taking the composer and an int. The first constructor builds the
 * movies-screen variant (kind 0) around a HomePageResponse; the second builds the live TV
 * navigation variant (kind 1) and stores a VoidAction in the same homePage slot. invoke() casts
 * its first argument to the composer type and unboxes the second, then forwards all stored values
 * followed by those two, returning the target's result.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import com.example.ttnbox.data.model.HomePageResponse;

import java.util.List;

public final class HomeContentLambda implements BinaryFunction {
    // Selects which composable invoke() forwards to.
    public final int kind;
    /**
     * changed and changedFlags are forwarded as-is to the target together with the int passed to
     * invoke(); this class never alters or combines them.
     */
    public final int changed;
    public final int changedFlags;
    public final UnaryFunction first;
    public final List items;
    /**
     * Shared slot whose type depends on kind: a HomePageResponse for kind 0, a VoidAction for kind
     * 1.
     */
    public final Object homePage;
    public final UnaryFunction second;
    public final List sections;
    public final androidx.compose.ui.n_2 modifier;

    public HomeContentLambda(final List sections, final HomePageResponse homePage, final List items, final UnaryFunction first, final UnaryFunction second, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags) {
        this.kind = 0;
        this.sections = sections;
        this.homePage = homePage;
        this.items = items;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * The kind 1 form; its parameter order differs from the first constructor, with the VoidAction
     * taking the homePage slot after the two callbacks.
     */
    public HomeContentLambda(final List sections, final List items, final UnaryFunction first, final UnaryFunction second, final VoidAction homePage, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags) {
        this.kind = 1;
        this.sections = sections;
        this.items = items;
        this.first = first;
        this.second = second;
        this.homePage = homePage;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        // kind is final and only the two constructors set it, to 0 or 1, so the default branch is
        // in practice the kind 1 path.
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
                // Unboxing cast: a null second argument throws NullPointerException and a
                // non-Integer one throws ClassCastException, before any target runs.
                final int i = (int)n2;
                final List sections = this.sections;
                final List items = this.items;
                final UnaryFunction first = this.first;
                final UnaryFunction second = this.second;
                // Valid only for kind 1; for kind 0 this slot holds a HomePageResponse and this
                // cast would throw ClassCastException.
                final VoidAction action = (VoidAction)this.homePage;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return ScreenWrappersKt.liveTvWithNavBridge(sections, items, first, second, action, modifier, changed, changedFlags, composer2, i);
            }
            case 0: {
                final androidx.compose.runtime.h_2 composer3 = (androidx.compose.runtime.h_2)composer;
                final int j = (int)n2;
                final List sections2 = this.sections;
                final HomePageResponse homePageResponse = (HomePageResponse)this.homePage;
                final List items2 = this.items;
                final UnaryFunction first2 = this.first;
                final UnaryFunction second2 = this.second;
                final androidx.compose.ui.n_2 modifier2 = this.modifier;
                final int changed2 = this.changed;
                final int changedFlags2 = this.changedFlags;
                return MoviesScreenKt.MoviesScreenFullComposable(sections2, homePageResponse, items2, first2, second2, modifier2, changed2, changedFlags2, composer3, j);
            }
        }
    }
}
