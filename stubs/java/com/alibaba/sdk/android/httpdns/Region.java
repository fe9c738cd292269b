// Stand-in for Alibaba Cloud HTTPDNS's Region (com.alibaba.sdk.android.httpdns).
package com.alibaba.sdk.android.httpdns;

public enum Region { SG }
