/*
 * Fetches update info in the background and hands it to callers through a shared UnPeekLiveData.
 * checkAppVersion requests it, stores it in AppConfig and posts it. observeAppUpdate waits briefly
 * for that value and delivers it on the main thread, so it relies on a check having been started.
 */
package com.pellevan.cloudphonenet.update

import appconfig.AppConfig
import service.ServiceLocator
import env.AppEnv
import androidx.lifecycle.Observer
import service.ServiceCreator
import com.ld.smile.util.UnPeekLiveData
import com.ld.common.bean.UpdateBean
import com.ld.common.dalmeren.HomeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import me.kang.engine.requestHttp

object AppUpdateManager {
	
	/** Made for each check, so it follows the host settings of the moment. */
	private val Service: HomeService get() =
		ServiceCreator.instance.withBaseUrl(AppEnv.instance.current().dalmeRenBaseUrl())
			.create(HomeService::class.java)
	private val CoroutineScope: CoroutineScope by lazy {
		CoroutineScope(SupervisorJob() + Dispatchers.Default)
	}
	private val mUpdateLiveEvent: UnPeekLiveData<UpdateBean> by lazy {
		UnPeekLiveData<UpdateBean>()
	}
	
	fun checkAppVersion(showLoading: Boolean) {
		CoroutineScope.launch {
			// A failed request or empty body gives null, which is still stored and posted.
			val rsp = requestHttp { Service.checkUpdate() }.getOrNull()?.data
			ServiceLocator.instance.get(AppConfig::class.java).setUpdateBean(rsp)
			mUpdateLiveEvent.postValue(rsp)
		}
	}
	
	fun observeAppUpdate(observer: Observer<UpdateBean?>) {
		CoroutineScope.launch {
			// The loop spins without suspending; its isActive check lets the 2000 ms timeout end
			// it, and the observer then gets null.
			val timeout = withTimeoutOrNull(2000L) {
				while (isActive && mUpdateLiveEvent.value == null) {
					// wait
				}
				mUpdateLiveEvent.value
			}
			withContext(Dispatchers.Main) {
				observer.onChanged(timeout)
			}
		}
	}
	
}
