/*
 * Shows a list of image URLs as swipeable full-screen pages. `start` packs the URL list and a
 * start index into Intent extras, and `onCreate` reads them back and hands the URLs to a
 * ViewPager2 adapter. Each page is a zoomable PhotoView filled by Glide, and tapping the photo
 * closes the screen. `createContentView` must run before the pager is touched, because it is the
 * only place that assigns `viewPager`.
 */
package com.ld.common.picture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

class PicturePreviewActivity : AppCompatActivity() {
    /**
     * Assigned only inside createContentView; any access before
     * setContentView(createContentView()) runs throws UninitializedPropertyAccessException.
     */
    private lateinit var viewPager: androidx.viewpager2.widget.ViewPager2
    private var urls: List<String> = emptyList()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())

        // If the extra is missing, the list falls back to empty and the adapter reports zero
        // pages.
        urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: emptyList()
        val position = intent.getIntExtra(EXTRA_POSITION, 0)

        viewPager.adapter = PicturePagerAdapter(urls)
        // Keeps one page on each side of the current one created and bound, so neighbouring images
        // are already loading before the user swipes.
        viewPager.offscreenPageLimit = 1
        // Passing false jumps straight to the requested page instead of animating through the
        // earlier ones.
        viewPager.setCurrentItem(position, false)
        viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
    }

    private fun createContentView(): View {
        return FrameLayout(this).apply {
            viewPager = androidx.viewpager2.widget.ViewPager2(this@PicturePreviewActivity)
            addView(viewPager, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_POSITION = "position"

        fun start(context: Context, urls: List<String>, position: Int = 0) {
            val intent = Intent(context, PicturePreviewActivity::class.java).apply {
                // Copied into an ArrayList because putStringArrayListExtra only accepts ArrayList,
                // while callers may pass any List.
                putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
                putExtra(EXTRA_POSITION, position)
            }
            context.startActivity(intent)
        }
    }

    private class PicturePagerAdapter(
        private val urls: List<String>,
    ) : androidx.recyclerview.widget.RecyclerView.Adapter<PicturePagerAdapter.PhotoVH>() {
        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: PhotoVH, position: Int) {
            // Every bind starts a fresh Glide load, so a recycled holder shows the URL for its new
            // position.
            holder.bind(urls[position])
        }

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): PhotoVH {
            // Each page is a full-size PhotoView; FIT_CENTER shows the whole image before any
            // zoom.
            val photoView = com.github.chrisbanes.photoview.PhotoView(parent.context).apply {
                layoutParams = android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return PhotoVH(photoView)
        }

        inner class PhotoVH(private val photoView: com.github.chrisbanes.photoview.PhotoView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(photoView) {
            fun bind(url: String) {
                // Glide.with(view) ties the request to that view, and loading into a reused view
                // replaces its earlier request.
                Glide.with(photoView)
                    .load(url)
                    .placeholder(android.graphics.drawable.ColorDrawable(Color.BLACK))
                    .into(photoView)

                // 点击关闭预览
                photoView.setOnPhotoTapListener { _, _, _ ->
                    (photoView.context as? Activity)?.finish()
                }
            }
        }
    }
}
