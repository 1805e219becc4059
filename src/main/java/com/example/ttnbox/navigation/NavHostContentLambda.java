/*
 * Holds a fixed snapshot of every argument the navigation content needs and replays it through
 * AppNavigationKt.navigationContentBridge each time it is invoked with a composer and a changed
 * value. The constructor copies each parameter into a final field of the same name. invoke
 * forwards those fields in the same order, followed by the two per-call values. Because no field
 * is ever reassigned, repeated calls differ only in the composer and changed arguments. The
 * constructor parameters, the field list and the forwarding call must stay aligned. Many adjacent
 * parameters share a type, such as the run of List fields or the trailing ints, so a swap would
 * still compile but would pass values to the wrong places.
 */
package com.example.ttnbox.navigation;

import app.function.BinaryFunction;
import app.function.TernaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrEpgData;
import com.example.ttnbox.data.model.HomePageResponse;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.SeriesDetails;
import com.example.ttnbox.ui.screens.Series;

import java.util.List;
import java.util.Set;

/** Captures the navigation content arguments and forwards them, with the composer, on invocation. */
public final class NavHostContentLambda implements BinaryFunction {
    public final androidx.navigation.x_2 navController;
    public final String startRoute;
    /**
     * Each list field keeps the reference given to the constructor, and this class makes no copy.
     * Changes made to these lists through another reference are therefore visible on the next
     * invoke.
     */
    public final List moviesList;
    public final List seriesList;
    public final List channelsList;
    public final List categoryList;
    public final List episodesList;
    public final List watchList;
    public final HomePageResponse homePage;
    public final List featuredList;
    public final HomePageResponse homePageLatest;
    public final List extraList;
    public final SeriesDetails seriesDetails;
    /**
     * Boolean and int fields are captured by value. They keep their construction-time values even
     * if the caller's variables change later.
     */
    public final boolean isSeriesLoaded;
    public final DvrEpgData dvrEpgData;
    public final boolean isRecording;
    public final String searchQuery;
    public final ChannelResponse selectedChannel;
    /**
     * Callback fields are only stored and forwarded, never called here. Whether and when they run
     * is decided inside navigationContentBridge.
     */
    public final VoidAction onBackAction;
    public final boolean isPlaying;
    public final UnaryFunction onMovieClick;
    public final Movie selectedMovie;
    public final UnaryFunction onSeriesClick;
    public final Series selectedSeries;
    public final UnaryFunction onEpisodeClick;
    public final UnaryFunction onFavoriteClick;
    public final UnaryFunction onSettingsClick;
    public final VoidAction onSearchAction;
    public final VoidAction onSearchClose;
    public final UnaryFunction onChannelClick;
    public final BinaryFunction onPlayClick;
    public final UnaryFunction onRemoveClick;
    public final UnaryFunction onShareClick;
    public final BinaryFunction onDismiss;
    public final BinaryFunction onConfirm;
    public final UnaryFunction onItemSelected;
    public final VoidAction onBack;
    public final BinaryFunction onNavigate;
    public final VoidAction onRetry;
    public final List items;
    /**
     * selectedIndex and pageIndex are plain ints, so no null or absent state exists for them. The
     * constructor applies no range check, and any value, negative ones included, is forwarded as
     * given.
     */
    public final int selectedIndex;
    public final String title;
    public final TernaryFunction onPageChange;
    public final int pageIndex;
    public final VoidAction onClose;
    public final Set selectedIds;
    public final BinaryFunction onSelectAll;
    public final List genres;
    public final UnaryFunction onLoadMore;
    public final androidx.compose.ui.n_2 modifier;
    public final int maxItems;
    public final int minItems;
    public final int offset;
    public final int limit;
    public final int retryCount;
    /**
     * Stored with the other captured values and forwarded right after retryCount, ahead of the
     * composer and changed arguments. Unlike changed, these two never vary between calls.
     */
    public final int changedBits;
    public final int changedBits2;

    /**
     * Performs no validation. Null lists, callbacks, strings or models are stored as given and
     * only reach navigationContentBridge when invoke runs.
     */
    public NavHostContentLambda(androidx.navigation.x_2 navController, String startRoute, List moviesList, List seriesList, List channelsList, List categoryList, List episodesList, List watchList,
            HomePageResponse homePage, List featuredList, HomePageResponse homePageLatest, List extraList, SeriesDetails seriesDetails, boolean isSeriesLoaded,
            DvrEpgData dvrEpgData, boolean isRecording, String searchQuery, ChannelResponse selectedChannel, VoidAction onBackAction, boolean isPlaying, UnaryFunction onMovieClick,
            Movie selectedMovie, UnaryFunction onSeriesClick, Series selectedSeries, UnaryFunction onEpisodeClick, UnaryFunction onFavoriteClick, UnaryFunction onSettingsClick, VoidAction onSearchAction, VoidAction onSearchClose,
            UnaryFunction onChannelClick, BinaryFunction onPlayClick, UnaryFunction onRemoveClick, UnaryFunction onShareClick, BinaryFunction onDismiss, BinaryFunction onConfirm, UnaryFunction onItemSelected, VoidAction onBack,
            BinaryFunction onNavigate, VoidAction onRetry, List items, int selectedIndex, String title, TernaryFunction onPageChange, int pageIndex, VoidAction onClose, Set selectedIds, BinaryFunction onSelectAll,
            List genres, UnaryFunction onLoadMore, androidx.compose.ui.n_2 modifier, int maxItems, int minItems, int offset, int limit, int retryCount, int changedBits, int changedBits2) {
        this.navController = navController;
        this.startRoute = startRoute;
        this.moviesList = moviesList;
        this.seriesList = seriesList;
        this.channelsList = channelsList;
        this.categoryList = categoryList;
        this.episodesList = episodesList;
        this.watchList = watchList;
        this.homePage = homePage;
        this.featuredList = featuredList;
        this.homePageLatest = homePageLatest;
        this.extraList = extraList;
        this.seriesDetails = seriesDetails;
        this.isSeriesLoaded = isSeriesLoaded;
        this.dvrEpgData = dvrEpgData;
        this.isRecording = isRecording;
        this.searchQuery = searchQuery;
        this.selectedChannel = selectedChannel;
        this.onBackAction = onBackAction;
        this.isPlaying = isPlaying;
        this.onMovieClick = onMovieClick;
        this.selectedMovie = selectedMovie;
        this.onSeriesClick = onSeriesClick;
        this.selectedSeries = selectedSeries;
        this.onEpisodeClick = onEpisodeClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onSettingsClick = onSettingsClick;
        this.onSearchAction = onSearchAction;
        this.onSearchClose = onSearchClose;
        this.onChannelClick = onChannelClick;
        this.onPlayClick = onPlayClick;
        this.onRemoveClick = onRemoveClick;
        this.onShareClick = onShareClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onItemSelected = onItemSelected;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.onRetry = onRetry;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.onPageChange = onPageChange;
        this.pageIndex = pageIndex;
        this.onClose = onClose;
        this.selectedIds = selectedIds;
        this.onSelectAll = onSelectAll;
        this.genres = genres;
        this.onLoadMore = onLoadMore;
        this.modifier = modifier;
        this.maxItems = maxItems;
        this.minItems = minItems;
        this.offset = offset;
        this.limit = limit;
        this.retryCount = retryCount;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // A composer of any other type raises a ClassCastException here, before anything is
        // forwarded.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) composerValue;
        // A null changedValue throws a NullPointerException on unboxing. It is the only int that
        // comes from the caller rather than from the snapshot.
        int changed = (Integer) changedValue;
        int changedBits = this.changedBits;
        int changedBits2 = this.changedBits2;
        // Returns whatever navigationContentBridge returns. The two captured ints go in just
        // before the composer, and the per-call changed value is passed last.
        return AppNavigationKt.navigationContentBridge(navController, startRoute, moviesList, seriesList, channelsList, categoryList, episodesList, watchList, homePage, featuredList, homePageLatest, extraList, seriesDetails, isSeriesLoaded, dvrEpgData, isRecording, searchQuery, selectedChannel, onBackAction, isPlaying, onMovieClick, selectedMovie, onSeriesClick, selectedSeries, onEpisodeClick, onFavoriteClick, onSettingsClick, onSearchAction, onSearchClose, onChannelClick, onPlayClick, onRemoveClick, onShareClick, onDismiss, onConfirm, onItemSelected, onBack, onNavigate, onRetry, items, selectedIndex, title, onPageChange, pageIndex, onClose, selectedIds, onSelectAll, genres, onLoadMore, modifier, maxItems, minItems, offset, limit, retryCount, changedBits, changedBits2,
                composer, changed);
    }
}
