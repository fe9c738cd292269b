/*
 * Holds an error's message, popup type and title, serializable, with a single-line text form.
 */
package com.ld.smile.bean

import java.io.Serializable

data class LDErrorBean(
    val message: String,
    val popupsType: String,
    val msgTitle : String,
) : Serializable {

    override fun toString(): String {
        return "message: $message , popupsType: $popupsType , msgTitle：$msgTitle"
    }
}
