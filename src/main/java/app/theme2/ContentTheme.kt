package app.theme2

/** Whether content follows the system dark setting or is fixed dark or light. */
enum class ContentTheme { SETTINGS, FIXED_DARK, FIXED_LIGHT }
