/*
 * Caches bid response slots in a HashMap keyed by a CacheAdUnit built from the slot's placement
 * id, width-by-height size and resolved ad type. cacheSlot builds the key through buildCacheKey,
 * which calls resolveAdType. getSlot and removeSlot find an entry only when given an equal key.
 */
package criteo.cache;

import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.CdbResponseSlot;

import java.util.HashMap;
import java.util.Map;

import app.cache.CacheAdUnit;

import com.criteo.publisher.util.AdUnitType;
import com.criteo.publisher.util.DeviceInfo;

public class SlotCache {

  private final Map<CacheAdUnit, CdbResponseSlot> slots = new HashMap<>();
  private final DeviceInfo provider;

  public SlotCache(DeviceInfo provider) {
    this.provider = provider;
  }

  /**
   * Picks native first, then rewarded, and otherwise compares the slot size with the device screen
   * size in either orientation. For example, with a 360x640 screen a 640x360 slot matches the
   * transposed size and becomes interstitial, while a 320x50 slot is a banner.
   */
  private AdUnitType resolveAdType(CdbResponseSlot slot) {
    AdUnitType adType;

    // The checks run in this order, so a slot that is native counts as native even if it is
    // also rewarded.
    if (slot.isNative()) {
      adType = AdUnitType.CRITEO_CUSTOM_NATIVE;
    } else if (slot.isRewarded()) {
      adType = AdUnitType.CRITEO_REWARDED;
    } else {
      AdSize cdbSize = provider.getScreenSize();
      AdSize cdbTransposedSize = transposeSize(cdbSize);

      AdSize slotSize = new AdSize(slot.getWidth(), slot.getHeight());
      boolean sizeSupported = slotSize.equals(cdbSize) || slotSize.equals(cdbTransposedSize);

      adType = sizeSupported ? AdUnitType.CRITEO_INTERSTITIAL : AdUnitType.CRITEO_BANNER;
    }

    return adType;
  }

  private AdSize transposeSize(AdSize size) {
    return new AdSize(size.getHeight(), size.getWidth());
  }

  public void cacheSlot(CdbResponseSlot slot) {
    CacheAdUnit cacheUnit = buildCacheKey(slot);
    if (cacheUnit != null) {
      // A slot with an equal key replaces the one stored earlier.
      slots.put(cacheUnit, slot);
    }
  }

  public CacheAdUnit buildCacheKey(CdbResponseSlot slot) {
    String placementId = slot.getPlacementId();
    // Without a placement id no key is built, so cacheSlot stores nothing for such a slot.
    if (placementId == null) {
      return null;
    }

    AdUnitType adType = resolveAdType(slot);

    AdSize size = new AdSize(slot.getWidth(), slot.getHeight());

    return new CacheAdUnit(size, placementId, adType);
  }

  public CdbResponseSlot getSlot(CacheAdUnit cacheUnit) {
    return slots.get(cacheUnit);
  }

  public void removeSlot(CacheAdUnit cacheUnit) {
    slots.remove(cacheUnit);
  }
}
