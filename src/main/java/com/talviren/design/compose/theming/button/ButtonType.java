/*
 * Four constant button types, declared in the order S, M, L, XXL.
 */
package com.talviren.design.compose.theming.button;

public enum ButtonType {
    S,
    M,
    L,
    XXL
}
