/*
 * Exception built from a message alone; no cause is set here.
 */
package com.talviren.account.exception

class AccountApiNetworkException(message: String) : java.lang.Exception(message)
