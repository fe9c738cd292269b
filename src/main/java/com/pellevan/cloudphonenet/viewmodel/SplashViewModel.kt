/*
 * Looks up the client's area through the model and turns its country code into a language name,
 * which is posted to languageName and saved, encoded, to app settings. A failed or missing result
 * posts null and saves nothing.
 */
package com.pellevan.cloudphonenet.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pellevan.cloudphonenet.model.SplashModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.utils.ContentKeyProvider
import settings.AppSettings

class SplashViewModel :BaseViewModel<SplashModel>(){
    val languageName = MutableLiveData<String?>()

    fun getClientArea() {
        launchMainInViewModel {
            val result = model?.getClientArea()
            if (result?.isSuccess() == true) {
                // If the data or its country code is missing, null is passed to resolveLanguage.
                val currentLanguage = ContentKeyProvider.resolveLanguage(result.data?.countryCode?.lowercase())
                languageName.postValue(currentLanguage)
                AppSettings.getSettings().put("KEY_SEL_LANGUAGE_NAME", ContentKeyProvider.encodeLanguage(currentLanguage))
            } else {
                languageName.postValue(null)
            }
        }
    }
}
