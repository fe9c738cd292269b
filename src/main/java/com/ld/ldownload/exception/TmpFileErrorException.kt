package com.ld.ldownload.exception

import java.io.IOException

/**
 * The chunk table (.tmp file) of a ranged download cannot be read or written.
 */
class TmpFileErrorException(path: String) : IOException("Download tmp file error: $path")
