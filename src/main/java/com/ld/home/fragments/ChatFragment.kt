/*
 * Shows a vertical list of chat rows. onCreateView inflates the binding, fills 21 placeholder
 * ChatItem objects, sets a LinearLayoutManager and the fragment's adapter on the RecyclerView, and
 * passes the list to setList. onDestroyView detaches the adapter before dropping the binding,
 * because the adapter field lives as long as the fragment, not as long as its view.
 */
package com.ld.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.home.adapter.ChatAdapter
import com.ld.home.databinding.FragmentChatBinding
import com.ld.home.model.ChatItem

class ChatFragment : Fragment() {

    private var binding: FragmentChatBinding? = null

    val adapter: ChatAdapter = ChatAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatBinding.inflate(inflater, container, false)

        val chatItems = ArrayList<ChatItem>()
        // 0..20 is inclusive, so the list holds 21 items.
        for (i in 0..20) {
            chatItems.add(ChatItem())
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            adapter = this@ChatFragment.adapter
        }
        adapter.setList(chatItems)

        return binding?.root
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
