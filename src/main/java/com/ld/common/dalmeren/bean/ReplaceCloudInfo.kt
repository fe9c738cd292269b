/*
 * Groups replacement cloud items under one area string; the list itself cannot be null.
 */
package com.ld.common.dalmeren.bean

data class ReplaceCloudInfo( val area: String,val list: List<ReplaceCloudItem>){

}
