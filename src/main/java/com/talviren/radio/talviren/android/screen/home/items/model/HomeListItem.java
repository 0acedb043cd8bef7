/*
 * Holds one home list row: a non-null type plus an optional brand record.
 */
package com.talviren.radio.talviren.android.screen.home.items.model;

import androidx.annotation.NonNull;

import com.talviren.echoes.core.domain.brand.model.HomeBrandDto;

public class HomeListItem {

    public enum Type {
        BRAND_DEFAULT, BLEU_SELECT_LOCALE;
    }

    @NonNull
    public final Type type;
    public final HomeBrandDto dto;

    public HomeListItem(@NonNull Type type) {
        this(type, null);
    }

    public HomeListItem(@NonNull Type type, HomeBrandDto dto) {
        this.type = type;
        this.dto = dto;
    }

    /**
     * Rows are equal when their types match and their records are both null or equal by the
     * record's own equals. For example, any two one-argument rows of the same type are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HomeListItem that = (HomeListItem) o;

        if (type != that.type) return false;
        return dto != null ? dto.equals(that.dto) : that.dto == null;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // Uses 0 for a null record, mirroring equals so that equal rows hash alike.
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        return result;
    }
}
