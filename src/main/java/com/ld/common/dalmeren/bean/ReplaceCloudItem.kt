/*
 * One replacement option linking a price id to its tag, group tag, icon, level and version.
 */
package com.ld.common.dalmeren.bean

data class ReplaceCloudItem(val groupTag: String,val icon: String,val level: Int,val priceId: Int,val tag: String,val version: String){
}
