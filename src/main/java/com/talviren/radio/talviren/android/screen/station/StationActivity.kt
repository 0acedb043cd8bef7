package com.talviren.radio.talviren.android.screen.station

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.snackbar.Snackbar
import androidx.transition.TransitionManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.appcompat.widget.Toolbar
import android.transition.Transition
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView

import com.google.android.gms.cast.framework.CastButtonFactory
import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.listener.BitmapImageViewFetchListenerAdapter
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.talviren.progresscirclebutton.ProgressButton
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.navigator.From
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.screen.base.navigator.Where
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleMediaType
import com.talviren.radio.talviren.android.screen.common.data.dto.ProgressCircleScreenDto
import com.talviren.radio.talviren.android.screen.locale.navigation.NavigationLocaleSelectDto
import com.talviren.radio.talviren.android.screen.radio.navigation.NavigationStationDto
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto
import com.talviren.radio.talviren.android.screen.station.StationContract.PlayerLiveState
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenDto
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenProgramItemDto
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTopShowItemDto
import com.talviren.radio.talviren.android.screen.station.data.dto.StationScreenTrackItemDto
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType
import com.talviren.radio.talviren.android.screen.station.utils.StationActivityUtils
import com.talviren.radio.talviren.android.screen.station.view.StationProgramViewGroup
import com.talviren.radio.talviren.android.screen.station.view.StationTopShowViewGroup
import com.talviren.radio.talviren.android.screen.station.view.StationTrackViewGroup
import com.talviren.progresscirclebutton.ProgressFloatingActionButton
import com.talviren.radio.talviren.android.utils.BrowserUtils
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton
import com.talviren.radio.talviren.android.utils.ImageUrlUtils
import com.talviren.radio.talviren.android.utils.extension.inject
import com.talviren.radio.talviren.android.utils.navigation.NavigationWebViewDto


import java.lang.ref.WeakReference

import javax.inject.Inject

@SuppressWarnings("TooManyFunctions", "LargeClass")
abstract class StationActivity : BaseActivity(), StationContract.View {

    @Inject
    lateinit var presenter: StationPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    // This screen reads its views without null checks: each one is in its layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById(id)!!

    @ColorInt
    protected var brandPrimaryColorRes: Int = 0

    @ColorInt
    protected var brandPrimaryDarkColorRes: Int = 0

    @ColorInt
    protected var brandAccentColorRes: Int = 0

    private var startedWithSharedElement: Boolean = false
    private var hasSharedElementTransitionEnded: Boolean = false

    private var isContentFilled: Boolean = false
    private var imageLoaderTarget: ImageLoaderTarget? = null
    private var sharedElementEnterTransitionListener: SharedElementEnterTransitionListener? = null
    private var savedContentScrollPosition: IntArray? = null

    companion object {
        const val EXTRA_REF_STATION = "EXTRA_REF_STATION"
        const val EXTRA_STATION_TITLE_LABEL = "EXTRA_STATION_TITLE_LABEL"
        const val EXTRA_STATION_SUBTITLE_LABEL = "EXTRA_STATION_SUBTITLE_LABEL"
        const val EXTRA_CONTENT_TITLE = "EXTRA_CONTENT_TITLE"
        const val EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID"
        const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        const val EXTRA_STATION_TOOLBAR_TRANSITION_NAME = "EXTRA_STATION_TOOLBAR_TRANSITION_NAME"
        const val EXTRA_STATION_TOOLBAR_TRANSITION_IMAGE = "EXTRA_STATION_TOOLBAR_TRANSITION_IMAGE"
        private const val STATION_SHARED_ELEMENT_DURATION_MS = 300L

        // widget key
        private const val KEY_CONTENT_FILLED = "KEY_CONTENT_FILLED"
        private const val SAVE_INSTANCE_SCROLL_POSITION = "SAVE_INSTANCE_SCROLL_POSITION"

        @JvmStatic
        fun getStartIntent(context: Context, navigationDto: NavigationStationDto): Intent {
            // The target activity class depends on the station, and the station travels as its
            // enum ordinal, so the receiver must map it back with the same RefStation order.
            val intent = Intent(context, StationActivityUtils.getActivityForStation(navigationDto.refStation))
                    .putExtra(EXTRA_REF_STATION, navigationDto.refStation.ordinal)
            intent.putExtra(EXTRA_STATION_TITLE_LABEL, navigationDto.stationTitleLabel)
                    .putExtra(EXTRA_STATION_SUBTITLE_LABEL, navigationDto.stationSubtitleLabel)
                    .putExtra(EXTRA_CONTENT_TITLE, navigationDto.contentTitle)
                    .putExtra(EXTRA_IMAGE_ID, navigationDto.imageId)
                    .putExtra(EXTRA_IMAGE_URL, navigationDto.imageUrl)
                    .putExtra(EXTRA_STATION_TOOLBAR_TRANSITION_NAME, navigationDto.transitionName)
                    .putExtra(EXTRA_STATION_TOOLBAR_TRANSITION_IMAGE, navigationDto.refStation.brand.logoResId)
            return intent
        }
    }

    /**
     * Injection runs before super.onCreate so the presenter and image loader exist before any
     * base-class setup that may reach them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station)

        // init toolbar
        setSupportActionBar(findViewById<Toolbar>(R.id.stationToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_STATION_TITLE_LABEL)

        // Set the screen content view
        setScreenContentView(findViewById<NestedScrollView>(R.id.stationContentLayout))

        // init transition
        initSharedElementTransition(savedInstanceState)

        // start presenter
        presenter.start(intent, this)

        // A restored instance never replays the enter transition, so the real app bar is shown and
        // the transition card hidden straight away, and data loading is not held back.
        if (savedInstanceState != null) {
            // Filled screen content
            hasSharedElementTransitionEnded = true
            findViewById<View>(R.id.stationAppBar).visibility = View.VISIBLE
            findViewById<View>(R.id.transitionStationCardview).visibility = View.GONE

            // The restored flag stops the fade-in layout animation from replaying when data is
            // bound again after recreation.
            isContentFilled = savedInstanceState.getBoolean(KEY_CONTENT_FILLED)
            savedContentScrollPosition = savedInstanceState.getIntArray(SAVE_INSTANCE_SCROLL_POSITION)

        } else {
            // On a fresh start with a shared element, data loading waits for the enter transition
            // to end; the listener calls onSharedElementTransitionEnded, which starts it.
            if (startedWithSharedElement) {
                window.sharedElementEnterTransition.addListener(SharedElementEnterTransitionListener(this))
            } else {
                hasSharedElementTransitionEnded = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Until the shared element transition has ended, loading is left to
        // onSharedElementTransitionEnded, so data binding does not race the enter animation.
        if (hasSharedElementTransitionEnded) {
            presenter.startGettingData()
        }
        presenter.startListeningCastStateChange()
        presenter.trackViewScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // widget
        outState.putBoolean(KEY_CONTENT_FILLED, isContentFilled)

        // scroll position
        outState.putIntArray(SAVE_INSTANCE_SCROLL_POSITION, IntArray(2).apply {
            // Index 0 is scrollX and index 1 is scrollY; bindData reads them in this order and
            // only when the array has exactly 2 entries.
            this[0] = findViewById<NestedScrollView>(R.id.stationContentLayout).scrollX
            this[1] = findViewById<NestedScrollView>(R.id.stationContentLayout).scrollY
        })
    }

    override fun onPause() {
        // Loading and cast listening stop on pause and restart in onResume, so they only run while
        // the screen is in front.
        presenter.stopGettingData()
        presenter.stopListeningCastStateChange()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The player view gets the back press first; only when it does not consume it (false or no
        // player view) does the screen close.
        if (playerView?.onBackPressed() != true) {

            // hide content screen
            findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout).visibility = View.GONE

            // check if we are still in start shared element transition
            if (startedWithSharedElement) {

                // if shared element transition not ended,
                // we remove all remaining animation on view (and skipToEnd)
                if (!(findViewById<View>(R.id.stationAppBar).visibility == View.VISIBLE)) {
                    // Marking the transition ended here makes a late onTransitionEnd a no-op, so
                    // it cannot show the app bar or start loading while closing.
                    hasSharedElementTransitionEnded = true
                    findViewById<ImageView>(R.id.transitionStationImageview).clearAnimation()
                    findViewById<Toolbar>(R.id.transitionStationToolbar).clearAnimation()
                }

                // show and start animation for close shared element transition
                findViewById<View>(R.id.transitionStationCardview).visibility = View.VISIBLE
                findViewById<View>(R.id.stationAppBar).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.transitionStationImageview).animate().alpha(1F).setDuration(STATION_SHARED_ELEMENT_DURATION_MS)
                findViewById<Toolbar>(R.id.transitionStationToolbar).animate().alpha(0F).setDuration(STATION_SHARED_ELEMENT_DURATION_MS)
                super.onBackPressed()
            } else {
                finish()
            }
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_station, menu)
        val menuItem = menu.findItem(R.id.menu_action_cast)
        // The cast button is set up only when the menu has the cast item and cast is available on
        // this device.
        if (menuItem != null && CastUtils.isCastAvailable(this)) {
            CastButtonFactory.setUpMediaRouteButton(this, findViewById<Toolbar>(R.id.stationToolbar).menu, R.id.menu_action_cast)
            presenter.onCreateNewCastOptionMenu()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.home_station_locale) {
            presenter.onSelectBrandLocaleClick()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Coming back from another screen means the enter shared element no longer applies, so a later
     * back press takes the plain finish() path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // detect that user comes back here
        startedWithSharedElement = false
        // 245 is the request code passed in showBrandLocaleSelectScreen; results without both
        // extras are ignored.
        if (requestCode == 245) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null || !data.hasExtra("RESULT_EXTRA_BRAND")
                        || !data.hasExtra("RESULT_EXTRA_SELECTED_LOCALE_STATION")) {
                    return
                }
                val refBrand: RefBrand = data.getSerializableExtra("RESULT_EXTRA_BRAND") as RefBrand
                val refStation: RefStation = data.getSerializableExtra("RESULT_EXTRA_SELECTED_LOCALE_STATION") as RefStation
                presenter.onBrandLocaleStationSelected(refBrand, refStation)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun bindStationStyle(refStation: RefStation) {
        // Despite the Res suffix these fields hold resolved color values, set here before the fab
        // and more button read them.
        brandPrimaryColorRes = ContextCompat.getColor(applicationContext, refStation.brand.primaryColorResId)
        brandPrimaryDarkColorRes = ContextCompat.getColor(applicationContext, refStation.brand.primaryDarkColorResId)
        brandAccentColorRes = ContextCompat.getColor(applicationContext, refStation.brand.accentColorResId)
    }

    override fun bindPlayerLiveState(refStation: RefStation, state: PlayerLiveState) {
        with(findViewById<DynamicProgressFloatingActionButton>(R.id.stationFab)) {
            setOnClickListener(OnPlayerLiveClickListener(presenter, refStation, state))
            // Colors are applied on every state bind, so bindStationStyle must have run first or
            // the color fields are still 0.
            setBackgroundColorWithoutProgress(brandPrimaryColorRes)
            setBackgroundColorDuringLoading(brandPrimaryDarkColorRes)
            setProgressCircleScreenDto(ProgressCircleScreenDto(refStation.cruiserStation.id,
                    refStation, null, ProgressCircleMediaType.LIVE))

            when (state) {
                PlayerLiveState.DISABLE -> {
                    visibility = View.GONE
                    stopLoading()
                }

                PlayerLiveState.READY -> {
                    visibility = View.VISIBLE
                    setImageType(ProgressButton.TYPE_PLAY)
                    contentDescription = getString(R.string.player_play_content_desc, refStation.name)
                    stopLoading()
                }

                PlayerLiveState.BUFFERING -> {
                    visibility = View.VISIBLE
                    setImageType(ProgressButton.TYPE_STOP)
                    contentDescription = getString(R.string.player_stop_content_desc)
                    startLoading()
                }

                PlayerLiveState.PLAYING -> {
                    visibility = View.VISIBLE
                    setImageType(ProgressButton.TYPE_STOP)
                    contentDescription = getString(R.string.player_stop_content_desc)
                    stopLoading()
                }
            }
        }
    }

    override fun bindData(stationDto: StationScreenDto?, serverDeltaMillis: Long, animateItems: Boolean) {
        if (stationDto == null) return

        // retrieve source data
        val refStation = stationDto.refStation

        // bind toolbar title
        supportActionBar?.title = stationDto.stationTitleLabel
        supportActionBar?.subtitle = stationDto.stationSubtitleLabel
        findViewById<Toolbar>(R.id.transitionStationToolbar).title = stationDto.stationTitleLabel
        findViewById<Toolbar>(R.id.transitionStationToolbar).subtitle = stationDto.stationSubtitleLabel

        // bind station header image
        bindHeaderImage(refStation, stationDto.imageId, stationDto.imageUrl)

        // bind content zone
        when (stationDto.displayType) {
            DisplayType.PROGRAMS_CURRENT_AND_NEXTS -> {
                findViewById<StationTrackViewGroup>(R.id.stationTrackViewgroup).visibility = View.GONE
                // INFO and MOUV use the primary color for the button text; every other brand uses
                // the accent color.
                findViewById<Button>(R.id.stationProgramMoreButton).setTextColor(
                        when (refStation.brand) {
                            RefBrand.INFO,
                            RefBrand.MOUV -> ContextCompat.getColor(this, refStation.brand.primaryColorResId)
                            else -> ContextCompat.getColor(this, refStation.brand.accentColorResId)
                        }
                )
                bindContentProgramData(refStation, stationDto.programItems, serverDeltaMillis)
            }

            DisplayType.TRACKS_CURRENT_AND_PREVIOUS -> {
                findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).visibility = View.GONE
                // The track layout has no program list, so the more button and program group are
                // hidden.
                findViewById<Button>(R.id.stationProgramMoreButton).visibility = View.GONE
                bindContentTrackData(refStation, stationDto.moreTrackUrl, stationDto.trackItems, serverDeltaMillis)
            }
        }

        // bind replay content
        if (stationDto.topShowsItems.isNotEmpty()) {
            bindReplayData(stationDto.refStation.brand,
                    stationDto.stationTitleLabel.toString(), stationDto.topShowsItems)
        }

        // restore the saved scroll position once the content is laid out
        if (savedContentScrollPosition != null && savedContentScrollPosition?.size == 2) {
            findViewById<NestedScrollView>(R.id.stationContentLayout).post {

                // Checked again inside the posted block because the position is cleared after the
                // first restore; a second bindData before the post runs must not scroll twice.
                if (savedContentScrollPosition != null && savedContentScrollPosition?.size == 2) {
                    // Saved as [scrollX, scrollY] in onSaveInstanceState.
                    findViewById<NestedScrollView>(R.id.stationContentLayout).scrollTo(savedContentScrollPosition!![0], savedContentScrollPosition!![1])
                    savedContentScrollPosition = null
                }
            }
        } else {
            // The fade-in runs once per screen life; a restored scroll position skips it entirely.
            if (!isContentFilled && animateItems) {
                isContentFilled = true
                // Layout animation
                val fadeInAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.anim_activity_default_layout)
                findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout).layoutAnimation = fadeInAnimationController
                // start layout animation
                findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout).scheduleLayoutAnimation()
            }
        }
    }

    override fun showContentLayout() {
        findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<View>(R.id.stationLoaderProgressbar).visibility = View.GONE
    }

    override fun expandPrograms() {
        animateExpandCollapse {
            findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).expandToAll()
            setCollapseMoreButton()
        }
    }

    override fun collapsePrograms() {
        animateExpandCollapse {
            findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).collapseToOne()
            setExpandMoreButton()
        }
        // stop any running fling, then scroll back by the program list height
        findViewById<NestedScrollView>(R.id.stationContentLayout).fling(0)
        // Scrolling up by the program group height keeps the view near the collapsed list instead
        // of leaving it below the shrunk content.
        findViewById<NestedScrollView>(R.id.stationContentLayout).smoothScrollBy(0, -findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).height)
    }

    override fun openCustomTabs(url: String): Boolean {
        // Returns false for an empty URL or when no custom tabs browser package is found, so the
        // caller can fall back.
        if (url.isEmpty()) return false

        BrowserUtils.getCustomTabsPackage(applicationContext)?.let { packageName ->
            val builder = CustomTabsIntent.Builder()
                    .setToolbarColor(brandPrimaryColorRes)
            val customTabsIntent = builder.build()
            // Launched with the application context, which needs FLAG_ACTIVITY_NEW_TASK to start
            // an activity.
            customTabsIntent.intent.setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(applicationContext, Uri.parse(url))
            return true
        }
        return false
    }

    override fun showBrandLocaleSelectScreen(refBrand: RefBrand) {
        navigator.navigate(To.LocaleSelectScreen(NavigationLocaleSelectDto(refBrand)),
                From.Station(Where.ListStationItem()), requestCode = 245)
    }

    override fun showShowScreen(navigationShowDto: NavigationShowDto) {
        navigator.navigate(To.ShowScreen(navigationShowDto), From.Station(Where.ListShowItem()))
    }

    override fun showFavouriteMessage(message: String) {
        val snackBar = Snackbar.make(findViewById<View>(R.id.station_coordinatorlayout), message, Snackbar.LENGTH_LONG)
        showSnackbar(snackBar)
    }

    fun getScreenToolbar(): Toolbar {
        return findViewById<Toolbar>(R.id.stationToolbar)
    }

    override fun navigateToWebView(uri: Uri, from: From) {
        navigator.navigate(To.WebViewScreen(NavigationWebViewDto(uri)), from)
    }

    // region private method
    protected class ImageLoaderTarget(private val imageUrl: String) : BitmapImageViewFetchListenerAdapter() {

        override fun onLoadStarted(imageView: ImageView, path: String?, placeHolder: Bitmap?) {
            // The tag holds the URL of the latest request; callbacks for an older URL are dropped
            // so a slow earlier load cannot overwrite a newer header image.
            if (imageView.getTag(R.id.tag_station_header) != null
                    && imageUrl == imageView.getTag(R.id.tag_station_header)) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageBitmap(placeHolder)
            }
        }

        override fun onLoaded(imageView: ImageView, path: String?, bitmap: Bitmap?) {
            if (imageView.getTag(R.id.tag_station_header) != null
                    && imageUrl == imageView.getTag(R.id.tag_station_header)) {
                // The loaded image is fitted whole, while placeholder and error images are cropped
                // to fill the header.
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageBitmap(bitmap)
            }
        }

        override fun onLoadError(imageView: ImageView, path: String?, error: Bitmap?) {
            if (imageView.getTag(R.id.tag_station_header) != null
                    && imageUrl == imageView.getTag(R.id.tag_station_header)) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImageBitmap(error)
            }
        }
    }

    protected open fun bindHeaderImage(refStation: RefStation, imageId: String?, imageUrl: String?) {
        when {
            // Precedence is image id, then image URL, then the brand fallback; an empty string
            // counts as absent for both.
            imageId.isNullOrEmpty().not() -> {
                // use the image id, else the image url, else the brand fallback image
                val generatedImageUrl = ImageUrlUtils.getImageUrl(applicationContext, imageId, ImageUrlUtils.Preset.HOME_BRAND_ITEM_BACKGROUND)
                findViewById<ImageView>(R.id.stationHeaderImageview).setTag(R.id.tag_station_header, generatedImageUrl)

                imageLoaderTarget = ImageLoaderTarget(generatedImageUrl)
                imageLoader.load(generatedImageUrl)
                        .placeholder(refStation.brand.imageFallbackResId)
                        .error(refStation.brand.imageFallbackResId)
                        .intoImageTarget(findViewById<ImageView>(R.id.stationHeaderImageview), imageLoaderTarget!!)
            }

            imageUrl.isNullOrEmpty().not() -> {
                findViewById<ImageView>(R.id.stationHeaderImageview).setTag(R.id.tag_station_header, imageUrl)

                imageLoaderTarget = ImageLoaderTarget(imageUrl!!)
                imageLoader.load(imageUrl)
                        .placeholder(refStation.brand.imageFallbackResId)
                        .error(refStation.brand.imageFallbackResId)
                        .intoImageTarget(findViewById<ImageView>(R.id.stationHeaderImageview), imageLoaderTarget!!)
            }

            else -> {
                // No tag is set in this branch, so a pending ImageLoaderTarget whose URL was
                // tagged earlier still matches the old tag.
                findViewById<ImageView>(R.id.stationHeaderImageview).scaleType = ImageView.ScaleType.CENTER_CROP
                imageLoader.load(refStation.brand.imageFallbackResId)
                        .into(findViewById<ImageView>(R.id.stationHeaderImageview))
            }
        }
    }

    private fun bindContentTrackData(refStation: RefStation,
                                     moreTrackUrl: String?,
                                     trackItems: List<StationScreenTrackItemDto>,
                                     serverDeltaMillis: Long) {
        // display track view group
        findViewById<StationTrackViewGroup>(R.id.stationTrackViewgroup).visibility = View.VISIBLE
        findViewById<StationTrackViewGroup>(R.id.stationTrackViewgroup).bindData(refStation, moreTrackUrl, OnTrackSeeMoreClickListener(presenter, moreTrackUrl))
        findViewById<StationTrackViewGroup>(R.id.stationTrackViewgroup).bindTrackList(imageLoader, trackItems, serverDeltaMillis)
    }

    private fun bindContentProgramData(refStation: RefStation,
                                       programItems: List<StationScreenProgramItemDto>?,
                                       serverDeltaMillis: Long) {
        // display program view group
        findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).visibility = View.VISIBLE
        findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).bindProgramList(refStation,
                programItems, OnProgramItemActionClickListener(presenter), serverDeltaMillis)

        /*
            We show "See more" only if there are multiple elements (more than 1)
            program to show (i.e. more than current program)
         */
        if (programItems != null && programItems.size > 1) {
            // The button label and listener follow the view group's current collapse state, so
            // rebinding data keeps a expanded list expanded.
            if (findViewById<StationProgramViewGroup>(R.id.stationProgramViewgroup).isCollapseToOne) {
                setExpandMoreButton()
                findViewById<Button>(R.id.stationProgramMoreButton).setOnClickListener(OnProgramSeeMoreClickListener(presenter))
                return
            }
            setCollapseMoreButton()
        }
        // Reached when the list is expanded or has at most one item.
        findViewById<Button>(R.id.stationProgramMoreButton).setOnClickListener(OnProgramSeeLessClickListener(presenter))
    }

    private fun setExpandMoreButton() {
        setExpandCollapseMoreButton(R.drawable.ic_arrow_down, R.string.station_program_more_label)
    }

    private fun setCollapseMoreButton() {
        setExpandCollapseMoreButton(R.drawable.ic_arrow_up, R.string.station_program_less_label)
    }

    private fun setExpandCollapseMoreButton(@DrawableRes drawableRes: Int, @StringRes textRes: Int) {
        // The drawable is wrapped before tinting so the tint applies to the wrapper, in the brand
        // accent color.
        DrawableCompat.wrap(ContextCompat.getDrawable(this, drawableRes)!!).also {
            DrawableCompat.setTint(it, brandAccentColorRes)
            DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)

            findViewById<Button>(R.id.stationProgramMoreButton).setText(textRes)
            findViewById<Button>(R.id.stationProgramMoreButton).setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            findViewById<Button>(R.id.stationProgramMoreButton).visibility = View.VISIBLE
            findViewById<View>(R.id.stationProgramMoreButtonSeparator).visibility = View.VISIBLE
        }
    }

    private fun bindReplayData(refBrand: RefBrand, brandTitleLabel: String,
                               topShowItems: List<StationScreenTopShowItemDto>) {
        // display topshow view group
        findViewById<StationTopShowViewGroup>(R.id.stationTopShowViewgroup).visibility = View.VISIBLE
        findViewById<StationTopShowViewGroup>(R.id.stationTopShowViewgroup).bindData(refBrand, brandTitleLabel, null, null)
        findViewById<StationTopShowViewGroup>(R.id.stationTopShowViewgroup).bindShowsList(imageLoader, topShowItems, OnTopShowItemClickListener(presenter))
    }

    private fun initSharedElementTransition(savedInstanceState: Bundle?) {
        val transitionName = intent.getStringExtra(EXTRA_STATION_TOOLBAR_TRANSITION_NAME)
        if (!transitionName.isNullOrEmpty()) {
            // The shared element start only counts on a fresh launch; after recreation the
            // transition is not replayed.
            startedWithSharedElement = savedInstanceState == null
            ViewCompat.setTransitionName(findViewById<View>(R.id.transitionStationCardview), transitionName)
        } else {
            findViewById<View>(R.id.stationAppBar).visibility = View.VISIBLE
            findViewById<View>(R.id.transitionStationCardview).visibility = View.GONE
        }

        val drawableRes: Int = intent.getIntExtra(EXTRA_STATION_TOOLBAR_TRANSITION_IMAGE, 0)
        if (drawableRes != 0) {
            findViewById<ImageView>(R.id.transitionStationImageview).setImageResource(drawableRes)
        }

        // init transition toolbar
        findViewById<Toolbar>(R.id.transitionStationToolbar).navigationIcon = findViewById<Toolbar>(R.id.stationToolbar).navigationIcon
        findViewById<Toolbar>(R.id.transitionStationToolbar).title = findViewById<Toolbar>(R.id.stationToolbar).title
    }

    private fun onSharedElementTransitionStarted() {
        // animate transition
        findViewById<ImageView>(R.id.transitionStationImageview).animate().alpha(0F).setDuration(STATION_SHARED_ELEMENT_DURATION_MS)
        findViewById<Toolbar>(R.id.transitionStationToolbar).animate().alpha(1F).setDuration(STATION_SHARED_ELEMENT_DURATION_MS)
    }

    private fun onSharedElementTransitionEnded() {
        // remove listener
        sharedElementEnterTransitionListener?.let {
            // Only removes the listener when the field was set; the listener added in onCreate is
            // not stored in this field.
            window.sharedElementEnterTransition.removeListener(it)
        }

        // check if we are already in transitions end
        if (hasSharedElementTransitionEnded) return

        // set station shared element transitions to ended
        hasSharedElementTransitionEnded = true

        // adapt view
        findViewById<View>(R.id.stationAppBar).visibility = View.VISIBLE
        findViewById<View>(R.id.transitionStationCardview).visibility = View.GONE

        // start getting data
        presenter.startGettingData()
    }
    // endregion

    // region LISTENERS
    private class OnPlayerLiveClickListener(presenter: StationPresenter,
                                            private val refStation: RefStation,
                                            private val state: PlayerLiveState) : View.OnClickListener {
        /**
         * Listeners hold the presenter weakly so views kept alive by them do not keep the
         * presenter alive.
         */
        private val presenterRef = WeakReference(presenter)

        override fun onClick(v: View) {
            presenterRef.get()?.onPlayerLiveClick(refStation, state)
        }
    }

    private class OnTrackSeeMoreClickListener(presenter: StationPresenter,
                                              private val moreTrackUrl: String?) : View.OnClickListener {
        private val presenterRef = WeakReference(presenter)

        override fun onClick(v: View) {
            // A null URL makes the click do nothing.
            moreTrackUrl?.let { presenterRef.get()?.onTrackSeeMoreClick(moreTrackUrl) }
        }
    }

    private class OnProgramItemActionClickListener(presenter: StationPresenter)
        : StationProgramViewGroup.OnItemActionClickListener {
        private val presenterRef = WeakReference(presenter)

        override fun onLinkClick(v: View, stationScreenProgramItemDto: StationScreenProgramItemDto) {
            presenterRef.get()?.onProgramItemLinkClick(stationScreenProgramItemDto)
        }
    }

    private class OnProgramSeeMoreClickListener(presenter: StationPresenter) : View.OnClickListener {
        private val presenterRef = WeakReference(presenter)

        override fun onClick(v: View) {
            presenterRef.get()?.let { presenter ->
                presenter.onProgramSeeMoreClick()
                // Each click swaps in the opposite listener so the button toggles between expand
                // and collapse; nothing happens once the presenter is gone.
                v.setOnClickListener(OnProgramSeeLessClickListener(presenter))
            }
        }
    }

    private class OnProgramSeeLessClickListener(presenter: StationPresenter) : View.OnClickListener {
        private val presenterRef = WeakReference(presenter)

        override fun onClick(v: View) {
            presenterRef.get()?.let { presenter ->
                presenter.onProgramSeeLessClick()
                v.setOnClickListener(OnProgramSeeMoreClickListener(presenter))
            }
        }
    }

    private class OnTopShowItemClickListener(presenter: StationPresenter)
        : StationTopShowViewGroup.OnTopShowActionClickListener {
        private val presenterRef = WeakReference(presenter)

        override fun onItemClick(v: View, topShowItemDto: StationScreenTopShowItemDto, transitionView: View) {
            // build navigation show dto if topshow item has show
            val showNavToDto = NavigationShowDto(showId = topShowItemDto.id,
                    showTitle = topShowItemDto.title.orEmpty(),
                    showSmallArtUrl = topShowItemDto.artUri,
                    isFavourite = topShowItemDto.isFavourite,
                    stationId = topShowItemDto.refStation.name)

            // add transition share element
            showNavToDto.addTransitionView(transitionView)

            presenterRef.get()?.onTopShowItemClick(showNavToDto)
        }

        override fun onItemFavouriteClick(topShowItemDto: StationScreenTopShowItemDto) {
            // A null or empty title makes the favourite click do nothing.
            topShowItemDto.title?.takeIf { it.isNotEmpty() }?.let { title ->
                presenterRef.get()?.onFavouriteStationTopShowItemClick(topShowItemDto.id,
                        title, topShowItemDto.category, topShowItemDto.artId,
                        topShowItemDto.refStation, topShowItemDto.isFavourite)
            }
        }
    }

    private class SharedElementEnterTransitionListener(stationActivity: StationActivity)
        : Transition.TransitionListener {
        /**
         * Held weakly so the window transition, which may outlive the activity, does not keep it
         * alive.
         */
        private val stationActivityRef = WeakReference(stationActivity)

        override fun onTransitionStart(transition: Transition) {
            stationActivityRef.get()?.onSharedElementTransitionStarted()
        }

        override fun onTransitionEnd(transition: Transition) {
            stationActivityRef.get()?.onSharedElementTransitionEnded()
        }

        override fun onTransitionCancel(transition: Transition) {
            // nothing
        }

        override fun onTransitionPause(transition: Transition) {
            // nothing
        }

        override fun onTransitionResume(transition: Transition) {
            // nothing
        }
    }
    // endregion

    private fun animateExpandCollapse(closure: () -> Unit) {
        // animate expand collapse
        val start = ConstraintSet().also { set ->
            set.clone(findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout))
        }
        // The closure changes the layout; the constraints captured afterwards are the target
        // state.
        closure()

        val end = ConstraintSet().also { set ->
            set.clone(findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout))
        }

        // The delayed transition must begin before the end constraints are applied so the change
        // is animated rather than jumped to.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout))

        end.applyTo(findViewById<ConstraintLayout>(R.id.stationContentConstraintlayout))
    }
}
