/*
 * Binds home banner pages: each page loads a banner image with Glide and, for cloud-game items,
 * also fills in the game name, rating, first category and icon. When the bitmap loads or fails,
 * setPlayColor samples a pixel on a background coroutine and then tints the play view's icon and
 * text on the main thread. The coroutine scope is created lazily on first use and cancelled when
 * the adapter is detached from its RecyclerView. A click on the play view starts the cloud game
 * and sends a tracking event tagged with styleCode.
 */
package com.ld.game.module.adapter

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ld.common.appcenter.CollectionItemType
import com.ld.common.appcenter.bean.HomeBannerBean
import com.ld.common.appcenter.bean.YunGameInfo
import com.ld.common.ext.hide
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.CountFormatter
import com.ld.game.R
import com.ld.game.databinding.ItemRecommendBannerBinding
import com.ld.game.service.PlayGameService
import com.ruffian.library.widget.RTextView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.track.PageTracker
import me.kang.engine.show
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeBannerAdapter(val styleCode: String) : BaseBannerAdapter<HomeBannerBean>(), PageTracker {
    /**
     * The scope is lazy, so it is built only when the first colour sampling runs; its
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope: CoroutineScope by lazy { createScope() }

    override val pageName: String
        get() = "cloud_game_index"

    /**
     * page_site is always styleCode; when a game is passed, an obj map with objType and the gameId
     * as obj_unique is added, otherwise only view_id is sent.
     */
    private fun trackBannerClick(viewId: String?, objType: String?, yunGameInfo: YunGameInfo? = null) {
        if (yunGameInfo != null) {
            val obj = mapOf("obj_type" to objType, "obj_unique" to yunGameInfo.gameId)
            trackClick(mapOf("page_site" to styleCode, "view_id" to viewId, "obj" to obj))
        } else {
            trackClick(mapOf("page_site" to styleCode, "view_id" to viewId))
        }
    }

    private fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommend_banner
    }

    override fun bindData(
        holder: BaseViewHolder<HomeBannerBean>?,
        data: HomeBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or null data leaves the page unbound.
        if (holder == null || data == null) return
        val binding = ItemRecommendBannerBinding.bind(holder.itemView)
        // A new listener is set on every bind; when the item has no yunGameInfo, a click does
        // nothing, not even tracking.
        binding.g.setOnClickListener {
            data.yunGameInfo?.let { yunGameInfo ->
                PlayGameService.playCloudGame(yunGameInfo.packageName)
                trackBannerClick("play", data.itemType, yunGameInfo)
            }
        }
        // Only cloud-game items fill in and show this block; other types hide it, so a reused view
        // does not keep an earlier game's details.
        if (data.itemType == CollectionItemType.CLOUD_GAME.value) {
            binding.apply {
                f.text = data.yunGameInfo?.gameName
                h.text = CountFormatter.INSTANCE.versionOrDefault(data.yunGameInfo?.star)
                // An empty string is used when there are no categories, so the text is cleared
                // rather than left over from an earlier bind.
                e.text = data.yunGameInfo?.categoryList?.firstOrNull() ?: ""
                binding.d.loadImageWithBuilder(data.yunGameInfo?.gameIcon)
                b.show()
            }
        } else {
            binding.b.hide()
        }
        // The banner image is loaded for every item type, and its result also decides the play
        // view's tint.
        loadBannerImage(binding.c, binding.g, data.bannerImage)
    }

    private fun loadBannerImage(imageView: ImageView, playBtn: RTextView, imageUrl: String?) {
        imageView.apply {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .placeholder(com.ld.common.R.drawable.common_ic_placeholder_land)
                .error(com.ld.common.R.drawable.common_ic_placeholder_error_land)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the bitmap into the ImageView; the
                        // weak reference keeps the coroutine from holding the view once it is
                        // gone.
                        setPlayColor(WeakReference(playBtn), resource)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure, null is passed so that the default text colour is used.
                        setPlayColor(WeakReference(playBtn), null)
                        return false
                    }

                })
                .into(this)
        }
    }

    // Takes the bottom-center pixel of the banner, falling back to the default text color.
    private fun sampleBitmapColor(bitmap: Bitmap?): Int {
        // The default colour is kept if the bitmap is null or if getPixel throws, because the
        // empty catch absorbs the error.
        var color = ColorUtils.getColor(com.ld.common.R.color.color_text_black_2)
        try {
            bitmap?.let {
                val h = it.height
                // For a 1080x540 bitmap, this samples pixel (540, 539).
                val x = it.width / 2
                color = it.getPixel(x, h - 1)
            }
        } catch (e: Exception) {
        }
        return color
    }

    override fun onViewRecycled(holder: BaseViewHolder<HomeBannerBean>) {
        super.onViewRecycled(holder)
        ItemRecommendBannerBinding.bind(holder.itemView).apply {
            // Clearing the request on recycle stops a pending load from landing in a view that now
            // shows another item.
            Glide.with(c).clear(c)
        }
    }

    private fun setPlayColor(playBtn: WeakReference<RTextView>, bitmap: Bitmap?) {
        scope.launch {
            val color = sampleBitmapColor(bitmap)
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // uses of the same resource.
            val drawable = ResourceUtils.getDrawable(R.drawable.btn_home_icon_play).mutate()
            // View changes must run on the main thread, and get() is checked on each call because
            // the view may have been collected by then.
            withContext(Dispatchers.Main) {
                drawable.apply {
                    setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
                playBtn.get()?.helper?.setIconNormalLeft(drawable)
                playBtn.get()?.helper?.setTextColorNormal(color)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending colour jobs once the adapter leaves its RecyclerView.
        scope.cancel()
    }
}
