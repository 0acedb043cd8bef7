package ui.mapper

/** Lowercases a resource id without file extension and appends ".xml". */
fun toResourceFile(resourceId: String): String {
    // An id with any dot counts as already having an extension and is returned unchanged, case
    // included: "Icon" becomes "icon.xml", "Icon.PNG" stays as it is.
    if (!resourceId.contains(".")) {
        return "${resourceId.lowercase()}.xml"
    }
    return resourceId
}
