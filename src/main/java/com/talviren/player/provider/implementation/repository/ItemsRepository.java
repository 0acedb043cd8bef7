/*
 * Store of provider items: replaceAll swaps the whole set, getAll returns it, and get looks one up
 * by UUID.
 */
package com.talviren.player.provider.implementation.repository;

import com.talviren.player.provider.implementation.model.ProviderItem;

import java.util.List;

public interface ItemsRepository {

    abstract void replaceAll(List<ProviderItem> items);
    abstract List<ProviderItem> getAll();
    abstract ProviderItem get(final String itemUuid);
}
