/*
 * Registers the app's Glide configuration through the annotated module class, keeping default
 * options and adding a custom loader for String models.
 */
package com.ld.common.img

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import image.compress.UrlModelLoader
import java.io.InputStream

/**
 * Glide 自定义 [com.bumptech.glide.Registry]
 */
@GlideModule
class GlideConfigModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        // prepend places this factory ahead of Glide's built-in String loaders, so it is tried
        // first for String-to-InputStream loads.
        registry.prepend(String::class.java, InputStream::class.java, UrlModelLoader.UrlModelLoaderFactory())
    }
}
