package app.environment;

import io.ktor.util.ContentEncoder;

/**
 * Inherits its conversion from ContentEncoder, and Converters forwards to that default implementation.
 */
public interface LongProvider extends ContentEncoder {
   public static final class Converters {
      public static Long toLong(LongProvider $this, long $this$toLong) {
         return ContentEncoder.DefaultImpls.predictCompressedLength($this, $this$toLong);
      }
   }
}
