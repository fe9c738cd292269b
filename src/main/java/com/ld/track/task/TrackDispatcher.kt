/*
 * Call start before any event is handled, because config and appConfig are set only there. start
 * queues loading the stored event config and fetching a fresh list, then schedules flush on the
 * timer. EventHandler.handle checks each event against that config, adds public, device and user
 * properties, and appends it to pending. flush serializes a snapshot of pending, shows it to the
 * interceptor, uploads it, and removes it from pending only if the upload succeeds. login and
 * logout set the user fields that later events carry.
 */
package com.ld.track.task

import android.content.Context
import com.ld.track.LDTrackConfig
import com.ld.track.LDTrackRequest
import com.ld.track.config.AppConfig
import com.ld.track.config.EventName
import com.ld.track.config.TrackEvent
import com.ld.track.net.GsonHolder
import com.ld.track.net.HttpManager
import com.ld.track.net.request.LDRequest
import com.ld.track.utils.DebugUtils

/**
 * Keeps the events that passed the event config (CoreHelper) and uploads them in batches: when
 * flushBulkSize are waiting, when an instant event arrives, and every flushInterval. A batch that
 * fails to upload stays for the next one. Runs on the TaskQueue thread.
 */
internal class TrackDispatcher private constructor() : ITrackData {
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before start
     * assigns them.
     */
    private lateinit var config: LDTrackConfig
    private lateinit var appConfig: AppConfig
    private val http = HttpManager()
    /**
     * Requests not yet uploaded: deleteAll empties this list, and a successful flush removes the
     * batch it sent.
     */
    private val pending = ArrayList<LDTrackRequest>()
    private var interceptor: ((String?, String?) -> Unit)? = null
    private var userId: String? = null
    private var userName: String? = null
    private val eventHandler = EventHandler()

    fun start(context: Context, config: LDTrackConfig) {
        this.config = config
        appConfig = AppConfig.from(config)
        DebugUtils.setEnabled(config.debugLogEnabled)
        val queue = TaskQueue.getInstance()
        queue.addTask {
            CoreHelper.getInstance().loadCurrentConfig()
            // A failed fetch is only logged and never reaches setCurrentList.
            runCatching { CoreHelper.getInstance().setCurrentList(http.fetchConfigs(appConfig), true) }
                .onFailure { DebugUtils.logException(it) }
        }
        // A flush interval of zero or less falls back to 15000 ms, and the first flush comes one
        // period after start.
        queue.addRepeatingTask(config.mFlushInterval.takeIf { it > 0 }?.toLong() ?: DEFAULT_FLUSH_INTERVAL) { flush() }
    }

    override fun setSendEventInterceptor(interceptor: (eventIds: String?, eventJsonArray: String?) -> Unit) {
        this.interceptor = interceptor
    }

    fun getEventHandler(): EventHandler = eventHandler

    fun login(userId: String, userName: String?) {
        this.userId = userId
        this.userName = userName
    }

    fun logout() {
        userId = null
        userName = null
    }

    fun deleteAll() {
        // The list is cleared on the queue thread, so it takes effect after any tasks queued
        // before it.
        TaskQueue.getInstance().addTask { pending.clear() }
    }

    inner class EventHandler {
        /**
         * Keeps an event the config names (or one exempt from the check, or one of the SDK's own),
         * with only the properties the config allows, plus the public and user properties.
         */
        fun handle(event: TrackEvent) {
            val key = event.eventKey
            val core = CoreHelper.getInstance()
            // Events listed in ignoreCheckEvents or named by EventName skip both the name check
            // and the per-property check.
            val unchecked = config.ignoreCheckEvents?.contains(key) == true || EventName.contains(key)
            if (!unchecked && !core.isEventNameValid(key)) {
                DebugUtils.log("event $key is not in the event config, dropped")
                return
            }
            val properties = HashMap<String, Any>()
            event.properties?.let { json ->
                json.keys().forEach { k ->
                    if (unchecked || core.isPropertiesValid(key, k)) json.opt(k)?.let { properties[k] = it.toString() }
                }
            }
            // Order matters: public properties overwrite event properties with the same key, and
            // the fixed keys below overwrite both.
            config.publicProperties?.let { json -> json.keys().forEach { k -> json.opt(k)?.let { properties[k] = it.toString() } } }
            properties["os"] = CoreHelper.OS
            config.channelId?.let { properties["channel_id"] = it }
            config.subChannelId?.let { properties["sub_channel_id"] = it }
            config.googleAdvertId?.let { properties["advert_id"] = it }
            userId?.let { properties["user_id"] = it }
            userName?.let { properties["user_name"] = it }
            pending.add(LDTrackRequest(appConfig.appId, event.eventId, key, properties, event.timestamp))
            // A bulk size of zero or less means 100, so the 100th pending event triggers a flush,
            // and so does any instant event.
            val bulk = config.mFlushBulkSize.takeIf { it > 0 } ?: DEFAULT_FLUSH_BULK_SIZE
            if (pending.size >= bulk || config.instantEvents?.contains(key) == true) flush()
        }
    }

    /** Uploads what is waiting, as one JSON array. */
    fun flush() {
        if (pending.isEmpty()) return
        // This is a copy, so only the events actually sent are removed, even if pending grows in
        // the meantime.
        val batch = ArrayList(pending)
        val body = GsonHolder.getInstance().gson.toJson(batch)
        // If the interceptor throws, the error is ignored and the upload still goes ahead.
        runCatching { interceptor?.invoke(batch.joinToString(",") { it.eventId }, body) }
        val headers = config.sid?.let { setOf(LDRequest.Header("sid", it)) }
        // On failure the batch stays in pending and is resent together with newer events at the
        // next flush.
        runCatching { http.queryEvents(appConfig, body, headers) }
            .onSuccess { pending.removeAll(batch.toSet()) }
            .onFailure { DebugUtils.logException(it) }
    }

    companion object {
        private const val DEFAULT_FLUSH_INTERVAL = 15_000L
        private const val DEFAULT_FLUSH_BULK_SIZE = 100

        private val INSTANCE by lazy { TrackDispatcher() }

        @JvmStatic
        fun getInstance(): TrackDispatcher = INSTANCE

        @JvmStatic
        fun init(context: Context, config: LDTrackConfig) = INSTANCE.start(context, config)
    }
}
