/*
 * Declares the factory a UI layer uses to build UiAction values. They cover navigation (plain,
 * with analytics, or launched with analytics), back, close, idle and open, player actions,
 * playback speed, share actions, sleep timers, refresh, dismiss, bottom sheets and content-type
 * requests. Four more accessors return ActionHandler objects for events, loading, filters and
 * selection.
 */
package app.ui.action;

import app.player.Analytics;
import app.player.BottomSheet;
import app.player.PlaybackSpeed;
import app.player.PlayerAction;
import app.player.PlayerAction2;
import app.player.SleepTimer;
import app.player.ui.PlayerContentUiType;
import app.progress.ActionHandler;
import app.progress.UiAction;

import java.util.Map;

public interface ActionFactory {
    UiAction navigateTo(String route, Map args);
    UiAction navigateWithArgs(String route, Map args, Analytics analytics);
    UiAction launchWithArgs(String route, Map args, Analytics analytics);
    UiAction onBack();
    UiAction onClose();
    UiAction onIdle();
    UiAction onOpen(String id);
    UiAction onAction(PlayerAction action);
    UiAction onEvent(PlaybackSpeed operation);
    UiAction onSortChange(PlayerAction2.ShareAction shareAction);
    UiAction onSubmit(SleepTimer duration);
    UiAction onRefresh();
    UiAction onDismiss(String predicate);
    UiAction onFilter(BottomSheet action);
    UiAction onRequest(PlayerContentUiType command);
    ActionHandler observeEvents();
    ActionHandler observeLoading();
    ActionHandler observeFilters();
    ActionHandler observeSelection();
}
