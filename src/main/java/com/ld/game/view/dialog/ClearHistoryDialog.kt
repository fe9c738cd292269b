/*
 * A dialog whose one clear button passes the click to the listener set through setClickListener
 * and then dismisses itself. onCreateView inflates the binding, and onViewCreated attaches the
 * button handler to it. setClickListener returns the dialog, so it can be chained after
 * createInstance.
 */
package com.ld.game.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.game.databinding.DialogClearHistoryBinding

class ClearHistoryDialog constructor() : BaseDialogFragment() {
    private var binding: DialogClearHistoryBinding? = null
    private var clickListener: View.OnClickListener? = null

    companion object {
        fun createInstance(): ClearHistoryDialog {
            return ClearHistoryDialog()
        }
    }

    /**
     * If binding is still null here, the button gets no handler.
     */
    override fun onViewCreated(view: View?) {
        binding?.clearButton?.setOnClickListener {
            clickListener?.onClick(it)
            // The listener runs first, then the dialog closes, whether or not a listener was set.
            dismissDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogClearHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    fun setClickListener(listener: View.OnClickListener): ClearHistoryDialog {
        clickListener = listener
        return this
    }
}
