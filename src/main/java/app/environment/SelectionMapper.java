/*
 * Converts a boolean into a Ktor logging level: true gives LogLevel.ALL and false gives
 * LogLevel.NONE.
 */
package app.environment;

import io.ktor.client.plugins.logging.LogLevel;

public abstract class SelectionMapper {
   public static final LogLevel fromFlag(boolean $this$fromFlag) {
      return resolve($this$fromFlag);
   }

   private static final LogLevel resolve(boolean $this$resolve) {
      return $this$resolve ? LogLevel.ALL : LogLevel.NONE;
   }
}
