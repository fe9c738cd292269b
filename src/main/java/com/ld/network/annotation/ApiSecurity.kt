package com.ld.network.annotation

/**
 * Marks a Retrofit method whose request is signed (SIGN_ONLY) or signed with an encrypted body
 * (FULL). Read at run time from Retrofit's Invocation tag.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ApiSecurity(val mode: Mode = Mode.FULL) {
    enum class Mode {
        NONE,
        SIGN_ONLY,
        FULL,
    }
}
