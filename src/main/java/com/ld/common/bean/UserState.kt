/*
 * Holds process-wide integer flags in a companion object; the private constructor prevents
 * instances.
 */
package com.ld.common.bean

class UserState private constructor() {
    companion object {
        // 是否设置支付密码
        var hasTradePwd = 0

        //锁屏
        var lockScreen = 0
    }
}
