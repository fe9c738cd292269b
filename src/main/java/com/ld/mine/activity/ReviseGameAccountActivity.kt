/*
 * Lets the user edit one game account's type, account name, password and note, and submits the
 * edited copy through ReviseGameViewModel. initData reads the account from the intent and keeps it
 * as originalAccount while edits go into a copy, editedAccount. The type picker and the three text
 * watchers write into that copy, recolour changed fields and call updateSaveButton, which greys or
 * highlights Save by comparing the copy with the original. Save calls updateAccount and shows a
 * loading dialog. The observer set in initListener then closes the screen on success or shows a
 * toast on failure.
 */
package com.ld.mine.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.view2.ToastUtils2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.AccountTypeBean
import com.ld.common.bean.GameAccountBean
import com.ld.common.utils.DensityUtils
import com.ld.mine.databinding.ActivityReviseGameAccountBinding
import com.ld.mine.view.adapterr.AccountTypeAdapter
import com.ld.mine.viewmodel.ReviseGameViewModel
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RLinearLayout
import listener.ItemClickListener

/**
 * accountList is lateinit and is filled only by setupAccountList (called from initView). initData
 * indexes it, so if initData ran first it would throw UninitializedPropertyAccessException.
 */
class ReviseGameAccountActivity : ViewBindingActivity<ReviseGameViewModel, ActivityReviseGameAccountBinding>(ActivityReviseGameAccountBinding::inflate) {
    private var originalAccount: GameAccountBean? = null
    /**
     * Holds all edits while originalAccount stays as loaded. Save and updateSaveButton act only
     * when the two differ by equals.
     */
    private var editedAccount: GameAccountBean? = null
    private lateinit var accountList: List<AccountTypeBean>
    private var passwordVisible = false
    private var accountType: AccountTypeBean.AccountType? = null
    /**
     * account, password and note are set only in the text watchers. They stay null until a watcher
     * fires, for example from initData's setText calls if the watchers are already attached.
     */
    private var account: String? = null
    private var password: String? = null
    private var note: String? = null
    /**
     * The value getUpdateResult reports on failure. Any other value, null included, is treated as
     * success.
     */
    private val noResultCode = -1

    private fun setupAccountList(){
        binding.typeList.layoutManager = LinearLayoutManager(this)
        // The list order must match the numeric type codes used below (0 Google, 1 FaceBook, 2
        // Twitter), because initData looks a type up by accountList[type].
        accountList = listOf(AccountTypeBean(AccountTypeBean.AccountType.GOOGLE, "Google", R.drawable.ic_google),
            AccountTypeBean(AccountTypeBean.AccountType.FACEBOOOK, "FaceBook", R.drawable.ic_facebook),
            AccountTypeBean(AccountTypeBean.AccountType.TWITTER, "Twitter", R.drawable.ic_twiter))

        val typeAdapter = AccountTypeAdapter(accountList)
        binding.typeList.adapter = typeAdapter
        typeAdapter.setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores clicks whose position is outside the adapter's current data.
                if (adapter.data.size > position) {
                    val bean = adapter.data[position] as AccountTypeBean
                    binding.typeName.text = bean.name
                    binding.typeIcon.setImageResource(bean.ic)
                    // A choice collapses the picker the same way the selectType toggle does: hide
                    // the list, show the right arrow and remove the border.
                    binding.typeIcon.visibility = View.VISIBLE
                    binding.typeList.visibility = View.GONE
                    binding.typeArrow.setImageResource(com.ld.mine.R.mipmap.arrow_grey_right)
                    binding.typeLayout.helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
                    accountType = bean.type
                    // Turns the enum back into the stored int code. For example, picking FaceBook
                    // sets editedAccount.type to 1. A null enum leaves the type as it was.
                    when(accountType){
                        AccountTypeBean.AccountType.GOOGLE -> editedAccount?.type = 0
                        AccountTypeBean.AccountType.FACEBOOOK -> editedAccount?.type = 1
                        AccountTypeBean.AccountType.TWITTER -> editedAccount?.type = 2
                        else -> {}
                    }
                    // The type label turns white when the chosen type differs from the loaded one
                    // and dark when they match. When there is no original account, the colour is
                    // left as it is.
                    originalAccount?.let {
                        if(it.type == editedAccount?.type){
                            binding.typeName.helper.setTextColorNormal(resources.getColor(R.color.color_121212))
                        } else {
                            binding.typeName.helper.setTextColorNormal(resources.getColor(com.ld.mine.R.color.white))
                        }
                    }
                    updateSaveButton()
                }
            }
        })
    }

    // Enable/Disable save button based on changes
    private fun updateSaveButton() {
        if (accountType == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(
                note
            )){
            binding.save.getHelper().setBackgroundColorNormal(resources.getColor(R.color.color_E2E2E2))
            binding.save.setTextColor(resources.getColor(com.ld.mine.R.color.white))
        } else {
            if (originalAccount != editedAccount) {
                binding.save.getHelper().setBackgroundColorNormal(resources.getColor(R.color.color_5131E8))
                binding.save.setTextColor(resources.getColor(com.ld.mine.R.color.white))
            } else {
                binding.save.getHelper().setBackgroundColorNormal(resources.getColor(R.color.color_E2E2E2))
                binding.save.setTextColor(resources.getColor(com.ld.mine.R.color.white))
            }
        }
    }

    override fun initListener() {
        // Either way the loading dialog shown by the Save click is dismissed. On success a refresh
        // event is posted and the activity finishes.
        viewModel.getUpdateResult.observe(this) { result: Int? ->
            if (result == noResultCode){
                ToastUtils2.show("Fail!")
            } else {
                ToastUtils2.show(resources.getString(R.string.note_modified))
                // Tells observers on this event channel that the account list changed. The posted
                // 0 is only a payload.
                LiveEventBus.get<Int>("EVENT_REFRESH_GAME_ACCOUNT_LIST").post(0)
                finish()
            }
            dismissLoadingDialog()
        }
    }

    override fun initData() {
        // Without a "game_account" extra, both beans stay null and the form stays empty. Edits
        // then never reach a bean, so Save never submits.
        originalAccount = intent.getParcelableExtra("game_account")
        // Edits go to this copy so that originalAccount stays unchanged for the equals checks.
        editedAccount = originalAccount?.copy()
        originalAccount?.let {
            binding.account.setText(it.account)
            binding.pwd.setText(it.pwd)
            binding.note.setText(it.note)
            // Maps the stored type code to the picker entry. A code outside 0..2 would throw
            // IndexOutOfBoundsException.
            val curType = accountList[it.type]
            accountType = curType.type
            binding.typeName.text = curType.name
            binding.typeIcon.setImageResource(curType.ic)
            binding.typeIcon.visibility = View.VISIBLE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupAccountList()
        binding.back.setOnClickListener {
            finish()
        }
        // Toggles the type list and switches the arrow icon and the 1dp/0dp border to match.
        binding.selectType.setOnClickListener {
            if(binding.typeList.visibility == View.GONE){
                binding.typeList.visibility = View.VISIBLE
                binding.typeArrow.setImageResource(com.ld.mine.R.mipmap.ic_arrow_down)
                binding.typeLayout.helper.setBorderWidthNormal(DensityUtils.dpToPx(1f).toInt())
            } else {
                binding.typeList.visibility = View.GONE
                binding.typeArrow.setImageResource(com.ld.mine.R.mipmap.arrow_grey_right)
                binding.typeLayout.helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
            }
        }
        // Gives the account and note fields a 1dp border while focused and none otherwise.
        val editFocusListener =  View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as REditText).helper.setBorderWidthNormal(DensityUtils.dpToPx(1f).toInt())
            } else {
                (v as REditText).helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
            }
        }
        binding.account.onFocusChangeListener = editFocusListener
        binding.note.onFocusChangeListener = editFocusListener
        // The password field's border is drawn on its parent, so the parent must be an
        // RLinearLayout or the cast throws.
        binding.pwd.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ((v as REditText).parent as RLinearLayout).helper.setBorderWidthNormal(DensityUtils.dpToPx(1f).toInt())
            } else {
                ((v as REditText).parent as RLinearLayout).helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
            }
        }
        binding.account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // afterTextChanged stores the text, copies it into editedAccount and greys the
                // field when it differs from the loaded value. The same pattern is used for pwd
                // and note below.
                if (editable == null) return
                account = editable.toString()
                account?.let { editedAccount?.account = it }
                // A String? equals call on a null original returns false, so the field is greyed
                // as changed.
                if(originalAccount?.account.equals(editedAccount?.account)) {
                    binding.account.setTextColor(resources.getColor(R.color.color_121212))
                } else {
                    binding.account.setTextColor(resources.getColor(R.color.color_999999))
                }
                updateSaveButton()
            }
        })

        binding.pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                password = editable.toString()
                password?.let { editedAccount?.pwd = it }
                if(originalAccount?.pwd.equals(editedAccount?.pwd)) {
                    binding.pwd.setTextColor(resources.getColor(R.color.color_121212))
                } else {
                    binding.pwd.setTextColor(resources.getColor(R.color.color_999999))
                }
                updateSaveButton()
            }
        })

        binding.note.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                note = editable.toString()
                note?.let { editedAccount?.note = it }
                if(originalAccount?.note.equals(editedAccount?.note)) {
                    binding.note.setTextColor(resources.getColor(R.color.color_121212))
                } else {
                    binding.note.setTextColor(resources.getColor(R.color.color_999999))
                }
                updateSaveButton()
            }
        })

        binding.save.setOnClickListener {
            // Repeats updateSaveButton's conditions: a type and non-empty account, password and
            // note are needed, and editedAccount must differ from originalAccount. Otherwise the
            // click does nothing.
            if(accountType != null && !TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(note)){
                if(editedAccount != null && editedAccount != originalAccount){
                    editedAccount?.let {
                        viewModel.updateAccount(it)
                    }
                    // The dialog is dismissed by the getUpdateResult observer, so every update
                    // request should lead to a posted result.
                    showLoadingDialog()
                }
            }
        }

        // Flips between hidden and visible password input. After each change of input type it
        // moves the cursor back to the end of the text.
        binding.showPwd.setOnClickListener {
            if (passwordVisible) {
                binding.showPwd.setImageResource(com.ld.mine.R.mipmap.ic_not_show)
                binding.pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.pwd.text?.let {
                    binding.pwd.setSelection(it.length)
                }
                passwordVisible = false
            } else {
                binding.showPwd.setImageResource(com.ld.mine.R.mipmap.ic_show)
                passwordVisible = true
                binding.pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.pwd.text?.let {
                    binding.pwd.setSelection(it.length)
                }
            }
        }
    }

}
