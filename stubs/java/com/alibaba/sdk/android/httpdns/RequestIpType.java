// Stand-in for Alibaba Cloud HTTPDNS's RequestIpType (com.alibaba.sdk.android.httpdns).
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType { v4, v6, both }
