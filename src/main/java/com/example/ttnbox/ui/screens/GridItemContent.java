/*
 * Acts as a two-argument composable lambda. It forwards a captured grid item, provider, modifier
 * and two indices, plus the Composer and an Integer it receives, to one of four card functions.
 * kind selects the home channel card, the home API grid card, the movie card or the series card.
 * The captured values are read from final fields on every call, so each recomposition of an
 * instance draws the same item at the same indices.
 */
package com.example.ttnbox.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.example.ttnbox.data.model.GridItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes a grid item card of the home, movies or series screen. */
public final class GridItemContent
implements Function2 {
    /** Selects which screen's card is composed. */
    public final int kind;
    /**
     * The item the selected card function renders.
     */
    public final GridItem item;
    /**
     * Passed through unchanged; the card function decides when to call it.
     */
    public final Function0 provider;
    public final Modifier modifier;
    public final int rowIndex;
    public final int columnIndex;

    /**
     * Parameters arrive in the order item, provider, modifier, rowIndex, columnIndex, kind, so the
     * last int (n3), not the first, selects the branch.
     */
    public GridItemContent(GridItem gridItem, Function0 channelProvider, Modifier modifier, int n, int n2, int n3) {
        this.kind = n3;
        this.item = gridItem;
        this.provider = channelProvider;
        this.modifier = modifier;
        this.rowIndex = n;
        this.columnIndex = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object object3;
        switch (this.kind) {
            default: {
                object3 = (Composer)object;
                // The second argument is the int that Compose passes to a composable lambda. It is
                // forwarded last, after the Composer, matching the parameter order of the card
                // functions.
                int n = (Integer)object2;
                GridItem gridItem = this.item;
                Function0 channelProvider = this.provider;
                Modifier modifier = this.modifier;
                int n2 = this.rowIndex;
                int n3 = this.columnIndex;
                return SeriesScreenKt.seriesGridCardLambda(gridItem, channelProvider, modifier, n2, n3, (Composer)object3, n);
            }
            case 2: {
                object3 = (Composer)object;
                int n = (Integer)object2;
                GridItem gridItem = this.item;
                Function0 channelProvider = this.provider;
                Modifier modifier = this.modifier;
                int n4 = this.rowIndex;
                int n5 = this.columnIndex;
                return MoviesScreenKt.movieGridCardLambda(gridItem, channelProvider, modifier, n4, n5, (Composer)object3, n);
            }
            case 1: {
                object3 = (Composer)object;
                int n = (Integer)object2;
                GridItem gridItem = this.item;
                Function0 channelProvider = this.provider;
                Modifier modifier = this.modifier;
                int n6 = this.rowIndex;
                int n7 = this.columnIndex;
                return HomeScreenKt.apiGridItemCardLambda(gridItem, channelProvider, modifier, n6, n7, (Composer)object3, n);
            }
            // Kind 0 drops out of the switch to the home channel card below. Kind 1 gives the API
            // card, 2 the movie card, and any other value the series card.
            case 0: 
        }
        object3 = (Composer)object;
        int n = (Integer)object2;
        GridItem gridItem = this.item;
        Function0 channelProvider = this.provider;
        Modifier modifier = this.modifier;
        int n8 = this.rowIndex;
        int n9 = this.columnIndex;
        return HomeScreenKt.channelGridCardLambda(gridItem, channelProvider, modifier, n8, n9, (Composer)object3, n);
    }
}
