/*
 * Exception type visible only inside this module, carrying just a message.
 */
package com.talviren.account.domain.exception

internal class AccountBrandException(message: String) : Exception(message)
