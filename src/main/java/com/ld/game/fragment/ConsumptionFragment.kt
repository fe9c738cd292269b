/*
 * Shows the current game's cover and a remaining-time readout that refreshes from the play
 * service's event stream. initViews first loads the cover. It then launches a coroutine that
 * collects PlayGameService.gameEvent() through the nested collector, and finally requests the
 * remaining time over the socket. The collector passes only remaining-time events to
 * showRemainingTime, which splits the value into three numbers and highlights each nonzero one.
 */
package com.ld.game.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.GlideUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.ext.launchFlowFragment
import com.ld.game.databinding.FragmentConsumptionBinding
import com.ld.game.service.GameEvent
import com.ld.game.service.PlayGameService
import kotlinx.coroutines.flow.FlowCollector

class ConsumptionFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, and both initViews and showRemainingTime read it, so they must run
     * after the view has been created or the lateinit access throws.
     */
    lateinit var binding: FragmentConsumptionBinding

    class RemainingTimeCollector constructor(private val fragment: ConsumptionFragment) :
        FlowCollector<GameEvent> {
        override suspend fun emit(value: GameEvent) {
            handleEvent(value)
        }

        suspend fun handleEvent(event: GameEvent) {
            // Every other event type is ignored.
            when (event) {
                is GameEvent.GameRemainingTimeEvent -> {
                    fragment.showRemainingTime(event.time)
                }

                else -> {}
            }
        }
    }

    /**
     * 展示剩余游戏时长
     * @param remainingTime Long  剩余时间
     */
    private fun showRemainingTime(remainingTime: Long) {
        // The input is divided by 60, and that quotient gives the other three parts: modulo 60,
        // its hours modulo 24, and its count of 1440s. For 90061 that gives min 1501, s 1, hour 1,
        // day 1.
        var second = remainingTime
        second = second * 1000 / 1000
        val min = second / 60
        val s = min % 60
        val hour = min / 60 % 24
        val day = min / 1440

        // A part that comes out as zero skips its block, so those views keep whatever text and
        // colour they already had.
        if (s > 0) {
            binding.i.text = "$s"
            binding.i.setTextColor(Color.parseColor("#FCDC2A"))
            binding.j.setTextColor(Color.parseColor("#FCDC2A"))
        }

        if (hour > 0) {
            binding.g.text = "$hour"
            binding.g.setTextColor(Color.parseColor("#FCDC2A"))
            binding.h.setTextColor(Color.parseColor("#FCDC2A"))
        }

        if (day > 0) {
            binding.e.text = "$day"

            binding.e.setTextColor(Color.parseColor("#FCDC2A"))
            binding.f.setTextColor(Color.parseColor("#FCDC2A"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with an inflater built from the host activity rather than the one
        // passed in, and it is not attached to the container here.
        val from = LayoutInflater.from(activity)
        binding = FragmentConsumptionBinding.inflate(from, container, false)
        return binding.root
    }

    override fun initViews(decorView: View?) {
        GlideUtils.loadUrl(
            context,
            PlayGameService.gameSession.yunGameInfo?.cover,
            binding.d
        )

        launchFlowFragment {
            PlayGameService.gameEvent()
                .collect(RemainingTimeCollector(this@ConsumptionFragment))
        }

        PlayGameService.queryRemainingTimeBySocket()
    }
}
