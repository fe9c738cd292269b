// Stand-in for mars-xlog's Log (com.tencent.mars.xlog): the app opens no xlog file appender here (it logs through
// android.util.Log), so closing the appender has nothing to flush.
package com.tencent.mars.xlog;

public final class Log {
    private Log() {}

    public static void appenderClose() {}
}
