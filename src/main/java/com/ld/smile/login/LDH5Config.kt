/*
 * Holds the settings for an in-app H5 web page: URL, title, request code, a JavaScript interface
 * name with a factory that builds the bridged object from an Activity, and a theme style. Values
 * are collected on the mutable Builder and copied once into read-only properties when build()
 * passes the Builder to the primary constructor.
 */
package com.ld.smile.login

import android.app.Activity

/**
 * H5 config
 */
open class LDH5Config(builder: Builder) {

    /**
     * Builds from an empty Builder, so every value is null except requestCode, which is 0, and the
     * interface factory, which returns Unit.
     */
    constructor() : this(Builder())

    @get:JvmName("url")
    val url: String? = builder.url
    @get:JvmName("title")
    val title: String? = builder.title
    @get:JvmName("requestCode")
    val requestCode: Int? = builder.requestCode
    @get:JvmName("interfaceName")
    val interfaceName: String? = builder.interfaceName
    @get:JvmName("interfaceObject")
    val interfaceObject: (Activity) -> Any = builder.interfaceObject

    @get:JvmName("themeStyle")
    val themeStyle: H5ThemeStyle? = builder.themeStyle

    class Builder {
        internal var url: String? = null
        internal var title: String? = null
        internal var requestCode: Int = 0
        internal var interfaceName: String? = null
        internal var interfaceObject: (Activity) -> Any = { }
        internal var themeStyle: H5ThemeStyle? = null

        constructor()
        /**
         * Copies only the theme and the JavaScript interface settings; url, title and requestCode
         * stay at their defaults, so each page that reuses a config must set its own.
         */
        constructor(config: LDH5Config) : this() {
            this.themeStyle = config.themeStyle
            this.interfaceName = config.interfaceName
            this.interfaceObject = config.interfaceObject
        }

        /**
         * Set H5 url [String]
         */
        fun setUrl(url: String) = apply { this.url = url }

        fun setTitle(title: String) = apply { this.title = title }

        fun setRequestCode(requestCode: Int) = apply { this.requestCode = requestCode }

        /**
         * Set H5 theme style [H5ThemeStyle]
         */
        fun setThemeStyle(themeStyle: H5ThemeStyle) = apply { this.themeStyle = themeStyle }

        /**
         * Set JavaScript interface name for the H5 object
         */
        fun setInterfaceName(interfaceName: String) = apply { this.interfaceName = interfaceName }

        /**
         * Callback interface object [Activity]
         */
        fun setInterfaceObject(interfaceObject: (Activity) -> Any) =
            apply { this.interfaceObject = interfaceObject }

        /**
         * build [LDH5Config]
         */
        fun build() = LDH5Config(this)
    }

}
