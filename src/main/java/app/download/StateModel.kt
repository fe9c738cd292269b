package app.download

/**
 * Common type of the two state models, DownloadState (APK tasks) and DownloadState2 (normal tasks).
 */
interface StateModel
