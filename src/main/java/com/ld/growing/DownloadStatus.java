package com.ld.growing;

import org.jetbrains.annotations.NotNull;

/**
 * Plain int codes. UNINSTALL is 0, so an int field that was never set reads as UNINSTALL.
 */
public final class DownloadStatus {
    @NotNull
    public static final DownloadStatus INSTANCE = new DownloadStatus();
    public static final int INSTALLED = 1;
    public static final int LAUNCHED = 2;
    public static final int RECEIVED = 3;
    public static final int REFUSE = 4;
    public static final int UNINSTALL = 0;

    private DownloadStatus() {
    }
}
