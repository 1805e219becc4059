// Stand-in for androidx.tv:tv-foundation (not served by Maven Central): the TV lazy lists the app calls,
// handed on to Compose foundation's LazyRow / LazyColumn.
package androidx.tv.foundation.lazy.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyScopeMarker
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Receiver of the content of an item of a TV lazy list. */
@LazyScopeMarker
sealed interface TvLazyListItemScope

/** Receiver of the content lambda of [TvLazyRow] / [TvLazyColumn]. */
@LazyScopeMarker
sealed interface TvLazyListScope {
    fun item(content: @Composable TvLazyListItemScope.() -> Unit)

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable TvLazyListItemScope.(index: Int) -> Unit
    )
}

private object ItemScope : TvLazyListItemScope

private class ListScope(private val scope: LazyListScope) : TvLazyListScope {
    override fun item(content: @Composable TvLazyListItemScope.() -> Unit) =
        scope.item { ItemScope.content() }

    override fun items(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: @Composable TvLazyListItemScope.(index: Int) -> Unit
    ) = scope.items(count, key, contentType) { index -> ItemScope.itemContent(index) }
}

/** One item per element of [items]. */
inline fun <T> TvLazyListScope.items(
    items: List<T>,
    crossinline itemContent: @Composable TvLazyListItemScope.(item: T) -> Unit
) = items(items.size) { index -> itemContent(items[index]) }

@Composable
fun TvLazyRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: TvLazyListScope.() -> Unit
) {
    LazyRow(modifier = modifier, contentPadding = contentPadding, horizontalArrangement = horizontalArrangement) {
        ListScope(this).content()
    }
}

/** Scroll position of a TV lazy list, starting at [initialFirstVisibleItemIndex]. */
@Composable
fun rememberTvLazyListState(initialFirstVisibleItemIndex: Int = 0): LazyListState =
    rememberLazyListState(initialFirstVisibleItemIndex)

@Composable
fun TvLazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberTvLazyListState(),
    content: TvLazyListScope.() -> Unit
) {
    LazyColumn(modifier = modifier, state = state) { ListScope(this).content() }
}
