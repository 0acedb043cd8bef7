/*
 * Seeds the consent cache preferences with a vendor list, opens the notice, presses its buttons
 * and decodes the stored IABTCF_TCString to check what was saved. The list has version 48,
 * purposes 1 to 3, special feature 1, vendors 4 and 755, and Google vendors 12 and 34. Tests that
 * edit choices either write into the static CMPActivity.purposes list or click in a second
 * activity, because the screens share the selection. Both singletons are cleared before and after
 * each test so that no cached Context crosses tests.
 */
package com.lanrovo.cmp

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.ConsentCache
import cmp.sender.CmpPreferences
import android.widget.TextView
import com.lanrovo.cmp.ui.activities.CMPActivity
import com.lanrovo.cmp.ui.activities.VendorsActivity
import com.lanrovo.cmp.ui.activities.VendorsDetailActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tcstring.TcString

// The consent notice: its buttons turn the cached vendor list into a stored TCF string.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CMPActivityTest {

    /**
     * This is a getter, so every use reads the Application of the test running now rather than one
     * captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    // Both caches keep the first Context they see; each test has its own Application.
    private fun resetSingletons() {
        for (c in listOf(ConsentCache::class.java, CmpPreferences::class.java)) {
            // Writes null into each class's static instance field by reflection; isAccessible lets
            // the write through even when the field isn't public.
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Keys each item by its id as text. For example, item(4) and item(755) give an object with
     * keys "4" and "755".
     */
    private fun map(vararg items: JSONObject) = JSONObject().apply { items.forEach { put(it.getInt("id").toString(), it) } }

    /**
     * For example, item(4, "purposes" to listOf(1)) gives {"id":4,"name":"n4","purposes":[1]}. The
     * n<id> name is what the detail screen shows as its title.
     */
    private fun item(id: Int, vararg lists: Pair<String, List<Int>>) =
        JSONObject().put("id", id).put("name", "n$id").apply { lists.forEach { put(it.first, org.json.JSONArray(it.second)) } }

    @Before
    fun seedVendorList() {
        resetSingletons()
        // commit writes synchronously, so the values are stored before any activity in the test
        // reads the cache.
        context.getSharedPreferences("com.lanrovo.cmp.pref", Context.MODE_PRIVATE).edit()
            .putInt("cache_manager_list_vendor", 48)
            .putString("cache_manager_purpose", map(item(1), item(2), item(3)).toString())
            .putString("cache_manager_features_sp", map(item(1)).toString())
            .putString(
                "cache_manager_vendor_list",
                map(item(4, "purposes" to listOf(1), "legIntPurposes" to listOf(2)), item(755, "purposes" to listOf(1, 3))).toString()
            )
            .putString("cache_manager_vendor_list_ex", "{}")
            .putString("cache_manager_google_atp_vendors", map(item(12), item(34)).toString())
            .putString("cache_manager_configurations", "{}")
            .commit()
    }

    @After
    fun tearDown() = resetSingletons()

    /**
     * setup runs the activity to the resumed state, so its buttons exist. The !! fails the test if
     * the click stored no string.
     */
    private fun press(buttonId: Int): TcString {
        val activity = Robolectric.buildActivity(CMPActivity::class.java).setup().get()
        activity.findViewById<Button>(buttonId)!!.performClick()
        assertTrue(activity.isFinishing)
        return TcString.decode(prefs().getString("IABTCF_TCString", null)!!)
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(context)

    @Test
    fun acceptAllStoresEveryCachedChoice() {
        val tc = press(R.id.btn_accept_all)

        assertEquals(listOf(1, 2, 3), tc.purposesConsent.toList())
        assertEquals(listOf(4, 755), tc.vendorConsent.toList())
        assertEquals(listOf(1), tc.specialFeatureOptIns.toList())
        // Legitimate interest only where a vendor declares it.
        assertEquals(listOf(2), tc.purposesLITransparency.toList())
        assertEquals(listOf(4), tc.vendorLegitimateInterest.toList())
        assertEquals(48, tc.vendorListVersion)
        assertEquals("111", prefs().getString("IABTCF_PurposeConsents", null))
        // The Google vendor ids 12 and 34 appear after the 1~ prefix, joined by a dot.
        assertEquals("1~12.34", prefs().getString("IABTCF_AddtlConsent", null))
    }

    @Test
    fun refuseAllStoresAStringWithNoConsents() {
        val tc = press(R.id.btn_refuse_all)

        assertTrue(tc.purposesConsent.isEmpty())
        assertTrue(tc.vendorConsent.isEmpty())
        assertTrue(tc.specialFeatureOptIns.isEmpty())
        assertTrue(tc.purposesLITransparency.isEmpty())
        assertEquals(48, tc.vendorListVersion)
        // Refusing writes an empty AddtlConsent rather than leaving the key unset, unlike
        // rejecting all vendors below, where the key stays null.
        assertEquals("", prefs().getString("IABTCF_AddtlConsent", null))
    }

    @Test
    fun saveAndExitStoresOnlyTheEditedChoices() {
        // The activity is built first so that CMPActivity.purposes exists to add to; the !! fails
        // the test if it doesn't.
        val activity = Robolectric.buildActivity(CMPActivity::class.java).setup().get()
        // What the purpose switches leave behind after the user turns on purpose 3 only.
        CMPActivity.purposes!!.add(ConsentCache.getInstance(context)!!.purposes!!.single { it.id == 3 })
        activity.findViewById<Button>(R.id.btn_save_and_exit)!!.performClick()

        val tc = TcString.decode(prefs().getString("IABTCF_TCString", null)!!)
        assertEquals(listOf(3), tc.purposesConsent.toList())
        assertTrue(tc.specialFeatureOptIns.isEmpty())
        // The vendors were not edited, so both cached vendors keep their consent.
        assertEquals(listOf(4, 755), tc.vendorConsent.toList())
        // Vendor 755 stays selected, so the Google vendors go into the additional consent.
        assertEquals("1~12.34", prefs().getString("IABTCF_AddtlConsent", null))
    }

    @Test
    fun rejectingAllVendorsDropsVendorAndGoogleConsents() {
        val notice = Robolectric.buildActivity(CMPActivity::class.java).setup().get()
        // Rejecting all vendors in this second screen changes what the notice's save-and-exit
        // writes, so the two screens share the vendor selection.
        val vendors = Robolectric.buildActivity(VendorsActivity::class.java).setup().get()
        vendors.findViewById<TextView>(R.id.vendors_reject_all)!!.performClick()
        notice.findViewById<Button>(R.id.btn_save_and_exit)!!.performClick()

        val tc = TcString.decode(prefs().getString("IABTCF_TCString", null)!!)
        assertTrue(tc.vendorConsent.isEmpty())
        // Without vendor 755 no Google vendor is written.
        assertNull(prefs().getString("IABTCF_AddtlConsent", null))
    }

    @Test
    fun vendorDetailListsItsPurposesAsTheNoticeSelectsThem() {
        // These labels become the status text of each purpose row in the vendor detail.
        context.getSharedPreferences("com.lanrovo.cmp.pref", Context.MODE_PRIVATE).edit()
            .putString("cache_manager_configurations", """{"VendorPurposeAccepted":"on","VendorPurposeDenied":"off"}""").commit()
        Robolectric.buildActivity(CMPActivity::class.java).setup()
        CMPActivity.purposes!!.add(ConsentCache.getInstance(context)!!.purposes!!.single { it.id == 1 })
        // Given vendor 755, the vendor screen starts the detail screen, and nextStartedActivity
        // hands that Intent to the second buildActivity.
        val vendors = Robolectric.buildActivity(
            VendorsActivity::class.java, Intent(context, VendorsActivity::class.java).putExtra("vendor_id_extra", "755")
        ).setup().get()
        val detail = Robolectric.buildActivity(VendorsDetailActivity::class.java, shadowOf(vendors).nextStartedActivity).setup().get()

        val rows = detail.findViewById<RecyclerView>(R.id.vendor_detail_purposes)!!
        val shown = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) as viewholders.VendorDetailViewHolder }
            .map { it.titleView.text.toString() + " " + it.statusView.text }
        assertEquals("n755", detail.findViewById<TextView>(R.id.vendor_detail_title)!!.text.toString())
        // Vendor 755 declares purposes 1 and 3. Only purpose 1 was added to the selection, so its
        // row reads on and purpose 3 reads off.
        assertEquals(listOf("n1 on", "n3 off"), shown)
    }
}
