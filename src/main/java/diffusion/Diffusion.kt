package diffusion

/**
 * The item the player follows, as the stand-by sheet reads it: [id] is the player's queue item,
 * [diffusionId] the episode it plays (null for a live) and [programId] its show, when known.
 */
data class Diffusion(
    val id: String,
    val diffusionId: String?,
    val programId: String? = null,
)
