package app.download2

import java.io.File
import okhttp3.Response

/**
 * Default validator: a response is correct when it succeeded (2xx) and carries a body.
 */
object DefaultResponseValidator : ResponseValidator {
    override fun validate(file: File, param: DownloadParam, response: Response): Boolean =
        response.isSuccessful && response.body != null
}
