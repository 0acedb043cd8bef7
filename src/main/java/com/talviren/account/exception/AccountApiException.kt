/*
 * Exception carrying only a message, with no cause, extending java.lang.Exception directly.
 */
package com.talviren.account.exception

class AccountApiException(message: String) : java.lang.Exception(message)
