/*
 * Checks whether an op string equals "add" exactly, so the check is case-sensitive.
 */
@file:JvmName("PlaylistItemResponseKt")

package com.talviren.data.access.webservice.mapi.model.response.playlist

fun String.isAddOperation(): Boolean = this == "add"
