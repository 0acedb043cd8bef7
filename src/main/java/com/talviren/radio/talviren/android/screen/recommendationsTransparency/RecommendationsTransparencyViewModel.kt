/*
 * Builds the content of the recommendations transparency dialog and reports button presses as
 * events for the fragment to act on. A single emit inside asLiveData supplies the dialog property
 * from getProperty. getProperty reads the title, description and button labels through a resource
 * resolver made from the base context. The positive button fires the empty dismiss event, and the
 * negative one posts a command for the content recommendation screen with default options.
 */
package com.talviren.radio.talviren.android.screen.recommendationsTransparency

import com.talviren.design.molecules.dialog.batch.BatchDialogProperty
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseViewModel
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEmptyEvent
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import mm.NavigationCommand
import javax.inject.Inject
import yl.ResourceResolver

/**
 * ViewModel for transparency Dialog about recommendations algorithms
 */
class RecommendationsTransparencyViewModel @Inject constructor(provider: BaseViewModel.ViewModelDependencies) :
    BaseViewModel<Any?, Any?>(provider) {

    /**
     * Its constructor is marked for injection, yet in this view model it is built by hand below.
     */
    class ResourcesProviderHolder @Inject constructor(
        val resourcesProvider: ResourceResolver
    )

    /**
     * Observed by the fragment, which dismisses the dialog when it fires.
     */
    val dismissEvent = MutableLiveEmptyEvent()

    /**
     * Built here from the base context: the factory makes view models by reflection, so no field
     * injection would run.
     */
    private val resourcesProviderHolder = ResourcesProviderHolder(ResourceResolver(context))

    /**
     * Fired by the negative button with the screen to open.
     */
    val navigationEvent: MutableLiveEvent<NavigationCommand> by lazy {
        /**
         * Created on first access, whether that is the fragment subscribing or the negative button
         * posting.
         */
        MutableLiveEvent()
    }

    val property = asLiveData {
        emit(getProperty())
    }

    /**
     * Reads every string anew on each call; the negative action only posts navigation and does not
     * fire dismissEvent, so that press does not dismiss through the view model.
     */
    private fun getProperty(): BatchDialogProperty =
        BatchDialogProperty(
            icon = BatchDialogProperty.Icon.DrawableIcon(R.drawable.img_reco_perso),
            title = resourcesProviderHolder.resourcesProvider
                .getString(R.string.hybrid_reco_transparency_dialog_title),
            description = resourcesProviderHolder.resourcesProvider
                .getString(R.string.hybrid_reco_transparency_dialog_desc),
            positiveButton = BatchDialogProperty.Button(
                text = resourcesProviderHolder.resourcesProvider
                    .getString(R.string.hybrid_reco_transparency_primary_button_label),
                onAction = { dismissEvent.fire() }
            ),
            negativeButton = BatchDialogProperty.Button(
                text = resourcesProviderHolder.resourcesProvider
                    .getString(R.string.hybrid_reco_transparency_secondary_button_label),
                onAction = {
                    navigationEvent.post(
                        NavigationCommand(
                            To.ToActivity.Simple.ContentRecommendationScreen,
                            NavigationOptions.Default
                        )
                    )
                }
            ),
        )
}
