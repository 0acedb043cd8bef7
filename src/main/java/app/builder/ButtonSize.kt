/*
 * Four sizes, declared in order from S up to XL.
 */
package app.builder

enum class ButtonSize {
    S,
    M,
    L,
    XL,
}
