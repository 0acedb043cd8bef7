package app.progress

/**
 * Buttons keep list order; the bar theme and each button's own theme are separate values.
 */
data class ActionBarUiModel(
    val theme: Theme,
    val buttons: UiList<ButtonUiModel>
)
