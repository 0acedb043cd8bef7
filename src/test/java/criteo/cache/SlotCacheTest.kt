package criteo.cache

import app.cache.CacheAdUnit
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.CdbResponseSlot
import com.criteo.publisher.util.AdUnitType
import com.criteo.publisher.util.DeviceInfo
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A cached bid is found again by the ad unit it was asked for, and a newer bid for it replaces the older.
@RunWith(RobolectricTestRunner::class)
class SlotCacheTest {

    @Test
    fun slotIsFoundByItsAdUnit() {
        val cache = SlotCache(DeviceInfo(RuntimeEnvironment.getApplication()))
        cache.cacheSlot(CdbResponseSlot("home-banner", "imp-1", 320, 50, false, false))
        val newer = CdbResponseSlot("home-banner", "imp-2", 320, 50, false, false)
        cache.cacheSlot(newer)
        assertSame(newer, cache.getSlot(CacheAdUnit(AdSize(320, 50), "home-banner", AdUnitType.CRITEO_BANNER)))
    }
}
