/*
 * Public exception type that carries only a message and adds no state.
 */
package com.talviren.account.domain.exception

class AuthenticatorException(message: String) : Exception(message)
