/*
 * Empty marker type with no fields; its class alone carries meaning.
 */
package com.talviren.echoes.core.domain.brand.event;

public class StartBrandHomeDisplayEvent {
}
