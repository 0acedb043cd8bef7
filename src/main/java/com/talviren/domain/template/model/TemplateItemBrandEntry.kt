package com.talviren.domain.template.model

/** A brand as a template module lists it: the brand, its main station and the station shown. */
data class TemplateItemBrandEntry(
    val brandId: String,
    val mainStationId: String?,
    val stationId: String,
)
