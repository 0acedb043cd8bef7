/*
 * Open serializable base whose only decoded field is the optional concept; the nested subclasses
 * add no fields of their own.
 */
package com.talviren.mapi.model.template

import kotlinx.serialization.Serializable

/**
 * An item of a template module. Not sealed, so a List<ModuleItem> decodes plain items without a
 * type field; modules that hold one kind of item narrow their list to a subclass.
 */
@Serializable
public open class ModuleItem {
    public val concept: Concept? = null

    @Serializable
    public class Content : ModuleItem()

    @Serializable
    public class ExpressionPortrait : ModuleItem()

    @Serializable
    public class MusicCategoryBrand : ModuleItem()
}
