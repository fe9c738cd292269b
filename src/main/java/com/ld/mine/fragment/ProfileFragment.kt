/*
 * Lets the user edit their profile. It shows the avatar and nickname held in UserSession, opens a
 * nickname editor in ContainerActivity, and uploads one image picked from the gallery as the new
 * avatar. The upload goes through the view model, and its ProfileUploaded event on the event flow
 * reloads the avatar from the returned url. The nickname is read again in onResume, so a change
 * made in the editor appears when the user comes back.
 */
package com.ld.mine.fragment

import android.os.Bundle
import com.ld.common.arch.base.android.ContainerActivity
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.utils.PictureSelectorUtils
import com.ld.mine.R
import com.ld.mine.databinding.FragmentProfileBinding
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import session.UserSession
import java.io.File
import com.ld.common.R as CommonR

class ProfileFragment : ViewBindingFragment<MineViewModel, FragmentProfileBinding>(
    FragmentProfileBinding::inflate
) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.e.e.text = getString(CommonR.string.my_profile_title)

        binding.d.setOnClickListener {
            // The editor is started by its canonical class name. The !! would throw only for a
            // class that has no canonical name.
            ContainerActivity.start(requireActivity(), NickNameFragment::class.java.canonicalName!!)
        }
        binding.c.setOnClickListener {
            PictureSelectorUtils.openSingleGallery(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first selected item is used. Nothing is uploaded if the result, the
                    // first item or its availablePath is null.
                    result?.firstOrNull()?.availablePath?.let {
                        viewModel.uploadProfile(File(it))
                    }
                }

                // Cancelling the picker leaves the current avatar and the session unchanged.
                override fun onCancel() {

                }
            })
        }
        UserSession.apply {
            // If there is no stored avatar url, no image load is started, so the view keeps
            // whatever its layout provides.
            avatarUrl?.let {
                binding.b.loadImageWithBuilder(it, R.drawable.mine_ic_default_login, R.drawable.mine_ic_default_login)
            }
            binding.f.text = nickname.orEmpty()
        }
    }

    override fun initViewObservable() {
        binding.e.b.setOnClickListener {
            requireActivity().finish()
        }
        launchFlowFragment {
            viewModel.eventFlow.collect {
                when (it) {
                    is MineEvent.ProfileUploaded -> {
                        // Both the placeholder and the error image are the default login drawable,
                        // so a failed load of the new url shows that drawable.
                        binding.b.loadImageWithBuilder(
                            model = it.url,
                            placeholder = R.drawable.mine_ic_default_login,
                            error = R.drawable.mine_ic_default_login
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initView runs once per view creation, so this refresh is what picks up a nickname saved
        // in the editor.
        binding.f.text = UserSession.nickname.orEmpty()
    }
}
