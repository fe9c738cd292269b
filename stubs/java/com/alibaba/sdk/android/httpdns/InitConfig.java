// Stand-in for Alibaba Cloud HTTPDNS's InitConfig (com.alibaba.sdk.android.httpdns): the service's settings, which the
// stand-in service has no use for.
package com.alibaba.sdk.android.httpdns;

public final class InitConfig {
    private InitConfig() {}

    public static final class Builder {
        public Builder setRegion(Region region) { return this; }
        public Builder setEnableHttps(boolean enable) { return this; }
        public Builder setTimeoutMillis(int timeout) { return this; }
        public Builder setEnableCacheIp(boolean enable) { return this; }
        public Builder setEnableExpiredIp(boolean enable) { return this; }
        public InitConfig buildFor(String accountId) { return new InitConfig(); }
    }
}
