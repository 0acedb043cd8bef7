/*
 * Lets the user ask for access to, rectification of, or opt-out from their personal data, then
 * sends that choice through a GdprDataRequest. onCreate binds the layout, builds the request
 * client and loading dialog, wires the two sections' switches, email field and buttons, and
 * finally fills in texts from the consent cache configuration. Both buttons lead to submitRequest,
 * which copies the three switch states into the shared client before performRequest sends it. A
 * valid email is copied as well. The loading dialog covers the call, and the outcome appears in a
 * message dialog; RESULT_OK is set only after a success dialog is dismissed.
 */
package com.lanrovo.cmp.ui.activities

import app.consent.ConsentCache
import app.consent.ConsentManager
import app.consent.GdprDataRequest
import config.CmpConfig
import listener.GdprDataListener
import consent2.ConsentLoaderDialog
import consent2.VendorInfoDialog
import cmp.util.CmpHelper

import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanrovo.cmp.R

import org.json.JSONException

class ManagePersonalDataActivity : Activity() {

    private lateinit var mLayAccess: RelativeLayout
    private lateinit var mLayRectify: RelativeLayout
    private lateinit var mLayOptout: RelativeLayout

    private lateinit var mAccessDataSwitch: Switch
    private lateinit var mOptOutDataSwitch: Switch
    private lateinit var mRectifyDataSwitch: Switch
    private lateinit var mEmailField: EditText
    private lateinit var mRequestInformationBtn: Button
    private lateinit var mRequestDeletionBtn: Button

    /**
     * Created in initDataClient; performRequest dereferences it with !!, so it must exist before
     * any button can submit.
     */
    private var mLoadingDialog: ConsentLoaderDialog? = null

    /**
     * Holds the request built in initDataClient; submitRequest writes its flags and email again on
     * every submission, so repeated taps reuse one object with the latest switch states.
     */
    private var mDataClient: GdprDataRequest? = null

    /**
     * Returns the configured text for key, or an empty string when the cache is missing, the key
     * is absent or the value is not a String, because the cast then throws and the exception is
     * swallowed. showMessageDialog treats that empty string as nothing to show.
     */
    private fun lookupString(key: String): String {
        try {
            val cache = ConsentCache.getInstance(this)
            return cache?.getConfigurationValue(key) as String
        } catch (e: Exception) {
            //ignore
        }
        return ""
    }

    /**
     * Both buttons funnel here, so a deletion request also carries the access and rectify switch
     * states, and an information request carries the opt-out state.
     */
    private fun submitRequest(title: String, message: String) {
        mDataClient?.setOptout(mOptOutDataSwitch.isChecked)
        mDataClient?.setRectifyData(mRectifyDataSwitch.isChecked)
        mDataClient?.setAccessData(mAccessDataSwitch.isChecked)
        // The information button is enabled only while the email field matches
        // Patterns.EMAIL_ADDRESS, so an invalid or empty email is not copied into the request.
        if (mRequestInformationBtn.isEnabled)
            mDataClient?.setEmail(mEmailField.text.toString())

        performRequest(title, message)
    }

    /**
     * Shows the loading dialog, then submits; every exit path dismisses the dialog only if it is
     * still showing, then reports the result.
     */
    private fun performRequest(title: String, message: String) {
        try {
            mLoadingDialog!!.show()
            mDataClient?.submit(object : GdprDataListener {
                // On failure the caller's title and message are ignored in favour of a generic
                // warning from the configuration.
                override fun onFailure(errorMessage: String?) {
                    if (mLoadingDialog!!.isShowing)
                        mLoadingDialog!!.dismiss()
                    showMessageDialog(
                        lookupString("WarningTitle"),
                        lookupString("DataManagementSubmissionError"),
                        null
                    )
                }

                override fun onSuccess(cookieId: String?) {
                    if (mLoadingDialog!!.isShowing)
                        mLoadingDialog!!.dismiss()
                    // RESULT_OK is recorded only when the user dismisses the success dialog; if
                    // title or message is empty, showMessageDialog shows nothing and the result is
                    // never set.
                    showMessageDialog(title, message, object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialogInterface: DialogInterface?) {
                            setResult(Activity.RESULT_OK)
                        }
                    })
                }
            })
        } catch (e: JSONException) {
            // A JSONException thrown by submit lands here; the caller's title is kept but the
            // message is replaced with the submission error text.
            if (mLoadingDialog!!.isShowing)
                mLoadingDialog!!.dismiss()
            showMessageDialog(title, lookupString("DataManagementSubmissionError"), null)
        }
    }

    /**
     * Looks up the three section containers and paints each with the colour string
     * CmpHelper.getHexColor returns for buttonsBackgroundColor (given CmpConfig.backgroundColor
     * too); Color.parseColor throws IllegalArgumentException if that string is not a valid colour.
     */
    private fun bindLayoutViews() {
        mLayAccess = findViewById(R.id.lay_access_enabled)!!
        mLayRectify = findViewById(R.id.lay_rectify_enabled)!!
        mLayOptout = findViewById(R.id.lay_optout_enabled)!!

        mLayAccess.setBackgroundColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsBackgroundColor",
                    CmpConfig.backgroundColor
                )
            )
        )
        mLayRectify.setBackgroundColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsBackgroundColor",
                    CmpConfig.backgroundColor
                )
            )
        )
        mLayOptout.setBackgroundColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsBackgroundColor",
                    CmpConfig.backgroundColor
                )
            )
        )
    }

    /**
     * Needs both the consent data and the app id; if either is missing it logs and calls finish(),
     * which does not stop onCreate from running the remaining setup steps, and mDataClient and
     * mLoadingDialog then stay null.
     */
    private fun initDataClient() {
        val consentData = ConsentManager.instance.consentData
        val appId = ConsentCache.getInstance(this)?.appId

        if (consentData == null || appId == null) {
            CmpHelper.logError("Could not get advertising id or app id")
            finish()
            return
        }

        mDataClient = GdprDataRequest(
            ConsentCache.getInstance(this)?.appId!!,
            ConsentManager.instance.consentData!!
        )

        // The loader uses the same linkSwitchBackground key as tintSwitch, so the loader and the
        // switches share one colour.
        val loadingColor = CmpHelper.getHexColor(
            this,
            true,
            "linkSwitchBackground",
            CmpConfig.backgroundColor
        )
        mLoadingDialog = ConsentLoaderDialog(this, loadingColor)
    }

    /**
     * Wires the opt-out switch to the deletion button: checking it gives the button the configured
     * colours and enables it, while unchecking restores the grey default look and disables it.
     */
    private fun setupOptOutSection() {
        mRequestDeletionBtn = findViewById(R.id.md_request_deletion_btn)!!
        // The button starts with the neutral default look; its enabled flag is changed only by the
        // switch listener below.
        mRequestDeletionBtn.setBackgroundResource(android.R.drawable.btn_default)
        mRequestDeletionBtn.setTextColor(Color.GRAY)
        mOptOutDataSwitch = findViewById(R.id.md_optout_enabled)!!

        tintSwitch(mOptOutDataSwitch)

        // The deletion request uses the opt-out title and message for the success dialog.
        mRequestDeletionBtn.setOnClickListener {
            submitRequest(
                lookupString("DataManagementOptOut"),
                lookupString("DataManagementOptoutMessage")
            )
        }

        mOptOutDataSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mRequestDeletionBtn.setBackgroundColor(
                    Color.parseColor(
                        CmpHelper.getHexColor(
                            this,
                            true,
                            "buttonsBackgroundColor",
                            CmpConfig.backgroundColor
                        )
                    )
                )
                mRequestDeletionBtn.setTextColor(
                    Color.parseColor(
                        CmpHelper.getHexColor(
                            this,
                            true,
                            "buttonsTextColor",
                            CmpConfig.textColor
                        )
                    )
                )
                mRequestDeletionBtn.isEnabled = isChecked
            } else {
                mRequestDeletionBtn.setBackgroundResource(android.R.drawable.btn_default)
                mRequestDeletionBtn.setTextColor(Color.GRAY)
                mRequestDeletionBtn.isEnabled = isChecked
            }
        }
    }

    /**
     * Binds the access and rectify switches, the email field and the information button; these
     * views must exist before bindTexts sets their hint and label and before submitRequest reads
     * them.
     */
    private fun setupRectifySection() {
        mAccessDataSwitch = findViewById(R.id.md_access_enabled)!!
        mRectifyDataSwitch = findViewById(R.id.md_rectify_enabled)!!
        mEmailField = findViewById(R.id.md_rectify_email_field)!!
        // mutate() gives this field its own background drawable, so the colour filter does not
        // tint other views sharing the same drawable.
        mEmailField.background.mutate()
            .setColorFilter(ContextCompat.getColor(this, R.color.colorCmpPrimary), PorterDuff.Mode.SRC_ATOP)
        mRequestInformationBtn = findViewById(R.id.md_request_information_btn)!!
        mRequestInformationBtn.setBackgroundResource(android.R.drawable.btn_default)
        mRequestInformationBtn.setTextColor(Color.GRAY)
        mRequestInformationBtn.setOnClickListener {
            // At least one of the two switches must be on; otherwise a warning is shown and
            // nothing is submitted.
            if (mRectifyDataSwitch.isChecked || mAccessDataSwitch.isChecked) {
                submitRequest(
                    lookupString("DataManagementRectifyData"),
                    lookupString("DataManagementRequestInformationMessage")
                )
            } else {
                showMessageDialog(
                    lookupString("WarningTitle"),
                    lookupString("DataManagementNoSelectionError"),
                    null
                )
            }
        }

        tintSwitch(mAccessDataSwitch)
        tintSwitch(mRectifyDataSwitch)

        mEmailField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (Patterns.EMAIL_ADDRESS.matcher(mEmailField.text).matches()) {
                    mRequestInformationBtn.isEnabled = true
                    mRequestInformationBtn.setBackgroundColor(
                        Color.parseColor(
                            CmpHelper.getHexColor(
                                this@ManagePersonalDataActivity,
                                true,
                                "buttonsBackgroundColor",
                                CmpConfig.backgroundColor
                            )
                        )
                    )
                    mRequestInformationBtn.setTextColor(
                        Color.parseColor(
                            CmpHelper.getHexColor(
                                this@ManagePersonalDataActivity,
                                true,
                                "buttonsTextColor",
                                CmpConfig.textColor
                            )
                        )
                    )
                    mEmailField.setTextColor(
                        ContextCompat.getColor(this@ManagePersonalDataActivity, R.color.colorCmpPrimary)
                    )
                } else {
                    mRequestInformationBtn.isEnabled = false
                    mRequestInformationBtn.setBackgroundResource(android.R.drawable.btn_default)
                    mRequestInformationBtn.setTextColor(Color.GRAY)
                    mEmailField.setTextColor(
                        ContextCompat.getColor(this@ManagePersonalDataActivity, R.color.colorCmpRed)
                    )
                }
            }
        })
    }

    /**
     * Fills every label from the configuration; a missing key yields an empty label. It must run
     * after setupRectifySection and setupOptOutSection because it writes to mEmailField,
     * mRequestInformationBtn and mRequestDeletionBtn, which are lateinit and would throw
     * UninitializedPropertyAccessException if unassigned.
     */
    private fun bindTexts() {
        val title = findViewById<TextView>(R.id.md_title)!!
        val subtitle = findViewById<TextView>(R.id.md_subtitle)!!

        val accessText = findViewById<TextView>(R.id.md_access_data)!!
        val accessDescriptionText = findViewById<TextView>(R.id.md_access_data_description)!!

        val rectifyText = findViewById<TextView>(R.id.md_rectify_data)!!
        val rectifyDescriptionOneText = findViewById<TextView>(R.id.md_rectify_description_one)!!
        val rectifyDescriptionTwoText = findViewById<TextView>(R.id.md_rectify_description_two)!!

        val optOutText = findViewById<TextView>(R.id.md_optout_title)!!
        val optOutDescriptionText = findViewById<TextView>(R.id.md_output_description)!!

        title.text = lookupString("DataManagementTitle")
        subtitle.text = lookupString("DataManagementSubtitle")

        accessText.text = lookupString("DataManagementDataAccess")
        // The three section titles share the configured button text colour.
        accessText.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsTextColor",
                    CmpConfig.textColor
                )
            )
        )
        rectifyText.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsTextColor",
                    CmpConfig.textColor
                )
            )
        )
        optOutText.setTextColor(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "buttonsTextColor",
                    CmpConfig.textColor
                )
            )
        )
        accessDescriptionText.text = lookupString("DataManagementDataAccessDescription")

        rectifyText.text = lookupString("DataManagementRectifyData")
        rectifyDescriptionOneText.text = lookupString("DataManagementRectifyDataDescriptionOne")
        rectifyDescriptionTwoText.text = lookupString("DataManagementRectifyDataDescriptionTwo")

        optOutText.text = lookupString("DataManagementOptOut")
        optOutDescriptionText.text = lookupString("DataManagementOptInDescription")

        mEmailField.hint = lookupString("DataManagementRectifyDataEmailHint")
        mRequestInformationBtn.text = lookupString("DataManagementRequestInformation")
        mRequestDeletionBtn.text = lookupString("DataManagementRequestDeletion")
    }

    /**
     * Shows title and message in a VendorInfoDialog with an optional dismiss listener; if either
     * string is empty nothing is shown and the listener never fires.
     */
    private fun showMessageDialog(
        title: String,
        message: String,
        listener: DialogInterface.OnDismissListener?
    ) {
        if (title.isEmpty() || message.isEmpty())
            return
        val alert = VendorInfoDialog(this, title, message)
        alert.setOnDismissListener(listener)
        alert.show()
    }

    /**
     * Builds one ColorStateList for both thumb and track. The first matching state set wins, so
     * order matters: a disabled switch gets the first colour, an enabled checked switch the
     * second, and an enabled unchecked switch falls through to the empty set and gets LTGRAY.
     */
    fun tintSwitch(switch: Switch) {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), // disabled
            intArrayOf(android.R.attr.state_checked),
            intArrayOf() // default state
        )
        val colors = intArrayOf(
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "linkSwitchBackground",
                    CmpConfig.backgroundColor
                )
            ), // disabled
            Color.parseColor(
                CmpHelper.getHexColor(
                    this,
                    true,
                    "linkSwitchBackground",
                    CmpConfig.backgroundColor
                )
            ), // checked
            Color.LTGRAY // default state
        )
        val colorStateList = ColorStateList(states, colors)
        switch.thumbDrawable.setTintList(colorStateList)
        switch.trackDrawable.setTintList(colorStateList)
    }

    /**
     * Order matters: initDataClient may call finish() but setup continues, and bindTexts must come
     * after both section setups that assign the views it writes to.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_personal_data)
        bindLayoutViews()
        initDataClient()
        setupRectifySection()
        setupOptOutSection()
        bindTexts()
    }
}
