/*
 * Creates builders from the ads.ui package and applies a configuration lambda to each one. Every
 * build method follows the same steps: construct a new builder, run the block with it as receiver,
 * then return that builder. Each call therefore yields an independent instance, and the class
 * itself keeps no state.
 */
package app.ui.model

import ads.ui.AccessibilityActionBuilder
import ads.ui.AccessoryFactory
import ads.ui.ComponentBuilder
import ads.ui.ContentFactory
import ads.ui.HeroBuilder
import ads.ui.ItemBuilder
import ads.ui.TextComponentBuilder

class UiDsl {
    fun buildAccessibilityAction(block: AccessibilityActionBuilder.() -> Unit): AccessibilityActionBuilder {
        val builder = AccessibilityActionBuilder()
        block(builder)
        return builder
    }

    fun buildItem(block: ItemBuilder.() -> Unit): ItemBuilder {
        val builder = ItemBuilder()
        block(builder)
        return builder
    }

    fun buildTextComponent(block: TextComponentBuilder.() -> Unit): TextComponentBuilder {
        val builder = TextComponentBuilder()
        block(builder)
        return builder
    }

    fun buildComponent(block: ComponentBuilder.() -> Unit): ComponentBuilder {
        val builder = ComponentBuilder()
        block(builder)
        return builder
    }


    /**
     * When no block is passed, emptyFormBlock runs instead. It never touches the builder it
     * receives, so the returned factory stays as constructed.
     */
    fun buildContent(
        block: ContentFactory.() -> Unit = ::emptyFormBlock
    ): ContentFactory {
        val builder = ContentFactory()
        block(builder)
        return builder
    }

    private fun emptyFormBlock(contentFactory: ContentFactory) {
        ContentFactory()
    }

    /**
     * Like buildContent, omitting the block runs a default that never touches the returned
     * factory.
     */
    fun buildAccessory(
        block: AccessoryFactory.() -> Unit = ::emptyGroupBlock
    ): AccessoryFactory {
        val builder = AccessoryFactory()
        block(builder)
        return builder
    }

    private fun emptyGroupBlock(accessoryFactory: AccessoryFactory) {
        AccessoryFactory()
    }

    fun buildHero(
        block: HeroBuilder.() -> Unit
    ): HeroBuilder {
        val builder = HeroBuilder()
        block(builder)
        return builder
    }
}
