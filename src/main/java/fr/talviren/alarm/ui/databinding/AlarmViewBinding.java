/*
 * Holds direct references to the alarm screen's views, looked up once by id in the constructor.
 * inflate attaches the layout to the given parent and binds against that parent, so root is the
 * caller's ViewGroup rather than a view created here.
 */
package fr.talviren.alarm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import fr.talviren.alarm.ui.R;

/**
 * View binding of res/layout/alarm_view.xml (a merge layout, so it always inflates into its parent).
 */
public final class AlarmViewBinding {
    public final ViewGroup root;
    public final TextView nextAlarmLabel;
    public final View emptyStateGroup;
    public final ImageView placeholderImage;
    public final TextView boldLabel;
    public final TextView regularLabel;
    public final RecyclerView alarmsRecyclerview;
    public final Button addAlarmButton;

    private AlarmViewBinding(ViewGroup root) {
        this.root = root;
        // findViewById returns null for an id missing under root, so a field is null when bind is
        // given a view without that child.
        nextAlarmLabel = root.findViewById(R.id.next_alarm_label);
        emptyStateGroup = root.findViewById(R.id.empty_state_group);
        placeholderImage = root.findViewById(R.id.placeholder_image);
        boldLabel = root.findViewById(R.id.bold_label);
        regularLabel = root.findViewById(R.id.regular_label);
        alarmsRecyclerview = root.findViewById(R.id.alarms_recyclerview);
        addAlarmButton = root.findViewById(R.id.add_alarm_button);
    }

    public static AlarmViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires, so parent
        // must not be null.
        inflater.inflate(R.layout.alarm_view, parent);
        return bind(parent);
    }

    public static AlarmViewBinding bind(ViewGroup root) {
        return new AlarmViewBinding(root);
    }

    public ViewGroup getRoot() {
        return root;
    }
}
