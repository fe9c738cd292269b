/*
 * Resolves host names for OkHttp, trying the system resolver first. If that gives no addresses and
 * LDSdk enables HttpDns, addresses cached in HttpDnsManager are used; failing that, a synchronous
 * HttpDns query runs and any non-empty result is cached. If HttpDns also yields nothing, a system
 * lookup that threw is repeated so its error reaches OkHttp.
 */
package com.ld.smile.net;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.NetType;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.alibaba.sdk.android.httpdns.net.HttpDnsNetworkDetector;
import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDNative;
import com.ld.smile.util.LDLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class LDHttpDns implements okhttp3.Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        LDLog.e("LDDns-> start query host: " + hostname + " by system dns.");

        List<InetAddress> systemList = null;
        // Set only when the system lookup threw, so the end can repeat that lookup rather than
        // return null.
        boolean fallbackToSystem = false;
        try {
            // 优先采用系统默认DNS解析
            systemList = Dns.SYSTEM.lookup(hostname);
        } catch (Exception e) {
            fallbackToSystem = true;
            LDLog.e("LDDns-> [" + hostname + "] system dns error:" + e.getMessage());
        }

        // The && binds tighter than ||, so either system addresses being present or HttpDns being
        // disabled skips the HttpDns path.
        if (systemList != null && !systemList.isEmpty() || !LDSdk.isHttpDnsEnable()) {// 用系统dns
            LDLog.e("LDDns-> host：" + hostname + " , has systemList , use system dns.");
        } else {
            // Cached HttpDns results take priority over a new remote query.
            List<InetAddress> local = HttpDnsManager.getInstance().getCachedIps(hostname);
            if (local != null && !local.isEmpty()) {
                LDLog.e("LDDns-> lookup host: " + hostname + ", use local ip: "+ local.size());
                return local;
            }

            LDLog.e("LDDns-> start query host: " + hostname + " use ali dns");

            // 通过阿里云HttpDns解析
            HTTPDNSResult httpdnsResult = HttpDns.getService(LDSdk.getApp(),
                    LDNative.INSTANCE.getDnsId(), LDNative.INSTANCE.getDnsKeySecret())
                    .getHttpDnsResultForHostSync(hostname, RequestIpType.both);
            List<InetAddress> dnsResultAddress = new ArrayList<>();
            // Any exception here, including one from a null result, lands in the catch; addresses
            // added before it stay in the list and are still returned.
            try {
                NetType netType = HttpDnsNetworkDetector.getInstance().getNetType(LDSdk.getApp());
                LDLog.e("LDDns-> netType is: " + netType + " , httpdnsResult = " + httpdnsResult);
                // IPv6 is preferred unless the network is IPv4-only; IPv4 is used only when no
                // IPv6 branch applies and the network is not IPv6-only. For example, a dual-stack
                // network given both families yields only the IPv6 addresses.
                if (httpdnsResult.getIpv6s() != null && httpdnsResult.getIpv6s().length > 0 && netType != NetType.v4) {
                    for (int i = 0, length = httpdnsResult.getIpv6s().length; i < length; i++) {
                        dnsResultAddress.addAll(Arrays.asList(InetAddress.getAllByName(httpdnsResult.getIpv6s()[i])));
                    }
                    LDLog.e("LDDns-> host：" + hostname + " , use ipv6: " + httpdnsResult.getIpv6s().length);
                } else if (httpdnsResult.getIps() != null && httpdnsResult.getIps().length > 0 && netType != NetType.v6) {
                    for (int i = 0, length = httpdnsResult.getIps().length; i < length; i++) {
                        dnsResultAddress.addAll(Arrays.asList(InetAddress.getAllByName(httpdnsResult.getIps()[i])));
                    }
                    LDLog.e("LDDns-> host：" + hostname + " , use ipv4：" + httpdnsResult.getIps().length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!dnsResultAddress.isEmpty()) {
                LDLog.e("LDDns-> host：" + hostname + " , use aliyun dns.");
                // Once cached, a later lookup that reaches the HttpDns path returns these
                // addresses without querying again.
                HttpDnsManager.getInstance().cacheIps(hostname, dnsResultAddress);
                return dnsResultAddress;
            } else {
                LDLog.e("LDDns-> ali dns resolve fail , use system dns.");
            }
            // 如果阿里云HttpDns解析失败，则降级为系统解析
        }

        // Repeats the system lookup that threw, so OkHttp gets its exception, or its addresses if
        // it now succeeds, instead of null.
        if (fallbackToSystem) {
            return Dns.SYSTEM.lookup(hostname);
        }
        // This is either the system addresses, or an empty system list when HttpDns was disabled
        // or found nothing.
        return systemList;
    }
}
