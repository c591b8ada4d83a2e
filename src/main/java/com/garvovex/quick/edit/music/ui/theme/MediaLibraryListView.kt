/*
 * Shows a full-size media list with pull-to-refresh. While loading is true it shows an EmptyState
 * message; otherwise it shows a LazyColumn whose items come from MediaLibraryListItems, built from
 * data, index and the two click callbacks. One pull-refresh state is created from refreshing and
 * onRefresh. The pullRefresh modifier on the outer Box and the PullRefreshIndicator drawn on top
 * both use it, so the indicator stays visible for as long as the caller keeps refreshing true.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MediaLibraryListView(
    listState: LazyListState,
    data: List<Any>,
    refreshing: Boolean,
    loading: Boolean = false,
    index: Int,
    onRefresh: () -> Unit,
    onFileClick: (Any) -> Unit,
    onMoreClick: (Any) -> Unit
) {
    // A pull released past the threshold calls onRefresh. The refreshing flag stays owned by the
    // caller, which must set it back to false when its work ends.
    val state = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefresh
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(QuickInk)
            .pullRefresh(state)
    ) {

        when {
            // loading takes precedence over data, so a non-empty list is hidden while loading is
            // true.
            loading -> {
                EmptyState(
                    text = "正在加载音频...",
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> {

                // The item content block is rebuilt only when data, index or either callback
                // changes by equality. A caller passing a new lambda instance on every
                // recomposition therefore gets a new block each time.
                val itemsBeat = remember(
                    data,
                    index,
                    onFileClick,
                    onMoreClick
                ) {

                    MediaLibraryListItems(
                        data = data,
                        index = index,
                        onFileClick = onFileClick,
                        onMoreClick = onMoreClick
                    )

                }

                // listState comes from the caller, so the same state object is reused when the
                // view switches from loading back to the list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = Dp_12,
                        top = Dp_4,
                        end = Dp_12,
                        bottom = Dp_4
                    ),
                    verticalArrangement = Arrangement.spacedBy(Dp_12),
                    content = itemsBeat
                )
            }
        }

        // It is placed after the when block so it draws above both the empty state and the list,
        // at the top centre of the Box.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
