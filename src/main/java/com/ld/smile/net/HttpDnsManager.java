/*
 * A lazy singleton that configures the HttpDns client and keeps an in-memory map from host to
 * addresses. The constructor sets the Singapore region, HTTPS, a 5 second timeout, IP caching on
 * and expired IPs off, then mirrors the SDK debug flag into the library log. LDHttpDns reads this
 * map before a remote query and stores its successful results here.
 */
package com.ld.smile.net;

import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.ld.smile.LDApi;
import com.ld.smile.internal.LDNative;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class HttpDnsManager {

    private static HttpDnsManager instance;

    /**
     * Entries are overwritten per host and are never removed or expired here.
     */
    private ConcurrentHashMap<String, List<InetAddress>> ipCache = new ConcurrentHashMap<>();

    public HttpDnsManager() {
        // 阿里云HttpDns
        InitConfig config = new InitConfig.Builder()
                .setRegion(Region.SG)           // 设置地区
                .setEnableHttps(true)           // 设置HTTPS请求
                .setTimeoutMillis(5_000)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(false)      // 设置是否允许返回过期的IP
                .buildFor(LDNative.INSTANCE.getDnsId());
        HttpDnsLog.enable(LDApi.getInstance().getDebugLogEnable());
    }

    public static synchronized HttpDnsManager getInstance() {
        if (instance == null) {
            instance = new HttpDnsManager();
        }
        return instance;
    }

    public final void cacheIps(String host, List<InetAddress> ips) {
        ipCache.put(host, ips);
    }

    public final List<InetAddress> getCachedIps(String host) {
        return ipCache.get(host);
    }
}
