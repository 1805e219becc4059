/*
 * Packages a callback and its captured data as an argument-free lambda. There is one constructor
 * per use: kind 0 for a home hero click, 1 for a movies hero click and 2 for confirming a channel
 * unlock on the category screen. Each constructor sets kind itself, so the types stored in source
 * and payload always match the casts invoke applies for that kind.
 */
package com.example.ttnbox.ui.screens;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.HeroItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Binds a callback and its captured data to a home, movies or category screen lambda. */
public final class HeroSectionFactory
implements Function0 {
    public final Function1 handler;
    /**
     * Holds a state for kinds 0 and 2 and a HeroItem for kind 1. Its declared type is Object, so
     * invoke casts it according to kind.
     */
    public final Object source;
    /**
     * Holds a List for kinds 0 and 1 and a ChannelResponse for kind 2.
     */
    public final Object payload;
    /** Selects which screen lambda is invoked. */
    public final int kind;

    public HeroSectionFactory(Function1 unaryFunction, androidx.compose.runtime.X_2 state, ChannelResponse channelResponse) {
        this.kind = 2;
        this.payload = channelResponse;
        this.handler = unaryFunction;
        this.source = state;
    }

    public HeroSectionFactory(Function1 unaryFunction, List list, androidx.compose.runtime.V_2 state) {
        this.kind = 0;
        this.handler = unaryFunction;
        this.payload = list;
        this.source = state;
    }

    public HeroSectionFactory(HeroItem heroItem, List list, Function1 unaryFunction) {
        this.kind = 1;
        this.source = heroItem;
        this.payload = list;
        this.handler = unaryFunction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Only kind 2 reaches this branch, because the other two constructors set only 0 and
            // 1.
            default: {
                ChannelResponse channelResponse = (ChannelResponse)this.payload;
                Function1 unaryFunction = this.handler;
                androidx.compose.runtime.X_2 state = (androidx.compose.runtime.X_2)this.source;
                return CategoryScreenKt.confirmChannelUnlock(unaryFunction, state, channelResponse);
            }
            case 1: {
                Function1 unaryFunction = this.handler;
                return MoviesScreenKt$MoviesScreenFull$1$1.onHeroClick((HeroItem)this.source, (List)this.payload, unaryFunction);
            }
            case 0: 
        }
        androidx.compose.runtime.V_2 state = (androidx.compose.runtime.V_2)this.source;
        return HomeScreenKt$HomeScreen$7$1$1.onHeroClick(this.handler, (List)this.payload, state);
    }
}
