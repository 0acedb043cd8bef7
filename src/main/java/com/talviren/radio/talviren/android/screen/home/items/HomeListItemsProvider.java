/*
 * Turns a list of home brand records into the rows shown on the home list, one row per record in
 * input order. A BLEU brand with no main station becomes a locale-selection row that carries no
 * record. Every other brand becomes a default row holding its record.
 */
package com.talviren.radio.talviren.android.screen.home.items;

import androidx.annotation.Nullable;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.domain.brand.model.HomeBrandDto;
import com.talviren.radio.talviren.android.screen.home.items.model.HomeListItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeListItemsProvider {

    @Inject
    public HomeListItemsProvider() {
    }

    @Nullable
    public List<HomeListItem> getItems(@Nullable final List<HomeBrandDto> homeBrandDtoList) {
        // Null input and empty input both yield null rather than an empty list, so callers must
        // handle null.
        if (homeBrandDtoList == null || homeBrandDtoList.isEmpty()) {
            return null;
        }

        List<HomeListItem> homeListItems = new ArrayList<>();
        for (int i = 0; i < homeBrandDtoList.size(); i++) {
            HomeBrandDto homeBrandDto = homeBrandDtoList.get(i);
            if (homeBrandDto.refBrand == RefBrand.BLEU && homeBrandDto.mainStation == null) {
                homeListItems.add(new HomeListItem(HomeListItem.Type.BLEU_SELECT_LOCALE));
            } else {
                homeListItems.add(new HomeListItem(HomeListItem.Type.BRAND_DEFAULT, homeBrandDto));
            }
        }
        return homeListItems;
    }
}
