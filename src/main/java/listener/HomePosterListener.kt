package listener

/**
 * The cloud game centre's poster behind its banners: the current banner's poster on the left one,
 * the next banner's on the right one, cross-faded as the banner pager scrolls.
 */
interface HomePosterListener {
    fun loadPosterLeft(image: String)

    fun loadPosterRight(image: String)

    fun updatePosterAlpha(offset: Float)

    fun setCurrentPoster(image: String) = loadPosterLeft(image)

    fun setNextPoster(image: String) = loadPosterRight(image)

    fun setScrollOffset(offset: Float) = updatePosterAlpha(offset)
}
