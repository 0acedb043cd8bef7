/*
 * Shows the splash screen, plays a one-off logo and text slide, and reacts to the startup state
 * machine exposed by SplashViewModel. onCreate wires everything before calling
 * viewModel.init(intent): it registers the interstitial displayer, attaches the consent listener,
 * turns on Batch do-not-disturb, observes the screen state for the loading, error and content
 * views, and collects appStartState. Each AppStartState then chooses between opening the consent
 * UI, showing the interstitial, or fading out and navigating. Both navigation paths end with
 * finish(), and onDestroy removes the consent listener and releases the interstitial displayer.
 */
package com.talviren.radio.talviren.android.screen.splash

import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import animation.animateIn
import animation.animateOut
import com.batch.android.Batch
import com.talviren.domain.appstartstatemachine.AppStartState
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.utils.extension.observeData
import com.talviren.radio.talviren.android.utils.extension.observeEmptyEvent
import com.talviren.radio.talviren.android.utils.extension.observeEvent
import com.talviren.radio.talviren.android.databinding.ActivitySplashBinding
import views.hide
import interstitial.InterstitialDisplayer
import io.didomi.sdk.Didomi
import javax.inject.Inject
import kotlinx.coroutines.launch
import consent.RgpdEventListener
import listener.TransitionListener
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var interstitialDisplayer: InterstitialDisplayer

    private lateinit var binding: ActivitySplashBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily on first use, so the injected factory must already be set when onCreate first
     * touches the view model.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    @Inject
    lateinit var didomi: Didomi
    /**
     * Consent updates report true to the view model, and hiding the notice hands over the
     * activity's current intent.
     */
    private val rgpdEventListener by lazy {
        RgpdEventListener(
            onConsentsUpdated = { viewModel.updateConsents(true) },
            onHideNotice = { viewModel.onRgpdHideNotice(intent) },
        )
    }

    /**
     * The same instance is registered in onCreate and shown in the Skipped branch.
     */
    private val interstitialDisplayerImpl by lazy { InterstitialDisplayerImpl(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view model starts, so a Skipped state can already show it.
        interstitialDisplayer.register(interstitialDisplayerImpl)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTransition()

        didomi.addEventListener(rgpdEventListener)
        // Puts Batch in-app messaging in do-not-disturb mode while the splash runs.
        Batch.Messaging.setDoNotDisturbEnabled(true)
        observeData(viewModel.startupState, ::showAndHideView)

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.appStartState.collect {
                handleNewState(it)
            }
        }

        // Called last so every observer above is in place before the first state or event is
        // emitted.
        viewModel.init(intent)
    }

    override fun onDestroy() {
        // Removes the listener added in onCreate, so Didomi holds no reference to this activity
        // after it is destroyed.
        didomi.removeEventListener(rgpdEventListener)
        interstitialDisplayer.release()
        super.onDestroy()
    }

    private fun handleNewState(state: AppStartState) {
        when (state) {
            AppStartState.Idle -> return
            // Fades the splash views first, and only when the loading layout's fade ends shows the
            // interstitial and hides the splash layouts.
            AppStartState.Skipped -> {
                fadeOut {
                    interstitialDisplayer.show(interstitialDisplayerImpl)
                    hideSplashAnimation()
                }
            }
            // Ready opens the Didomi consent UI directly.
            AppStartState.Ready -> didomi.setupUI(this)
            AppStartState.Fallback -> fadeAndNavigate()
            // If an interstitial already covered the splash, the fade is skipped and navigation
            // happens at once; otherwise the views fade out first.
            AppStartState.Completed -> if (viewModel.wasInterstitialShown()) {
                hideSplashAnimation()
                navigate()
            } else {
                fadeAndNavigate()
            }
        }
    }

    private fun hideSplashAnimation() {
        binding.splashAnimationConstraintlayout.hide()
        binding.splashLoadingLayout.hide()
    }

    private fun navigate() {
        // Navigation waits for the view model's navigationEvent, and finish() takes the splash off
        // the back stack.
        observeEvent(viewModel.navigationEvent) {
            navigator.navigate(it, NavigationOptions.Origin.SPLASH)
            finish()
        }
    }

    private fun setupTransition() {
        // The slide lasts 800 ms with an ease-in, ease-out curve.
        val mainConstraintSetDuration = 800L
        val splashTransition = ChangeBounds().apply {
            setDuration(mainConstraintSetDuration)
            setInterpolator(AccelerateDecelerateInterpolator())
            addListener(
                TransitionListener {
                    // When the slide ends the view model is told, and its empty event then opens
                    // the consent UI.
                    viewModel.onAnimationFinished()
                    observeEmptyEvent(viewModel.emptyEvent) { displayRgpd() }
                },
            )
        }
        val mainConstraintSet = ConstraintSet().apply {
            // Cloning the current constraints means only the changes made in runSplashTransition
            // are animated.
            clone(binding.splashAnimationConstraintlayout)
        }

        with(this) {
            // post defers the transition until the layout has been measured, so ChangeBounds has
            // starting bounds to animate from.
            binding.splashAnimationConstraintlayout.post {
                runSplashTransition(mainConstraintSet, this, splashTransition)
            }
        }
    }

    private fun runSplashTransition(
        mainConstraintSet: ConstraintSet,
        splashActivity: SplashActivity,
        splashTransition: ChangeBounds,
    ) {
        // Chains the logo's end to the text's start both ways and pins the text's end to the
        // parent's end with a zero margin.
        mainConstraintSet.apply {
            connect(
                R.id.splash_logo,
                ConstraintSet.END,
                R.id.splash_text,
                ConstraintSet.START,
            )
            connect(
                R.id.splash_text,
                ConstraintSet.START,
                R.id.splash_logo,
                ConstraintSet.END,
            )
            connect(
                R.id.splash_text,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
            setMargin(R.id.splash_text, ConstraintSet.END, 0)
        }
        // Must run before applyTo so the constraint change is animated rather than applied
        // instantly.
        TransitionManager.beginDelayedTransition(
            splashActivity.binding.splashAnimationConstraintlayout,
            splashTransition,
        )
        mainConstraintSet.applyTo(splashActivity.binding.splashAnimationConstraintlayout)
    }

    private fun showAndHideView(state: ScreenState) {
        when (state) {
            is ScreenState.ErrorState -> showError()
            is ScreenState.LoadingState -> showLoading()
            is ScreenState.ContentState<*> -> {
                // Each fade-in hides the error view once it completes, and the retry action is set
                // up again.
                binding.splashLoadingLayout.animateIn {
                    binding.errorView.animateOut()
                }
                binding.splashAnimationConstraintlayout.animateIn {
                    binding.errorView.animateOut()
                }
                binding.errorView.showPrimaryAction(R.string.error_retry_action) {
                    viewModel.onNewIntent(intent)
                }
            }
        }
    }

    private fun showError() {
        // A zero duration makes the error view appear at once, and retry resends the current
        // intent to the view model.
        binding.errorView.animateIn(0L)
        binding.errorView.showPrimaryAction(R.string.error_retry_action) {
            viewModel.onNewIntent(intent)
        }
    }

    private fun showLoading() {
        binding.splashLoadingLayout.animateIn {
            binding.errorView.animateOut()
        }
        binding.splashAnimationConstraintlayout.animateIn()
    }

    private fun displayRgpd() {
        didomi.setupUI(this)
    }

    private fun fadeAndNavigate() {
        observeEvent(viewModel.navigationEvent) { destination ->
            fadeOut {
                navigator.navigate(destination, NavigationOptions.Origin.SPLASH)
                finish()
            }
        }
    }

    private fun fadeOut(listener: (View) -> Unit) {
        binding.splashAnimationConstraintlayout.animateOut()
        // Only the loading layout's fade-out carries the listener, so the callback runs once.
        binding.splashLoadingLayout.animateOut(listener = listener)
    }

    companion object
}
