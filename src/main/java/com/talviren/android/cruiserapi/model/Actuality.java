/*
 * Empty marker interface extended by Article and Diffusion; HighlightElement returns it.
 */
package com.talviren.android.cruiserapi.model;

public interface Actuality {
}
