package app.download

/**
 * Order of the APK task list: started tasks (queued or downloading) first, then by app name.
 */
class TaskComparator : Comparator<DownloadTask> by compareBy({ !it.isStarted() }, { it.getName() })
