/*
 * Holds three optional click callbacks: one for direct links, one for browser URLs and one for
 * detail pages taking an id and an optional source. Each getter returns null until a handler is
 * set, and callers treat null as the cue to run their own default.
 */
package com.ld.common.cpi

/**
 * 广告点击处理器，保存各类点击行为的处理函数
 */
open class AdClickHandler {
    private var directLinkHandler: ((String) -> Unit)? = null
    private var browserHandler: ((String) -> Unit)? = null
    private var detailHandler: ((String, String?) -> Unit)? = null

    /**
     * 获取直接链接处理函数
     * @return 处理函数
     */
    fun getDirectLinkHandler(): ((String) -> Unit)? {
        return directLinkHandler
    }

    /**
     * 获取浏览器处理函数
     * @return 处理函数
     */
    fun getBrowserHandler(): ((String) -> Unit)? {
        return browserHandler
    }

    /**
     * 获取详情处理函数
     * @return 处理函数
     */
    fun getDetailHandler(): ((String, String?) -> Unit)? {
        return detailHandler
    }

    /**
     * 设置直接链接处理函数
     * @param block 处理函数
     */
    open fun setDirectLinkHandler(block: (String) -> Unit) {
        directLinkHandler = block
    }

    /**
     * 设置浏览器处理函数
     * @param block 处理函数
     */
    open fun setBrowserHandler(block: (String) -> Unit) {
        browserHandler = block
    }

    /**
     * 设置详情处理函数
     * @param block 处理函数
     */
    open fun setDetailHandler(block: (String, String?) -> Unit) {
        detailHandler = block
    }

    /**
     * Unlike the open setters, these assign the field directly, cannot be overridden and accept
     * null, so a handler can also be cleared; ReportingClickHandler uses them while it is being
     * constructed.
     */
    fun assignDirectLinkHandler(handler: ((String) -> Unit)?) {
        directLinkHandler = handler
    }
    fun assignBrowserHandler(handler: ((String) -> Unit)?) {
        browserHandler = handler
    }
    fun assignDetailHandler(handler: ((String, String?) -> Unit)?) {
        detailHandler = handler
    }

}
