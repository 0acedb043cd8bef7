/*
 * Constructs a HighlightMapper from fourteen dependencies, each fetched from the Koin scope by
 * type; the parameters argument goes unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.ButtonSizeMapper
import app.mapper.SliderItemWidthMapper
import app.mapper.HighlightAppendInfoMapper as ButtonTray
import app.mapper.ExpandableResponseMapper
import app.mapper.ImageSizeMapper
import app.mapper.ItemHeightMapper
import app.mapper.MobileItemMapper
import app.mapper.WidgetMapper
import app.builder.DslFactory
import app.highlight.AutoHighlightMapper
import app.highlight.ContainerDecorationMapper
import app.highlight.HighlightHeaderMapper
import app.highlight.HighlightMapper
import app.highlight.HighlightRequestMapper
import app.highlight.ItemMetadataMapper

class CoreServicesFactory : Function2<Scope, ParametersHolder, HighlightMapper> {
    /**
     * ButtonTray is an import alias for HighlightAppendInfoMapper, so that is the type looked up
     * for buttonTray. buttonSizeMapper2 receives a SliderItemWidthMapper, not a ButtonSizeMapper.
     * The lookups run in argument order, and a missing definition makes get throw before the
     * HighlightMapper is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HighlightMapper = HighlightMapper(
        buttonSizeMapper = scope.get<ButtonSizeMapper>(),
        imageSizeMapper = scope.get<ImageSizeMapper>(),
        containerDecorationMapper = scope.get<ContainerDecorationMapper>(),
        widgetMapper = scope.get<WidgetMapper>(),
        expandableResponseMapper = scope.get<ExpandableResponseMapper>(),
        autoHighlightMapper = scope.get<AutoHighlightMapper>(),
        highlightHeaderMapper = scope.get<HighlightHeaderMapper>(),
        itemMetadataMapper = scope.get<ItemMetadataMapper>(),
        highlightRequestMapper = scope.get<HighlightRequestMapper>(),
        itemHeightMapper = scope.get<ItemHeightMapper>(),
        mobileItemMapper = scope.get<MobileItemMapper>(),
        buttonSizeMapper2 = scope.get<SliderItemWidthMapper>(),
        buttonTray = scope.get<ButtonTray>(),
        dslFactory = scope.get<DslFactory>()
    )
}
