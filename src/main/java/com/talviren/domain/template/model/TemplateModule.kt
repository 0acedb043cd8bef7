/*
 * Models template modules as a sealed tree. Brand groups hold a brand with its stations or
 * entries, a list of brands, or a locale prompt, and station groups hold a station. All of them
 * share an id and an optional refresh time.
 */
package com.talviren.domain.template.model

/**
 * One module of a template page. A module with a [nextRefreshEpochSecond] is refreshed from the
 * API when that time comes (GetTemplateModuleUseCase); brand modules show a brand's live, a
 * brand's stations or a list of brands, station modules one station.
 */
sealed class TemplateModule {
    /**
     * GetTemplateUseCase uses this id as the key when it swaps refreshed modules in, so two
     * modules sharing an id would both take the same refreshed module.
     */
    abstract val id: String
    /**
     * Null means the module is never due for a refresh.
     */
    abstract val nextRefreshEpochSecond: Long?

    sealed class TemplateItemContent : TemplateModule() {

        // Sealed, so a when over it covers the two brand cards, the brand list and the locale
        // prompt exhaustively.
        sealed class TemplateItemBrandGroup : TemplateItemContent() {

            /** A brand's card: its [entry] (the brand and its main station) and [icon]. */
            sealed class TemplateItemBrand : TemplateItemBrandGroup() {
                abstract val entry: TemplateItemBrandEntry
                abstract val icon: String?

                data class TemplateItemBrandStations(
                    override val id: String,
                    override val nextRefreshEpochSecond: Long?,
                    override val entry: TemplateItemBrandEntry,
                    override val icon: String?,
                    val stations: List<TemplateItemBrandEntry>,
                ) : TemplateItemBrand()

                /**
                 * Same shape as TemplateItemBrandStations apart from the name of its list, so the
                 * two can be told apart only by type.
                 */
                data class TemplateItemBrandEntries(
                    override val id: String,
                    override val nextRefreshEpochSecond: Long?,
                    override val entry: TemplateItemBrandEntry,
                    override val icon: String?,
                    val entries: List<TemplateItemBrandEntry>,
                ) : TemplateItemBrand()
            }

            /**
             * Lists brands without a card entry or an icon of its own.
             */
            data class TemplateItemBrandList(
                override val id: String,
                override val nextRefreshEpochSecond: Long?,
                val brands: List<TemplateItemBrandEntry>,
            ) : TemplateItemBrandGroup()

            /** Shown in place of a brand's stations until the user picks the brand's locale. */
            data class TemplateItemSelectLocale(
                val moduleId: String,
                val title: String?,
                val icon: String?,
                val displayType: TemplateContentDisplayTypeEntity,
                override val nextRefreshEpochSecond: Long?,
                val mainStationId: String?,
                val brandId: String,
            ) : TemplateItemBrandGroup() {
                /**
                 * id reads through to moduleId on each access, so a module with moduleId "m1"
                 * answers "m1" to lookups by id.
                 */
                override val id: String get() = moduleId
            }
        }

        sealed class TemplateItemGroup : TemplateItemContent() {
            /**
             * isLive belongs to the module, while link.stationIsLive is what the linked page
             * reports; they are separate fields and may differ.
             */
            data class TemplateItemStation(
                override val id: String,
                override val nextRefreshEpochSecond: Long?,
                val isLive: Boolean,
                val isSelected: Boolean,
                val link: Link?,
            ) : TemplateItemGroup() {
                /** The station the module opens, as its page reports it. */
                data class Link(
                    val stationId: String?,
                    val stationIsLive: Boolean?,
                    val stationTitle: String?,
                )
            }
        }
    }
}
