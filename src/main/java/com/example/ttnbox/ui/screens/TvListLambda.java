/*
 * Captures everything needed to fill a TV lazy list, either the full movies screen or the series
 * detail screen, and runs it when given the list scope object. The fields hero, movie, state and
 * season are shared slots whose types depend on kind, set once by the constructor used. invoke()
 * casts its argument to the list scope type and each slot back to its branch's type, then calls
 * the chosen populate function and returns its result.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.HeroItem;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.Season;
import com.example.ttnbox.data.model.SeriesDetails;

import java.util.List;

public final class TvListLambda implements UnaryFunction {
    public final boolean enabled;
    public final UnaryFunction first;
    /**
     * HeroItem for kind 0, SeriesDetails for kind 1.
     */
    public final Object hero;
    // 0 fills the movies list, 1 the series detail list.
    public final int kind;
    public final List list;
    /**
     * Movie for kind 0, Series for kind 1.
     */
    public final Object movie;
    public final List items;
    public final UnaryFunction second;
    /**
     * For kind 0 the first X_2 state; for kind 1 the selectedState passed as a V_2, which the
     * default branch casts back to V_2.
     */
    public final androidx.compose.runtime.X_2 state;
    /**
     * For kind 0 the second X_2 state; for kind 1 the Season.
     */
    public final Object season;

    public TvListLambda(final boolean enabled, final List items, final HeroItem heroItem, final Movie movie, final androidx.compose.runtime.X_2 firstState, final androidx.compose.runtime.X_2 secondState, final List list, final UnaryFunction first, final UnaryFunction second) {
        this.kind = 0;
        this.enabled = enabled;
        this.hero = heroItem;
        this.movie = movie;
        this.items = items;
        this.state = firstState;
        this.season = secondState;
        this.list = list;
        this.first = first;
        this.second = second;
    }

    public TvListLambda(final boolean enabled, final SeriesDetails details, final Series series, final List items, final androidx.compose.runtime.V_2 selectedState, final Season season, final List list, final UnaryFunction first, final UnaryFunction second) {
        this.kind = 1;
        this.enabled = enabled;
        this.hero = details;
        this.movie = series;
        this.items = items;
        this.state = selectedState;
        this.season = season;
        this.list = list;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o) {
        // Only 0 and 1 are ever stored, so the default branch runs exactly for series-detail
        // instances; a lambda built for one screen can never reach the other's populate function.
        switch (this.kind) {
            default: {
                final androidx.tv.foundation.lazy.list.r listScope = (androidx.tv.foundation.lazy.list.r)o;
                final boolean b = this.enabled;
                final SeriesDetails details = (SeriesDetails)this.hero;
                final Series series = (Series)this.movie;
                final List items = this.items;
                final androidx.compose.runtime.V_2 selectedState = (androidx.compose.runtime.V_2)this.state;
                final Season season = (Season)this.season;
                final List list = this.list;
                final UnaryFunction first = this.first;
                final UnaryFunction second = this.second;
                return SeriesDetailScreenKt.populateSeriesDetailList(b, details, series, items, selectedState, season, list, first, second, listScope);
            }
            case 0: {
                final androidx.tv.foundation.lazy.list.r listScope2 = (androidx.tv.foundation.lazy.list.r)o;
                final boolean b2 = this.enabled;
                final HeroItem heroItem = (HeroItem)this.hero;
                final Movie movie = (Movie)this.movie;
                final List items2 = this.items;
                final androidx.compose.runtime.X_2 firstState = (androidx.compose.runtime.X_2)this.state;
                final androidx.compose.runtime.X_2 secondState = (androidx.compose.runtime.X_2)this.season;
                final List list2 = this.list;
                final UnaryFunction first2 = this.first;
                final UnaryFunction second2 = this.second;
                return MoviesScreenKt.MoviesScreenFullContent(b2, items2, heroItem, movie, firstState, secondState, list2, first2, second2, listScope2);
            }
        }
    }
}
