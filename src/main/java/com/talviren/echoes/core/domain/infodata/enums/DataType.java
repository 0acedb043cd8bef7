/*
 * Kind of content an info entry describes; placeholders use TALK.
 */
package com.talviren.echoes.core.domain.infodata.enums;

public enum DataType {

    TALK,
    TRACK,
    WEBRADIO

}
