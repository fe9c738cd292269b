/*
 * Serves only as a startup hook. When the system creates this provider, onCreate initializes
 * LRouter with the provider's context, provided auto init is enabled. It exposes no data: every
 * query, insert and type lookup returns null, and update and delete report zero rows.
 */
package com.dravevel.router.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dravevel.router.LRouter

import log.RouterLog

/**
 * [LRouter] 辅助初始化类，开启自动初始化时调用 [LRouter.init]
 */
internal class RouterContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        if (LRouter.enabledAutoInit) {
            RouterLog.log("Router Auto Init")
            LRouter.init(context)
        }
        // Returns true even when init is skipped, so the provider counts as loaded either way.
        return true
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
