/*
 * Shows a list of install-and-open tasks fetched for the configured uid and token, hides the
 * finished ones, and marks installed apps as waiting to be opened. onViewCreated starts the
 * service, registers the timer task, then loads the list in a coroutine, publishes it to
 * TaskLiveData and binds it to the RecyclerView. Callbacks from the timer task's LiveData move a
 * package to LAUNCHER or REWARD, store that status in the view model, and refresh the matching row
 * through refreshUI. The adapter exists only after the loading coroutine ends, so refreshUI finds
 * no data if it runs before then.
 */
package com.ld.cpi.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.cpi.adapter.CpiAdapter
import com.ld.cpi.data.model.CpiStatus
import com.ld.cpi.databinding.FragmentCpiBinding
import com.ld.cpi.utils.CpiTimerTask
import com.ld.cpi.utils.ContextUtils
import com.ld.cpi.utils.PackageUtils
import com.ld.cpi.utils.TaskLiveData
import com.ld.cpi.viewmodel.CpiViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CpiFragment : Fragment(), LifecycleOwner {

    val cpiViewModel by viewModels<CpiViewModel>()
    private var cpiBinding: FragmentCpiBinding? = null

    //应用任务数据
    private var cpiAdapter: CpiAdapter? = null

    //定时任务
    val cpiTimerTask by lazy {
        CpiTimerTask(this)
    }

    private val token: String by lazy {//组件参数token
        ContextUtils.getAppString(this, com.ld.cpi_core.R.string.token)
    }
    private val uid: String by lazy {//组件参数uid
        ContextUtils.getAppString(this, com.ld.cpi_core.R.string.uid)
    }
    /**
     * Coroutines launched with this element send uncaught exceptions here, and the handler only
     * logs them.
     */
    private var exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("CpiFragment", "coroutine failed", exception)
        }
    }

    /**
     * 子类实现返回页面的布局文件
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cpiBinding = FragmentCpiBinding.inflate(inflater, container, false)
        return cpiBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContextUtils.startCpiService(context) { }
        cpiTimerTask.register(this)
        lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
            // If either parameter is blank, no list is loaded, the adapter stays null and the
            // RecyclerView stays empty.
            if (token.isBlank() || uid.isBlank()) {
                return@launch
            }
            val cpiList = cpiViewModel.cpiList(uid, token).data
            // Uses the status the view model has stored for each package, not the fetched item's
            // status, to drop FINISH entries.
            val resultList = cpiList?.filter {
                val pkgStatus = cpiViewModel.getPackageStatus(it.pkgName)
                pkgStatus != CpiStatus.FINISH.status
            }?.toMutableList()
            resultList?.forEach {
                // When the fragment has no context, the item is skipped and keeps its fetched
                // status.
                val isInstall = PackageUtils.isInstalled(context ?: return@forEach, it.pkgName)
                // For example, an INSTALL item whose package is already on the device becomes
                // LAUNCHER, and that status is stored for later loads.
                if (isInstall && it.status == CpiStatus.INSTALL.status) {//将已安装的应用状态改为待开封
                    it.status = CpiStatus.LAUNCHER.status
                    cpiViewModel.setPackageStatus(it.pkgName, it.status)
                }
            }
            // Posts the same mutable list the adapter receives. The value is null if the fetch
            // returned no data.
            TaskLiveData.getInstance().postValue(resultList)
            cpiAdapter = CpiAdapter(this@CpiFragment, resultList)
            cpiBinding?.recyclerViewCopy?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            cpiBinding?.recyclerViewCopy?.adapter = cpiAdapter
        }
        // Sets the status on the bean from the timer task. refreshUI then looks up the adapter's
        // own item by package name and changes that one too.
        cpiTimerTask.completeInstallingTaskLiveData.observe(viewLifecycleOwner) { bean ->
            lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
                // installation finished: the app now waits to be opened
                bean.status = CpiStatus.LAUNCHER.status
                cpiViewModel.setPackageStatus(bean.pkgName, CpiStatus.LAUNCHER.status)
                refreshUI(bean.pkgName, CpiStatus.LAUNCHER)
            }
        }
        cpiTimerTask.launchingTaskLiveData.observe(viewLifecycleOwner) { bean ->
            bean.status = CpiStatus.REWARD.status
            cpiViewModel.setPackageStatus(bean.pkgName, CpiStatus.REWARD.status)
            refreshUI(bean.pkgName, CpiStatus.REWARD)
        }
    }

    /**
     * The work waits until the fragment is resumed and then a further 500 ms before it looks up
     * the row.
     */
    private fun refreshUI(packageName: String, status: CpiStatus) {
        lifecycleScope.launchWhenResumed {
            delay(500)
            Log.d("CpiFragment", "refreshUI cpiData " + cpiAdapter?.getData().toString())
            Log.d("CpiFragment", "refreshUI cpiAdapter " + cpiAdapter)
            val cpiData = cpiAdapter?.getData()
            if (cpiData != null) {
                // find takes the first item with this package name. With no match, nothing is
                // changed or redrawn.
                val findLast = cpiData.find { it.pkgName == packageName }
                if (findLast != null) {
                    Log.d("CpiFragment", "completeTaskLiveData targetBean $findLast")
                    findLast.status = status.status
                    //刷新指定位置按钮
                    val position = cpiAdapter?.getData()?.indexOf(findLast)
                    if (position != -1) {
                        cpiAdapter?.notifyItemChanged(position ?: 0)
                    }
                }
            }
        }
    }
}
