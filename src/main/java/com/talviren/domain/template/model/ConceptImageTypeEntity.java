/*
 * Names the image shapes a concept can use: square, topic square or portrait.
 */
package com.talviren.domain.template.model;

public enum ConceptImageTypeEntity {
    SQUARE, TOPIC_SQUARE, PORTRAIT
}
