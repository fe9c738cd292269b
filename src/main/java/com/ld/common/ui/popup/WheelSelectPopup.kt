/*
 * Bottom-sheet style popup that lists the countryName of each LDGradeQueryInfo on a non-cyclic
 * wheel. It preselects the entry whose countryCode equals currentSelect. On confirm it passes the
 * selected entry to LocationSelectCallBack and dismisses, while cancel just dismisses.
 */
package com.ld.common.ui.popup

import android.content.Context
import android.graphics.Color
import android.view.animation.Animation
import com.ld.common.R
import com.ld.common.databinding.PopupLocationSelectBinding
import com.ld.smile.pay.LDGradeQueryInfo
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import widget.ListSource

/**
 *@描述: 滚轮选择弹窗
 */
class WheelSelectPopup(
    context: Context,
    private val currentSelect: String,
    private val ldGradeQueryInfoList: List<LDGradeQueryInfo>,
    locationSelectCallBack: LocationSelectCallBack,
) : ViewBindingBasePopup<PopupLocationSelectBinding>(context, PopupLocationSelectBinding::bind) {

    init {
        // This must run before any mBinding access below, because mBinding is only assigned in
        // onViewCreated for the content view set here.
        setContentView(R.layout.popup_location_select)
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        mBinding.wheelView.setCyclic(false)
        mBinding.wheelView.setLineSpacingMultiplier(1.8f);
        mBinding.wheelView.setItemsVisibleCount(5)
        mBinding.wheelView.setDividerColor(Color.WHITE)
        // The wheel shows names in list order, so wheel index i maps straight back to
        // ldGradeQueryInfoList[i].
        val list = ldGradeQueryInfoList.map { it.countryName }
        mBinding.wheelView.adapter = ListSource(list)
        // The loop does not stop at the first match, so if several entries share the code the last
        // one is selected. With no match, the wheel keeps its default item.
        ldGradeQueryInfoList.forEachIndexed { index, ldGradeQueryInfo ->
            if (ldGradeQueryInfo.countryCode == currentSelect) {
                mBinding.wheelView.setCurrentItem(index)
            }
        }
        mBinding.btnConfirm.setOnClickListener {
            val currentItem = mBinding.wheelView.currentItem
            // On an empty list, or an index beyond the list, nothing is reported and the popup
            // stays open.
            if (ldGradeQueryInfoList.size > currentItem) {
                locationSelectCallBack.onLocationSelected(ldGradeQueryInfoList[currentItem])
                dismiss()
            }
        }
    }

    /**
     * Dismiss slides the popup down out of view, mirroring the show animation that slides it up
     * from the bottom.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    interface LocationSelectCallBack {
        fun onLocationSelected(info: LDGradeQueryInfo)
    }
}
