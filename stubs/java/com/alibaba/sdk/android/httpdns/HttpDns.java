// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the resolver service can't be reached from
// this build, so every lookup answers no addresses and the caller keeps to the system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public final class HttpDns {
    private static final HttpDns SERVICE = new HttpDns();

    private HttpDns() {}

    public static HttpDns getService(Context context, String accountId, String secretKey) { return SERVICE; }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) { return new HTTPDNSResult(); }
}
