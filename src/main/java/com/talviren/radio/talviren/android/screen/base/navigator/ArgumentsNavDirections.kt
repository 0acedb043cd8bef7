package com.talviren.radio.talviren.android.screen.base.navigator

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A navigation graph action together with the arguments its destination fragment reads.
 */
data class ArgumentsNavDirections(
    override val actionId: Int,
    override val arguments: Bundle = Bundle(),
) : NavDirections
