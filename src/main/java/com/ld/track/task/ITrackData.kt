package com.ld.track.task

/**
 * The running tracker (LDTrack.trackInstance).
 */
interface ITrackData {
    /**
     * [interceptor] sees each batch before it is uploaded: the event ids (comma separated) and the
     * events as a JSON array.
     */
    fun setSendEventInterceptor(interceptor: (eventIds: String?, eventJsonArray: String?) -> Unit)
}
