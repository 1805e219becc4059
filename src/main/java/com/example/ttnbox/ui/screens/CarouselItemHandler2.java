/*
 * Pairs a captured list and callback as a one-argument lambda for the home, movies, series,
 * series-detail, catch-up and search screens. For every kind except 2, the argument is a TV
 * lazy-list scope, and it goes with the captured pair to a row-building function. Kind 2 instead
 * receives a SearchResultItem and forwards it with the same pair. The branch is chosen on each
 * call from kind, which the constructor sets once.
 */
package com.example.ttnbox.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Fills a TV lazy row from a list and a callback, or forwards a picked search result. */
public final class CarouselItemHandler2
implements Function1 {
    /**
     * Handed unchanged to whichever row or search function kind selects.
     */
    public final List entries;
    /**
     * Passed alongside entries; the called functions decide when it runs.
     */
    public final Function1 handler;
    /** Selects which screen lambda is invoked. */
    public final int kind;

    /**
     * The arguments come in the order list, kind, callback, not in field order. n is not checked:
     * 11 and any value below 0 or above 10 reach the default series second-row branch.
     */
    public CarouselItemHandler2(List list, int n, Function1 unaryFunction) {
        this.kind = n;
        this.entries = list;
        this.handler = unaryFunction;
    }

    @Override
    public final Object invoke(Object object) {
        Object object2;
        // Kinds map as follows: 0 is the trending row, 1 the continue row, 2 a search pick, 3 and
        // 4 the series-detail rows, 5 and 6 the catch-up channels, 7 continue watching, 8 and 9
        // the movie rows, 10 the series first row, and anything else the series second row.
        switch (this.kind) {
            default: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return SeriesScreenKt.seriesSecondRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 10: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return SeriesScreenKt.seriesFirstRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 9: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return MoviesScreenKt.moviesSecondRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 8: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return MoviesScreenKt.moviesFirstRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 7: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return HomeScreenKt.continueWatchingRowLambda(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 6: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return CatchupScreenKt.catchupScreenChannelItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 5: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return CatchupScreenKt.legacyChannelItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 4: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return SeriesDetailScreenKt$SeriesDetailScreen$3$2$4.secondRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 3: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return SeriesDetailScreenKt$SeriesDetailScreen$3$2$4.firstRowItems(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            case 2: {
                // Only this branch casts to SearchResultItem. Giving it a lazy-list scope, or
                // giving a search item to any other kind, throws ClassCastException.
                SearchResultItem item = (SearchResultItem)object;
                return SearchScreenKt$CarouselResults$1$3.onChannelPicked(this.entries, this.handler, item);
            }
            case 1: {
                object2 = (androidx.tv.foundation.lazy.list.r)object;
                return HomeScreenKt$HomeScreen$7$1$6.populateContinueRow(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
            }
            // Kind 0 leaves the switch and reaches the trending-row call below.
            case 0: 
        }
        object2 = (androidx.tv.foundation.lazy.list.r)object;
        return HomeScreenKt$HomeScreen$7$1$5.trendingRowContent(this.entries, this.handler, (androidx.tv.foundation.lazy.list.r)object2);
    }
}
