/*
 * Shows an image captcha in a dialog and reports the typed answer. newInstance stores a
 * serializable CaptchaBean, onViewCreated restores it, and initView looks up the views, calls
 * bindViews and wires the buttons. bindViews picks a small or large input layout from the captcha
 * width, decodes captchaData to a bitmap and fills the image, tips and hint. Tapping a tip text
 * requests a new captcha, and setCaptchaBean followed by refreshViews redraws with new data.
 * Confirm passes a non-empty answer to mAnswerListener, close and the right button pass an empty
 * string, and each then dismisses.
 */
package com.ld.smile.base

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.model.CaptchaRepository
import com.ld.smile.util.LDUtil

/**
 * @Description: 图片验证码uI弹窗样式 dialog
 */
internal class LDNormalVerifyFragment: LDBaseDialogFragment() {

    private var captchaBean : CaptchaBean? = null

    /**
     * Set by bindViews; decides which EditText the left button reads.
     */
    private var isSmall = false

    private lateinit var captchaImage : ImageView
    private lateinit var leftButton   : TextView
    private lateinit var rightButton  : TextView
    private lateinit var tipsText     : TextView

    // 宽度小于200px
    private lateinit var smallLayout  : RelativeLayout
    private lateinit var smallEditText: EditText
    private lateinit var smallTipText : TextView
    private lateinit var smallImage   : ImageView
    // 宽度大于等于200px
    private lateinit var largeLayout  : RelativeLayout
    private lateinit var largeTipText : TextView
    private lateinit var largeImage   : ImageView
    private lateinit var largeEditText: EditText

    override fun createRootView(inflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return LayoutInflater.from(context).inflate(R.layout.ld_dialog_normal_verify, viewGroup, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a captcha none of the views are looked up or wired, so the lateinit fields stay
        // unset.
        if (captchaBean == null) return
        // 关闭按钮
        captchaImage = requireView().requireViewById(R.id.ld_base_iv_close)
        // 左侧按钮
        leftButton = requireView().requireViewById(R.id.ld_base_btn_left)
        // 右侧按钮
        rightButton = requireView().requireViewById(R.id.ld_base_btn_right)
        // 正文
        tipsText = requireView().requireViewById(R.id.ld_base_tv_tips)
        // 提示文字 - 小
        smallLayout = requireView().requireViewById(R.id.ld_base_rl_small)
        smallEditText = requireView().requireViewById(R.id.ld_base_et_small)
        smallTipText = requireView().requireViewById(R.id.ld_base_tv_small)
        smallImage = requireView().requireViewById(R.id.ld_base_iv_small)
        // 提示文字 - 大
        largeLayout = requireView().requireViewById(R.id.ld_base_rl_large)
        largeTipText = requireView().requireViewById(R.id.ld_base_tv_large)
        largeImage = requireView().requireViewById(R.id.ld_base_iv_large)
        largeEditText = requireView().requireViewById(R.id.ld_base_et_large)

        bindViews()

        smallTipText.setOnClickListener {
            // Requests a fresh captcha under the same captchaId; the callback is given this
            // fragment.
            CaptchaRepository.getInstance().requestCaptcha(captchaBean!!.captchaId, RefreshCallback(this))
        }
        largeTipText.setOnClickListener {
            CaptchaRepository.getInstance().requestCaptcha(captchaBean!!.captchaId, RefreshCallback(this))
        }

        captchaImage.setOnClickListener {
            // An empty string tells mAnswerListener the dialog closed without an answer; the right
            // button does the same.
            mAnswerListener?.invoke("")
            dismissAllowingStateLoss()
        }

        leftButton.setOnClickListener {
            // Only the EditText in the visible layout is read, matching isSmall.
            val answer = (if (isSmall) smallEditText else largeEditText).text.toString()
            if (answer.isEmpty()) {
                LDUtil.toast(getString(R.string.ld_dialog_tip))
                return@setOnClickListener
            }
            mAnswerListener?.invoke(answer)
            dismissAllowingStateLoss()
        }

        rightButton.setOnClickListener {
            mAnswerListener?.invoke("")
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.captchaBean = arguments?.getSerializable("key_captcha") as CaptchaBean
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 根据宽高更新各个view
     */
    private fun bindViews() {
        // For example, width 180 shows the small layout with a 10 dp hint, while 200 or more shows
        // the large one with a 12 dp hint.
        isSmall = captchaBean!!.width < 200
        // 设置验证为小提示 │ 大提示
        smallLayout.visibility = if (isSmall) View.VISIBLE else View.GONE
        largeLayout.visibility = if (isSmall) View.GONE else View.VISIBLE
        // 把图片转bitmap
        val bitmap = LDUtil.stringToBitmap(captchaBean!!.captchaData) ?: return
        val captchaTips = captchaBean!!.captchaTips ?: ""
        // 设置文字提示
        tipsText.text = captchaTips
        // 设置hintUi
        val sp = SpannableString(getString(R.string.ld_dialog_hint))
        // The true flag makes the size dip rather than pixels.
        val spAbsoluteSpan = AbsoluteSizeSpan(if (isSmall) 10 else 12, true)
        sp.setSpan(spAbsoluteSpan, 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val roundedCornerBitmap = LDUtil.getRoundedCornerBitmap(bitmap)
        if (isSmall) {
            smallEditText.hint = sp
            smallImage.setImageBitmap(roundedCornerBitmap)
        } else {
            largeEditText.hint = sp
            largeImage.setImageBitmap(roundedCornerBitmap)
        }
    }


    /**
     * 刷新验证码
     */
    fun refreshViews() {
        // Reuses the current captchaBean, so setCaptchaBean must come first to show new data, and
        // initView must have run or the lateinit views throw.
        bindViews()
    }

    fun setCaptchaBean(captchaBean : CaptchaBean) {
        this.captchaBean = captchaBean
    }


    companion object {
        fun newInstance(captchaBean: CaptchaBean) : LDNormalVerifyFragment {
            val fragment = LDNormalVerifyFragment()
            val bundle = Bundle()
            bundle.putSerializable("key_captcha", captchaBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
