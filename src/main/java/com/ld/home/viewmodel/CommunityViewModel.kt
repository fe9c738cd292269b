/*
 * Fetches community labels and banner cards through the model on the ViewModel's coroutine scope
 * and publishes them through LiveData, then builds one article fragment per label; the list posted
 * to labelLiveData matches the input of createArticleFragments.
 */
package com.ld.home.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.BannerItem
import com.ld.home.api.CommunityLabel
import com.ld.home.fragments.ArticleFragment
import com.ld.home.model.CommunityModel
import kotlinx.coroutines.launch

class CommunityViewModel : BaseViewModel<CommunityModel>() {
    val commentCardLiveData = MutableLiveData<List<BannerItem>?>()
    val labelLiveData = MutableLiveData<List<CommunityLabel>?>()

    fun loadArticleLabels() {
        viewModelScope.launch {
            // A null model or null response posts null, so observers must handle a null list.
            labelLiveData.postValue(model?.articleLabel()?.data)
        }
    }

    fun loadCommunityCards() {
        viewModelScope.launch {
            commentCardLiveData.postValue(model?.communityCard()?.data)
        }
    }


    /**
     * The result keeps the input's order and size; an empty list yields no fragments.
     */
    fun createArticleFragments(label: List<CommunityLabel>): List<Fragment> {
        val fragments = mutableListOf<Fragment>()
        label.forEach {
            val fragment = ArticleFragment()
            val bundle = Bundle().apply {
                // Arguments set through a Bundle survive fragment recreation by the system.
                putInt("id", it.id)
            }
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        return fragments
    }
}
