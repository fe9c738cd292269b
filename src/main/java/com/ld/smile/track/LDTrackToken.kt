/*
 * Holds a token's name and code as two mutable strings.
 */
package com.ld.smile.track

class LDTrackToken {
    var tokenName = ""

    var tokenCode = ""
}
