package diffusion

/** The diffusion's length in seconds, as its rows show it when no playback tells otherwise. */
fun timestamp(diffusionEntity: DiffusionEntity): Long? = diffusionEntity.duration?.toLong()

/** The diffusion's length in milliseconds; zero when unknown. */
fun DiffusionEntity.durationInMillis(): Long = sizeOf().inWholeMilliseconds
