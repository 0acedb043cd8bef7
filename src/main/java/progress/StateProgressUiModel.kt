/*
 * Models the download pie's states. Each state fixes the ProgressState it passes to the base
 * constructor; only Determined carries its own fraction, and the others are constant.
 */
package progress

/**
 * Pairs the enabled flag with a progress indicator derived from each state.
 */
public sealed class StateProgressUiModel(
    private val enabled: Boolean,
    public val indicator: ProgressState,
) {
    /**
     * Each subclass overrides isEnabled with its constructor value and also passes that value as
     * the base enabled, so both always hold the same flag.
     */
    public abstract val isEnabled: Boolean

    /**
     * Initial shows zero progress, while Success and Error both show a full indicator.
     */
    public data class Initial(override val isEnabled: Boolean) : StateProgressUiModel(isEnabled, ProgressState.Determined(0.0f))
    /**
     * Loading has no known fraction, so its indicator is undetermined.
     */
    public data class Loading(override val isEnabled: Boolean) : StateProgressUiModel(isEnabled, ProgressState.Undetermined.instance)
    /**
     * progress is passed through unchanged, so the indicator's fraction is exactly the caller's
     * value, for example 0.4 for a download that is 40 percent done.
     */
    public data class Determined(val progress: Float, override val isEnabled: Boolean) : StateProgressUiModel(isEnabled, ProgressState.Determined(progress))
    public data class Success(override val isEnabled: Boolean) : StateProgressUiModel(isEnabled, ProgressState.Determined(1.0f))
    public data class Error(override val isEnabled: Boolean) : StateProgressUiModel(isEnabled, ProgressState.Determined(1.0f))
}
