/*
 * Declares the members-injection methods of the singleton graph assembled from ApplicationModule,
 * DomainModule and DataModule. Each inject call fills the @Inject members of the object passed in
 * from that graph, and singleton bindings are shared by every object injected through one
 * component instance. The overload used is chosen by the argument's static type.
 */
package com.talviren.radio.talviren.android.application

import com.talviren.radio.talviren.android.receiver.StandbyStopReceiver
import com.talviren.radio.talviren.android.screen.alarm.AlarmsActivity
import com.talviren.radio.talviren.android.screen.categorydiffusions.CategoryDiffusionsActivity
import com.talviren.radio.talviren.android.screen.contacts.ContactsActivity
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity
import com.talviren.radio.talviren.android.screen.diffusion.DiffusionView
import com.talviren.radio.talviren.android.screen.home.view.HomePreviewView
import com.talviren.radio.talviren.android.screen.locale.LocaleSelectActivity
import com.talviren.radio.talviren.android.screen.main.MainActivity
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingActivity
import com.talviren.radio.talviren.android.screen.settings.SettingsActivity
import com.talviren.radio.talviren.android.screen.settings.SettingsFragment
import com.talviren.radio.talviren.android.screen.show.ShowActivity
import com.talviren.radio.talviren.android.screen.standby.StandbyActivity
import com.talviren.radio.talviren.android.screen.station.StationActivity
import com.talviren.radio.talviren.android.screen.station.view.StationTopShowItemView
import com.talviren.radio.talviren.android.service.player.EchoesPlayerService
import com.talviren.radio.talviren.android.view.AppBarLayout
import com.talviren.radio.talviren.android.view.DynamicProgressCircleButton
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton
import com.talviren.echoes.core.data.DataModule
import com.talviren.echoes.core.domain.DomainModule
import dagger.Component
import javax.inject.Singleton

/**
 * The older app's Dagger graph: one inject method per screen, view, receiver and service that
 * asks for members, found by [com.talviren.radio.talviren.android.utils.extension.inject] by its
 * parameter type. Built by [DaggerApplicationComponent]. The search, new releases and downloads
 * screens are fragments of the main activity now, and the explore, radio and library fragments
 * and the alarm and download receivers take their members from Hilt or entry points, so they
 * have no inject method; nor has the category shows activity, whose view model is now the Hilt
 * category shows fragment's. The settings fragment, the standby receiver and the floating play
 * button keep theirs, though they too take what they read from Hilt or entry points.
 */
@Singleton
@Component(modules = [ApplicationModule::class, DomainModule::class, DataModule::class])
interface ApplicationComponent {

    fun inject(activity: OnboardingActivity)

    fun inject(activity: MainActivity)

    fun inject(activity: StationActivity)

    fun inject(activity: ShowActivity)

    fun inject(activity: LocaleSelectActivity)

    fun inject(activity: AlarmsActivity)

    fun inject(activity: StandbyActivity)

    fun inject(activity: CreditsActivity)

    fun inject(activity: CategoryDiffusionsActivity)

    fun inject(activity: ContactsActivity)

    fun inject(activity: SettingsActivity)

    /**
     * A fragment is injected from the same graph as its activity, so both receive the same
     * singleton instances.
     */
    fun inject(fragment: SettingsFragment)

    fun inject(view: HomePreviewView)

    fun inject(view: DiffusionView)

    fun inject(view: AppBarLayout)

    fun inject(view: StationTopShowItemView)

    /**
     * Every view instance passed in is filled separately, yet their singleton members are the same
     * objects.
     */
    fun inject(view: DynamicProgressCircleButton)

    fun inject(view: DynamicProgressFloatingActionButton)

    fun inject(receiver: StandbyStopReceiver)

    /**
     * The same service class that ApplicationModule's PlayerConnector is bound to.
     */
    fun inject(service: EchoesPlayerService)

    /**
     * Returns the instance it was given after injecting it, so the call can be used inside an
     * expression.
     */
    fun injectApplication(application: EchoesApplication): EchoesApplication
}
