/*
 * Shows the illustration for one onboarding page, picked from a step and an onboarding type kept
 * in the fragment's arguments. newInstance packs the step as its enum ordinal and the type into
 * the argument bundle. onViewCreated reads the type back as a Serializable and passes it to
 * bindImage, which reads the step and sets the matching drawable. Arguments must be set before the
 * view is created, because requireArguments throws when none exist.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.talviren.domain.splash.usecase.OnboardingType
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.databinding.FragmentOnboardingTabBinding
import com.talviren.radio.talviren.android.screen.onboarding.OnboardingViewModel.OnboardingStep
import com.talviren.radio.talviren.android.utils.extension.viewBinding
import java.io.Serializable

class OnboardingTabFragment : Hilt_OnboardingTabFragment(R.layout.fragment_onboarding_tab) {

    private val binding by viewBinding(FragmentOnboardingTabBinding::bind)

    private fun bindImage(onboardingType: Serializable?) {
        val step = requireArguments().getInt(EXTRA_ONBOARDING_STEP_KEY)
        // The step is matched by ordinal, so reordering OnboardingStep entries changes which
        // branch runs. Any ordinal other than these three throws IllegalArgumentException.
        when (step) {
            OnboardingViewModel.OnboardingStep.FIRST.ordinal -> {
                // Culture, Musique and Mouv each have their own first image. Generic, any other
                // type, and null (a missing type key) all show the generic image.
                binding.onboardingImage.setImageResource(
                    when (onboardingType) {
                        is OnboardingType.Generic -> R.drawable.img_onboarding_first_generic
                        is OnboardingType.Custom.Culture -> R.drawable.img_onboarding_first_custom_culture
                        is OnboardingType.Custom.Musique -> R.drawable.img_onboarding_first_custom_musique
                        is OnboardingType.Custom.Mouv -> R.drawable.img_onboarding_foreground_mouv
                        else -> R.drawable.img_onboarding_first_generic
                    },
                )
            }

            OnboardingViewModel.OnboardingStep.SECOND.ordinal -> {
                // Every Custom subtype shares one second image, unlike the first step.
                binding.onboardingImage.setImageResource(
                    when (onboardingType) {
                        is OnboardingType.Generic -> R.drawable.img_onboarding_second_generic
                        is OnboardingType.Custom -> R.drawable.img_onboarding_second_custom
                        else -> R.drawable.img_onboarding_second_generic
                    },
                )
            }

            // The battery step shows the same image whatever the onboarding type.
            OnboardingViewModel.OnboardingStep.LAST_BATTERY.ordinal -> {
                binding.onboardingImage.setImageResource(R.drawable.img_onboarding_battery_optim)
            }

            else -> throw IllegalArgumentException("Cannot get onboarding step")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the key is absent, which bindImage treats as generic.
        val onboardingType = requireArguments().getSerializable(EXTRA_ONBOARDING_TYPE_KEY)
        bindImage(onboardingType)
    }

    companion object {
        private const val EXTRA_ONBOARDING_STEP_KEY = "EXTRA_ONBOARDING_STEP_KEY"
        private const val EXTRA_ONBOARDING_TYPE_KEY = "EXTRA_ONBOARDING_TYPE_KEY"

        /**
         * The step is stored as its ordinal int, which bindImage compares against the same
         * ordinals.
         */
        fun newInstance(step: OnboardingStep, type: OnboardingType): OnboardingTabFragment {
            return OnboardingTabFragment().apply {
                arguments = bundleOf(
                    EXTRA_ONBOARDING_STEP_KEY to step.ordinal,
                    EXTRA_ONBOARDING_TYPE_KEY to type,
                )
            }
        }
    }
}
