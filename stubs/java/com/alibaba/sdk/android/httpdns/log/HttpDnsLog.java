// Stand-in for Alibaba Cloud HTTPDNS's HttpDnsLog (com.alibaba.sdk.android.httpdns.log): the stand-in service logs
// nothing, so there is nothing to switch on.
package com.alibaba.sdk.android.httpdns.log;

public final class HttpDnsLog {
    private HttpDnsLog() {}

    public static void enable(boolean enable) {}
}
