/*
 * Lays out category cards in a grid: a centered column of rows, each row holding up to `columns`
 * cells, with rows and cells spaced by twice a horizontal padding dimension. Cards are placed row
 * by row in list order. When the list does not fill the last row, empty weighted spacers take the
 * remaining cells, so every cell keeps the same width.
 */
package com.talviren.design.compose.widgets.categorycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.talviren.design.R
import com.talviren.design.molecules.aspectratio.AspectRatioProperty
import kotlin.math.ceil
import kotlin.math.roundToInt

@Composable
public fun CategorySectionItem(
    properties: List<CategoryCardProperty>,
    columns: Int,
    aspectRatio: AspectRatioProperty,
    modifier: Modifier = Modifier
) {
    // The dimension resource is read in dp, then doubled so one value serves as the gap between
    // rows and between cells.
    val itemPadding = dimensionResource(R.dimen.template_horizontal_slider_item_horizontal_padding).value.dp * 2

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(itemPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rounds up so a partial last row still gets drawn: 7 properties in 3 columns give
        // ceil(2.33) = 3 rows, and an empty list gives 0 rows, which draws nothing.
        val rows = ceil(properties.size.toFloat() / columns).roundToInt()

        for (i in 0 until rows) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(itemPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (j in 0 until columns) {
                    // Row-major position, for example row 1, column 2 with 3 columns maps to item
                    // 5.
                    val index: Int = i * columns + j
                    if (index < properties.size) {
                        // Cards and spacers both take weight 1/columns, so they split the row
                        // width equally.
                        CategoryCard(
                            property = properties[index],
                            aspectRatio = aspectRatio,
                            modifier = Modifier.weight(1f / columns)
                        )
                    } else {
                        // Fills the remaining cells of the last row
                        Spacer(modifier = Modifier.weight(1f / columns))
                    }
                }
            }
        }
    }
}
