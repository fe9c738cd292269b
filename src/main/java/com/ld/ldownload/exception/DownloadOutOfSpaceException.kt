package com.ld.ldownload.exception

import java.io.IOException

/**
 * The storage has too little free space for the download.
 */
class DownloadOutOfSpaceException(val requiredBytes: Long, val availableBytes: Long) :
    IOException("Not enough space: $requiredBytes bytes needed, $availableBytes available")
