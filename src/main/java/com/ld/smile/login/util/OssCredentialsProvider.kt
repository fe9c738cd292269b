/*
 * Holds an OSS federation token that is set through updateOSSFederationToken and handed back when
 * credentials are requested. updateOSSFederationToken must be called before the first
 * getFederationToken call, which otherwise throws a NullPointerException.
 */
package com.ld.smile.login.util

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken

class OssCredentialsProvider : OSSFederationCredentialProvider() {
    private var ossToken: OSSFederationToken? = null

    override fun getFederationToken(): OSSFederationToken {
        return ossToken!!
    }

    fun updateOSSFederationToken(
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String,
        expiration: String
    ) {
        ossToken = OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
    }
}
