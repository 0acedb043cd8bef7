package com.talviren.domain.download.exception

/**
 * [Exception] thrown when we try to start a download but there is not enough space on the
 * device storage.
 */
class NotEnoughStorageSpaceAvailableToDownloadException : Throwable()
