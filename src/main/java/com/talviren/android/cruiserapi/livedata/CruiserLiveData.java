/*
 * Keeps a step timeline filled from providers that are polled repeatedly, and tells a listener
 * which ids changed. Each registered LiveDataStepProvider gets a Handler on the provider's own
 * Looper. That handler runs a refresh straight away, then again after each getRefreshTimeMillis
 * delay for as long as it stays registered. A refresh pulls the provider's steps into the
 * StepTimelineManager and passes the distinct ids it returns to the listener. All public methods
 * synchronize on this instance, which guards the provider map that the handlers also check before
 * rescheduling.
 */
package com.talviren.android.cruiserapi.livedata;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talviren.android.cruiserapi.livedata.exception.CruiserNordeNorTimelineException;
import com.talviren.android.cruiserapi.livedata.model.StepTimelineSection;
import com.talviren.android.cruiserapi.livedata.provider.LiveDataStepProvider;
import com.talviren.android.cruiserapi.livedata.timeline.DepthScopeByStationProvider;
import com.talviren.android.cruiserapi.livedata.timeline.StepTimelineManager;
import com.talviren.android.cruiserapi.livedata.utils.TimelineResponse;
import com.talviren.android.cruiserapi.publicapi.model.Step;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CruiserLiveData {
   private static final String LOG_TAG = "CruiserLiveData";
   /**
    * The numbers match android.util.Log priorities. The default 6 is Log.ERROR, so the failed-add
    * message is only logged when a level of 2 (Log.VERBOSE) or lower is passed.
    */
   public static final int DEFAULT_LOG_LEVEL = 6;
   /**
    * One handler per provider; keys are compared by the provider's equals and hashCode.
    */
   private final Map<LiveDataStepProvider, RefreshStepProviderHandler> liveDataStepProvidersMap;
   private final int logLevel;
   private final OnLiveDataUpdateListener onLiveDataUpdateListener;
   private final StepTimelineManager stepTimelineManager;

   public CruiserLiveData(int defaultDepth, DepthScopeByStationProvider depthProvider, CruiserLiveData.OnLiveDataUpdateListener listener) {
      this(defaultDepth, depthProvider, listener, 6);
   }

   public CruiserLiveData(int defaultDepth, DepthScopeByStationProvider depthProvider, CruiserLiveData.OnLiveDataUpdateListener listener, int logLevel) {
      this.stepTimelineManager = new StepTimelineManager(defaultDepth, depthProvider);
      this.liveDataStepProvidersMap = new HashMap<>();
      this.onLiveDataUpdateListener = listener;
      this.logLevel = logLevel;
   }

   public synchronized void addStepProvider(LiveDataStepProvider provider) {
      // Adding a provider that is already registered is ignored, so a second polling loop never
      // starts.
      if (!this.liveDataStepProvidersMap.containsKey(provider)) {
         CruiserLiveData.RefreshStepProviderHandler handler = new CruiserLiveData.RefreshStepProviderHandler(this, provider);
         this.liveDataStepProvidersMap.put(provider, handler);
         // Only posts the first refresh to the provider's Looper; the refresh itself runs later,
         // on that thread.
         handler.start();
      }

   }

   public synchronized Step getStepAtTime(String stationId, int depth, long time) throws CruiserNordeNorTimelineException {
      return this.stepTimelineManager.getStepAtTime(stationId, depth, time);
   }

   public synchronized TimelineResponse<StepTimelineSection> getStepSectionAtTime(String stationId, long time, int depth) throws CruiserNordeNorTimelineException {
      // Same query with an offset of 0.
      return this.getStepSectionAtTime(stationId, time, depth, 0);
   }

   public synchronized TimelineResponse<StepTimelineSection> getStepSectionAtTime(String stationId, long time, int depth, int offset) throws CruiserNordeNorTimelineException {
      return this.stepTimelineManager.getStepSectionAtTime(stationId, time, depth, offset);
   }

   /**
    * Runs on the provider's Looper thread through its handler, not under this instance's lock. A
    * step that fails to add is skipped. Ids are deduplicated and nulls dropped: if three steps
    * return "A", null and "A", the listener gets ["A"]. A null step list still notifies the
    * listener, with an empty list.
    */
   protected void onRefreshStepProvider(LiveDataStepProvider provider) {
      List<String> updatedIds = new ArrayList<>();
      List<Step> steps = provider.getSteps();
      if (steps != null) {
         Iterator<Step> iterator = steps.iterator();

         while(iterator.hasNext()) {
            Step step = iterator.next();

            try {
               String id = this.stepTimelineManager.addStep(step);
               if (id != null && !updatedIds.contains(id)) {
                  updatedIds.add(id);
               }
            } catch (CruiserNordeNorTimelineException e) {
               if (this.logLevel <= 2) {
                  Log.v(LOG_TAG, "Add step in timeline failed: " + e.getMessage());
               }
            }
         }
      }

      // The listener is called after every refresh, even when nothing changed, and on the
      // handler's thread.
      OnLiveDataUpdateListener listener = this.onLiveDataUpdateListener;
      if (listener != null) {
         listener.onDataUpdated(updatedIds);
      }

   }

   public synchronized void removeAllStepProvider() {
      // Stop before clearing: this removes any refresh already queued on each handler.
      for (RefreshStepProviderHandler handler : this.liveDataStepProvidersMap.values()) {
         handler.stop();
      }
      this.liveDataStepProvidersMap.clear();
   }

   public synchronized void removeStepProvider(LiveDataStepProvider provider) {
      // An unregistered provider makes remove return null, so it is ignored.
      CruiserLiveData.RefreshStepProviderHandler handler = this.liveDataStepProvidersMap.remove(provider);
      if (handler != null) {
         handler.stop();
      }

   }

   /**
    * Receives the distinct non-null ids returned by addStep during one refresh.
    */
   public interface OnLiveDataUpdateListener {
      void onDataUpdated(List<String> updatedIds);
   }

   /**
    * Static, and holds only a weak reference, so queued delayed messages do not by themselves keep
    * the CruiserLiveData reachable.
    */
   private static class RefreshStepProviderHandler extends Handler {
      private static final int MESSAGE_CALL_REFRESH = 0;
      private final WeakReference<CruiserLiveData> cruiserLiveDataRef;
      private final LiveDataStepProvider liveDataStepProvider;

      RefreshStepProviderHandler(CruiserLiveData liveData, LiveDataStepProvider provider) {
         // Bound to the provider's Looper, so both refreshing and getSteps run on that thread.
         super(provider.getLooper());
         this.cruiserLiveDataRef = new WeakReference<>(liveData);
         this.liveDataStepProvider = provider;
      }

      @Override
      public void handleMessage(Message message) {
         CruiserLiveData liveData = this.cruiserLiveDataRef.get();
         // Once the CruiserLiveData has been collected, the message is dropped and nothing is
         // rescheduled, which ends the loop.
         if (liveData == null) {
            return;
         }

         liveData.onRefreshStepProvider(this.liveDataStepProvider);
         // A delay of zero or less means only the first refresh runs. A delay of 5000 reposts the
         // next refresh 5000 ms after this one finishes.
         if (this.liveDataStepProvider.getRefreshTimeMillis() > 0L) {
            synchronized (liveData) {
               // stop cannot cancel a refresh that is already running. This identity check stops
               // such a refresh from reposting after its provider was removed, or replaced by a
               // newer handler.
               if (liveData.liveDataStepProvidersMap.get(this.liveDataStepProvider) == this) {
                  this.sendEmptyMessageDelayed(0, this.liveDataStepProvider.getRefreshTimeMillis());
               }
            }
         }

      }

      void start() {
         this.sendEmptyMessage(0);
      }

      void stop() {
         // A null token removes every callback and message that this handler has queued.
         this.removeCallbacksAndMessages(null);
      }
   }
}
