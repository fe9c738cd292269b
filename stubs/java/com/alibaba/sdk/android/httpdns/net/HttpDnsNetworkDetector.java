// Stand-in for Alibaba Cloud HTTPDNS's HttpDnsNetworkDetector (com.alibaba.sdk.android.httpdns.net): which IP versions
// the device's network interfaces carry, from their global addresses.
package com.alibaba.sdk.android.httpdns.net;

import android.content.Context;
import com.alibaba.sdk.android.httpdns.NetType;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public final class HttpDnsNetworkDetector {
    private static final HttpDnsNetworkDetector INSTANCE = new HttpDnsNetworkDetector();

    public static HttpDnsNetworkDetector getInstance() { return INSTANCE; }

    public NetType getNetType(Context context) {
        boolean v4 = false, v6 = false;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLinkLocalAddress()) continue;
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address;
                }
            }
        } catch (Exception e) {
            return NetType.none;
        }
        return v4 && v6 ? NetType.both : v4 ? NetType.v4 : v6 ? NetType.v6 : NetType.none;
    }
}
