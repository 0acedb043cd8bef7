package com.talviren.domain.exception

/**
 * Exception triggered when the data is empty but we were expecting a non null value.
 */
class DataEmptyDomainException : DomainException()
