/*
 * Captures seven values in Object fields and acts as a one-argument lambda that fills a lazy
 * container. Kind 0 fills the category screen's channel grid, kind 1 the live TV screen's channel
 * list, and kind 2 the player section of the settings screen. Each constructor fixes kind and
 * stores its arguments in fields whose names fit only some kinds. invoke then casts each field
 * back to the type that kind's constructor put there.
 */
package com.example.ttnbox.ui.screens;

import android.content.Context;

import com.example.ttnbox.data.model.ChannelResponse;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** Fills a lazy grid or list for the category, live TV and settings screens. */
public final class ScreenLazyContentFactory
implements Function1 {
    /** Selects which screen content is built. */
    public final int kind;
    /**
     * Holds a state for kinds 0 and 2 and a Function1 for kind 1.
     */
    public final Object stateHolder;
    /**
     * Holds a Context for kinds 0 and 2 and the ChannelResponse for kind 1.
     */
    public final Object context;
    /**
     * Holds a List for kinds 0 and 1 and a state for kind 2. selectedKeys, lookup, primaryAction
     * and secondaryAction also hold states for kind 2; otherwise they hold a Set, a Map and two
     * Function1s.
     */
    public final Object items;
    public final Object selectedKeys;
    public final Object lookup;
    public final Object primaryAction;
    public final Object secondaryAction;

    /**
     * The settings constructor. The Context and all six states reach playerPanelSection in
     * constructor order, with stateHolder first.
     */
    public ScreenLazyContentFactory(androidx.compose.runtime.X_2 state, Context context, androidx.compose.runtime.X_2 state2, androidx.compose.runtime.X_2 state3,
            androidx.compose.runtime.X_2 state4, androidx.compose.runtime.X_2 state5, androidx.compose.runtime.X_2 state6) {
        this.kind = 2;
        this.stateHolder = state;
        this.context = context;
        this.items = state2;
        this.selectedKeys = state3;
        this.lookup = state4;
        this.primaryAction = state5;
        this.secondaryAction = state6;
    }

    /**
     * The live TV constructor. The third Function1 is stored in stateHolder and passed last, just
     * before the list scope.
     */
    public ScreenLazyContentFactory(List list, ChannelResponse channelResponse, Set set, Map map, Function1 unaryFunction, Function1 unaryFunction2, Function1 unaryFunction3) {
        this.kind = 1;
        this.items = list;
        this.context = channelResponse;
        this.selectedKeys = set;
        this.lookup = map;
        this.primaryAction = unaryFunction;
        this.secondaryAction = unaryFunction2;
        this.stateHolder = unaryFunction3;
    }

    /**
     * The category constructor. Set comes before Context here, and both are passed to
     * populateChannelGrid in that order.
     */
    public ScreenLazyContentFactory(List list, Set set, Context context, Map map, Function1 unaryFunction, Function1 unaryFunction2, androidx.compose.runtime.X_2 state) {
        this.kind = 0;
        this.items = list;
        this.selectedKeys = set;
        this.context = context;
        this.lookup = map;
        this.primaryAction = unaryFunction;
        this.secondaryAction = unaryFunction2;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                // Kind 0 receives a lazy grid scope; kinds 1 and 2 receive a lazy list scope.
                // Passing the wrong kind of scope throws ClassCastException.
                androidx.compose.foundation.lazy.grid.t_2 gridScope = (androidx.compose.foundation.lazy.grid.t_2)object;
                Function1 primaryAction = (Function1)this.primaryAction;
                Function1 secondaryAction = (Function1)this.secondaryAction;
                return CategoryScreenKt.populateChannelGrid((List)this.items, (Set)this.selectedKeys, (Context)this.context, (Map)this.lookup, primaryAction, secondaryAction, (androidx.compose.runtime.X_2)this.stateHolder, gridScope);
            }
            case 1: {
                androidx.compose.foundation.lazy.o_2 listScope = (androidx.compose.foundation.lazy.o_2)object;
                Function1 primaryAction = (Function1)this.primaryAction;
                Function1 secondaryAction = (Function1)this.secondaryAction;
                return LiveTvScreenKt.populateChannelList((List)this.items, (ChannelResponse)this.context, (Set)this.selectedKeys, (Map)this.lookup, primaryAction, secondaryAction, (Function1)this.stateHolder, listScope);
            }
            // Only the kind-2 constructor leads here, because the other two set 0 and 1.
            default: {
                androidx.compose.foundation.lazy.o_2 listScope = (androidx.compose.foundation.lazy.o_2)object;
                androidx.compose.runtime.X_2 lookupState = (androidx.compose.runtime.X_2)this.lookup;
                androidx.compose.runtime.X_2 primaryState = (androidx.compose.runtime.X_2)this.primaryAction;
                return SettingsScreenKt.playerPanelSection((androidx.compose.runtime.X_2)this.stateHolder, (Context)this.context, (androidx.compose.runtime.X_2)this.items, (androidx.compose.runtime.X_2)this.selectedKeys, lookupState, primaryState, (androidx.compose.runtime.X_2)this.secondaryAction, listScope);
            }
        }
    }
}
