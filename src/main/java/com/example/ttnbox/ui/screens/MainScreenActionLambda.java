/*
 * Binds a content action and a state value into a no-argument action that switches the main screen
 * to one section: kind 0 selects live TV, 1 movies, and any other value catchup.
 */
package com.example.ttnbox.ui.screens;

import app.function.VoidAction;

public final class MainScreenActionLambda implements VoidAction {
    public final VoidAction content;
    // Selects which screen invoke() switches to.
    public final int kind;
    public final androidx.compose.runtime.X_2 state;

    public MainScreenActionLambda(final VoidAction content, final androidx.compose.runtime.X_2 state, final int kind) {
        this.kind = kind;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // No range check is made, so kind 2, 5 or -1 all reach selectCatchup. Every branch
        // forwards content and state in the same order, and the target's result is returned
        // unchanged.
        switch (this.kind) {
            default: {
                final VoidAction content = this.content;
                final androidx.compose.runtime.X_2 state = this.state;
                return MainScreenKt$MainScreen$2.selectCatchup(content, state);
            }
            case 0: {
                final VoidAction content2 = this.content;
                final androidx.compose.runtime.X_2 state2 = this.state;
                return MainScreenKt$MainScreen$2.selectLiveTv(content2, state2);
            }
            case 1: {
                final VoidAction content3 = this.content;
                final androidx.compose.runtime.X_2 state3 = this.state;
                return MainScreenKt$MainScreen$2.selectMovies(content3, state3);
            }
        }
    }
}
