/*
 * Lists the 14 supported ad networks. Each one pairs its type string with the name of the adapter
 * class used to load it, and lookup maps are built in both directions.
 */
package com.ld.mediation

import java.util.TreeMap

enum class LDNetwork(
    val type: String,
    val adapterClassName: String,
) {

    ADMOB("AdMob", "com.ld.mediation.adapters.AdmobMediationAdapter"),
    FACEBOOK("Facebook", "com.ld.mediation.adapters.FacebookMediationAdapter"),
    PANGLE("Pangle", "com.ld.mediation.adapters.PangleMediationAdapter"),
    UNITY("Unity", "com.ld.mediation.adapters.UnityMediationAdapter"),
    APPLOVIN("AppLovin", "com.ld.mediation.adapters.AppLovinMediationAdapter"),
    MINTEGRAL("Mintegral", "com.ld.mediation.adapters.MintegralMediationAdapter"),
    TOPON("TopOn", "com.ld.mediation.adapters.TopOnMediationAdapter"),
    FYBER("Fyber", "com.ld.mediation.adapters.FyberMediationAdapter"),
    VUNGLE("Vungle", "com.ld.mediation.adapters.VungleMediationAdapter"),
    BIGO("Bigo", "com.ld.mediation.adapters.BigoAdsMediationAdapter"),
    CSJ("CSJ", "com.ld.mediation.adapters.CSJMediationAdapter"),
    GDT("GDT", "com.ld.mediation.adapters.GDTMediationAdapter"),
    BAIDU("Baidu", "com.ld.mediation.adapters.BaiduMediationAdapter"),
    TAKU("Taku", "com.ld.mediation.adapters.TakuMediationAdapter");

    companion object {
        /**
         * The array is cached once, because values() returns a new copy on each call.
         */
        private val networks = values()

        /**
         * 获取各广告网络的适配器类名，以供初始化调用
         * @return TreeMap<String, String>
         */
        @JvmStatic
        fun getNetworkClassNameMap(): TreeMap<String, String> {
            // Keys are the type strings; for example, "AdMob" maps to the AdmobMediationAdapter
            // class name. TreeMap keeps the keys sorted, so "AdMob" comes before "AppLovin". A new
            // map is built on each call, so a caller's changes do not affect other callers.
            val networkMap = TreeMap<String, String>()
            for (network in networks) {
                networkMap[network.type] = network.adapterClassName;
            }
            return networkMap
        }

        /**
         * 获取各广告网络的类型，有接口会使用到该类型字符串
         * @return TreeMap<String, String>
         */
        @JvmStatic
        fun getNetworkInfoMap(): TreeMap<String, String> {
            val networkMap = TreeMap<String, String>()
            for (curNetwork in networks) {
                // This is the inverse of getNetworkClassNameMap, mapping class name to type. All
                // types and class names are distinct, so both maps hold 14 entries.
                networkMap[curNetwork.adapterClassName] = curNetwork.type;
            }
            return networkMap
        }
    }

}
