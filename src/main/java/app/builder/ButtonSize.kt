package app.builder

enum class ButtonSize {
    M,
    L,
}
