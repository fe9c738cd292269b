package home.player

import androidx.recyclerview.widget.RecyclerView

/**
 * A list's auto-play: bound to a RecyclerView, it starts and stops the video of the row in view.
 */
interface ScrollPlayer {

    fun attach(recyclerView: RecyclerView, enabled: Boolean)

    fun stopVideo(release: Boolean)

    fun startVideo()

    fun destroy()
}
