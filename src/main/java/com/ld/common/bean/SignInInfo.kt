package com.ld.common.bean

// Sign-in data
data class SignInInfo(val id: Int, val signItems: List<SignInItem>, val isSignedToday: Boolean)
