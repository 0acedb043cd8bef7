/*
 * Builds the Koin module of UI mappers: the public module value applies allModule, which registers
 * each listed class as a factory definition. With factoryOf, every constructor parameter is
 * resolved from the container when the instance is requested, so the line order does not matter.
 */
package ui.mapper

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import app.ui.mapping.AccessibilityActionLabels
import app.ui.mapping.PlaceholderLabelFormatter
import app.screen.mapper.CoverImageUiMapper
import app.screen.mapper.HeaderBottomUiMapper
import app.screen.mapper.BackgroundUiMapper as ScreenBackgroundUiMapper
import app.screen.mapper.ScreenUiMapper
import app.screen.mapper.TopBarUiMapper

/**
 * Модуль Koin с UI-мапперами
 */
val module: Module = module { allModule() }

/**
 * Каждый маппер регистрируется как фабрика (новый экземпляр на каждый запрос)
 */
private fun Module.allModule() {
	// Every parameter type of these constructors must be registered in some loaded Koin module, or
	// resolution fails when an instance is requested.
	factoryOf(::ActionBarUiMapper)
	factoryOf(::AccessibilityActionLabels)
	factoryOf(::AccountEventLogger)
	factoryOf(::StateProgressUiMapper)
	factoryOf(::DownloadStateUiMapper)
	factoryOf(::EditContentMapper)
	factoryOf(::PlayPauseMapper)
	factoryOf(::StateActionMapper)
	factoryOf(::ContentUiMapper)
	factoryOf(::ButtonSearchUiMapper)
	factoryOf(::ButtonUiMapper)
	factoryOf(::ButtonGroupUiMapper)
	// This is the BackgroundUiMapper from this package, not the screen-package class registered as
	// ScreenBackgroundUiMapper.
	factoryOf(::BackgroundUiMapper)
	factoryOf(::PlaceholderLabelFormatter)
	factoryOf(::ImageShapeUiMapper)
	factoryOf(::CardTitlesUiMapper)
	factoryOf(::CardTopInfoUiMapper)
	factoryOf(::CardItemUiMapper)
	factoryOf(::CarouselItemHeightUiMapper)
	factoryOf(::CarouselItemWidthUiMapper)
	factoryOf(::CheckBoxUiMapper)
	factoryOf(::ColorUiMapper)
	factoryOf(::ItemSizeUiMapper)
	factoryOf(::ContainerDecorationUiMapper)
	factoryOf(::HighlightUiMapper2)
	factoryOf(::CoverImageUiMapper)
	factoryOf(::DropZoneUiMapper)
	factoryOf(::DynamicRowUiMapper)
	factoryOf(::EmptyStateUiMapper)
	// The alias lets two classes with the same simple name be registered; Koin keys each
	// definition by its full class, so the two do not collide.
	factoryOf(::ScreenBackgroundUiMapper)
	factoryOf(::HeaderBottomUiMapper)
	factoryOf(::ScreenUiMapper)
	factoryOf(::HighlightHeaderUiMapper)
	factoryOf(::HighlightAppendUiMapper)
	factoryOf(::HtmlUiMapper)
	factoryOf(::CardImageUiMapper)
	factoryOf(::IconUiMapper)
	factoryOf(::ImageRatioUiMapper)
	factoryOf(::ItemMobileKeyFactory)
	factoryOf(::LayoutItemMapper)
	factoryOf(::LayoutEventFormatter)
	factoryOf(::ProgressUiMapper)
	factoryOf(::LogoUiMapper)
	factoryOf(::MarkdownUiMapper)
	factoryOf(::MessageUiMapper)
	factoryOf(::MessageClassNameMapper)
	factoryOf(::PaintUiMapper)
	factoryOf(::SearchHeaderUiMapper)
	factoryOf(::ShapeUiMapper)
	factoryOf(::ContainerWidthUiMapper)
	factoryOf(::StoryUiMapper)
	factoryOf(::TextUiMapper)
	factoryOf(::TopBarUiMapper)
	// Дополнительно доступен по интерфейсу UiActionMapper
	factoryOf(::DefaultUiActionMapper) { bind<UiActionMapper>() }
	factoryOf(::HighlightUiMapper)
	// StringsHolder is also a factory, so each consumer gets a separate instance and no state is
	// shared through it.
	factoryOf(::StringsHolder)
	factoryOf(::ButtonProgressUiMapper)
	factoryOf(::LayoutStateUiMapper)
}
