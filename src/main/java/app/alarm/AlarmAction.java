/*
 * Declares three alarm actions, each bundling a drawable resource id, a display label and an
 * action string. getEntries returns the constants in declaration order, and the getters return the
 * stored values.
 */
package app.alarm;

import com.talviren.thirdparty.alarm.data.R$drawable;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum AlarmAction {
    SNOOZE(R$drawable.ic_snooze, "Répéter", "com.talviren.alarm.SNOOZE"),
    CONTINUE(R$drawable.ic_alarm_stop, "Continuer à écouter", "com.talviren.alarm.CONTINUE"),
    STOP(R$drawable.ic_arrow_right, "Arrêter", "com.talviren.alarm.STOP")
    ;

    /**
     * Built once from values(), in declaration order: SNOOZE, CONTINUE, STOP.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int iconRes;
    private final String label;
    private final String action;

    AlarmAction(int iconRes, String label, String action) {
        this.iconRes = iconRes;
        this.label = label;
        this.action = action;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getAction() {
        return action;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getLabel() {
        return label;
    }
}
