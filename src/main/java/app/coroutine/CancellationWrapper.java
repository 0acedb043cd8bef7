/*
 * Holds a CancellationException in a public final field, set once by the constructor.
 */
package app.coroutine;

import java.util.concurrent.CancellationException;

final class CancellationWrapper {
   public final CancellationException exception;

   public CancellationWrapper(CancellationException exception) {
      this.exception = exception;
   }
}
