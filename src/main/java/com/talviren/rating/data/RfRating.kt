package com.talviren.rating.data

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talviren.rating.R
import com.talviren.rating.RatingActivity

import java.util.HashMap

/**
 * Both datastores are keyed by fixed preference file names, so every instance shares the same
 * counts.
 */
class RfRating private constructor(private val context: Context) {

    /**
     * Each access builds a fresh ViewBuilder, so filters and labels set on one do not carry over
     * to the next.
     */
    val viewBuilder: ViewBuilder
        get() = ViewBuilder(context)

    private val hitsDatastore: HitsDatastore = HitsDatastore(context)
    private val postponeDatastore: PostponeDatastore = PostponeDatastore(context)

    /**
     * Perform an action identified by the provided key tag that can be used by
     * filters to control when the rating actually shows up.
     * See [ViewBuilder.filterOnAction]
     * @param tag the tag to identify the hit action
     */
    fun hitAction(tag: String) {
        hitsDatastore.addHit(tag)
    }

    /**
     * Increase the number of times the user launched the app.
     * This value can be used to determine when the rating dialog is shown.
     * See [ViewBuilder.atLeastLaunchCount]
     */
    fun hitAppLaunch() {
        hitAction(APP_LAUNCH_ACTION_TAG)
    }

    /**
     * Reset rating: Hits and postpone count.
     */
    fun reset() {
        hitsDatastore.clear()
        postponeDatastore.clear()
    }

    class ViewBuilder(private val context: Context) {

        private val hitsDatastore: HitsDatastore = HitsDatastore(context)
        private val postponeDatastore: PostponeDatastore = PostponeDatastore(context)
        private val filterActionMinHits: MutableMap<String, Int> = HashMap()

        private var backgroundResId = -1
        private var backgroundColor = ContextCompat.getColor(
            context, R.color.ratingHeaderBackground
        )
        private var accentColor = ContextCompat.getColor(context, R.color.ratingAccent)
        /**
         * Computed at construction, which needs applicationName; the field order matters because
         * applicationName only reads context.
         */
        private var title = context.getString(R.string.rating_title_fmt, applicationName)
        private var subtitle = context.getString(R.string.rating_subtitle)
        private var rateAction = context.getString(R.string.rating_rate)
        private var postponeAction = context.getString(R.string.rating_postpone)
        private var optoutAction = context.getString(R.string.rating_optout)
        private var packageName = context.packageName

        fun setPackageName(packageName: String): ViewBuilder {
            this.packageName = packageName
            return this
        }

        /**
         * Add filtering rule on app launch actions: Show the rating dialog only if the
         * launch count reach this value.
         * @param minHits the minimum app launch hits required to show the rating dialog.
         */
        fun atLeastLaunchCount(minHits: Int): ViewBuilder {
            filterActionMinHits[APP_LAUNCH_ACTION_TAG] = minHits
            return this
        }

        /**
         * Add filtering rule on actions: Show the rating dialog after a certain
         * amount of hits have been made on a specific action.
         * See [RfRating.hitAction].
         * @param tag the hit identifier tag.
         * @param minHits the minimum required hit count on the specified action before displaying
         * the rating dialog.
         */
        fun filterOnAction(tag: String, minHits: Int = 1): ViewBuilder {
            // A minHits of 0 disables the rule, since areActionsFulfilled skips zero entries.
            filterActionMinHits[tag] = minHits
            return this
        }

        fun setHeaderBackgroundResId(resId: Int): ViewBuilder {
            backgroundResId = resId
            return this
        }

        fun setHeaderBackgroundColor(backgroundColor: Int): ViewBuilder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setAccentColor(accentColor: Int): ViewBuilder {
            this.accentColor = accentColor
            return this
        }

        fun setTitleLabel(titleResId: Int): ViewBuilder {
            title = context.getString(titleResId)
            return this
        }

        fun setTitleLabel(title: String): ViewBuilder {
            this.title = title
            return this
        }

        fun setSubtitleLabel(subtitleResId: Int): ViewBuilder {
            subtitle = context.getString(subtitleResId)
            return this
        }

        fun setSubtitleLabel(subtitle: String): ViewBuilder {
            this.subtitle = subtitle
            return this
        }

        fun setRateActionLabel(rateActionResId: Int): ViewBuilder {
            rateAction = context.getString(rateActionResId)
            return this
        }

        fun setRateActionLabel(rateAction: String): ViewBuilder {
            this.rateAction = rateAction
            return this
        }

        fun setPostponeActionLabel(postponeActionResId: Int): ViewBuilder {
            postponeAction = context.getString(postponeActionResId)
            return this
        }

        fun setPostponeActionLabel(postponeAction: String): ViewBuilder {
            this.postponeAction = postponeAction
            return this
        }

        fun setOptoutActionLabel(optoutActionResId: Int): ViewBuilder {
            optoutAction = context.getString(optoutActionResId)
            return this
        }

        fun setOptoutActionLabel(optoutAction: String): ViewBuilder {
            this.optoutAction = optoutAction
            return this
        }

        /**
         * Displays the rating dialog based on the filter rules and according to the defined style
         */
        fun show() {
            // Preconditions can decrement the stored postpone count, so calling show() or
            // showForResult() changes state even when nothing is displayed.
            if (!validatePreconditions()) {
                return
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // not an activity.
            context.startActivity(ratingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Displays the rating dialog based on the filter rules and according to the defined style
         * @param activity the activity requesting to start the rating dialog
         * @param requestCode the activity request code
         */
        fun showForResult(activity: AppCompatActivity, requestCode: Int) {
            if (!validatePreconditions()) {
                return
            }
            activity.startActivityForResult(ratingIntent, requestCode)
        }

        /**
         * Displays the rating dialog based on the filter rules and according to the defined style
         * @param fragment the fragment requesting to start the rating dialog
         * @param requestCode the activity request code
         */
        fun showForResult(fragment: Fragment, requestCode: Int) {
            if (!validatePreconditions()) {
                return
            }
            fragment.startActivityForResult(ratingIntent, requestCode)
        }

        private val applicationName: String
            private get() {
                val stringId: Int = context.applicationInfo.labelRes
                // labelRes is 0 when the label is a literal string; then nonLocalizedLabel is
                // used, and if that is null too, the bundled fallback name.
                return (if (stringId == 0) {
                    val nonLocalizedLabel: CharSequence? = context.applicationInfo.nonLocalizedLabel
                    nonLocalizedLabel?.toString()
                } else {
                    context.getString(stringId)
                })
                    ?: context.getString(R.string.rating_app_name_fallback)
            }

        private val ratingIntent: Intent
            private get() {
                // Built on each read from the builder's current values; the postpone base is null
                // when atLeastLaunchCount was never called.
                val ratingIntent = Intent(context, RatingActivity::class.java)
                    .putExtra(
                        "com.radiofance.rating.hits.extra.postpone_count_base",
                        filterActionMinHits[APP_LAUNCH_ACTION_TAG]
                    )
                    .putExtra("com.radiofance.rating.hits.extra.background_res_id", backgroundResId)
                    .putExtra("com.radiofance.rating.hits.extra.background_color", backgroundColor)
                    .putExtra("com.radiofance.rating.hits.extra.accent_color", accentColor)
                    .putExtra("com.radiofance.rating.hits.extra.title", title)
                    .putExtra("com.radiofance.rating.hits.extra.subtitle", subtitle)
                    .putExtra("com.radiofance.rating.hits.extra.rate_action", rateAction)
                    .putExtra("com.radiofance.rating.hits.extra.postpone_action", postponeAction)
                    .putExtra("com.radiofance.rating.hits.extra.optout_action", optoutAction)
                    .putExtra("com.radiofance.rating.hits.extra.package_name", packageName)
                return ratingIntent
            }

        /**
         * Order matters: opt-out and unmet filters return before decreasePostponeCount, so the
         * postpone counter only moves once the filters pass.
         */
        private fun validatePreconditions(): Boolean {
            if (isOptout) {
                return false
            }
            return if (!areActionsFulfilled()) {
                false
            } else !decreasePostponeCount()
        }

        /**
         * @return true if the user already asked to not be rated
         */
        private val isOptout: Boolean
            private get() = postponeDatastore.count == PostponeDatastore.POSTPONE_INFINITE

        /**
         * @return true if user has reach all expected actions before displaying the rating
         * dialog.
         */
        private fun areActionsFulfilled(): Boolean {
            for ((key, value) in filterActionMinHits) {
                // A tag with no stored hits counts as 0, so any positive minimum on it blocks the
                // dialog.
                if (value != 0 && value > hitsDatastore.getHitCount(key)) {
                    return false
                }
            }
            return true
        }

        /**
         * Decrease postpone count.
         * @return Current postpone count is decreased only while it is greater than 1.
         *          return `true` if this call prevents the rating dialog from showing.
         *          return `false` if this call let the rating go.
         */
        private fun decreasePostponeCount(): Boolean {
            val currentCount = postponeDatastore.count
            // Example: a stored count of 3 becomes 2 and blocks; 2 becomes 1 and blocks; 1, 0 or
            // -1 let the dialog through without changing the value.
            return if (currentCount > 1) {
                postponeDatastore.count = currentCount - 1
                true
            } else {
                // postpone count already reached (after decreasing current count) or
                // infinite postpone
                false
            }
        }
    }

    companion object {

        private const val APP_LAUNCH_ACTION_TAG = "rating.launch.app.action"

        /**
         * Create a new [RfRating] instance that can be used for displaying
         * rating dialog, registering actions and accessing rating related data.
         */
        @JvmStatic
        fun with(context: Context): RfRating {
            // Keeps only the application context so an activity passed in is not retained beyond
            // its lifetime.
            val appContext: Context = context.applicationContext
            return RfRating(appContext)
        }
    }
}
