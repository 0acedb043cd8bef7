/*
 * A consent screen built on FrameLayout: it inflates a layout, fills a WebView with an HTML
 * template from a raw resource, and arranges up to four RecyclerView sections whose labels and
 * order come from a list of Stack objects. Both constructors run initViews, which finds the views,
 * wires the buttons and sets up the WebView. Callers then use setContent with
 * loadContentIntoWebView, setupAdapters, setData and applyCacheConfig. Data for the lists is read
 * from ConsentCache each time a getter is used. The show* chains record a slot in the mPos*
 * fields, and setLayoutInPos later reads those slots to order the sections inside layList.
 */
package com.lanrovo.cmp.ui.views

import app.consent.ConsentCache
import app.consent.model.LayoutPurpose
import app.consent.model.Purpose
import app.consent.model.SpecialFeature
import app.consent.model.Stack
import app.consent.model.VendorDetail
import cmp.adapter.ExternalPurposesAdapter
import cmp.adapter.MngPurposesAdapter
import cmp.adapter.PurposesAdapter2
import cmp.adapter.SpecialFeaturesAdapter2
import cmp.util.CmpHelper
import com.lanrovo.cmp.R
import com.lanrovo.cmp.ui.activities.CMPActivity
import com.lanrovo.cmp.ui.activities.FeaturesActivity
import com.lanrovo.cmp.ui.activities.ManagePersonalDataActivity
import com.lanrovo.cmp.ui.activities.SPPurposesActivity
import com.lanrovo.cmp.ui.activities.VendorsActivity
import com.lanrovo.cmp.ui.activities.VendorsGoogleActivity
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException

/**
 * Every view reference starts null and is filled by findViews during construction; most public
 * setters dereference with !!, so a layout missing one of these ids makes them throw.
 */
class CMPLayout : FrameLayout {

    private var titleView: TextView? = null
    private var webView: WebView? = null
    /**
     * Receives button and link events. It is null until setClickListener is called, and every call
     * goes through ?. so events are dropped while it is null.
     */
    private var listener: ActionListener? = null

    /**
     * HTML template read in initViews. It stays null if reading throws IOException, and then
     * loadContentIntoWebView returns without loading anything.
     */
    private var baseHtml: String? = null

    /**
     * HTML body stored by setContent and substituted into the template; changing it has no visible
     * effect until loadContentIntoWebView runs again.
     */
    private var content: String? = null

    private var container: LinearLayout? = null
    private var buttonAccept: Button? = null
    /**
     * Holds the three action buttons; applyCacheConfig empties it and adds them again in the order
     * the cache configures.
     */
    private var layButton: LinearLayout? = null
    /**
     * Section container whose children are cleared and re-added by layoutSections, two views
     * (label, list) per section.
     */
    private var layList: LinearLayout? = null
    private var buttonSave: Button? = null
    private var buttonRefuse: Button? = null
    private var closeButton: ImageView? = null
    private var tabLinkOne: TextView? = null
    private var tabLinkTwo: TextView? = null
    private var manageStoredDataLink: TextView? = null
    private var tabLinkThree: TextView? = null
    /**
     * Hidden until the WebView reports onPageFinished, so the tab links appear only after the HTML
     * has loaded.
     */
    private var tabLinksContainer: LinearLayout? = null

    private var listPurposes: RecyclerView? = null
    private var listExFact: RecyclerView? = null
    private var listExPurposes: RecyclerView? = null
    private var listMngPurposes: RecyclerView? = null

    private var purposesAdapter: PurposesAdapter2? = null
    private var externalPurposeAdapter: ExternalPurposesAdapter? = null
    private var specialFeaturesAdapter: SpecialFeaturesAdapter2? = null
    private var mngPurposesAdapter: MngPurposesAdapter? = null
    private var labelExPurposes: TextView? = null
    private var labelPurposes: TextView? = null
    private var labelExFact: TextView? = null
    private var labelMngPurposes: TextView? = null

    /**
     * Slot of each section in layList: -1 means not yet placed, otherwise 0, 2, 4 or 6, which is
     * twice the index of the stack that named the section. They are written by the show* chains
     * and read by setLayoutInPos.
     */
    private var mPosListPurp = -1
    private var mPosListExFact = -1
    private var mPosListExPurposes = -1
    private var mPosListMngPurposes = -1

    /**
     * Constructor used for XML inflation; initViews runs here so the views exist before any setter
     * is called.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }


    /**
     * Shows the special-features section with this stack's name as its label and slot 0, but only
     * when the stack has at least one special feature; otherwise it leaves everything unchanged.
     */
    private fun showExFactFirst(stack: Stack) {
        val features = stack.specialFeatures
        if (features.isNotEmpty()) {
            mPosListExFact = 0
            labelExFact?.text = stack.name
            labelExFact?.visibility = View.VISIBLE
            listExFact?.visibility = View.VISIBLE
        }
    }

    /**
     * Checks the later stack first and falls back to the earlier one, so the section takes the
     * name of the last stack that has features. Example: if both stacks have features, the slot is
     * 2 and the label is stack2.name; if neither has any, nothing is shown.
     */
    private fun showExFactSecond(stack1: Stack, stack2: Stack) {
        val features = stack2.specialFeatures
        if (features.isNotEmpty()) {
            mPosListExFact = 2
            labelExFact?.text = stack2.name
            labelExFact?.visibility = View.VISIBLE
            listExFact?.visibility = View.VISIBLE
        } else {
            showExFactFirst(stack1)
        }
    }

    /**
     * Same fallback one level deeper: stack3 gives slot 4; otherwise the decision passes to stack2
     * and then stack1.
     */
    private fun showExFactThird(stack1: Stack, stack2: Stack, stack3: Stack) {
        val features = stack3.specialFeatures
        if (features.isNotEmpty()) {
            mPosListExFact = 4
            labelExFact?.text = stack3.name
            labelExFact?.visibility = View.VISIBLE
            listExFact?.visibility = View.VISIBLE
        } else {
            showExFactSecond(stack1, stack2)
        }
    }

    /**
     * Entry point for four stacks: stack4 gives slot 6, then it falls back through the shorter
     * chains.
     */
    private fun showExFactFourth(stack1: Stack, stack2: Stack, stack3: Stack, stack4: Stack) {
        val features = stack4.specialFeatures
        if (features.isNotEmpty()) {
            mPosListExFact = 6
            labelExFact?.text = stack4.name
            labelExFact?.visibility = View.VISIBLE
            listExFact?.visibility = View.VISIBLE
        } else {
            showExFactThird(stack1, stack2, stack3)
        }
    }

    /**
     * Same pattern as the special-features chain, but it tests stack.purposes and drives the
     * purposes label, list and mPosListPurp.
     */
    private fun showPurposesFirst(stack: Stack) {
        val purposes = stack.purposes
        if (purposes.isNotEmpty()) {
            mPosListPurp = 0
            labelPurposes?.text = stack.name
            labelPurposes?.visibility = View.VISIBLE
            listPurposes?.visibility = View.VISIBLE
        }
    }

    /**
     * Later stack wins: stack2 with purposes gives slot 2; otherwise stack1 is tried for slot 0.
     */
    private fun showPurposesSecond(stack1: Stack, stack2: Stack) {
        val purposes = stack2.purposes
        if (purposes.isNotEmpty()) {
            mPosListPurp = 2
            labelPurposes?.text = stack2.name
            labelPurposes?.visibility = View.VISIBLE
            listPurposes?.visibility = View.VISIBLE
        } else {
            showPurposesFirst(stack1)
        }
    }

    private fun showPurposesThird(stack1: Stack, stack2: Stack, stack3: Stack) {
        val purposes = stack3.purposes
        if (purposes.isNotEmpty()) {
            mPosListPurp = 4
            labelPurposes?.text = stack3.name
            labelPurposes?.visibility = View.VISIBLE
            listPurposes?.visibility = View.VISIBLE
        } else {
            showPurposesSecond(stack1, stack2)
        }
    }

    private fun showPurposesFourth(stack1: Stack, stack2: Stack, stack3: Stack, stack4: Stack) {
        val purposes = stack4.purposes
        if (purposes.isNotEmpty()) {
            mPosListPurp = 6
            labelPurposes?.text = stack4.name
            labelPurposes?.visibility = View.VISIBLE
            listPurposes?.visibility = View.VISIBLE
        } else {
            showPurposesThird(stack1, stack2, stack3)
        }
    }

    /**
     * Chooses the Mng section when a stack's externalPurposes is non-empty and its first element
     * equals 1. The showExPurposes chain uses the opposite test on the same element, so any stack
     * with a non-empty externalPurposes qualifies for exactly one of the two.
     */
    private fun showMngFirst(stack: Stack) {
        val purposes = stack.externalPurposes
        if (!purposes.isEmpty() && purposes[0] == 1) {
            mPosListMngPurposes = 0
            labelMngPurposes?.text = stack.name
            labelMngPurposes?.visibility = View.VISIBLE
            listMngPurposes?.visibility = View.VISIBLE
        }
    }

    /**
     * Example: stacks A with externalPurposes [1, 2] and B with [3]. B fails this test, so A gives
     * slot 0 here, while showExPurposesSecond takes B at slot 2.
     */
    private fun showMngSecond(stack1: Stack, stack2: Stack) {
        val purposes = stack2.externalPurposes
        if (!purposes.isEmpty() && purposes[0] == 1) {
            mPosListMngPurposes = 2
            labelMngPurposes?.text = stack2.name
            labelMngPurposes?.visibility = View.VISIBLE
            listMngPurposes?.visibility = View.VISIBLE
        } else {
            showMngFirst(stack1)
        }
    }

    private fun showMngThird(stack1: Stack, stack2: Stack, stack3: Stack) {
        val purposes = stack3.externalPurposes
        if (!purposes.isEmpty() && purposes[0] == 1) {
            mPosListMngPurposes = 4
            labelMngPurposes?.text = stack3.name
            labelMngPurposes?.visibility = View.VISIBLE
            listMngPurposes?.visibility = View.VISIBLE
        } else {
            showMngSecond(stack1, stack2)
        }
    }

    private fun showMngFourth(stack1: Stack, stack2: Stack, stack3: Stack, stack4: Stack) {
        val purposes = stack4.externalPurposes
        if (!purposes.isEmpty() && purposes[0] == 1) {
            mPosListMngPurposes = 6
            labelMngPurposes?.text = stack4.name
            labelMngPurposes?.visibility = View.VISIBLE
            listMngPurposes?.visibility = View.VISIBLE
        } else {
            showMngThird(stack1, stack2, stack3)
        }
    }

    /**
     * Shows the external-purposes section when the first external purpose is anything other than
     * 1; an empty list qualifies for neither this section nor the Mng one.
     */
    private fun showExPurposesFirst(stack: Stack) {
        val purposes = stack.externalPurposes
        if (purposes.isNotEmpty() && purposes[0] != 1) {
            mPosListExPurposes = 0
            labelExPurposes?.text = stack.name
            labelExPurposes?.visibility = View.VISIBLE
            listExPurposes?.visibility = View.VISIBLE
        }
    }

    private fun showExPurposesSecond(stack1: Stack, stack2: Stack) {
        val purposes = stack2.externalPurposes
        if (purposes.isNotEmpty() && purposes[0] != 1) {
            mPosListExPurposes = 2
            labelExPurposes?.text = stack2.name
            labelExPurposes?.visibility = View.VISIBLE
            listExPurposes?.visibility = View.VISIBLE
        } else {
            showExPurposesFirst(stack1)
        }
    }

    private fun showExPurposesThird(stack1: Stack, stack2: Stack, stack3: Stack) {
        val purposes = stack3.externalPurposes
        if (purposes.isNotEmpty() && purposes[0] != 1) {
            mPosListExPurposes = 4
            labelExPurposes?.text = stack3.name
            labelExPurposes?.visibility = View.VISIBLE
            listExPurposes?.visibility = View.VISIBLE
        } else {
            showExPurposesSecond(stack1, stack2)
        }
    }

    /**
     * Four-stack entry point for external purposes; it tries stack4 (slot 6) and then falls back
     * toward stack1.
     */
    private fun showExPurposesFourth(stack1: Stack, stack2: Stack, stack3: Stack, stack4: Stack) {
        val purposes = stack4.externalPurposes
        if (purposes.isNotEmpty() && purposes[0] != 1) {
            mPosListExPurposes = 6
            labelExPurposes?.text = stack4.name
            labelExPurposes?.visibility = View.VISIBLE
            listExPurposes?.visibility = View.VISIBLE
        } else {
            showExPurposesThird(stack1, stack2, stack3)
        }
    }

    /**
     * Enables JavaScript and routes every link tapped in the WebView to code instead of letting
     * the WebView navigate on its own.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView = findViewById(R.id.dialog_consent_content)
        // The !! throws if the layout has no view with this id.
        webView?.settings!!.javaScriptEnabled = true

        webView?.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The infix or evaluates both startsWith calls; the result is the same as with ||.
                if (url.startsWith("http://") or url.startsWith("https://")) {
                    // load in external app
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else if (url.startsWith("bluestack://")) {
                    openBluestackLink(url, view)
                } else {
                    // any other link is handed to the listener
                    listener?.onLinkClicked(url)
                }
                return true
            }

            // Reveals the tab links once the HTML has loaded; the !! throws if the container view
            // was not found.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                tabLinksContainer!!.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Order matters: inflate must come before findViews, and findViews before bindClickListeners
     * and setupWebView, because those dereference the found views with !!.
     */
    private fun initViews(context: Context) {
        inflate(context, R.layout.layout_cmp, this)
        try {
            // A failed read is only logged; baseHtml then stays null.
            baseHtml = CmpHelper.readRawResource(context, R.raw.sp_base_html)
        } catch (e: IOException) {
            CmpHelper.logDebug("init Base$e")
        }
        findViews()
        bindClickListeners()
        setupWebView()
        CmpHelper.logDebug("Setup Layout Done!")
    }

    /**
     * Builds the page by replacing every case-sensitive BODY_SECTION marker in the template with
     * content. When content is null or empty, the markers are replaced with nothing. A null
     * baseHtml makes this a no-op.
     */
    fun loadContentIntoWebView() {
        if (baseHtml == null) return
        val modifiedHtml = StringBuilder()

        if (content?.isNotEmpty() == true) {
            modifiedHtml.append(content)
        }

        val updatedHtml = baseHtml?.replace("BODY_SECTION", modifiedHtml.toString(), ignoreCase = false)
        if (updatedHtml != null) {
            // The null base URL means relative links in the HTML are not resolved against any
            // site.
            webView!!.loadDataWithBaseURL(null, updatedHtml, "text/html", "utf-8", null)
        }

    }

    /**
     * Parses the four values as whole numbers. Any failure, for example "12px", falls back to left
     * 0, top 20, right 5, bottom 10 pixels. setPadding takes its arguments in the order left, top,
     * right, bottom.
     */
    fun setPaddingFromStrings(top: String, bottom: String, right: String, left: String) {
        try {
            val paddingTop = top.toInt()
            val paddingBottom = bottom.toInt()
            val paddingRight = right.toInt()
            val paddingLeft = left.toInt()

            closeButton!!.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } catch (e: Exception) {
            closeButton!!.setPadding(0, 20, 5, 10)
        }

    }

    /**
     * An empty name selects the built-in cross. Otherwise the size strings are parsed, and if
     * either fails both are passed as 0, which loadCloseImage turns into 120 by 120. Example:
     * ("x.png", "abc", "40") gives 0, 0 and therefore 120 by 120.
     */
    fun setCloseImage(closeImg: String, resizeWidthSt: String, resizeHeightSt: String) {
        if (closeImg.isEmpty()) {
            closeButton!!.setImageResource(R.drawable.ic_cross)
        } else {
            try {
                val resizeWidth = resizeWidthSt.toInt()
                val resizeHeight = resizeHeightSt.toInt()

                loadCloseImage(closeImg, resizeWidth, resizeHeight)
            } catch (e: Exception) {
                loadCloseImage(closeImg, 0, 0)
            }

        }
    }

    /**
     * Loads the image from the app's assets by path. If either dimension is 0, the fixed 120 by
     * 120 pixel size is used instead of the one passed in.
     */
    fun loadCloseImage(closeImg: String, width: Int, height: Int) {
        try {
            val `is` = context.assets.open(closeImg)
            val closeButtonImg = Drawable.createFromStream(`is`, null)

            val lp =
                if (width != 0 && height != 0) {
                    RelativeLayout.LayoutParams(width, height)
                } else {
                    RelativeLayout.LayoutParams(120, 120)
                }

            // A value of -1 is RelativeLayout.TRUE, which pins the button to the parent's right
            // edge.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
            closeButton!!.layoutParams = lp
            closeButton!!.setImageDrawable(closeButtonImg)
        } catch (ex: IOException) {
            closeButton!!.setImageResource(R.drawable.ic_cross)
        }

    }


    /**
     * Creates all four adapters anew from the current cache contents on each call. hideLi becomes
     * 0 when there is no cache instance, and purposeUrl comes from the "LegitimateUses" config
     * entry.
     */
    fun setupAdapters(textColor: String, backgroundColor: String, widthScreen: Float) {
        val hideLi = ConsentCache.getInstance(context)?.hideLi ?: 0
        val purposeUrl = CmpHelper.readConfigString(context, "LegitimateUses")

        purposesAdapter = PurposesAdapter2(mIabPurposes, mIabVendors, textColor, backgroundColor, purposeUrl, widthScreen, hideLi)
        listPurposes!!.adapter = purposesAdapter

        specialFeaturesAdapter = SpecialFeaturesAdapter2(mSpecialFeature, textColor, backgroundColor, widthScreen)
        listExFact!!.adapter = specialFeaturesAdapter


        // listMng supplies the first two external purposes and listExternalPurposes the rest, so
        // the two adapters split one cached list.
        mngPurposesAdapter = MngPurposesAdapter(listMng, textColor, backgroundColor, widthScreen)
        listMngPurposes!!.adapter = mngPurposesAdapter


        externalPurposeAdapter = ExternalPurposesAdapter(listExternalPurposes, textColor, backgroundColor, widthScreen)
        listExPurposes!!.adapter = externalPurposeAdapter
    }

    /**
     * Chooses the chain by list size and reads at most the first four stacks, so a fifth or later
     * stack is ignored. With exactly one stack, layoutSections is not called and layList keeps its
     * current children.
     */
    private fun applyData(stacks: List<Stack>) {
        if (stacks.size > 3) {
            showPurposesFourth(stacks[0], stacks[1], stacks[2], stacks[3])
            showExFactFourth(stacks[0], stacks[1], stacks[2], stacks[3])
            showExPurposesFourth(stacks[0], stacks[1], stacks[2], stacks[3])
            showMngFourth(stacks[0], stacks[1], stacks[2], stacks[3])
            // Runs after all four chains have set their mPos* slots, because layoutSections reads
            // them.
            layoutSections(4)
        } else if (stacks.size > 2) {
            showPurposesThird(stacks[0], stacks[1], stacks[2])
            showExFactThird(stacks[0], stacks[1], stacks[2])
            showExPurposesThird(stacks[0], stacks[1], stacks[2])
            showMngThird(stacks[0], stacks[1], stacks[2])
            layoutSections(3)
        } else if (stacks.size > 1) {
            showPurposesSecond(stacks[0], stacks[1])
            showExFactSecond(stacks[0], stacks[1])
            showExPurposesSecond(stacks[0], stacks[1])
            showMngSecond(stacks[0], stacks[1])
            layoutSections(2)
        } else if (stacks.isNotEmpty()) {
            showPurposesFirst(stacks[0])
            showExFactFirst(stacks[0])
            showExPurposesFirst(stacks[0])
            showMngFirst(stacks[0])
        }
    }

    /**
     * Mapping as coded: tabLinkOne gets linkOne, tabLinkTwo gets linkThree, manageStoredDataLink
     * gets linkTwo and tabLinkThree gets linkFour. Below a width of 400 all four use 12sp;
     * otherwise the sizes from the layout stay as they are.
     */
    fun setLinkTexts(linkOne: String?, linkTwo: String?, linkThree: String?, linkFour: String?, widthScreen: Float) {
        tabLinkOne!!.text = linkOne
        tabLinkTwo!!.text = linkThree
        manageStoredDataLink!!.text = linkTwo
        tabLinkThree!!.text = linkFour

        if (widthScreen < 400) {
            tabLinkOne!!.textSize = 12f
            tabLinkTwo!!.textSize = 12f
            manageStoredDataLink!!.textSize = 12f
            tabLinkThree!!.textSize = 12f
        }

    }

    /**
     * Uses the same width threshold as setLinkTexts: below 400 the title is 18sp, otherwise 22sp.
     */
    fun setTitleText(titleText: String?, widthScreen: Float) {
        titleView?.text = titleText

        if (widthScreen < 400) {
            titleView?.textSize = 18f
        } else {
            titleView?.textSize = 22f
        }
    }

    /**
     * Clears layList and refills it in slot order. Slots 0 and 2 are always tried, slot 4 for
     * three or more stacks, and slot 6 for four. Any exception is swallowed, leaving whatever was
     * added before it.
     */
    private fun layoutSections(stackSize: Int) {
        try {
            layList?.removeAllViews()
            setLayoutInPos(0)
            setLayoutInPos(2)
            if (stackSize > 2) {
                setLayoutInPos(4)
            }
            if (stackSize > 3) {
                setLayoutInPos(6)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Each section takes two children of layList: its label and then its list, appended after any
     * section placed before it. Slots are 0, 2, 4 and 6, that is twice the stack index. Only the
     * first matching section is placed per slot. Sections are appended, so slots must be filled in
     * rising order.
     */
    private fun setLayoutInPos(pos: Int) {
        // When two sections share a slot, the priority is purposes, then Mng, then external
        // purposes, then special features. Example: stack 0 has both purposes and special
        // features, so both sit in slot 0, and only the purposes label and list are added.
        if (mPosListPurp == pos) {
            layList?.addView(labelPurposes)
            layList?.addView(listPurposes)
        } else if (mPosListMngPurposes == pos) {
            layList?.addView(labelMngPurposes)
            layList?.addView(listMngPurposes)
        } else if (mPosListExPurposes == pos) {
            layList?.addView(labelExPurposes)
            layList?.addView(listExPurposes)
        } else if (mPosListExFact == pos) {
            layList?.addView(labelExFact)
            layList?.addView(listExFact)
        }
    }

    /**
     * Reads the cache on every access. A missing instance or null list makes !! throw, which is
     * caught and turned into an empty list.
     */
    private val mIabPurposes: ArrayList<Purpose>
        get() = try {
            ConsentCache.getInstance(context)?.purposes!!
        } catch (e: Exception) {
            ArrayList()
        }

    private val mSpecialFeature: List<SpecialFeature>
        get() = try {
            // filterNotNull drops null entries, so the adapter never sees them.
            ConsentCache.getInstance(context)?.featuresSpecial!!.filterNotNull()
        } catch (e: Exception) {
            ArrayList()
        }

    private val mIabVendors: List<VendorDetail>
        get() = try {
            ConsentCache.getInstance(context)?.vendors!!.filterNotNull()
        } catch (e: Exception) {
            ArrayList()
        }

    /**
     * Shared source for listExternalPurposes and listMng; each use re-reads the cache.
     */
    private val mExternalPurposes: List<LayoutPurpose>
        get() = try {
            ConsentCache.getInstance(context)?.purposesEx!!
        } catch (e: Exception) {
            ArrayList()
        }

    /**
     * Returns the items from index 2 to the end, and an empty list when there are two or fewer.
     * Example: five entries give indices 2, 3 and 4.
     */
    private val listExternalPurposes: List<LayoutPurpose>
        get() {
            val externalPurposes = ArrayList<LayoutPurpose>()

            if (mExternalPurposes.size > 2) {
                val range = 2 until mExternalPurposes.size
                for (r in range) {
                    val lp = mExternalPurposes[r]
                    externalPurposes.add(lp)
                }
            }

            return externalPurposes
        }

    /**
     * Returns entries 0 and 1 only when at least two exist. A single entry gives an empty list,
     * not a one-item list.
     */
    private val listMng: List<LayoutPurpose>
        get() {
            val mngPurposes = ArrayList<LayoutPurpose>()

            if (mExternalPurposes.size > 1) {
                val range = 0..1
                for (r in range) {
                    val lp = mExternalPurposes[r]
                    mngPurposes.add(lp)
                }
            }

            return mngPurposes
        }

    private fun openBluestackLink(url: String, view: WebView) {
        var page: Class<*> = VendorsActivity::class.java
        when (url) {
            "bluestack://features" -> {
                page = FeaturesActivity::class.java
            }
            "bluestack://specialPurposes" -> {
                page = SPPurposesActivity::class.java
            }
            "bluestack://managementStoredData" -> {
                page = ManagePersonalDataActivity::class.java
            }
            "bluestack://vendors" -> {
                page = VendorsActivity::class.java
            }
            "bluestack://vendorsGoogle" -> {
                page = VendorsGoogleActivity::class.java
            }
        }
        // The activity is started from the WebView's context.
        val goToActivity = Intent(view.context, page)
        (view.context).startActivity(goToActivity)
    }

    /**
     * Only layout managers are attached here; adapters are added later by setupAdapters, so the
     * lists stay empty until then.
     */
    private fun findViews() {
        titleView = findViewById(R.id.dialog_consent_title)
        container = findViewById(R.id.ll_container)
        closeButton = findViewById(R.id.dialog_consent_close_button)

        layButton = findViewById(R.id.layButton)
        layList = findViewById(R.id.layList)

        buttonAccept = findViewById(R.id.btn_accept_all)
        buttonSave = findViewById(R.id.btn_save_and_exit)
        buttonRefuse = findViewById(R.id.btn_refuse_all)
        tabLinkOne = findViewById(R.id.settings_show_vendor_list)
        tabLinkTwo = findViewById(R.id.settings_show_features_list)
        tabLinkThree = findViewById(R.id.settings_show_sp_purposes_list)
        manageStoredDataLink = findViewById(R.id.settings_manage_stored_data)
        tabLinksContainer = findViewById(R.id.dialog_content_container)

        listExPurposes = findViewById(R.id.list_ex_purposes)
        listExPurposes?.layoutManager = LinearLayoutManager(context)
        listPurposes = findViewById(R.id.list_purposes)
        listPurposes?.layoutManager = LinearLayoutManager(context)
        listExFact = findViewById(R.id.list_ex_fact)
        listExFact?.layoutManager = LinearLayoutManager(context)
        listMngPurposes = findViewById(R.id.list_mng_purposes)
        listMngPurposes?.layoutManager = LinearLayoutManager(context)

        labelExPurposes = findViewById(R.id.label_ex_purposes)
        labelPurposes = findViewById(R.id.label_purposes)
        labelExFact = findViewById(R.id.label_ex_fact)
        labelMngPurposes = findViewById(R.id.label_mng_purposes)
    }

    /**
     * Only six views get listeners here. The close button is wired by setCloseButtonListener, and
     * manageStoredDataLink gets no listener in this method.
     */
    private fun bindClickListeners() {
        buttonAccept!!.setOnClickListener {
            listener?.onAcceptAll()
        }
        buttonSave!!.setOnClickListener {
            listener?.onSaveAndExit()
        }
        buttonRefuse!!.setOnClickListener {
            listener?.onRefuseAll()
        }
        tabLinkOne!!.setOnClickListener {
            listener?.onVendorsLink()
        }
        tabLinkTwo!!.setOnClickListener {
            listener?.onFeaturesLink()
        }
        tabLinkThree!!.setOnClickListener {
            listener?.onSpPurposesLink()
        }
    }

    /**
     * Margins are given in dp and converted by setViewMarginsDp. If any cache value fails to
     * convert, the catch applies fixed margins to all three buttons, replacing any already set by
     * earlier lines.
     */
    private fun applyButtonMargins(cache: ConsentCache) {
        try {
            buttonAccept?.let {
                setViewMarginsDp(
                    it,
                    cache.acceptMarginTopValue.toInt(),
                    cache.refuseMarginBottomValue.toInt()
                )
            }
            buttonSave?.let {
                setViewMarginsDp(
                    it,
                    cache.settingsMarginTop.toInt(),
                    cache.settingsMarginBottom.toInt()
                )
            }
            buttonRefuse?.let {
                setViewMarginsDp(
                    it,
                    cache.refuseMarginTop.toInt(),
                    cache.refuseMarginBottom.toInt()
                )
            }

        }catch (e: java.lang.Exception){
            buttonRefuse?.let { setViewMarginsDp(it, 10, 10) }
            buttonSave?.let { setViewMarginsDp(it, 0, 0) }
            buttonAccept?.let { setViewMarginsDp(it, 10, 10) }
        }
    }

    /**
     * One try covers all three buttons, so a failure on the refuse value leaves all three alphas
     * unchanged, and a failure on save leaves accept unchanged.
     */
    private fun applyButtonAlphas(cache: ConsentCache) {
        try {
            buttonRefuse?.alpha = cache.refuseButtonOpacity.toFloat()
            buttonSave?.alpha = cache.settingsButtonOpacity.toFloat()
            buttonAccept?.alpha = cache.acceptOpacity.toFloat()
        }catch (e: java.lang.Exception){ }
    }

    /**
     * The order matters. The buttons must be removed before being added again, because addView
     * throws for a child that already has a parent. Margins are applied after the buttons are back
     * in layButton.
     */
    fun applyCacheConfig(cacheManager: ConsentCache){
        layButton?.removeAllViews()
        addButtons(cacheManager)
        applyButtonMargins(cacheManager)
        applyButtonAlphas(cacheManager)
    }

    /**
     * Fills positions 0, 1 and 2 in rising order, so each addView index equals the current child
     * count.
     */
    private fun addButtons(cache: ConsentCache) {

        addButtonToLayout(cache, 0)
        addButtonToLayout(cache, 1)
        addButtonToLayout(cache, 2)
    }

    /**
     * Button ids from the cache are 1-based. Refuse is tested first, then settings, and accept
     * takes any other position. Example: refuseButtonId 1 and settingsButtonId 3 give the order
     * refuse, accept, save.
     */
    private fun addButtonToLayout(cache: ConsentCache, position: Int) {
        when {
            cache.refuseButtonId.toInt() - 1 == position -> {
                layButton?.addView(buttonRefuse, position)
            }
            cache.settingsButtonId.toInt() - 1 == position -> {
                layButton?.addView(buttonSave, position)
            }
            else -> {
                layButton?.addView(buttonAccept, position)
            }
        }
    }

    /**
     * Left and right margins are forced to 0. A view whose params are not MarginLayoutParams is
     * left unchanged.
     */
    private fun setViewMarginsDp(view: View, top: Int, bottom: Int) {
        // Convert dp values to pixels
        val marginTopPx = dpToPx(top, context)
        val marginBottomPx = dpToPx(bottom, context)

        // Get the layout params of the view
        val params = view.layoutParams

        // Check if the layout params are MarginLayoutParams
        if (params is MarginLayoutParams) {
            // Set the margins
            params.setMargins(0, marginTopPx.toInt(), 0, marginBottomPx.toInt())

            // Request layout to apply the new margins
            view.requestLayout()
        }
    }

    // Helper function to convert dp values to pixels
    fun dpToPx(dp: Int, context: Context): Float {
        // Scales by densityDpi divided by the 160 dpi baseline. Example: 10 dp at 480 dpi gives 10
        // × 3 = 30 px. Callers truncate the float with toInt.
        val resources: Resources = context.resources
        return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    interface ActionListener {
        fun onVendorsLink()
        fun onFeaturesLink()
        fun onSpPurposesLink()
        fun onAcceptAll()
        fun onSaveAndExit()
        fun onRefuseAll()
        fun onLinkClicked(url: String)
    }

    /**
     * Replacing the view here does not change the screen. Later calls such as setLinkTexts and
     * setSecondaryBackgroundColor then act on the new view.
     */
    var mTextViewManageStoredData: TextView?
        get() = manageStoredDataLink
        set(tv) {
            manageStoredDataLink = tv
        }


    fun setAcceptText(text: String?) {
        buttonAccept!!.text = text
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for an unknown colour.
     */
    fun setButtonsBackgroundColor(color: String?) {
        buttonAccept!!.setBackgroundColor(Color.parseColor(color))
        buttonSave!!.setBackgroundColor(Color.parseColor(color))
        buttonRefuse!!.setBackgroundColor(Color.parseColor(color))
    }

    fun setClickListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setCloseButtonListener(consentToolActivity: CMPActivity) {
        closeButton!!.setOnClickListener(CloseButtonListener(consentToolActivity))
    }

    /**
     * Even when asked to hide, the button stays visible if the cache reports cmpState 3 and
     * closeButton 1; in every other hide case it is set to GONE.
     */
    fun setCloseButtonVisibility(visible: Boolean) {
        if (visible) {
            closeButton?.visibility = View.VISIBLE
        } else {
            when {
                ConsentCache.getInstance(context)?.cmpState == 3 &&
                        ConsentCache.getInstance(context)?.closeButton == 1 -> closeButton?.visibility = View.VISIBLE
                else -> closeButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Only stores the value; call loadContentIntoWebView afterwards to display it.
     */
    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * Same initialisation as the two-argument constructor, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Hides every section first so none from an earlier call stays visible, then shows the ones
     * chosen for these stacks.
     */
    fun setData(exPurposes: List<Stack>) {
        hideAllSections()
        applyData(exPurposes)
    }

    private fun hideAllSections() {
        labelPurposes?.visibility = View.GONE
        labelMngPurposes?.visibility = View.GONE
        labelExFact?.visibility = View.GONE
        labelExPurposes?.visibility = View.GONE

        listPurposes?.visibility = View.GONE
        listExFact?.visibility = View.GONE
        listExPurposes?.visibility = View.GONE
        listMngPurposes?.visibility = View.GONE
    }

    /**
     * Uses the same colour for the container and the WebView background.
     */
    fun setPrimaryBackgroundColor(color: String?) {
        container!!.setBackgroundColor(Color.parseColor(color))
        webView!!.setBackgroundColor(Color.parseColor(color))
    }

    fun setPrimaryTextColor(color: String?) {
        titleView!!.setTextColor(Color.parseColor(color))
    }

    fun setRefuseText(text: String?) {
        buttonRefuse!!.text = text
    }

    fun setSaveAndExitText(text: String?) {
        buttonSave!!.text = text
    }

    /**
     * Despite its name, this applies the colour to the text of the four tab links.
     */
    fun setSecondaryBackgroundColor(color: String?) {
        tabLinkOne!!.setTextColor(Color.parseColor(color))
        tabLinkTwo!!.setTextColor(Color.parseColor(color))
        manageStoredDataLink!!.setTextColor(Color.parseColor(color))
        tabLinkThree!!.setTextColor(Color.parseColor(color))
    }

    /**
     * Sets the text colour of all three action buttons.
     */
    fun setSecondaryTextColor(color: String?) {
        buttonAccept!!.setTextColor(Color.parseColor(color))
        buttonSave!!.setTextColor(Color.parseColor(color))
        buttonRefuse!!.setTextColor(Color.parseColor(color))
    }

}
