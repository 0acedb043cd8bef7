/*
 * Names the layouts for template content: column, slider or mosaic.
 */
package com.talviren.domain.template.model;

public enum TemplateContentDisplayTypeEntity {
    COLUMN, SLIDER, MOSAIC
}
