/*
 * Renders a header as one of three layouts (empty, small or headline) chosen by the concrete type
 * of a HeaderData value. The inflated binding holds all three layouts at once. bind sets the root
 * height, shows or hides every section and sub-element by type test, then hands off to a
 * type-specific binder that fills text, Glide images and click listeners. The same view is rebound
 * repeatedly, so binders clear listeners on Empty actions and overwrite every field they own. The
 * composable wrapper at the end builds the view once and rebinds it on each update.
 */
package com.talviren.design.molecules.header

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.talviren.design.R
import com.talviren.design.molecules.header.HeaderData.EmptyHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.HeadlineHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.HeadlineHeaderProperty.HeadlineButtonHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.HeadlineHeaderProperty.HeadlineExpressionHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.HeadlineHeaderProperty.HeadlineLiveHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.SmallHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.SmallHeaderProperty.SmallCoverHeaderProperty
import com.talviren.design.molecules.header.HeaderData.ContentHeaderProperty.SmallHeaderProperty.SmallTitleHeaderProperty
import com.bumptech.glide.request.RequestOptions
import com.talviren.design.databinding.HeaderBinding
import com.talviren.design.utils.bindText
import com.talviren.design.utils.bindTextContent
import com.talviren.design.utils.bindVisibility
import com.talviren.design.utils.load
import com.talviren.design.utils.toPixels

class HeaderView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with this as parent, so the header layout becomes the FrameLayout's child. It is
     * declared before init, so it exists when init and every binder run.
     */
    private val binding: HeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fills the parent's width; the height set here is later replaced by bind, which writes
        // the root's layout height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        fitsSystemWindows = true
    }

    /**
     * Live headlines show a text stamp and the shared play/pause button. Both progress states use
     * the station's primary colour as background, and without progress the icon is tinted white.
     */
    private fun bindLive(property: HeadlineLiveHeaderProperty) {
        with(binding.headline.headerHeadlineLiveStamp as TextView) {
            bindText(property.text())
        }
        with(binding.headline.headerHeadlinePlayPauseButton) {
            progressCircleProperty = property.progressCircleProperty()
            setBackgroundColorWithoutProgress(property.progressCircleProperty().stationProperty.primaryColorInt)
            setBackgroundColorWithProgress(property.progressCircleProperty().stationProperty.primaryColorInt)
            setImageTintColorWithoutProgress(
                ContextCompat.getColor(context, R.color.color_fix_white)
            )
            setOnClickListener { onPlayPauseClick(property, it) }
        }
    }

    private fun onPlayPauseClick(property: HeadlineLiveHeaderProperty, view: View) {
        property.clickAction().execute()
    }

    /**
     * The container is shown only for a non-null URL. A failed load shows the no_definition
     * drawable, and GONE keeps the container from taking space when there is no image.
     */
    private fun bindConceptImage(headlineProperty: HeadlineHeaderProperty) {
        if (headlineProperty.conceptImageUrl() != null) {
            Glide.with(this@HeaderView)
                .load(headlineProperty.conceptImageUrl())
                .error(R.drawable.no_definition)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.headline.conceptImage)
            binding.headline.conceptImageContainer.visibility = View.VISIBLE
        } else {
            binding.headline.conceptImageContainer.visibility = View.GONE
        }
    }

    private fun bindHeadlineButton(property: HeadlineButtonHeaderProperty) {
        with(binding.headline.headerHeadlineConceptActionButton) {
            // Holding the action in a local val lets the is-check smart-cast it, so the lambda
            // receives a HeaderAction.Click.
            val action = property.action()
            when (action) {
                is HeaderAction.Click -> setOnClickListener { onHeaderActionClick(action, it) }
                // Without an action any earlier listener is removed
                is HeaderAction.Empty -> setOnClickListener(null)
            }
            // Text and description are set for both Click and Empty actions.
            text = property.text()
            contentDescription = property.text()
        }
    }

    private fun onHeaderActionClick(click: HeaderAction.Click, view: View) {
        click.clickAction().execute()
    }

    /**
     * Shares the play/pause button with bindLive; setting the listener here replaces whatever a
     * previous live bind attached.
     */
    private fun bindExpression(property: HeadlineExpressionHeaderProperty) {
        with(binding.headline.headerHeadlineExpressionDurationTextview) {
            bindText(property.text())
        }
        with(binding.headline.headerHeadlinePlayPauseButton) {
            progressCircleProperty = property.progressCircleProperty()
            setOnClickListener { onExpressionClick(property, it) }
        }
    }

    private fun onExpressionClick(todayExpressionHeaderProperty: HeadlineExpressionHeaderProperty, view: View) {
        todayExpressionHeaderProperty.clickAction().execute()
    }

    /**
     * The image and background come from resource ids on the property; no network load happens for
     * the empty header.
     */
    private fun bindEmpty(emptyHeaderProperty: EmptyHeaderProperty) {
        with(binding.empty) {
            image.setImageResource(emptyHeaderProperty.imageResource())
            background.setBackgroundResource(emptyHeaderProperty.backgroundResource())
            headerEmptyTitleTextview.bindTextContent(emptyHeaderProperty.title())
        }
    }

    /**
     * The parts every headline has are filled first, then the subtype fields, then the background
     * click. The background passes no placeholder colour, so only the fallback_default resource is
     * offered as placeholder.
     */
    private fun bindHeadline(headlineProperty: HeadlineHeaderProperty) {
        loadImage(
            view = binding.headline.headerHeadlineConceptBackground,
            imageUrl = headlineProperty.imageUrl(),
            placeholderBackgroundColor = null
        )
        bindConceptImage(headlineProperty)
        binding.headline.headlineTitle.text = headlineProperty.headline()
        binding.headline.headerHeadlineConceptDescriptionTextview.bindText(headlineProperty.description())
        binding.headline.headerHeadlineRootConstraintLayout.contentDescription =
            headlineProperty.contentDescription()
        // Each branch fills only the controls that bind made visible for that subtype.
        when (headlineProperty) {
            is HeadlineButtonHeaderProperty -> bindHeadlineButton(headlineProperty)
            is HeadlineExpressionHeaderProperty -> bindExpression(headlineProperty)
            is HeadlineLiveHeaderProperty -> bindLive(headlineProperty)
        }
        val action = headlineProperty.action()
        // An Empty action removes any listener attached by an earlier Click bind from the
        // background.
        when (action) {
            is HeaderAction.Click -> {
                binding.headline.headerHeadlineConceptBackground.setOnClickListener { onConceptClick(action, it) }
            }
            is HeaderAction.Empty -> binding.headline.headerHeadlineConceptBackground.setOnClickListener(null)
        }
    }

    private fun onConceptClick(
        action: HeaderAction.Click,
        view: View
    ) {
        action.clickAction().execute()
    }

    /**
     * The background placeholder uses the property's background colour as a ColorDrawable when one
     * is given. Cover images fall back to fallback_default on error.
     */
    private fun bindSmall(smallHeaderProperty: SmallHeaderProperty) {
        loadImage(
            view = binding.small.headerSmallBackground,
            imageUrl = smallHeaderProperty.imageUrl(),
            placeholderBackgroundColor = smallHeaderProperty.backgroundColor()
        )
        when (smallHeaderProperty) {
            is SmallTitleHeaderProperty -> binding.small.headerSmallTitleTextview.text = smallHeaderProperty.title()
            is SmallCoverHeaderProperty -> {
                Glide.with(this@HeaderView)
                    .load(smallHeaderProperty.coverUrl())
                    .error(R.drawable.fallback_default)
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.small.coverImage)
                // The description goes on the card rather than the image, so the whole cover is
                // announced as one element.
                binding.small.headerSmallSquareCoverCardview.contentDescription =
                    smallHeaderProperty.contentDescription()
            }
        }
    }

    /**
     * Builds the Glide request through the shared load helper, passing both an optional colour
     * drawable and the fallback resource, then applies centre crop and loads into the target view.
     */
    private fun loadImage(
        view: ImageView,
        imageUrl: String?,
        placeholderBackgroundColor: Int?
    ) {
        load(
            requestBuilder = Glide.with(this).load(imageUrl),
            target = view,
            placeholderDrawable = placeholderBackgroundColor?.let { color ->
                ColorDrawable(color)
            },
            placeholderResource = R.drawable.fallback_default
        ).apply(RequestOptions.centerCropTransform()).into(view)
    }

    fun bind(headerProperty: HeaderData) {
        with(binding.root) {
            // The height is taken from the data and converted with toPixels, so each header kind
            // can have its own size.
            layoutParams.height = headerProperty.height().toPixels()
        }

        with(binding) {
            // Every element gets its own type test, so visibility is fully reset on each bind. For
            // example, a SmallCoverHeaderProperty passes only the tests for small.rootCl and the
            // cover card, so the empty root, the small title and the whole headline section fail
            // theirs.
            empty.rootCl.bindVisibility { headerProperty is EmptyHeaderProperty }
            small.rootCl.bindVisibility { headerProperty is SmallHeaderProperty }
            small.headerSmallSquareCoverCardview.bindVisibility { headerProperty is SmallCoverHeaderProperty }
            small.headerSmallTitleTextview.bindVisibility { headerProperty is SmallTitleHeaderProperty }
            headline.headerHeadlineRootConstraintLayout.bindVisibility { headerProperty is HeadlineHeaderProperty }
            headline.headerHeadlineConceptActionButton.bindVisibility { headerProperty is HeadlineButtonHeaderProperty }
            headline.headerHeadlineExpressionDurationTextview.bindVisibility { headerProperty is HeadlineExpressionHeaderProperty }
            // The play/pause button is shared by the expression and live headlines, so it passes
            // its test for either type.
            headline.headerHeadlinePlayPauseButton.bindVisibility {
                headerProperty is HeadlineExpressionHeaderProperty || headerProperty is HeadlineLiveHeaderProperty
            }
            headline.headerHeadlineLiveStamp.bindVisibility { headerProperty is HeadlineLiveHeaderProperty }

            // Other HeaderData kinds reach else and get only the height and visibility changes
            // above.
            when (headerProperty) {
                is EmptyHeaderProperty -> bindEmpty(headerProperty)
                is SmallHeaderProperty -> bindSmall(headerProperty)
                is HeadlineHeaderProperty -> bindHeadline(headerProperty)
                else -> Unit
            }
        }
    }
}

/**
 * This is a composable wrapper for HeaderView.
 * @param data the Data class used to display the Header.
 * @param modifier the modifier applied to the HeaderView.
 */
@Composable
fun HeaderView(
    data: HeaderData,
    modifier: Modifier = Modifier,
) {
    // The view is built once by factory; update calls bind again on each recomposition, so the
    // latest data is shown.
    AndroidView(
        factory = { HeaderView(it) },
        modifier = modifier,
        update = { it.bind(data) }
    )
}
