/*
 * Caches one process-wide ad adapter: the first getInstance call copies LDGrowing.adAdapter into a
 * volatile field under a class lock, and later calls return that value without rereading
 * LDGrowing.
 */
package com.ld.growing.ad

import com.ld.growing.LDGrowing

abstract class LDAdAdapter : IAdAdapter, IAppOpenAdAdapter, IInterstitialAdAdapter, IRewardAdAdapter {

    companion object {

        @Volatile
        private var mAdapter: LDAdAdapter? = null

        @JvmStatic
        fun getInstance(): LDAdAdapter {
            val adAdapter = LDGrowing.adAdapter
            if (mAdapter == null) {
                synchronized(LDAdAdapter::class.java) {
                    if (mAdapter == null || getInstance() == null) {
                        mAdapter = adAdapter
                    }
                }
            }
            return mAdapter!!
        }
    }
}
