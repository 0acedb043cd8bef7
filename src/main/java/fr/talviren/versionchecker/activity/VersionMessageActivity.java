/*
 * Shows a full-screen message about an app's latest version, built from an ApplicationInfo and two
 * flags that getStartActivityIntent packs as intent extras. onCreate reads the extras and inflates
 * the layout. findViews then binds the toolbar, description and button, and initViews fills them.
 * initViews shows either the not-updatable message or the changelog of the latest version, then
 * sets up the button, the description and the toolbar in that order. Missing extras, a missing
 * info object, a missing version or a missing not-updatable block each close the screen at once.
 */
package fr.talviren.versionchecker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import fr.talviren.versionchecker.R;
import fr.talviren.versionchecker.model.ApplicationInfo;
import fr.talviren.versionchecker.model.Button;
import fr.talviren.versionchecker.model.ChangeLog;
import fr.talviren.versionchecker.model.NotUpdatable;
import fr.talviren.versionchecker.model.Version;
import fr.talviren.versionchecker.util.IntentUtils;

public class VersionMessageActivity extends AppCompatActivity {

    /**
     * Keys shared by getStartActivityIntent and onCreate: the ApplicationInfo travels as a
     * Parcelable, the two flags as booleans.
     */
    public static final String KEY_APPLICATION_INFO = "VersionMessageActivity.ApplicationInfo";
    public static final String KEY_IS_MANDATORY_VERSION = "VersionMessageActivity.IsMandatoryVersion";
    public static final String KEY_IS_UPDATABLE_VERSION = "VersionMessageActivity.IsUpdatableVersion";
    private Toolbar toolbar;
    private TextView descriptionView;
    private AppCompatButton actionButton;

    /**
     * Builds the only intent onCreate can use; starting the activity without these extras makes it
     * finish immediately. NotificationHelper, for example, passes mandatory false and updatable
     * false.
     */
    public static Intent getStartActivityIntent(Context context, ApplicationInfo applicationInfo, boolean isMandatoryVersion, boolean isUpdatableVersion) {
        Intent intent = new Intent(context, VersionMessageActivity.class);
        intent.putExtra(KEY_APPLICATION_INFO, applicationInfo);
        intent.putExtra(KEY_IS_MANDATORY_VERSION, isMandatoryVersion);
        intent.putExtra(KEY_IS_UPDATABLE_VERSION, isUpdatableVersion);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow finishes without changing the result, so it keeps the RESULT_OK set
        // in onCreate, unlike the back key.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is the only exit that reports RESULT_CANCELED, which lets a caller tell a dismissal
        // apart from the other exits.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the extras checks, so every exit but back, early ones included, reports
        // RESULT_OK.
        setResult(RESULT_OK);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        final ApplicationInfo applicationInfo = extras.getParcelable(KEY_APPLICATION_INFO);
        if (applicationInfo == null) {
            finish();
            return;
        }

        // When a flag is absent, the version is treated as optional and updatable, which leads to
        // the changelog path with an up arrow.
        boolean isMandatoryVersion = extras.getBoolean(KEY_IS_MANDATORY_VERSION, false);
        boolean isUpdatableVersion = extras.getBoolean(KEY_IS_UPDATABLE_VERSION, true);

        // Must run before findViews, since the view lookups only succeed once the layout is
        // inflated.
        setContentView(R.layout.activity_version_message);

        findViews();
        initViews(applicationInfo, isMandatoryVersion, isUpdatableVersion);
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.actionbar);
        // Registers the toolbar as the support action bar; initToolbar relies on this to get it
        // back through getSupportActionBar.
        setSupportActionBar(toolbar);

        descriptionView = (TextView) findViewById(R.id.textview_versionmessage_description);
        actionButton = (AppCompatButton) findViewById(R.id.button_versionmessage_update);
    }

    private void initViews(final ApplicationInfo applicationInfo, boolean isMandatoryVersion, boolean isUpdatable) {
        // Runs before the version check, so the Play Store click listener is attached first;
        // updateActionButton may later replace it with a link listener.
        initActionButton(applicationInfo);

        Version version = applicationInfo.getLatestVersion();
        if (version == null) {
            // In case the developer doesn't set the version
            finish();
            return;
        }
        String description = "";
        Button actionButtonData = null;

        // The not-updatable path requires a NotUpdatable block. The updatable path tolerates a
        // missing changelog: the description stays empty and the button data stays null, which
        // hides both views.
        if (!isUpdatable) {
            // display NotUpdatable message
            NotUpdatable notUpdatable = version.getNotUpdatable();
            if (notUpdatable == null) {
                finish();
                return;
            }
            description = notUpdatable.getMessage();
            actionButtonData = notUpdatable.getButton();
        } else {
            // display ChangeLog message
            ChangeLog changeLog = version.getChangeLog();
            if (changeLog != null) {
                description = changeLog.getMessage();
                actionButtonData = changeLog.getButton();
                if (actionButtonData == null) {
                    // In case of no data for the button
                    actionButtonData = new Button();
                }
                // Fallback labels are written only when both language fields are empty; a button
                // with either label set keeps its own text.
                if (TextUtils.isEmpty(actionButtonData.getEnglish()) && TextUtils.isEmpty(actionButtonData.getFrench())) {
                    // For default message
                    actionButtonData.setEnglish("Update");
                    actionButtonData.setFrench(getString(R.string.version_checker_update));
                }
            }
        }

        // Toolbar setup comes last and needs isMandatoryVersion to decide whether the up arrow is
        // shown.
        updateActionButton(actionButtonData);
        initDescriptionView(description);
        initToolbar(applicationInfo, isMandatoryVersion, isUpdatable);
    }

    private void initToolbar(ApplicationInfo applicationInfo, boolean isMandatoryVersion, boolean isUpdatable) {
        toolbar.setBackgroundColor(applicationInfo.getColorBgHeader());
        toolbar.setTitleTextColor(applicationInfo.getColorTextHeader());
        toolbar.setSubtitleTextColor(applicationInfo.getColorTextHeader());

        toolbar.setTitle(applicationInfo.getName());
        int res;
        // Subtitle choice, for example: mandatory and updatable gives the mandatory-update text
        // with no up arrow; not mandatory and not updatable gives the not-updatable text with an
        // up arrow.
        if (isMandatoryVersion) {
            if (isUpdatable) {
                res = R.string.version_checker_version_message_mandatory_update;
            } else {
                res = R.string.version_checker_version_message_not_updatable_version;
            }
            // Don't display home as up in case of mandatory version
            // Set horizontal padding
            toolbar.setContentInsetsRelative(32, 32);
            // Both inset calls take pixels, so the title gets 32 px on each side whatever the
            // screen density.
            toolbar.setContentInsetsAbsolute(32, 32);
        } else {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            if (isUpdatable) {
                res = R.string.version_checker_version_message_normal_update;
            } else {
                res = R.string.version_checker_version_message_not_updatable_version;
            }
        }
        toolbar.setSubtitle(res);
    }

    private void initDescriptionView(String description) {
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            // The description is parsed as HTML, and LinkMovementMethod makes any links in it
            // respond to taps.
            descriptionView.setText(Html.fromHtml(description));
            descriptionView.setClickable(true);
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    private void initActionButton(final ApplicationInfo applicationInfo) {
        actionButton.setTextColor(applicationInfo.getColorTextButton());
        // MULTIPLY tint with one colour, keyed by an empty state set that matches every state, so
        // pressed, disabled and normal states all use the button colour.
        actionButton.setSupportBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
        actionButton.setSupportBackgroundTintList(new ColorStateList(
                new int[][]{new int[0]},
                new int[]{applicationInfo.getColorBgButton()}
        ));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpdateButtonClick(applicationInfo);
            }
        });
    }

    /**
     * Null data or an empty message hides the button. Otherwise the message becomes the button
     * text, and the click action depends on the link.
     */
    private void updateActionButton(Button actionButtonData) {
        if (actionButtonData != null) {
            String message = actionButtonData.getMessage();
            final String buttonLink = actionButtonData.getLink();
            if (TextUtils.isEmpty(message)) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setText(message);
                // Only a non-empty link replaces the Play Store listener with a view intent for
                // that link; with an empty link, the button still opens the store page.
                if (!TextUtils.isEmpty(buttonLink)) {
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(buttonLink));
                            startActivity(browse);
                        }
                    });
                }
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void onUpdateButtonClick(ApplicationInfo applicationInfo) {
        // Opens the store entry for the application id carried in the info object.
        IntentUtils.openPlayStore(this, applicationInfo.getId());
    }
}
