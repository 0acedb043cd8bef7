package com.talviren.appconfigapi.model.result

/**
 * Hold the information of a TOP show
 */
class TopShow {
    /**
     * All fields stay null when the JSON omits them.
     */
    var id: String? = null
    var title: String? = null
    var imageId: String? = null
    var category: String? = null
}
