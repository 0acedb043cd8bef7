/*
 * Renders one pager page by looking up the tab at the given index and switching on that tab's
 * content state. A loaded state becomes a lazy column that maps each ConceptListItem subtype to
 * its own composable and always ends with a player spacing item. A loading state shows a loading
 * placeholder, and any other state draws nothing.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.episode.EpisodeView
import com.talviren.design.molecules.error.loadingerror.CardLoadingErrorView
import model.ConceptListItem
import tab.TabContentState
import tab.TabItem

/**
 * Horizontal pager content.
 */
@Composable
internal fun ConceptHorizontalPagerContent(
    index: Int,
    tabs: List<TabItem>
) {
    // index must lie within tabs, or the lookup throws.
    val tabContentState = tabs[index].contentState

    when (tabContentState) {
        is TabContentState.Loaded -> {
            val items = tabContentState.items

            // A null key makes the lazy list identify rows by position, so inserting or removing
            // an item shifts the state of the rows after it.
            LazyColumn {
                items(
                    count = items.size,
                    key = null
                ) { i ->
                    when (val item = items[i]) {
                        is ConceptListItem.Episode -> {
                            val ep = item.episode

                            EpisodeView(
                                ep,
                                modifier = Modifier.padding(
                                    MaterialTheme.rfSpacing.medium
                                )
                            )
                        }

                        is ConceptListItem.Serie -> {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                ConceptItemSerie(serieConceptItemUiModel = item)

                                // This compares the position with the last item of the whole list,
                                // not the last series. For example, a series at index 1 followed
                                // by a LoadMore at index 2 still shows its divider, but a series
                                // at index 2 of three items does not.
                                val isLastItem = i == items.lastIndex

                                ConceptSerieDivider(hideDivider = isLastItem)
                            }
                        }

                        is ConceptListItem.ParentLink -> {
                            ConceptItemParentLink(conceptParentLinkConceptItemUiModel = item)
                        }

                        is ConceptListItem.LoadMore -> {
                            ConceptItemLoadMore(item = item)
                        }

                        is ConceptListItem.Error -> {
                            CardLoadingErrorView(
                                property = item.error,
                                modifier = Modifier.padding(
                                    MaterialTheme.rfSpacing.medium
                                )
                            )
                        }

                        else -> Unit
                    }
                }

                // This runs after the items block, so even an empty loaded list still gets the
                // player spacing.
                item {
                    ConceptSpacingPlayer()
                }
            }
        }

        is TabContentState.Loading -> {
            ConceptItemLoading()
        }

        else -> {
            // Do nothing
        }
    }
}
