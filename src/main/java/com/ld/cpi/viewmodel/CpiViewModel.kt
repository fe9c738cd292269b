/*
 * Exposes CPI offer operations to the UI. Package status, install report, reward and list calls
 * all go to one CpiRepository built from shared service and DAO instances. The two suspend network
 * calls never rethrow; they turn a thrown error into an ApiResponse that carries the exception's
 * cause. notifyGooglePlayDownload fills placeholders in a tracking link with a timestamp, the
 * encoded WebView user agent and the advertising ID, then sends a GET whose outcome is only
 * logged.
 */
package com.ld.cpi.viewmodel

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.CpiApiService
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.h_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.ld.cpi.data.model.ApiResponse
import com.ld.cpi.data.model.CpiBeanItem
import com.ld.cpi.data.model.CpiStatusBean
import db.CpiDao
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import repository.CpiRepository

class CpiViewModel : ViewModel() {
    private val tag = "CpiViewModel"
    /**
     * Only the launch in notifyGooglePlayDownload installs this handler, so only that coroutine's
     * escaping exceptions are logged here.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, ex ->
        Log.e(tag, "exception $ex")
    }
    private val cpiRepository: CpiRepository = CpiRepository.getInstance(CpiApiService.instance, CpiDao.instance)

    fun setPackageStatus(packageName: String, status: Int) {
        cpiRepository.setPackageStatus(packageName, status)
    }

    fun getPackageStatus(packageName: String): Int {
        return cpiRepository.getPackageStatus(packageName)
    }

    fun getPackageTime(packageName: String): Long {
        return cpiRepository.getPackageTime(packageName)
    }

    fun cpiInstallReport(uid: String, token: String, offerId: String, mid: String, gid: String) {
        viewModelScope.launch {
            // runCatching swallows any failure, so callers get no signal whether the report was
            // sent.
            kotlin.runCatching {
                cpiRepository.cpiInstallReport(uid, token, offerId, mid, gid)
            }
        }
    }

    suspend fun checkPackageSize(item: CpiBeanItem, splitPaths: Array<String>): Boolean {
        val cpiFileSize = g0_2.K(h_2.n(item.pkgName))
        var localFileSize: Long = 0
        splitPaths.forEach {
            localFileSize += g0_2.K(it)
        }
        val packageSize = cpiFileSize + localFileSize
        // The check passes when ignoreCheck is set, when the summed size is zero or below, or when
        // it reaches 5*1024*1024 = 5,242,880. For example, sizes 3,000,000 and 1,000,000 sum to
        // 4,000,000, which fails unless ignoreCheck is true.
        return item.ignoreCheck || packageSize <= 0 || packageSize >= 5 * 1024 * 1024
    }

    suspend fun xoomCpiReward(uid: String, token: String, offerId: String): ApiResponse<CpiStatusBean> {
        return runCatching {
            cpiRepository.cpiReward(uid, token, offerId)
        }.let {
            if (it.isSuccess) {
                val res = it.getOrThrow()
                ApiResponse(res.data, res.code, res.msg)
            } else {
                // Only the cause is kept, so an exception with no cause yields an all-null
                // response.
                ApiResponse(null, null, null, it.exceptionOrNull()?.cause)
            }
        }
    }

    suspend fun cpiList(uid: String, token: String): ApiResponse<List<CpiBeanItem>> {
        return runCatching {
            cpiRepository.cpiList( uid, token)
        }.let {
            if (it.isSuccess) {
                val res = it.getOrThrow()
                ApiResponse(res.data, res.code, res.msg)
            } else {
                ApiResponse(null, null, null, it.exceptionOrNull()?.cause)
            }
        }
    }

    /**
     * 通知第三方监听链接
     * @param trackingLink 监听地址
     */
    fun notifyGooglePlayDownload(context: Context?, trackingLink: String) {
        viewModelScope.launch(d1_2.c() + exceptionHandler) {
            // A null context ends the coroutine quietly before any lookup.
            context ?: return@launch

            val googleAdsIdInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            val googleAdsId = googleAdsIdInfo.id
            // 用当前时间戳作为 aff_sub
            val affSub = System.currentTimeMillis()
            val userAgent = withContext(d1_2.e()) {
                WebView(context).settings.userAgentString
            }
            val encodeUserAgent = Uri.encode(userAgent)
            // Only the first placeholder is matched as a regex. A null advertising ID is inserted
            // as the text "null".
            val aff = trackingLink.replace("__aff_sub__".toRegex(), affSub.toString())
                .replace("__user_agent__", encodeUserAgent)
                .replace("__google_adv_id__", "${googleAdsId}")

            Log.d(tag, "打开监听链接：${aff}")
            kotlin.runCatching {
                val cli = OkHttpClient()
                val mReq =
                    Request.Builder().get().url(aff).build()
                // Any HTTP status counts as success. Only exceptions from building or executing
                // the request reach onFailure.
                cli.newCall(mReq).execute().code
            }.onSuccess {
                Log.d(tag, "cpi-track url request success:")
            }.onFailure {
                Log.e(tag, "cpi-track failed: ${it.message}")
            }
        }
    }
}
