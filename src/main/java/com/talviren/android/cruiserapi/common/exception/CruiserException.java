/*
 * Abstract base for checked errors. Besides the message and cause, it records whether the failure
 * was a network error and, optionally, an HTTP status code.
 */
package com.talviren.android.cruiserapi.common.exception;

public abstract class CruiserException extends Exception {
   private final Throwable cause;
   /**
    * Boxed Integer, so it may be null; check it before unboxing.
    */
   private final Integer httpStatusCode;
   private final boolean isNetworkError;
   private final String message;

   public CruiserException(String message, Throwable cause, boolean isNetworkError, Integer httpStatusCode) {
      super(message, cause);
      this.message = message;
      this.cause = cause;
      this.isNetworkError = isNetworkError;
      this.httpStatusCode = httpStatusCode;
   }

   /**
    * Returns the stored field, which holds the same cause that the constructor also passed to
    * super.
    */
   @Override
   public Throwable getCause() {
      return this.cause;
   }

   public final Integer getHttpStatusCode() {
      return this.httpStatusCode;
   }

   @Override
   public String getMessage() {
      return this.message;
   }

   public final boolean isNetworkError() {
      return this.isNetworkError;
   }
}
