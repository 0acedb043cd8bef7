/*
 * Empty marker interface that Article, Diffusion, Event, Highlight, Show and Taxonomy extend.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public interface Actuality {

}
