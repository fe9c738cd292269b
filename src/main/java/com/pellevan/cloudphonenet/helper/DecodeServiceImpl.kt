/*
 * Fetches a codec blacklist for the current model key from a remote API, caches it in memory, and
 * uses it to switch AVC and HEVC decoding off or on in the cloud SDK. queryAllBlacklist is the
 * entry point: it replaces the cached list with the response and then runs innerDisableSomething,
 * which checks each codec against the list. A codec counts as blacklisted only if an entry matches
 * the model key and the codec name, and its time passes isAfterRefTime. If a codec is not
 * blacklisted but the SDK reports no hardware decoding for it, a report is sent. All network and
 * SDK work runs on one lazily created scope whose SupervisorJob keeps one failed child from
 * cancelling the others.
 */
package com.pellevan.cloudphonenet.helper

import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.b2_2
import com.blankj.utilcode.util.h_2
import com.ld.common.utils.AppLog
import com.ld.sdk_api.LdCloudSdkApi
import decode.DecodeService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import me.kang.engine.launchRequest
import service.ServiceCreator

class DecodeServiceImpl : DecodeService {

    private val TAG: String = "DecodeServiceImpl"

    // 在当前 model key 下，对应模组型号的上报的时间 要大于 该时间
    private val LD_QUERY_MIN_TIME = "2023-09-26 17:53:00"


    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race between threads.
     */
    private val _scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(SupervisorJob() + d1_2.a())
    }

    private val _streamApi by lazy(LazyThreadSafetyMode.NONE) {
        ServiceCreator
            .getInstance("https://api.telribex.example/")
            .create(DecodeApi::class.java)
    }

    /**
     * Cleared and refilled on each query result and read by the two has*Blacklist checks.
     */
    private val blacklist: MutableList<BlacklistBean> = mutableListOf()

    /**
     * When b0_2.y() is true, no request is made and the check runs on whatever is cached, which is
     * empty on the first call, so both codecs are enabled; reports are skipped by the same
     * condition.
     */
    override fun queryAllBlacklist() {

        // debug
        if (b0_2.y()) {
            innerDisableSomething()
            return
        }

        // If the result holds no data, the list is still cleared, so the check that follows
        // enables both codecs.
        _scope.launchRequest(
            block = {
                _streamApi.queryBlacklist(getModelKey())
            },
            resultState = {
                val list = it.getOrNull()?.data
                blacklist.clear()
                // 存入数据
                if (list != null) {
                    blacklist.addAll(list)
                }
                innerDisableSomething()
            }
        )
    }

    /**
     * The result is only logged on success, and nothing is added to the local list.
     */
    private fun reportAddBlacklist(videoStandard: String) {

        // debug下，不进行上报
        if (b0_2.y()) {
            return
        }

        _scope.launchRequest(block = {


            // 上传黑名单, 上报分支
            val modelVersion = h_2.C() + "_" + h_2.A()
            _streamApi.reportBlacklist(
                videoStandard,
                modelVersion,
                getBranch(),
                getModelKey()

            )
        }, resultState = {
           it.getOrNull()?.let {
               // 接口上报成功
               AppLog.debug(TAG, "report: $videoStandard, state:${it.code}, ${it.msg}")
           }
        })
    }


    /**
     * H264 is checked before H265, but runCatching wraps both, so an exception in the H264 part
     * skips the H265 part silently.
     */
    private fun innerDisableSomething() {


        _scope.launch {
            kotlin.runCatching {
                val hasH264Blacklist = this@DecodeServiceImpl.hasH264Blacklist()
                AppLog.debug(TAG, "是否存在H264黑名单: $hasH264Blacklist")
                if (hasH264Blacklist) {
                    LdCloudSdkApi.instance().setDisableAVC(true)
                } else {
                    LdCloudSdkApi.instance().setDisableAVC(false)
                    val supportAVCHardDec = LdCloudSdkApi.instance().isSupportAVCHardDec
                    if (!supportAVCHardDec) {
                        // The codec stays enabled here; it is disabled only after a later query
                        // returns a matching entry.
                        reportAddBlacklist("H264")
                    }
                    val needReport = !supportAVCHardDec
                    AppLog.debug(TAG, "是否需要上报H264黑名单, $needReport")

                }


                val hasH265Blacklist = this@DecodeServiceImpl.hasH265Blacklist()
                AppLog.debug(TAG, "是否存在H265黑名单: $hasH265Blacklist")
                if (hasH265Blacklist) {
                    LdCloudSdkApi.instance().setDisableHEVC(true)
                } else {
                    LdCloudSdkApi.instance().setDisableHEVC(false)
                    val supportHEVCHardDec = LdCloudSdkApi.instance().isSupportHEVCHardDec
                    if (!supportHEVCHardDec) {
                        reportAddBlacklist("H265")
                    }
                    val needReport = !supportHEVCHardDec
                    AppLog.debug(TAG, "是否需要上报H265黑名单, $needReport")
                }
            }
        }

    }

    /**
     * For example, "h264" and "264" match, but "h.264" does not, and the entry must also have the
     * same model key.
     */
    private fun hasH264Blacklist(): Boolean {
        if (blacklist.isNotEmpty()) {
            for (bean in blacklist) {
                if (isAfterRefTime(bean.ctime)
                            && bean.model == getModelKey()
                            && ("H264".equals(bean.videoStandard, ignoreCase = true) || bean.videoStandard == "264")
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same rules as hasH264Blacklist, with "H265" (any case) or exactly "265".
     */
    private fun hasH265Blacklist(): Boolean {
        if (blacklist.isNotEmpty()) {
            for (bean in blacklist) {
                if (isAfterRefTime(bean.ctime)
                            && bean.model == getModelKey()
                            && ("H265".equals(
                        bean.videoStandard,
                        ignoreCase = true
                    ) || bean.videoStandard == "265")
                ) {
                    return true
                }
            }
        }
        return false
    }

    // 比较 record-time > ref-time
    private fun isAfterRefTime(recordTime:String?) : Boolean {
        // A null ctime is compared against the reference time itself instead of failing, and apply
        // logs both times while returning the boolean unchanged.
        return (b2_2.Y(recordTime ?: LD_QUERY_MIN_TIME, LD_QUERY_MIN_TIME, 1) > 0L).apply {
            AppLog.debug(TAG, "record-time:$recordTime, ref-time:$LD_QUERY_MIN_TIME")
        }
    }

    private fun getModelKey() : String {
        // Two b0_2 values joined by "_", and it must equal bean.model exactly for an entry to
        // count.
        return b0_2.j() + "_" + b0_2.k()
    }

    private fun getBranch(): String {
        // A fixed string sent with every report.
        return "remotes/origin/release-v1.0.1073.12039-1225c66"
    }
}
