/*
 * Draws one concept row: a cropped image card, a title that fills the spare width, and a round
 * follow button whose icon reflects isFollowed. Tapping the row calls selectAction and tapping the
 * button calls followAction. The composable holds no follow state, so the caller must recompose it
 * with a new isFollowed. On entry, one LaunchedEffect runs an Animatable from 0 to 1. Each frame
 * it sets the column's alpha and flips a flag that slides the row up from a 16dp offset.
 */
package com.talviren.radio.talviren.android.screen.concept.view.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.design.compose.widgets.image.imageLoaderWithStates
import com.talviren.design.utils.ClickAction
import com.talviren.radio.talviren.android.R

/**
 * Displays a concept item that selects the concept when clicked, with a button to follow it.
 */
@Composable
fun ConceptItemFollowable(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    followAction: ClickAction,
    selectAction: ClickAction,
    isFollowed: Boolean,
) {
    val padding = dimensionResource(R.dimen.show_item_margin_horizontal_default)
    val bigPadding = 16.dp
    val smallPadding = 8.dp
    val invisiblePadding = 0.dp
    // Used as the item's alpha while it fades in
    var verticalPadding: Float by remember { mutableStateOf(0f) }
    // Once set true it stays true. It only picks the offset target, so the first frame draws the
    // row 16dp lower.
    var checkboxChecked by remember { mutableStateOf(false) }
    // Springs from 16dp to 0dp on its own default spec after the flag flips, so it does not run in
    // step with the alpha tween.
    val animatedTransformation = animateDpAsState(
        targetValue = if (checkboxChecked) invisiblePadding else bigPadding
    )
    // Remembered so the 0-to-1 progress survives the recompositions its own frame updates cause.
    val animatable = remember { Animatable(0f) }

    // The whole column selects the concept, while the nested follow button's clickable handles
    // taps inside its circle.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(verticalPadding)
            .clickable { selectAction() }
    ) {
        Row(
            modifier = Modifier
                .offset(y = animatedTransformation.value)
                .padding(horizontal = padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the card surface stays 88dp square with the 16dp gaps
            // outside it.
            ElevatedCard(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = bigPadding,
                        end = bigPadding,
                        bottom = bigPadding
                    )
                    .size(88.dp)
                    .clip(MaterialTheme.shapes.medium),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                imageLoaderWithStates(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    fallback = painterResource(id = R.drawable.img_fallback_show_all),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the title whatever width the card and button leave, which pins the
            // button to the row's end.
            Text(
                text = title, color = MaterialTheme.getRfColors().text.primary,
                modifier = Modifier
                    .padding(end = smallPadding)
                    .weight(1f)
            )

            // A 60dp circular touch target shifted 8dp into the end padding. The clip keeps the
            // ripple round.
            Box(
                modifier = Modifier
                    .offset(x = 8.dp)
                    .size(60.dp)
                    .clip(CircleShape)
                    .clickable {
                        followAction()
                    }
            ) {
                // The icon only mirrors the parameter, so it changes after the caller passes a new
                // value, not on tap.
                val icon = if (isFollowed) {
                    painterResource(id = R.drawable.vd_checkmark_checked)
                } else {
                    painterResource(id = R.drawable.vd_add)
                }
                Icon(
                    painter = icon,
                    contentDescription = "action button",
                    modifier = Modifier.align(Alignment.Center),
                    tint = colorResource(id = R.color.color_alt_grey_700)
                )
            }
        }
    }


    // Keyed on Unit, so the entrance plays once per entry into composition and not when the inputs
    // change.
    LaunchedEffect(Unit) {
        // The block runs every frame of the default tween. For example, at value 0.5 the column is
        // half transparent.
        animatable.animateTo(1f, animationSpec = tween(), block = {
            checkboxChecked = true
            verticalPadding = this.value
        })
    }

}
