/*
 * Maps the positions 0 to 9 to image resources built once in a static initializer. Each key points
 * to the file numbered one higher: key 0 gives "top_ten_1.xml" and key 9 gives "top_ten_10.xml".
 * getLayouts returns that same map every time.
 */
package app.ui.model;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class TopTenLayouts {
   private static final Map<Integer, ImageUiModel.Resource> layouts;

   static {
      // A lookup for a key outside 0..9, such as 10, yields null from Map.get.
      layouts = MapsKt.mapOf(
         TuplesKt.to(0, createLayout("top_ten_1.xml")),
         TuplesKt.to(1, createLayout("top_ten_2.xml")),
         TuplesKt.to(2, createLayout("top_ten_3.xml")),
         TuplesKt.to(3, createLayout("top_ten_4.xml")),
         TuplesKt.to(4, createLayout("top_ten_5.xml")),
         TuplesKt.to(5, createLayout("top_ten_6.xml")),
         TuplesKt.to(6, createLayout("top_ten_7.xml")),
         TuplesKt.to(7, createLayout("top_ten_8.xml")),
         TuplesKt.to(8, createLayout("top_ten_9.xml")),
         TuplesKt.to(9, createLayout("top_ten_10.xml"))
      );
   }

   private static final ImageUiModel.Resource createLayout(String fileName) {
      // Every entry shares the same settings: null second argument, FIT content scale and
      // BOTTOM_START alignment.
      return new ImageUiModel.Resource(fileName, null, ImageUiModel.ContentScale.FIT, ImageUiModel.ImageAlignment.BOTTOM_START);
   }

   public static final Map<Integer, ImageUiModel.Resource> getLayouts() {
      return layouts;
   }
}
