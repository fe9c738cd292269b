package com.ld.smile.internal

import android.content.Context
import android.widget.ImageView

/**
 * Description 服务的提供，
 * 有的外部没有提供，那么sdk内部就不使用了
 */
interface IServicesAvailable {
    /**
     * 显示toast,
     * @return true 使用的是外部提供的能力
     */
    fun showToast(message:String):Boolean = true

    /**
     * 显示loading
     */
    fun showLoading(){}

    /**
     * 消失loading
     */
    fun dismissLoading(){}

    /**
     * 当前应用是否有google能力
     *
     * return应用是否有google能力,true:有，false没有
     */
    fun isGoogleAvailable(context: Context):Boolean

    /**
     * 供其他库如coil或Glide加载图片的能力
     */
    fun loadImage(context: Context,url:String?,imageView: ImageView)
}
