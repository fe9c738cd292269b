package com.ld.ldownload.exception

/**
 * APK tasks check which apps are installed; without QUERY_ALL_PACKAGES (Android 11+) they cannot.
 */
class CheckInstalledErrorPermissionException : IllegalStateException("QUERY_ALL_PACKAGES permission is required to check installed apps")
