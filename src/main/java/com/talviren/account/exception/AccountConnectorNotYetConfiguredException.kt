package com.talviren.account.exception

/**
 * Exception to throw when calling one of the account methods before having configured the account
 * connectors
 */
class AccountConnectorNotYetConfiguredException(message: String) : java.lang.Exception(message)
