/*
 * Pairs an LDGradeQueryInfo with an isSelect flag; neither field may be null.
 */
package com.ld.common.middle.bean

import com.ld.smile.pay.LDGradeQueryInfo

data class LdAreaInfo(val isSelect:Boolean,val data:LDGradeQueryInfo )
