/*
 * Shows a dialog at the bottom of the screen that collects six characters, one per field b through
 * g, and sends them with an order id to TransferViewModel.transfer. Launcher.show puts the target
 * user, price, note and order id into the arguments and keeps the success callback in memory.
 * initDialogViews reads these values back, fills the labels, and gives each field a text watcher
 * and a focus listener. Each watcher moves focus along the chain and calls checkPassword.
 * checkPassword submits only when all six fields hold one character. It then opens the success
 * screen or a dialog, and clears the fields.
 */
package com.ld.pay.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog6
import com.ld.pay.databinding.DialogTransferPasswordBinding
import com.ld.pay.viewmodel.TransferViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.show
import watcher.SimpleTextWatcher

/**
 * The dialog takes its inputs only from arguments, which Launcher.show fills. With no arguments
 * bundle, targetUserId and note end up null and price is 0.0.
 */
class TransferPasswordDialog : BaseDialogFragment() {

    /**
     * These defaults last only until initDialogViews overwrites them from arguments. A missing key
     * leaves targetUserId and note null, not empty.
     */
    private var targetUserId: String? = ""
    private var note: String? = ""
    private var price: Double = 0.0
    /**
     * This is set in onCreateView. Every access goes through ?., so any listener or call that runs
     * while it is null does nothing.
     */
    var binding: DialogTransferPasswordBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog framework adds the returned root itself.
        binding = DialogTransferPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun gravity() = Gravity.BOTTOM

    override fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initDialogViews(view: View?) {
        targetUserId = arguments?.getString("targetUserId")
        note = arguments?.getString("note")
        // getDouble already returns 0.0 for a missing key, so the elvis only covers a null
        // arguments bundle.
        price = arguments?.getDouble("price")?: 0.0
        binding?.h?.setOnClickListener {
            this.safeDismiss()
        }
        // Double.toString gives "10.0" for 10 and "12.5" for 12.5, with no currency formatting.
        binding?.m?.text = price.toString()
        binding?.n?.text = getString(R.string.transfer_to, targetUserId)
        // The same pattern repeats for c through g. Exactly one character marks the field filled
        // and moves focus to the next field. Any other length (emptied, or more than one) marks it
        // unfilled, and c through g also send focus back to the previous field. b has no previous
        // field, so its else branch leaves focus where it is.
        binding?.b?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    binding?.c?.requestFocus()
                    binding?.b?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.b?.helper?.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding?.b?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    // The border follows focus: it takes the focus colour if this field still has
                    // focus, and the unfocused grey otherwise.
                    if (binding?.b?.hasFocus() == false) binding?.b?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.b?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                // This runs on every edit, including the setText("") clears in checkPassword.
                // Those leave a field empty, so they cannot trigger a second submit.
                checkPassword()
            }
        })
        // This keeps the border in step with focus changes made by the user or by the watchers'
        // requestFocus calls.
        binding?.b?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.b?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.b?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        binding?.c?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    binding?.d?.requestFocus()
                    binding?.c?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.c?.helper?.borderColorNormal = Color.parseColor("#121212")
                } else {
                    // Backspacing c to empty sends focus back to b first. By the time of the
                    // hasFocus check below, c no longer has focus, so its border falls back to
                    // grey.
                    binding?.b?.requestFocus()
                    binding?.c?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    if (binding?.c?.hasFocus() == false) binding?.c?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.c?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                checkPassword()
            }
        })
        binding?.c?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.c?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.c?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        binding?.d?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    binding?.e?.requestFocus()
                    binding?.d?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.d?.helper?.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding?.c?.requestFocus()
                    binding?.d?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    if (binding?.d?.hasFocus() == false) binding?.d?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.d?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                checkPassword()
            }
        })
        binding?.d?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.d?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.d?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        binding?.e?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    binding?.f?.requestFocus()
                    binding?.e?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.e?.helper?.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding?.d?.requestFocus()
                    binding?.e?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    if (binding?.e?.hasFocus() == false) binding?.e?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.e?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                checkPassword()
            }
        })
        binding?.e?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.e?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.e?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        binding?.f?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    binding?.g?.requestFocus()
                    binding?.f?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.f?.helper?.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding?.e?.requestFocus()
                    binding?.f?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    if (binding?.f?.hasFocus() == false) binding?.f?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.f?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                checkPassword()
            }
        })
        binding?.f?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.f?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.f?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        binding?.g?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if (editable?.length == 1) {
                    // g is the last field, so it clears focus instead of moving on.
                    binding?.g?.clearFocus()
                    binding?.g?.helper?.backgroundColorNormal = Color.WHITE
                    binding?.g?.helper?.borderColorNormal = Color.parseColor("#121212")

                } else {
                    binding?.f?.requestFocus()
                    binding?.g?.helper?.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    if (binding?.g?.hasFocus() == false) binding?.g?.helper?.borderColorNormal =
                        Color.parseColor("#F2F2F2")
                    else binding?.g?.helper?.borderColorNormal = Color.parseColor("#5131E8")
                }
                checkPassword()
            }
        })
        binding?.g?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.g?.helper?.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                binding?.g?.helper?.borderColorNormal = Color.parseColor("#f2f2f2")
            }
        }
        // This opens the forgotten-password prompt, whose lambda calls launcherChangePwd(1). If
        // safeChildFragmentManager returns null, the click does nothing.
        binding?.k?.setOnClickListener {
            CommonDialog6.show(
                safeChildFragmentManager() ?: return@setOnClickListener,
                getString(R.string.common_tips),
                getString(R.string.forget_secure_pwd),
                getString(R.string.hint_change_securre_pwd),
                {
                    ActivityARouterHelper.launcherChangePwd(1)
                }
            )
        }
    }

    // Submits the password once each of the six boxes holds exactly one character.
    fun checkPassword() {
        val one = binding?.b?.text
        val two = binding?.c?.text
        val three = binding?.d?.text
        val four = binding?.e?.text
        val five = binding?.f?.text
        val six = binding?.g?.text
        // Each length must be exactly 1. A null binding makes the ?. chain null, which fails the
        // == 1 test. For example, "1","2","3","4","5","" does not submit.
        if (((one?.length == 1) && (two?.length == 1) && (three?.length == 1) && (four?.length == 1) && (five?.length == 1) && (six?.length == 1))) {
            // Appends each field's text in order b to g, so 1,2,3,4,5,6 becomes "123456".
            val pass = StringBuilder().append(one).append(two).append(three).append(four).append(five).append(six)
            // The job is launched in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed while transfer is pending. Dispatchers.Main keeps the view
            // updates on the UI thread.
            lifecycleScope.launch(Dispatchers.Main) {
                // getInt returns 0 for a missing key, and the elvis also gives 0 when arguments is
                // null.
                val orderId = arguments?.getInt("orderId") ?: 0
                // A null response matches none of the code checks and falls through to the final
                // else.
                val response = viewModel.transfer(orderId, pass.toString())
                // onSuccess runs before the success screen is launched. It stays null unless the
                // dialog was created through Launcher.show.
                if (response?.isSuccess() == true) {
                    onSuccess?.invoke()
                    // The orderId is passed as a string, and the string templates turn
                    // targetUserId and note into non-null Strings.
                    ActivityARouterHelper.launchTransferSuccess(
                        price,
                        orderId.toString(),
                        "$targetUserId",
                        "$note"
                    )
                } else if (response?.code == 10022) {
                    // For this code, k is made visible along with l before the server message is
                    // shown. k's click opens the change-password prompt set up in initDialogViews.
                    binding?.k?.show()
                    binding?.l?.show()
                    // return@launch exits the whole coroutine, so when no fragment manager is
                    // available the fields below are not cleared. The same applies to the two
                    // branches that follow.
                    CommonDialog2.show(
                        safeChildFragmentManager() ?: return@launch,
                        getString(R.string.common_tips),
                        "${response.msg}",
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        false
                    )
                } else if (response?.code == 10020) {
                    // For this code a fixed prompt is shown instead of the server message, with
                    // the same change-password action as k.
                    CommonDialog6.show(
                        safeChildFragmentManager() ?: return@launch,
                        getString(R.string.common_tips),
                        getString(R.string.password_please_modify),
                        getString(R.string.hint_change_securre_pwd),
                        {
                            ActivityARouterHelper.launcherChangePwd(1)
                        }
                    )
                } else {
                    // response?.msg.orEmpty() gives an empty message when either the response or
                    // its msg is null.
                    CommonDialog2.show(
                        safeChildFragmentManager() ?: return@launch,
                        getString(R.string.common_tips),
                        response?.msg.orEmpty(),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        false
                    )
                }
                // Clearing runs on every path that reaches here, success included. Each setText
                // fires that field's watcher, which calls checkPassword with an empty field, so
                // nothing is resubmitted. For c through g, the watcher also requests focus on the
                // previous field.
                binding?.b?.setText("")
                binding?.c?.setText("")
                binding?.d?.setText("")
                binding?.e?.setText("")
                binding?.f?.setText("")
                binding?.g?.setText("")
                // These calls drop the focus the watchers just moved back. Clearing g last had
                // left focus on f.
                binding?.b?.clearFocus()
                binding?.c?.clearFocus()
                binding?.d?.clearFocus()
                binding?.e?.clearFocus()
                binding?.f?.clearFocus()
                binding?.g?.clearFocus()
            }
        }
    }

    /**
     * The callback is held only in memory, not in arguments. Launcher.show sets it right after
     * construction.
     */
    private var onSuccess: (() -> Unit)? = null

    /**
     * The view model is scoped to this fragment and created lazily on first access, which is the
     * first full submit.
     */
    val viewModel: TransferViewModel by viewModels()

    companion object Launcher {
        // Packs the inputs under the keys that initDialogViews and checkPassword read back
        // ("targetUserId", "price", "note", "orderId"), so the key strings must match on both
        // sides.
        fun show(
            fragmentManager: FragmentManager,
            targetUserId: String,
            price: Double,
            note: String?,
            orderId: Int,
            success: () -> Unit
        ) {
            val dialog = TransferPasswordDialog()
            val bundle = Bundle()
            bundle.putString("targetUserId", targetUserId)
            bundle.putDouble("price", price)
            bundle.putString("note", note)
            bundle.putInt("orderId", orderId)
            dialog.arguments = bundle
            dialog.onSuccess = success
            // Arguments and onSuccess are both set before show, so they are in place when
            // initDialogViews and checkPassword read them.
            dialog.show(fragmentManager)
        }
    }

}
