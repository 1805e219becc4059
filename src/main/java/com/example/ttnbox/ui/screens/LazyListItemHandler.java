/*
 * Packs two captured objects into a one-argument lambda. Depending on kind, the argument is either
 * a TV lazy-list scope, used to fill the home live TV row, an API grid section or catch-up channel
 * rows, or a Boolean toggle for a live TV channel. kind decides both the argument's cast and what
 * data and extra must hold. The general constructor does not check that pairing, so a mismatched
 * instance fails with ClassCastException only when invoked.
 */
package com.example.ttnbox.ui.screens;

import android.content.Context;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.ContentGrid;
import com.example.ttnbox.data.model.DvrChannelWithName;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Fills TV lazy list rows, or forwards a channel flag, for the home, catch-up and live TV screens. */
public final class LazyListItemHandler
implements Function1 {
    /**
     * Holds a List for kind 0, a CatchupChannel for 1, a DvrChannelWithName for 2, a ContentGrid
     * for 3, a ChannelResponse for 4, and a Context for any other kind.
     */
    public final Object data;
    /**
     * Holds a Function2 for kinds 0 and 4, a Function1 for kinds 1 to 3, and a ChannelResponse for
     * any other kind.
     */
    public final Object extra;
    /** Selects which screen lambda is invoked. */
    public final int kind;

    public LazyListItemHandler(int n, Object object, Object object2) {
        this.kind = n;
        this.data = object;
        this.extra = object2;
    }

    /**
     * Fixed to kind 4. It stores the channel in data and the callback in extra, the reverse of the
     * default branch, which expects the Context in data and the channel in extra.
     */
    public LazyListItemHandler(Function2 binaryFunction, ChannelResponse channelResponse) {
        this.kind = 4;
        this.extra = binaryFunction;
        this.data = channelResponse;
    }

    @Override
    public final Object invoke(Object object) {
        Object object2;
        switch (this.kind) {
            // Reached through the general constructor with any kind outside 0 to 4. The argument
            // must be a Boolean and data must be a Context.
            default: {
                boolean bl = (Boolean)object;
                ChannelResponse channelResponse = (ChannelResponse)this.extra;
                return LiveTvScreenKt.saveChannelToggle((Context)this.data, channelResponse, bl);
            }
            case 4: {
                boolean bl = (Boolean)object;
                ChannelResponse channelResponse = (ChannelResponse)this.data;
                return LiveTvScreenKt.onChannelToggle((Function2)this.extra, channelResponse, bl);
            }
            case 3: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                ContentGrid contentGrid = (ContentGrid)this.data;
                Function1 unaryFunction = (Function1)this.extra;
                return HomeScreenKt.apiGridSectionItemsBlock(contentGrid, unaryFunction, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 2: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                DvrChannelWithName dvrChannelWithName = (DvrChannelWithName)this.data;
                Function1 unaryFunction = (Function1)this.extra;
                return CatchupScreenKt.catchupChannelItems(dvrChannelWithName, unaryFunction, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 1: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                CatchupChannel catchupChannel = (CatchupChannel)this.data;
                Function1 unaryFunction = (Function1)this.extra;
                return CatchupScreenKt.legacyCatchupChannelItems(catchupChannel, unaryFunction, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 0: 
        }
        object2 = (androidx.tv.foundation.lazy.list.r)object;
        List list = (List)this.data;
        Function2 binaryFunction = (Function2)this.extra;
        return HomeScreenKt$HomeScreen$7$1$2.liveTvRowContent(list, binaryFunction, (androidx.tv.foundation.lazy.list.r)object2);
    }
}
