/*
 * Shows a device-maintenance notice in a dialog that cannot be dismissed by touching outside it.
 * onCreateView inflates the binding, then initViews wires the close, content and acknowledge
 * clicks and fills in the notice text. Callers attach the acknowledge and content handlers through
 * chained setters. The click lambdas read those handlers only when a click happens, so a handler
 * set after the dialog is shown still takes effect. The notice is styled HTML chosen from the
 * default locale.
 */
package com.ld.playgame.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.playgame.databinding.DialogDeviceMaintainBinding
import java.util.Locale

/**
 * 设备维护提示的dialog
 */
class DeviceMaintainDialog constructor() : BaseDialogFragment() {

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so touching the
     * views before then does nothing.
     */
    private var binding: DialogDeviceMaintainBinding?= null
    /**
     * Run by the acknowledge button just before the dialog is dismissed; if it is unset, the
     * button only dismisses.
     */
    private var btnListener: View.OnClickListener?= null
    /**
     * Run when the notice text is tapped; unlike the acknowledge button, this tap leaves the
     * dialog open.
     */
    private var contentListener: View.OnClickListener?= null

    override fun isCancelOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Returns this so the setters can be chained off newInstance().
     */
    fun setBtnListener(btnListener: View.OnClickListener) : DeviceMaintainDialog{
        this.btnListener = btnListener
        return this
    }

    fun setContentListener(contentListener: View.OnClickListener) : DeviceMaintainDialog{
        this.contentListener = contentListener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDeviceMaintainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initViews(view: View?) {
        binding?.closeButton?.setOnClickListener {
            dismissDialog()
        }
        binding?.content?.setOnClickListener {
            contentListener?.onClick(it)
        }
        binding?.knowButton?.setOnClickListener {
            btnListener?.onClick(it)
            dismissDialog()
        }

        bindNoticeText()
    }

    /**
     * Any language code containing "en" gets English. Language "zh" with country TW or HK gets
     * traditional Chinese. Every other locale falls through to the same English text; for example,
     * zh with country CN fails the second test and lands in else.
     */
    private fun bindNoticeText() {
        val locale = Locale.getDefault()
        val language = locale.language
        val country = locale.country

        when {
            // 英文环境
            language.contains("en") -> {
                binding?.content?.text = Html.fromHtml(
                    """<font color="#666666">Please pay attention to our announcements or join </font><font color="#76C8D1">Discord,<br></font><font color="#666666">to get the latest notifications as soon as possible</font>""".replace("\n", "\n")
                )
            }
            // 中文繁体 (台湾、香港)
            language == "zh" && (country == "TW" || country == "HK") -> {
                binding?.content?.text = Html.fromHtml(
                    """<font color="#666666">請留意我們的公告，或加入</font><font color="#76C8D1">Discord,<br></font><font color="#666666">第一時間獲得最新通知</font>""".replace("\n", "\n")
                )
            }
            // 其他语言默认英文
            else -> {
                binding?.content?.text = Html.fromHtml(
                    """<font color="#666666">Please pay attention to our announcements or join </font><font color="#76C8D1">Discord,<br></font><font color="#666666">to get the latest notifications as soon as possible</font>""".replace("\n", "\n")
                )
            }
        }
    }

    companion object {
        fun newInstance(): DeviceMaintainDialog {
            return DeviceMaintainDialog()
        }
    }

    override fun isCancelableDialog(): Boolean {
        return false
    }
}
