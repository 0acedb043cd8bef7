package com.talviren.domain.download;

/**
 * Object representing the errors that can occur when downloading a diffusion : <br/>
 * - NOT_ENOUGH_SPACE_AVAILABLE : No free space available in device to store the expression <br/>
 * - SD_CARD_NOT_AVAILABLE : the SDCard required for storing the expression is either ejected or not present <br/>
 * - FILE_SYSTEM : other error occurred
 */
public enum DownloadRepository$StorageUpdateListener$Error {
    /**
     * FILE_SYSTEM is declared first, although the doc above lists it last. ordinal() follows this
     * declaration order.
     */
    FILE_SYSTEM,
    NOT_ENOUGH_SPACE_AVAILABLE,
    SD_CARD_NOT_AVAILABLE;

}
