/*
 * Models one download's lifecycle as a closed set of states, each exposing a Progress snapshot and
 * an integer id. Ids rise from Waiting (1) through Downloading, Stopped and Failed to Succeed (5).
 */
package app.download

sealed interface DownloadState2 :StateModel {
    val id: Int

    val progress: Progress

    data class None(
        override val progress: Progress = Progress()
    ) : DownloadState2 {
        /**
         * None and Initializing both report id 0, so code comparing ids cannot tell these two
         * states apart.
         */
        override val id get() = 0
    }

    data class Initializing(
        override val progress: Progress = Progress(),
    ) : DownloadState2 {
        override val id get() = 0

    }

    data class Waiting(
        override val progress: Progress = Progress(),

    ) : DownloadState2 {
        private val stateId = 1
        override val id get() = stateId
    }

    data class Downloading(
        override val progress: Progress,
    ) : DownloadState2 {
        private val stateId = 2
        override val id get() = stateId
    }

    data class Stopped(
        override val progress: Progress,
    ) : DownloadState2 {
        private val stateId = 3
        override val id get() = stateId

    }

    /**
     * Failed also carries an optional exception, which stays null when no cause is given.
     */
    data class Failed(
        override val progress: Progress,
        val errorCause: Exception? = null
    ) : DownloadState2 {
        private val stateId = 4
        override val id get() = stateId
    }

    data class Succeed(
        override val progress: Progress
    ) : DownloadState2 {
        private val stateId = 5
        override val id get() = stateId
    }
}
