/*
 * Implements CropFileEngine by starting a UCrop session. The session uses options whose output
 * directory comes from FileDirHelper, and a GlideCropImageEngine for loading images. Subclasses
 * customise the options by overriding configureCropOptions.
 */
package com.ld.common.utils

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

open class ImageCropFileEngine: CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String?>?, requestCode: Int
    ) {
        val options = createCropOptions()
        val uCrop: UCrop = UCrop.of(srcUri, destinationUri, dataSource)
        uCrop.withOptions(options)
        uCrop.setImageEngine(GlideCropImageEngine())
        uCrop.start(fragment.requireContext(), fragment, requestCode)
    }

    /**
     * 创建裁剪配置
     */
    fun createCropOptions() : UCrop.Options {
        val options = UCrop.Options()
        // 设置裁剪输出图片路径
        options.setCropOutputPathDir(FileDirHelper.getCropOutputDir())

        // This runs after the output directory is set, so an override can replace that directory
        // too.
        configureCropOptions(options)

        return options
    }

    /**
     * 自定义裁剪的属性
     * 子类可重写此方法来覆写自定分属性
     */
    open fun configureCropOptions(options: UCrop.Options) {
    }
}
