/*
 * Runs a form for adding a game account: the user picks a login type from a collapsible list, then
 * fills in the account, password and note fields. Every edit and every pick updates the mirrored
 * fields `accountType`, `account`, `password` and `note`, then calls `updateSubmitButton` to
 * recolour the button. Submitting turns the picked type into a numeric code, passes a
 * `GameAccountBean` to the view model's `insertAccount`, and shows a loading dialog. The observer
 * in `initObserver` reads the id the view model emits, shows a toast, and on success broadcasts a
 * refresh event and closes the screen.
 */
package com.ld.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.AccountTypeBean
import com.ld.common.bean.GameAccountBean
import com.ld.common.utils.DensityUtils
import com.ld.mine.R
import com.ld.mine.databinding.ActivityAddGameAccountBinding
import com.ld.mine.view.adapterr.AccountTypeAdapter
import com.ld.mine.viewmodel.AddGameAccountViewModel
import com.ruffian.library.widget.REditText
import com.ruffian.library.widget.RLinearLayout
import listener.ItemClickListener
import app.view2.ToastUtils2
import session.UserSession

class AddGameAccountActivity : ViewBindingActivity<AddGameAccountViewModel,ActivityAddGameAccountBinding>(ActivityAddGameAccountBinding::inflate) {
    /**
     * Assigned in `initAccountTypeList`, which `initView` calls first; reading it earlier throws
     * because it is `lateinit`.
     */
    private lateinit var accountList: List<AccountTypeBean>
    /**
     * Starts false, so the password begins hidden; only the eye-icon handler flips it.
     */
    private var passwordVisible = false
    /**
     * Each of these four fields stays null until the user picks a type or edits the matching
     * field.
     */
    private var accountType:AccountTypeBean.AccountType?=null
    private var account:String?=null
    private var password:String?=null
    private var note:String?=null
    /**
     * Sentinel ids compared with the emitted insert result: -1 means failure and 0 means the
     * account already exists; any other value, null included, counts as success.
     */
    private val failureId=-1L
    private val existingAccountId=0L
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化 RecyclerView
        initAccountTypeList()
        binding.backImage.setOnClickListener(){
            finish()
        }
        binding.loginTypeLayout.setOnClickListener(){

            // The list starts hidden when its visibility is GONE; opening it shows the list,
            // points the arrow down and adds a 1dp border to the container. Closing it reverses
            // all three.
            if(binding.accountList.visibility == View.GONE){
                binding.accountList.visibility=View.VISIBLE
                binding.arrowImage.setImageResource(R.mipmap.ic_arrow_down)
                binding.loginTypeContainer.helper.setBorderWidthNormal(DensityUtils.dpToPx(1f).toInt())
            }else{
                binding.accountList.visibility=View.GONE
                binding.arrowImage.setImageResource(R.mipmap.arrow_grey_right)
                binding.loginTypeContainer.helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
            }
        }
        // 为输入框添加焦点变化监听器
        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onEditTextFocusChange(view, hasFocus)
        }
        binding.account.onFocusChangeListener = focusChangeListener
        binding.note.onFocusChangeListener = focusChangeListener
        // Unlike the account and note fields, this handler colours the password box's parent,
        // which must be an `RLinearLayout`, or the cast throws.
        binding.pwd.apply {
            setOnFocusChangeListener{ view, hasFocus ->
                val layout = (view as REditText).parent as RLinearLayout
                if (hasFocus) {
                    layout.helper.setBorderColorNormal(Color.parseColor("#5131E8"))
                } else {
                    layout.helper.setBorderColorNormal(Color.parseColor("#FFFFFF"))
                }
            }
        }



        binding.account.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The whole text is stored on every change, so clearing a field stores "", which
            // `TextUtils.isEmpty` treats the same as null.
            override fun afterTextChanged(s: Editable?) {
               s?.let {
                   account=it.toString()
                   updateSubmitButton()
               }
            }

        })
        binding.pwd.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    password=it.toString()
                    updateSubmitButton()
                }
            }

        })
        binding.note.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    note=it.toString()
                    updateSubmitButton()
                }
            }

        })
        binding.loginButton.setOnClickListener(){
            // The button is only recoloured and never disabled, so this guard alone stops an
            // incomplete submit; it uses the same four checks as `updateSubmitButton`.
            if(accountType == null||TextUtils.isEmpty(account)||TextUtils.isEmpty(password)||TextUtils.isEmpty(note)){
                return@setOnClickListener
            }else{
                val userId=UserSession.userId
                // Type codes sent to the bean: GOOGLE is 0, FACEBOOOK is 1 and TWITTER is 2.
                when(accountType){
                    AccountTypeBean.AccountType.GOOGLE->{
                        viewModel.insertAccount(GameAccountBean(userId,0,account!!, password!!,note!!))

                    }
                    AccountTypeBean.AccountType.FACEBOOOK ->{
                        viewModel.insertAccount(GameAccountBean(userId,1,account!!, password!!,note!!))
                    }
                    AccountTypeBean.AccountType.TWITTER->{
                        viewModel.insertAccount(GameAccountBean(userId,2,account!!, password!!,note!!))
                    }
                    else->{}
                }
                // The dialog is dismissed in the `insertedIdLiveData` observer once a result
                // arrives.
                showLoadingDialog()
            }
        }
        binding.showPasswordImage.setOnClickListener(){
            if(passwordVisible){
                binding.showPasswordImage.setImageResource(R.mipmap.ic_not_show)
                // After the input type changes, `setSelection` puts the cursor back at the end of
                // the text.
                binding.pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.pwd.text?.let { binding.pwd.setSelection(it.length) }
                passwordVisible=false
            }else{
                binding.showPasswordImage.setImageResource(R.mipmap.ic_show)
                passwordVisible=true
                binding.pwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.pwd.text?.let { binding.pwd.setSelection(it.length) }
            }
        }
    }

    /**
     * Worked cases: a result of 0 shows the note in quotes plus the "existed" text and keeps the
     * screen open; -1 shows the failure toast; 5 shows success, posts 0 on the refresh event and
     * finishes. The loading dialog is dismissed in all three cases.
     */
    override  fun  initObserver()=viewModel.insertedIdLiveData.observe(this){
            result->
        if (result!=null&&result==existingAccountId){
            ToastUtils2.show("\"$note\"${resources.getString(com.ld.common.R.string.existed)}")
        }else if(result!=null&&result==failureId){
            ToastUtils2.show(resources.getString(com.ld.common.R.string.operation_failed))
        }else{
            ToastUtils2.show(resources.getString(com.ld.common.R.string.account_added_successfully))
            LiveEventBus.get<Int>("EVENT_REFRESH_GAME_ACCOUNT_LIST").post(0)
            finish()
        }
        dismissLoadingDialog()
    }
    private fun initAccountTypeList() {

        binding.accountList.layoutManager = LinearLayoutManager(this)
        // The list order sets the adapter positions: 0 is Google, 1 is Facebook and 2 is
        // X(Twitter).
        accountList= arrayOf(
            AccountTypeBean(AccountTypeBean.AccountType.GOOGLE,"Google",com.ld.common.R.drawable.ic_google),
            AccountTypeBean(AccountTypeBean.AccountType.FACEBOOOK,"FaceBook",com.ld.common.R.drawable.ic_facebook),
            AccountTypeBean(AccountTypeBean.AccountType.TWITTER,"X(Twitter)",com.ld.common.R.drawable.ic_twiter),
        ).toList()

        val adapter=AccountTypeAdapter(accountList)
       binding.accountList.adapter = adapter
        adapter.setOnItemClickListener(object :ItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Positions at or past the end of the adapter data are ignored, so nothing changes
                // for them.
                if (adapter.data.size>position){
                    val item=adapter.data[position]
                    // Every item must be an `AccountTypeBean`, or the cast throws.
                    val accountTypeItem=item as AccountTypeBean
                    binding.loginTypeText.helper.setTextColorNormal(this@AddGameAccountActivity.resources.getColor(R.color.color_656565))
                    binding.loginTypeText.text=accountTypeItem.name
                    binding.icon.setImageResource(accountTypeItem.ic)
                    binding.icon.visibility=View.VISIBLE
                    binding.accountList.visibility=View.GONE
                    // Picking a type collapses the list and removes the container border, like the
                    // closing branch of the header toggle.
                    binding.loginTypeContainer.helper.setBorderWidthNormal(DensityUtils.dpToPx(0f).toInt())
                    accountType= accountTypeItem.type
                    updateSubmitButton()
                }

            }
        })
    }

    /**
     * Both branches set the text colour to white; only the background tells a complete form
     * (accent colour) from an incomplete one (grey).
     */
    private fun updateSubmitButton() {
        if (accountType != null && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(note)) {
            // 条件满足时，将背景颜色设置为 com.ld.common.R.color.color_5131E8
            binding.loginButton.helper.setBackgroundColorNormal(resources.getColor(com.ld.common.R.color.color_5131E8))
            binding.loginButton.setTextColor(resources.getColor(R.color.white))
        } else {
            // 条件不满足时，将背景颜色设置为 com.ld.common.R.color.color_E2E2E2
            binding.loginButton.helper.setBackgroundColorNormal(resources.getColor(com.ld.common.R.color.color_E2E2E2))
            binding.loginButton.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Shared by the account and note fields, which must be `REditText` views because the border is
     * set on the field itself.
     */
    private fun onEditTextFocusChange(view: View, hasFocus: Boolean) {
        val editText = view as REditText
        if (hasFocus) {
            editText.helper.setBorderColorNormal( Color.parseColor("#5131E8"))
        } else {
            editText.helper.setBorderColorNormal(Color.parseColor("#FFFFFF"))
        }
    }
}
