/*
 * Shows a centered dialog that collects a six-character password through six single-box edit
 * fields and checks it through the activity-scoped PhoneViewModel. The companion show sets the
 * onBack and onConnect callbacks before display. onViewCreated then wires a check toggle, focus
 * styling and text watchers that move focus between the boxes. Each text change calls
 * checkPassword, which joins the six boxes and sends them with the toggle state as 1 or 0 once the
 * joined text is six characters long. Success posts a phone-list refresh when the toggle is on,
 * calls onConnect and closes the dialog; code 5002 swaps the form for forget-password views, and
 * other failures show the response message.
 */
package com.ld.module_phone.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.module_phone.viewmodel.PhoneViewModel
import com.ld.phone.databinding.DialogSecurityPasswordBinding
import kotlinx.coroutines.launch
import me.kang.engine.gone
import me.kang.engine.visible
import watcher.SimpleTextWatcher

class SecurityPasswordDialog : BaseDialogFragment() {

    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity and is shared
     * with its other fragments rather than owned by this dialog.
     */
    private val activityViewModel: PhoneViewModel by activityViewModels()

    /**
     * Holds the binding created in onCreateView and is null before inflation; every access goes
     * through safe calls, so a listener that fires without a view does nothing.
     */
    var mBinding: DialogSecurityPasswordBinding? = null

    /**
     * Starts false; read when building the request (1 when true, 0 when false) and to decide
     * whether the refresh event is posted.
     */
    private var isCheck = false

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            onBack: () -> Unit,
            onConnect: () -> Unit,
        ) {
            // The callbacks are assigned on the new instance before show, so they are already set
            // when onViewCreated wires the listeners that invoke them.
            SecurityPasswordDialog().apply {
                this.onBack = onBack
                this.onConnect = onConnect
            }.show(fragmentManager)
        }
    }

    /**
     * Invoked by the close icon, by the back key and after opening the change-password screen;
     * this class does not call dismissDialog on any of these paths.
     */
    var onBack: (() -> Unit)? = null

    /**
     * Invoked only after a successful password check, just before dismissDialog.
     */
    var onConnect: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogSecurityPasswordBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun gravity() = Gravity.CENTER

    /**
     * Returns false so the base dialog is told that taps outside it should not cancel it.
     */
    override fun isOutsideCancelable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View?) {
        // Sets the icon from the current isCheck before any click; on a fresh instance that is the
        // unselected image.
        mBinding?.ivCheck?.setImageResource(if (isCheck) R.drawable.ic_phone_renewal_select else R.drawable.ic_unselect_password)
        // The whole row forwards its clicks to the icon, so both share one toggle handler and
        // cannot drift apart.
        mBinding?.llCheck?.setOnClickListener {
            mBinding?.ivCheck?.performClick()
        }
        mBinding?.ivCheck?.setOnClickListener {
            if (isCheck) {
                isCheck = false
                mBinding?.ivCheck?.setImageResource(R.drawable.ic_unselect_password)
            } else {
                isCheck = true
                mBinding?.ivCheck?.setImageResource(R.drawable.ic_phone_renewal_select)
            }
        }

        mBinding?.ivFinish?.setOnClickListener {
            onBack?.invoke()
        }
        // Acts on ACTION_UP only, so one back press calls onBack once rather than on both down and
        // up; returning false leaves the key event unconsumed for default handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBack?.invoke()
            }
            false
        }

        // Focus styling, repeated for all six boxes. A focused box gets a white fill with the
        // #5131E8 border. An unfocused box with text keeps the white fill with a #121212 border.
        // An unfocused empty box uses #F2F2F2 for both fill and border, so the border blends in.
        mBinding?.edit1?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit1?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit1?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit1?.text?.isNotBlank() == true) {
                    mBinding?.edit1?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit1?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit1?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit1?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }
        // The first box only moves forward: a non-empty value sends focus to edit2, and clearing
        // it leaves focus here because no box comes before it.
        mBinding?.edit1?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                // isEmpty() != true is also true when editable is null, so a null editable counts
                // as filled and advances focus.
                if (editable?.isEmpty() != true) {
                    mBinding?.edit2?.requestFocus()
                }
                checkPassword()
            }
        })

        mBinding?.edit2?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit2?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit2?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit2?.text?.isNotBlank() == true) {
                    mBinding?.edit2?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit2?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit2?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit2?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }
        // Middle boxes advance on input and step back when cleared. For example, deleting the
        // character in edit2 moves focus to edit1.
        mBinding?.edit2?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.isEmpty() != true) {
                    mBinding?.edit3?.requestFocus()
                } else {
                    mBinding?.edit1?.requestFocus()
                }
                // Called on every change, not only on the last box, so a check fires as soon as
                // the six boxes together hold six characters.
                checkPassword()
            }
        })

        mBinding?.edit3?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit3?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit3?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit3?.text?.isNotBlank() == true) {
                    mBinding?.edit3?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit3?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit3?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit3?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }
        // Same pattern for edit3: forward to edit4 when filled, back to edit2 when cleared.
        mBinding?.edit3?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.isEmpty() != true) {
                    mBinding?.edit4?.requestFocus()
                } else {
                    mBinding?.edit2?.requestFocus()
                }
                checkPassword()
            }
        })

        mBinding?.edit4?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit4?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit4?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit4?.text?.isNotBlank() == true) {
                    mBinding?.edit4?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit4?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit4?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit4?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }
        // Same pattern for edit4: forward to edit5 when filled, back to edit3 when cleared.
        mBinding?.edit4?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.isEmpty() != true) {
                    mBinding?.edit5?.requestFocus()
                } else {
                    mBinding?.edit3?.requestFocus()
                }
                checkPassword()
            }
        })

        mBinding?.edit5?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit5?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit5?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit5?.text?.isNotBlank() == true) {
                    mBinding?.edit5?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit5?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit5?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit5?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }
        // Same pattern for edit5: forward to edit6 when filled, back to edit4 when cleared.
        mBinding?.edit5?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.isEmpty() != true) {
                    mBinding?.edit6?.requestFocus()
                } else {
                    mBinding?.edit4?.requestFocus()
                }
                checkPassword()
            }
        })

        mBinding?.edit6?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mBinding?.edit6?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                mBinding?.edit6?.helper?.setBorderColorNormal(Color.parseColor("#5131E8"));
            } else {
                if (mBinding?.edit6?.text?.isNotBlank() == true) {
                    mBinding?.edit6?.helper?.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                    mBinding?.edit6?.helper?.setBorderColorNormal(Color.parseColor("#121212"))
                } else {
                    //没有输入内容时不显示边框
                    mBinding?.edit6?.helper?.setBackgroundColorNormal(Color.parseColor("#F2F2F2"))
                    mBinding?.edit6?.helper?.setBorderColorNormal(Color.parseColor("#F2F2F2"))
                }

            }
        }

        // The last box has no box after it, so it only moves focus back to edit5 when cleared and
        // keeps focus when filled.
        mBinding?.edit6?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.isEmpty() == true) {
                    mBinding?.edit5?.requestFocus()
                }
                checkPassword()
            }
        })


        // Opens the change-password screen through the router with argument 2, then calls onBack;
        // the dialog itself is not dismissed here.
        mBinding?.tvForgetPassword?.setOnClickListener {
            ActivityARouterHelper.launcherChangePwd(2)
            onBack?.invoke()
        }
    }

    /**
     * Builds the password by concatenating the six boxes' text and tests only the total length, so
     * "12" in one box with another box empty still makes six characters. If mBinding is null, each
     * part renders as "null", giving length 24, so no request is made.
     */
    fun checkPassword() {
        val editStr =
            "${mBinding?.edit1?.text}${mBinding?.edit2?.text}${mBinding?.edit3?.text}${mBinding?.edit4?.text}${mBinding?.edit5?.text}${mBinding?.edit6?.text}"
        if (editStr.length == 6) {
            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the
            // fragment is destroyed; each qualifying text change starts its own coroutine.
            lifecycleScope.launch {
                val response = activityViewModel.checkTradePwd(editStr, if (isCheck) 1 else 0)
                // A null response fails isSuccess() == true and falls to the else branch. There,
                // response?.code == 5002 is false, so ToastUtils.W receives a null message.
                if (response?.isSuccess() == true) {
                    if (isCheck) {
                        // Posted only when the toggle is on, and before onConnect, so observers of
                        // this event receive it ahead of the connect callback.
                        LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                    }
                    onConnect?.invoke()
                    // Runs after onConnect, so the callback executes while the dialog is still
                    // shown.
                    dismissDialog()
                } else {
                    // On code 5002 the toggle row and password boxes are hidden, the
                    // forget-password link and tips are shown and the title switches to
                    // screen_lock_sorry; the boxes keep their text.
                    if (response?.code == 5002) {
                        mBinding?.llCheck?.gone()
                        mBinding?.llPassword?.gone()
                        mBinding?.tvForgetPassword?.visible()
                        mBinding?.tvForgetPasswordTips?.visible()
                        mBinding?.tvTitle?.text = getString(R.string.screen_lock_sorry)
                    } else {
                        ToastUtils.W(response?.msg)
                    }
                }

            }
        }
    }
}
