// Stand-in for Alibaba Cloud HTTPDNS's HTTPDNSResult (com.alibaba.sdk.android.httpdns): the addresses found.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    public String[] getIps() { return new String[0]; }
    public String[] getIpv6s() { return new String[0]; }
}
