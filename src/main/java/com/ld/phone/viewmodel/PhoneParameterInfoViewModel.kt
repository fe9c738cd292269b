package com.ld.phone.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.phone.model.PhoneModel

/** PhoneParameterInfoActivity's view model: the screen shows what its intent carries. */
class PhoneParameterInfoViewModel : BaseViewModel<PhoneModel>()
