/*
 * Holds an app-update response as public fields and decides whether the update must be forced.
 * isForceModel is true when the installed version code that AppUtils reports is below
 * minimumVersion, or when app_update_mode is 2. toString prints every field for logging.
 */
package com.ld.common.bean;

import com.blankj.utilcode.util.AppUtils;

import java.io.Serializable;

/**
 * 更新
 */
public class UpdateRsp implements Serializable {

    public int version_code;
    public String version_name;
    //0：不更新，1：温馨更新，2：强制更新
    public int app_update_mode;
    public String download_url;
    public String update_content;
    public String update_time;
    public int isShowWelfare;
    public int minimumVersion;
    public int androidNetworkStatus;

    public boolean isForceModel() {
        // For example, an installed version code of 5 with minimumVersion 7 forces the update even
        // when app_update_mode is 0 or 1.
        return isMiniForceModel() || app_update_mode == 2;
    }

    /**
     * 更新到最低版本才需要强制更新，低版本不能使用了
     */
    public boolean isMiniForceModel() {
        // With the field default of 0, this stays false unless the app version code is negative.
        return AppUtils.getAppVersionCode() < minimumVersion;
    }

    @Override
    public String toString() {
        return "UpdateRsp{" +
                "version_code=" + version_code +
                ", version_name='" + version_name + '\'' +
                ", app_update_mode=" + app_update_mode +
                ", download_url='" + download_url + '\'' +
                ", update_content='" + update_content + '\'' +
                ", update_time='" + update_time + '\'' +
                ", isShowWelfare=" + isShowWelfare +
                ", minimumVersion=" + minimumVersion +
                ", androidNetworkStatus=" + androidNetworkStatus +
                '}';
    }
}
