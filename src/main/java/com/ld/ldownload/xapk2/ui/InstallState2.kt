package com.ld.ldownload.xapk2.ui

/** The panel XInstallActivity shows. */
enum class InstallState2 {
    NOT_SUPPORTED, LOADING, READY, INSTALLING, FAILED, SUCCESS
}
