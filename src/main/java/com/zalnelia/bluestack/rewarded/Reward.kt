package com.zalnelia.bluestack.rewarded

/**
 * Reward holds amount and type of the reward
 */
data class Reward (
    val amount: Double,
    val type: String
)
