/*
 * Contract for sending a hit map together with an extra map; the nested helper fills in a default
 * for an omitted extra map.
 */
package analytics4;

import java.util.Map;

public interface HitSender {
   void sendHit(Map sendHit, Map id);

   String getName();

   abstract class HitSenderDefaults {
      public static void sendHit(HitSender sendHit, Map hitData, Map extraData, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendHit");
         } else {
            // Bit 2 of mask marks the extra map as omitted, so it is sent as null.
            if ((mask & 2) != 0) {
               extraData = null;
            }

            sendHit.sendHit(hitData, extraData);
         }
      }
   }
}
