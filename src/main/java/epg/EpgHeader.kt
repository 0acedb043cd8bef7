/*
 * Builds the guide screen's header as a HeaderRepository. createHeader joins two parts. The first
 * is a navigation bar with a fixed title and a today shortcut. The second is a sticky bottom area
 * that shows the displayed date's label between previous-day, calendar and next-day buttons. Every
 * part comes from currentDate. EpgDateHelper decides which dates are reachable and what their
 * actions and labels are. LabelOnly wording is used for visible text, and ForAccessibility wording
 * for the day buttons' origin labels.
 */
package epg

import app.layout5.BannerBuilder
import app.layout5.HeaderBuilder
import kotlinx.datetime.LocalDate as CalendarDate
import app.builder.Button as ButtonModel
import app.builder.ButtonSize
import app.builder.ButtonState
import app.builder.ContentZone
import app.builder.DslFactory as ModelsFactory
import app.builder.Section
import app.builder.TextModel
import app.ui.model.TextStyle
import app.library.DateFormats
import app.library.minusDuration
import app.library.plusDuration
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.ContentItem
import fr.talviren.domain.models.Message
import fr.talviren.domain.models.ScreenModule
import app.header2.HeaderBottom
import app.repository.HeaderRepository
import kotlin.time.Duration.Companion.days
import app.mapper.AccessibilityLabels

class EpgHeader(
    private val modelsFactory: ModelsFactory,
    private val dataStrings: AccessibilityLabels,
    private val epgFetchDateRepoUseCase: EpgDateHelper
) : HeaderRepository {

    private fun buildHighlight(epgId: String, date: CalendarDate): ScreenModule? {
        // build() may yield null, and that nullable module is passed on unchanged as the last
        // HeaderBottom argument.
        return modelsFactory.highlightContainer {
            setItemId("epg_header")
            setItems(buildHighlightSection(epgId, date))
            setVerticalLayout(
                Section.DefaultSection,
                ScreenModule.ItemsScreenModule.Vertical.VerticalBehavior.Default
            )
        }.build()
    }

    private fun buildHighlightSection(epgId: String, date: CalendarDate): ContentItem.DropZone {
        // The date text is the only item. The three buttons are highlights in the order previous,
        // calendar, next. The identity mappers pass each element through, and the second DropZone
        // argument is an empty list.
        return ContentItem.DropZone(
            modelsFactory.buildLists {
                setItemsFrom(listOf(buildDateText(date))) { it }
                setHighlightsFrom(
                    listOf(
                        buildPreviousDayButton(date),
                        buildDatePickerButton(epgId, date),
                        buildNextDayButton(date)
                    )
                ) { it }
            }.build(),
            emptyList()
        )
    }

    // The "today" shortcut only shows when another day is displayed.
    private fun buildNavigationBarButtons(date: CalendarDate): List<ButtonModel> {
        return buildList {
            if (DateFormats.isNotToday(date)) {
                add(buildTodayButton())
            }
        }
    }

    private fun buildDateText(date: CalendarDate): ContentZone.TextZone {
        // LabelOnly is used so that yesterday shows as "Hier", while a date three days back shows
        // only as the formatted date.
        val text = epgFetchDateRepoUseCase.formatDateLabel(date, DateLabels.LabelOnly)
        return ContentZone.TextZone(TextModel(text, TextStyle.TEXT_MEDIUM, TextModel.MaxLines.Unlimited))
    }

    private fun buildTodayButton(): ButtonModel {
        return modelsFactory.button {
            setAction {
                // The button always fetches DateFormats.Today, whatever date is displayed, with a
                // fixed French origin text.
                modelsFactory.action { setOrigin("Retourner au guide d'aujourd'hui") }
                    .fetchEpgDate(DateFormats.Today)
            }
            setState { ButtonState.Blanked }
            setSize { ButtonSize.M }
        }.textButton("Aujourd'hui")
    }

    private fun buildDatePickerButton(epgId: String, date: CalendarDate): ContentZone.Button {
        return ContentZone.Button(
            modelsFactory.button {
                setAction {
                    // The picker message carries epgId, the displayed date, the same range the day
                    // buttons check, and a Dismiss push with a null argument.
                    modelsFactory.action { setOrigin("Choisir une date dans le calendrier") }
                        .messageAction(
                            Message.DatePicker(
                                epgId,
                                date,
                                epgFetchDateRepoUseCase.dateRange(),
                                Action.Push.Dismiss(null)
                            )
                        )
                }
                setState { ButtonState.Inverse }
                setSize { ButtonSize.M }
            }.iconButton("ic_calendar_filled", DateFormats.isNotToday(date))
        )
    }

    private fun buildNavigationBar(date: CalendarDate): BannerBuilder {
        return modelsFactory.buildBanner {
            setTitle("Grille des programmes")
            setItems(buildNavigationBarButtons(date)) { this as ButtonModel? }
        }
    }

    private fun buildPreviousDayButton(date: CalendarDate): ContentZone.Button {
        // At the oldest reachable date, the target falls one day before the range, so this button
        // is built disabled.
        return buildDayButton(date.minusDuration(1.days), "ic_chevron_left")
    }

    private fun buildNextDayButton(date: CalendarDate): ContentZone.Button {
        return buildDayButton(date.plusDuration(1.days), "ic_chevron_right")
    }

    // Day buttons are disabled when the target date is outside the guide's range.
    private fun buildDayButton(targetDate: CalendarDate, icon: String): ContentZone.Button {
        return ContentZone.Button(
            modelsFactory.button {
                // The origin label wraps the ForAccessibility text, for example "de Demain" for
                // tomorrow. The helper returns the action and the enabled flag in one pair, so
                // both come from the same range check.
                val (action, isEnabled) = epgFetchDateRepoUseCase.buildDateAction(
                    targetDate,
                    AccessibilityLabels.guideAccessLabel(
                        epgFetchDateRepoUseCase.formatDateLabel(targetDate, DateLabels.ForAccessibility)
                    )
                )
                setAction { action }
                setState { ButtonState.Inverse }
                setSize { ButtonSize.M }
                // Out-of-range targets get Action.None and are disabled here. Two days after today
                // the next button is enabled, and sixteen days after today it is not.
                setEnabled(isEnabled)
            }.iconButton(icon)
        )
    }

    override fun createHeader(epgId: String, currentDate: CalendarDate): HeaderBuilder {
        return modelsFactory.header {
            setNavigationBar(buildNavigationBar(currentDate)) { it }
            // Both parts are rebuilt on each call from currentDate, so the arrows, label and today
            // shortcut always match the date passed in.
            setInfo(HeaderBottom(HeaderBottom.Type.STICKY, null, null, buildHighlight(epgId, currentDate))) { it }
        }
    }
}
