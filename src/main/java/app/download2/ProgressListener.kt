package app.download2

/** The progress source of a task: the downloader that writes the body and reports its progress. */
typealias ProgressListener = DownloadTask2
