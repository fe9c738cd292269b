/*
 * Fills a game detail header from a CollectionAppData: icon, rating, download and follower counts,
 * name, update date, version, tags and follow state. setData stores the data and the follow
 * callback, and the debounced click listener set up in init calls that callback later, so a click
 * before the first setData does nothing. After the text is bound, a posted task reads measured
 * widths and shares the leftover screen width among three spacers. updateFollowStatus repaints
 * only the follow label, the visibility of d and the follower count, and leaves the stored data
 * untouched.
 */
package com.ld.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.CountFormatter
import com.ld.game.databinding.ViewGameDetailInfoBinding


class GameDetailInfoView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) : FrameLayout(context, attributeSet, style) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val mBinding = ViewGameDetailInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var onFollowClick: Function0<Unit>? = null

    private var mAppInfo: CollectionAppData? = null

    init {
        // Debounced so rapid repeated taps fire once; the callback is read at tap time, so the one
        // from the latest setData call is used.
        ClickUtils.applySingleDebouncing(mBinding.h) {
            onFollowClick?.invoke()
        }
    }

    fun setData(data: CollectionAppData, onFollowClick: Function0<Unit>) {
        this.mAppInfo = data
        this.onFollowClick = onFollowClick
        mBinding.c.loadImageWithBuilder(data.appInfo?.iconUrl)
        mBinding.u.text = CountFormatter.INSTANCE.versionOrDefault(data.appInfo?.rating)
        // A null appInfo or a null count is formatted as 0 rather than left blank.
        mBinding.p.text=
            CountFormatter.INSTANCE.formatShortCount(data.appInfo?.downloadNum ?: 0)
        mBinding.r.text =
            CountFormatter.INSTANCE.formatShortCount(data.appInfo?.followerCount ?: 0)
        // The name falls back from appInfo to the collection entry's own name; with a null appInfo
        // every other field here shows its zero, null or "-" default.
        mBinding.v.text = data.appInfo?.name ?: data.name

        //google上架时间优先，为空显示更新时间，都为空显示"-"
        mBinding.w.text =
            if (data.appInfo?.googleUpdateDate.isNullOrEmpty()) {
                if(data.appInfo?.updateTime.isNullOrEmpty()){
                    "-"
                }else{
                    data.appInfo?.updateTime
                }
            } else {
                data.appInfo?.googleUpdateDate
            }

        //应用版本
        mBinding.t.text=
            if(data.appInfo?.appVersion.isNullOrEmpty()){
                "-"
            }else{
                data.appInfo?.appVersion
            }

        // Posted so the measured widths read inside come from a completed layout pass instead of
        // zero before the first measure.
        mBinding.i.post {
            val followWidth = mBinding.h.measuredWidth
            val popularRankWidth = mBinding.g.measuredWidth
            val updateWidth = mBinding.k.measuredWidth
            val shimmerWidth = mBinding.l.measuredWidth
            val contentWidth = ScreenUtils.getScreenWidth() - followWidth - popularRankWidth - updateWidth - shimmerWidth
            // Example assuming density 3, a 1080px screen and the four widths summing to 700:
            // contentWidth is 380 and spaceWidth is 380 - 120 - 72 = 188, which exceeds 180, so
            // each spacer gets 188 / 3 = 62px; at or below 60dp the spacers keep their layout
            // widths.
            val spaceWidth = contentWidth - dpToPxInt(40) - dpToPxInt(24)
            if (spaceWidth > dpToPxInt(60)) {
                val itemSpaceLp = mBinding.C.layoutParams as LinearLayout.LayoutParams
                itemSpaceLp.width = spaceWidth / 3
                mBinding.C.layoutParams = itemSpaceLp
                val versionSpaceLp = mBinding.D.layoutParams as LinearLayout.LayoutParams
                versionSpaceLp.width = spaceWidth / 3
                mBinding.D.layoutParams = versionSpaceLp
                val categorySpaceLp = mBinding.E.layoutParams as LinearLayout.LayoutParams
                categorySpaceLp.width = spaceWidth / 3
                mBinding.E.layoutParams = categorySpaceLp
            }
        }
        // Null tags become an empty list, which takes the hide branch.
        val tagList = data.tags?.let { it } ?: mutableListOf()
        if (tagList.isNotEmpty()) {
            mBinding.o.showTags(tagList, maxLines = 1)
        } else {
            mBinding.o.hide()
        }
        // Only an explicit true counts as followed; a null appInfo or flag shows the follow state
        // with d visible.
        if (data.appInfo?.isFollow == true) {
            mBinding.s.text = context.getString(R.string.game_followed)
            mBinding.d.hide()
        } else {
            mBinding.s.text = context.getString(R.string.game_follow)
            mBinding.d.isVisible = true
        }
    }

    /**
     * Mirrors the follow branch of setData but uses the caller's count, so a follow toggle can be
     * shown without rebinding everything.
     */
    fun updateFollowStatus(followed: Boolean, count: Long) {
        mBinding.s.text = context.getString(if (followed) R.string.game_followed else R.string.game_follow)
        mBinding.d.isVisible = !followed
        mBinding.r.text = CountFormatter.INSTANCE.formatShortCount(count)
    }
}
