/*
 * Lists the arcade game files found in the download directory, shows each file's size and a total,
 * and lets the user select and delete files. loadArcadeFiles builds arcadeList from the files,
 * adds JSON info stored in app settings, and hands the list to a new adapter. The activity and the
 * row binder share arcadeList and editMode. Selection lives in each ArcadeInfo's isSelected flag,
 * and every handler recounts it to refresh the selection count, the select-all icon and the delete
 * button. Row taps change selection only while edit mode is on.
 */
package com.ld.game.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.bean.ArcadeInfo
import com.ld.common.file.DownloadManager
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.FileSizeFormatter
import com.ld.game.databinding.ActivityArcadeManagerBinding
import com.ld.game.databinding.ItemArcadeStorageBinding
import com.ld.game.viewmodel.ArcadeManagerViewModel

import image.ImageLoader

import settings.AppSettings as SpUtils

import me.kang.engine.hide
import me.kang.engine.show

import java.io.File

/**
 * 街机游戏管理
 */
@Route(path = "/module_game/game_arcade_manager")
class ArcadeManagerActivity :
    ViewBindingActivity<ArcadeManagerViewModel, ActivityArcadeManagerBinding>(
        ActivityArcadeManagerBinding::inflate
    ) {
    /**
     * Null until loadArcadeFiles runs from initView, and replaced by a newly built list on every
     * reload.
     */
    private var arcadeList: ArrayList<ArcadeInfo>? = null

    /**
     * Rebuilt on each loadArcadeFiles call; the header handlers notify it after they change
     * isSelected or editMode.
     */
    private var adapter: ArcadeManagerAdapter? = null

    /**
     * Read by the binder on every bind to show the check icons and to decide whether a row tap
     * toggles selection.
     */
    private var editMode = false

    override fun getBackgroundColor(): Int {
        return R.color.color_f2f2f2
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        // Loads the list before the listeners are set, so arcadeList is already filled when any
        // header button is tapped.
        loadArcadeFiles()
        mBinding.backView.setOnClickListener {
            onBackClick(it)
        }
        mBinding.manageText.setOnClickListener {
            onEditClick(it)
        }
        mBinding.selectAllView.setOnClickListener {
            onCheckAllIconClick(it)
        }
        mBinding.allText.setOnClickListener {
            toggleSelectAll(it)
        }
        mBinding.deleteText.setOnClickListener {
            onDeleteClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Toggles edit mode and redraws all rows, because each row reads editMode only at bind time.
     * Leaving edit mode does not clear isSelected, so earlier picks are still marked when edit
     * mode is entered again.
     */
    private fun onEditClick(view: View) {
        if (editMode) {
            editMode = false
            adapter?.notifyDataSetChanged()
            mBinding.clBottom.hide()
            mBinding.manageText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_FCDC2A))
            mBinding.manageText.setTextColor(resources.getColor(R.color.color_000000))
            mBinding.manageText.text = resources.getString(R.string.arcade_game_manage)
        } else {
            editMode = true
            mBinding.clBottom.show()
            adapter?.notifyDataSetChanged()
            mBinding.manageText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_EAEAEA))
            mBinding.manageText.setTextColor(resources.getColor(R.color.color_121212))
            mBinding.manageText.text = resources.getString(R.string.game_page_cancel)
        }
    }

    private fun onDeleteClick(view: View) {
        // Asks for confirmation and shows the current selected count; nothing is deleted unless
        // the confirm callback runs.
        CommonDialog2.show(
            supportFragmentManager,
            tip = resources.getString(R.string.tip),
            content = getString(
                R.string.arcade_delete_files,
                arcadeList?.count { it.isSelected }.toString()
            ),
            confirmBtnWord = getString(R.string.arcade_confirm_delete),
            cancelBtnWord = getString(R.string.game_page_cancel),
            cancelTextColor = resources.getColor(R.color.color_fc6434),
            confirmTextColor = -1,
            confirmCallback = {
                arcadeList?.forEach {
                    // Only selected entries lose their file. File.delete returns false on failure
                    // and that result is ignored, so a file that survives shows up again after the
                    // reload.
                    if (it.isSelected) {
                        File(it.filePath).delete()
                    }
                    // These header updates and the reload run inside the loop, once per entry. The
                    // loop keeps iterating the list it started on, while loadArcadeFiles replaces
                    // arcadeList with a rebuilt list that the counts here then read.
                    mBinding.selectText.text =
                        resources.getString(R.string.server_choose) + "(${arcadeList?.count { c -> c.isSelected }})"
                    if (arcadeList?.count { c -> c.isSelected } == arcadeList?.size) {
                        mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_select)
                    } else {
                        mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_unselect)
                    }
                    if (arcadeList?.any { c -> c.isSelected } == true) {
                        mBinding.deleteText.setTextColor(resources.getColor(R.color.color_121212))
                        mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_FCDC2A))
                    } else {
                        mBinding.deleteText.setTextColor(resources.getColor(R.color.color_999999))
                        mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_EAEAEA))
                    }
                    loadArcadeFiles()
                }
            })
    }

    /**
     * Routes the icon tap through allText's listener, so both controls share toggleSelectAll.
     */
    private fun onCheckAllIconClick(view: View) {
        mBinding.allText.performClick()
    }

    /**
     * Clears every selection if all entries are selected, and otherwise selects all. For example,
     * with 2 of 3 selected, 2 != 3, so all three become selected. An empty list counts as all
     * selected (0 == 0) and stays empty.
     */
    private fun toggleSelectAll(view: View) {
        if (arcadeList?.count { it.isSelected } == arcadeList?.size) {
            arcadeList?.forEach {
                it.isSelected = false
            }
            mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_unselect)
        } else {
            arcadeList?.forEach {
                it.isSelected = true
            }
            mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_select)
        }
        // Sets the header count text, then styles the delete button as active only when at least
        // one entry is selected.
        mBinding.selectText.text =
            resources.getString(R.string.server_choose) + "(${arcadeList?.count { c -> c.isSelected }})"
        if (arcadeList?.any { c -> c.isSelected } == true) {
            mBinding.deleteText.setTextColor(resources.getColor(R.color.color_121212))
            mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_FCDC2A))
        } else {
            mBinding.deleteText.setTextColor(resources.getColor(R.color.color_999999))
            mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_EAEAEA))
        }
        // Redraws every row, because any row's check icon may have changed.
        adapter?.notifyDataSetChanged()
    }

    private fun loadArcadeFiles() {
        // Stored info is keyed by FileSizeFormatter.toKey of the file name; a blank value is
        // treated as no info.
        val arcadeMaps = SpUtils.getInstance().getMap("KEY_ARCADE_INFO")
        val arcadePath = DownloadManager.getDownloadDir(this)
        // listFiles yields null when the directory is missing or unreadable; the list then stays
        // empty and the total shows 0.00.
        val files = File(arcadePath).listFiles()
        arcadeList = ArrayList<ArcadeInfo>()
        var size = 0.0f
        files?.forEach {
            if (it.isFile) {
                val gameInfo =
                    arcadeMaps?.get(FileSizeFormatter.toKey(it.name))
                        ?.let { if (it.isNotBlank()) GsonUtils.fromJson(it, ArcadeInfo::class.java) else null }
                // A stored filePath takes precedence over the directory entry's own path, so the
                // existence check below applies to the stored location.
                val fileName = gameInfo?.filePath ?: it.path
                val file = File(fileName)
                if (!file.exists()) {
                    return@forEach
                }
                // Files whose path ends in txt are left out of both the list and the total.
                if (file.path.endsWith("txt")) {
                    return@forEach
                }
                // size in MB, truncated to whole KB first
                val gameSize = file.length() / 1024 / 1024.0f
                // A file with no stored info gets an entry with an empty game name, a key-based
                // file name and a fixed remote icon.
                val element = gameInfo ?: ArcadeInfo(
                    gameName = "",
                    fileName = FileSizeFormatter.toKey(it.name),
                    icon = "https://storage.example/fptest/ic_logo.webp",
                    filePath = it.path,
                )
                // storage is overwritten with the measured size even when stored info was parsed.
                element.storage = gameSize
                size += gameSize
                arcadeList?.add(element)
            }
        }
        // A new adapter and layout manager are attached on each call, so the reload after a delete
        // replaces the whole list view state.
        adapter = ArcadeManagerAdapter()
        mBinding.manageList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.manageList.adapter = adapter
        adapter?.submitList(arcadeList)
        // Formats to two decimals in the default locale, so the decimal separator may be a comma.
        val result = String.format("%.2f", size)
        mBinding.storageText.text =
            resources.getString(R.string.arcade_game_storage) + "${result} M"
    }

    /**
     * Registers one binder for ArcadeInfo, the only item type in the list.
     */
    inner class ArcadeManagerAdapter : BaseBinderAdapter() {
        init {
            addItemBinder(ArcadeInfo::class.java, ArcadeManagerBinder(), null)
        }
    }

    /**
     * Declared inner so rows can read editMode and arcadeList and update the activity's header
     * views directly.
     */
    inner class ArcadeManagerBinder :
        QuickViewBindingItemBinder<ArcadeInfo, ItemArcadeStorageBinding>() {

        override fun convert(
            holder: BinderVBHolder<ItemArcadeStorageBinding>,
            data: ArcadeInfo
        ) {
            ImageLoader.load(context, data.icon, holder.viewBinding.icon)
            holder.viewBinding.title.text = data.gameName
            holder.viewBinding.storage.text = String.format("%.2f", data.storage) + "M"
            // The check icon shows only in edit mode, and its image mirrors isSelected.
            holder.viewBinding.ivCheck.visibility = if (editMode) View.VISIBLE else View.GONE
            holder.viewBinding.ivCheck.setImageResource(
                if (data.isSelected) R.drawable.ic_arcade_select else R.drawable.ic_arcade_unselect
            )
            // Outside edit mode a tap does nothing. In edit mode it flips this entry's flag,
            // redraws only this row at its current adapter position, and refreshes the count, the
            // select-all icon and the delete button from the whole list.
            holder.viewBinding.root.setOnClickListener {
                if (!editMode) {
                    return@setOnClickListener
                }
                data.isSelected = !data.isSelected
                mBinding.selectText.text =
                    resources.getString(R.string.server_choose) + "(${arcadeList?.count { c -> c.isSelected }})"
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                // The select-all icon shows as selected when the selected count equals the list
                // size.
                if (arcadeList?.count { c -> c.isSelected } == arcadeList?.size) {
                    mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_select)
                } else {
                    mBinding.selectAllView.setImageResource(R.drawable.ic_arcade_unselect)
                }
                if (arcadeList?.any { c -> c.isSelected } == true) {
                    mBinding.deleteText.setTextColor(resources.getColor(R.color.color_121212))
                    mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_FCDC2A))
                } else {
                    mBinding.deleteText.setTextColor(resources.getColor(R.color.color_999999))
                    mBinding.deleteText.helper.setBackgroundColorNormal(resources.getColor(R.color.color_EAEAEA))
                }
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemArcadeStorageBinding {
            // attachToParent is false because RecyclerView attaches the row views itself.
            return ItemArcadeStorageBinding.inflate(layoutInflater, parent, false)
        }
    }
}
