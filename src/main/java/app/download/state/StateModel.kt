/*
 * Encodes an in-memory download state and its DownloadParam as a DownloadModel row for storage.
 * Both overloads copy the URL, save name and path, package details and extras from the param. They
 * take byte counts and the chunked flag from the state's progress and turn the state's subtype
 * into an integer status code. The tag comes from param.uniqueKey(), and an empty downloadId is
 * stored as null.
 */
package app.download.state

import app.download.DownloadState
import app.download.DownloadState2
import app.download2.DownloadParam
import com.ld.ldownload.database.DownloadModel

/**
 * Several subtypes share a code: Initializing, None and Downloading2 all write 0, and Installed2
 * and Stopped both write 3, so the stored row alone cannot tell them apart.
 */
fun DownloadState.toDownloadModel(param: DownloadParam): DownloadModel {
    return DownloadModel(
        url = param.url,
        fileName = param.saveName,
        filePath = param.savePath,
        tag = param.uniqueKey(),
        downloadedBytes = this.progress.downloadSize,
        totalBytes = this.progress.totalSize,
        isChunked = this.progress.chunked,
        status = when (this) {
            is DownloadState.Initializing -> 0
            is DownloadState.Removed -> 7
            is DownloadState.Waiting -> 5
            is DownloadState.Downloading -> 2
            is DownloadState.Finished -> 1
            is DownloadState.Installed -> 6
            is DownloadState.Installed2 -> 3
            is DownloadState.Failed -> 4
            is DownloadState.None -> 0
            is DownloadState.Downloading2 -> 0
            is DownloadState.Stopped -> 3
        },
        packageName = param.packageName,
        name = param.name,
        avatar = param.avatar,
        versionName = param.versionName,
        extra1 = param.extra1,
        extra2 = param.extra2,
        downloadId = param.downloadId.ifEmpty { null },
    )
}

/**
 * Codes 0, 1, 2, 4 and 5 mean the same as in the DownloadState mapping above (1 waiting, 5
 * downloaded); Stopped is written as 3.
 */
fun DownloadState2.toDownloadModel(param: DownloadParam): DownloadModel {
    // Only Initializing and None share a code here, both writing 0, which toSwitchState later
    // reads back through its else branch as the initial state.
    return DownloadModel(
        url = param.url,
        fileName = param.saveName,
        filePath = param.savePath,
        tag = param.uniqueKey(),
        downloadedBytes = this.progress.downloadSize,
        totalBytes = this.progress.totalSize,
        isChunked = this.progress.chunked,
        status = when (this) {
            is DownloadState2.Initializing -> 0
            is DownloadState2.None -> 0
            is DownloadState2.Waiting -> 1
            is DownloadState2.Downloading -> 2
            is DownloadState2.Stopped -> 3
            is DownloadState2.Failed -> 4
            is DownloadState2.Succeed -> 5
        },
        packageName = param.packageName,
        name = param.name,
        avatar = param.avatar,
        versionName = param.versionName,
        extra1 = param.extra1,
        extra2 = param.extra2,
        downloadId = param.downloadId.ifEmpty { null },
    )
}
