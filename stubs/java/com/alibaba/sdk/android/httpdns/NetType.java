// Stand-in for Alibaba Cloud HTTPDNS's NetType (com.alibaba.sdk.android.httpdns): which IP versions the network has.
package com.alibaba.sdk.android.httpdns;

public enum NetType { none, v4, v6, both }
