package app.environment;

import mapping.LongMapper;

/**
 * Inherits its conversion from LongMapper, and Converters forwards to that default implementation.
 */
public interface LongProvider extends LongMapper {
   public static final class Converters {
      public static Long toLong(LongProvider $this, long $this$toLong) {
         return LongMapper.DefaultImpls.toLong($this, $this$toLong);
      }
   }
}
