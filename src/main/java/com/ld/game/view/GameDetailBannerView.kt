package com.ld.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.bean.GameDetailBannerInfo
import com.ld.common.ext.dpToPxInt
import com.ld.common.picture.PicturePreviewActivity
import com.ld.common.ui.widget.TransparentDecoration
import com.ld.common.utils.filterVideoUrl
import com.ld.common.utils.isAutoPlayAllowed
import com.ld.game.adapter.GameImgAdapter
import com.ld.game.databinding.ViewGameDetailBannerBinding
import me.kang.engine.hide
import me.kang.engine.show

/**
 * Banner view for Game Detail page
 *
 */
class GameDetailBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Runnable {

    private val mGameImgAdapter by lazy { GameImgAdapter() }
    private var isCloudGameStyle = false
    private val mBannerAdapter by lazy {
        BannerAdapter().apply {
            setOnEndCallback {
                nextItem()  // Move to the next item when the video ends
            }

            setOnPlayCallback {
                pauseAutoScroll()  // Pause auto scroll when the video starts playing
            }
        }
    }

    private var mAppInfo: CollectionAppData? = null
    private var mClickAdapter = false
    private var mCurrentItem: Int = 0
    private val autoScrollInterval = 5000L  // Auto-scroll interval
    private val mBinding = ViewGameDetailBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var bannerTrackCallback: (() -> Unit)? = null
    init {
        // Register page change callback to handle ViewPager2 interactions
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The thumbnail strip only runs ahead once there are at least five items and the
                // page is past index 1. Swipes aim two items ahead so upcoming thumbnails stay
                // visible. With 6 items, page 3 scrolls to 5, but page 4 scrolls to 4 because 6 is
                // not below the size.
                if (position > 1 && mBannerAdapter.data.size >= 5) {
                    if (mClickAdapter) {
                        // Handle click interaction to scroll RecyclerView smoothly
                        if (position > mCurrentItem) {
                            if (position + 2 < mBannerAdapter.data.size) {
                                mBinding.rcyImg.smoothScrollToPosition(position + 2)
                            } else {
                                mBinding.rcyImg.smoothScrollToPosition(position)
                            }
                        } else {
                            // A backward thumbnail click aims two items behind. Index 0 is the
                            // lowest target, since this branch needs a page above 1.
                            mBinding.rcyImg.smoothScrollToPosition(position - 2)
                        }
                        // Cleared so the next swipe uses the forward-only offset again.
                        mClickAdapter = false
                    } else {
                        // Handle scrolling for regular swipe interaction
                        if (position + 2 < mBannerAdapter.data.size) {
                            mBinding.rcyImg.smoothScrollToPosition(position + 2)
                        } else {
                            mBinding.rcyImg.smoothScrollToPosition(position)
                        }
                    }
                } else {
                    mBinding.rcyImg.smoothScrollToPosition(position)
                }

                // Release the previous player before changing the index
                mBannerAdapter.releasePlayerAt(mCurrentItem)

                // Update the current item and resume auto-scroll
                mCurrentItem = position
                resumeAutoScroll()  // Resume auto-scroll after the player is released
                switcherBanner(position)  // Update the UI
            }
        })

        // Set ViewPager2 adapter
        mBinding.viewPager.adapter = mBannerAdapter
        mBannerAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mBannerAdapter.data.getOrNull(position)
            if (item != null && item.videoUrl.isNullOrEmpty()) {
                // Filter URLs that are not videos
                val imgs = mBannerAdapter.data.filter { it.videoUrl.isNullOrBlank() }.map { it.imgUrl }
                // Duplicate image URLs resolve to their first occurrence in the preview list.
                val currentPosition = imgs.indexOfFirst { it == item.imgUrl }.coerceAtLeast(0)
                PicturePreviewActivity.start(view.context, imgs, currentPosition)
            }
            // Fires on every banner click, video pages included.
            bannerTrackCallback?.invoke()
        }

        // Set item click listener for game image adapter
        mGameImgAdapter.setOnItemClickListener { adapter, view, position ->
            mClickAdapter = true  // Set flag to adapt to item click
            // The flag is set before the page change so onPageSelected treats this change as a
            // thumbnail click.
            mBinding.viewPager.setCurrentItem(position, true)  // Smoothly scroll to clicked item
            bannerTrackCallback?.invoke()
        }
    }
    private fun nextItem() {
        val currentPosition = mBinding.viewPager.currentItem
        // Bounded by the thumbnail adapter's size, which matches the banner list because setData
        // passes both the same list.
        if (currentPosition + 1 <= mGameImgAdapter.data.size - 1) {
            mBinding.viewPager.setCurrentItem(currentPosition + 1, true)  // Move to next item
        } else {
            pauseAutoScroll()  // Pause auto scroll if at the last item
        }
    }

    private fun pauseAutoScroll() {
        removeCallbacks(this)  // Pause auto-scroll by removing callbacks
    }

    private fun resumeAutoScroll() {
        // Removing first keeps at most one pending run. Otherwise each page change would queue
        // another and speed up scrolling.
        removeCallbacks(this)  // Remove existing callbacks to avoid conflict
        postDelayed(this, autoScrollInterval)  // Resume auto-scroll after the specified interval
    }

    private fun setupAutoScroll() {
        postDelayed(this, autoScrollInterval)  // Set up auto-scroll with the defined interval
    }

    private fun switcherBanner(position: Int) {
        // The pager position indexes the thumbnail adapter's data, so both adapters must always be
        // given the same list.
        val hasVideo = !mGameImgAdapter.data[position].videoUrl.isNullOrEmpty()
        if (hasVideo) {
            mBinding.viewBlur.hide()  // Hide the blur overlay
            // Auto-scroll stops for a video page only when autoplay is allowed. Otherwise the
            // resume from onPageSelected keeps it running.
            if (isAutoPlayAllowed()) {
                pauseAutoScroll()  // Pause auto-scroll if video is playing
            }
            mBannerAdapter.playVideoAt(position)  // Play the video at the specified position
        } else {
            mBinding.viewBlur.show()  // Show the blur overlay
            resumeAutoScroll()  // Resume auto-scroll if no video
        }

        mGameImgAdapter.selectedPosition = position  // Set selected position for game images
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(this)  // Remove callbacks when the view is detached
        mBannerAdapter.releasePlayerAt(mCurrentItem)  // Release video player resources
        super.onDetachedFromWindow()
    }

    override fun run() {
        if (mBinding.viewPager.currentItem < mGameImgAdapter.data.size - 1) {
            nextItem()  // Move to the next item
            // Each run reposts itself, giving one step per interval until the last page.
            postDelayed(this, autoScrollInterval)  // Continue auto-scroll after the interval
        } else {
            removeCallbacks(this)  // Stop auto-scroll if at the last item
        }
    }

    fun setData(
        data: CollectionAppData, isCloudGameStyle: Boolean = false, bannerTrackCallback: () -> Unit
    ) {
        this.bannerTrackCallback =bannerTrackCallback
        mAppInfo = data
        this.isCloudGameStyle = isCloudGameStyle
        // Initialize the thumbnail list adapter if not already set
        mBinding.rcyImg.apply {
            // The null check makes repeated setData calls reuse the layout manager and decoration
            // instead of adding another decoration each time.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mGameImgAdapter
                addItemDecoration(
                    TransparentDecoration(8.dpToPxInt(), (if (isCloudGameStyle) 16 else 12).dpToPxInt())
                )  // Add spacing decoration
            }
        }
        val list = mutableListOf<GameDetailBannerInfo>()
        val video = filterVideoUrl(data.appInfo?.appVideoOut)
        // If there is a video and it is not a cloud game style, add the video to the banner data
        if (!video.isNullOrEmpty() && !isCloudGameStyle) {
            list.add(
                GameDetailBannerInfo(
                    (data.appInfo?.videoAdImgUrl ?: data.appInfo?.imgUrls?.firstOrNull().orEmpty()),
                    data.appInfo?.appVideoOut
                )
            )
        }

        // Add banner images if available
        data.appInfo?.imgUrls?.forEach {
            list.add(GameDetailBannerInfo(it)) // Image-only item
        }

        // Add default placeholder if no banners were added
        if (list.isEmpty()) {
            // The list is never empty, so the pager always has a page and index 0 is valid.
            list.add(GameDetailBannerInfo("", ""))
        }

        // Handle visibility of elements based on the number of banner items
        if (list.size <= 1) {
            mBinding.viewBlur.hide()  // Hide the blur overlay
            mBinding.viewImgBlur.hide()  // Hide the thumbnail blur background
            mBinding.rcyImg.hide()  // Hide the thumbnail list
        } else {
            // Show the blur overlay if the first item is not a video
            if (list[0].videoUrl.isNullOrEmpty()) {
                mBinding.viewBlur.show()
            }
            mBinding.viewImgBlur.show()  // Show the thumbnail blur background
            mBinding.rcyImg.show()  // Show the thumbnail list
        }

        // Ensure ViewPager2 keeps all items in memory
        mBinding.viewPager.offscreenPageLimit = list.size

        // Update both banner and game image adapters with the new data
        mBannerAdapter.setList(list)
        mGameImgAdapter.setList(list)

        // Start auto-scrolling if no video is present and there is more than one banner
        if (list[0].videoUrl.isNullOrEmpty() && list.size > 1) {
            setupAutoScroll()
        }
    }

}
