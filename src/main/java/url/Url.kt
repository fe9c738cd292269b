/*
 * Finds whitespace bounds in a string and cuts a URL spec off at its query.
 */
package url

internal fun extractPath(spec: String): String {
    var start = skipWhitespace(spec)
    val end = skipWhitespaceBackward(spec, start)

    fun String.indexOfFirstArrayIndexed(block: (index: Int, value: Char) -> Boolean): Int {
        for (index in 0 until this.length) if (block(index, this[index])) {
            return index
        }
        return -1
    }

    val queryIndex = spec.indexOfFirstArrayIndexed { _, value1 ->
        value1 == '?'
    }
    // Only a '?' before the trimmed end counts: for "  /a?b " start is 2, end is 6 and '?' is at
    // 4, giving "/a"; otherwise spec is returned untrimmed.
    return if (queryIndex in 0..<end) {
        return spec.substring(start, queryIndex)
    } else spec
}

internal fun skipWhitespace(input: String, pos: Int = 0, limit: Int = input.length): Int {
    var i = pos
    while (i < limit) {
        when (input[i]) {
            ' ', '\t', '\n', '\r', '\u000C' -> i++
            else -> return i
        }
    }
    return limit
}

fun skipWhitespaceBackward(input: String, startIndex: Int = 0, limit: Int = input.length): Int {
    var index = limit - 1
    // Returns one past the last non-whitespace character, or startIndex when every character is
    // whitespace.
    while (index >= startIndex) {
        when (input[index]) {
            ' ', '\t', '\n', '\r', '\u000C' -> index--
            else -> return index + 1
        }
    }
    return startIndex
}
