/*
 * Shows the current game's cover and a remaining-time readout that updates from the play service's
 * event stream, using the landscape binding. initViews first loads the cover into the binding. It
 * then starts a coroutine that collects PlayGameService.gameEvent() through the nested collector,
 * and only then requests the remaining time over the socket. The collector hands remaining-time
 * events to showRemainingTime, which splits the value into three numbers and highlights each
 * nonzero one.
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
import com.ld.game.databinding.FragmentConsumptionLandscapeBinding
import com.ld.game.service.GameEvent
import com.ld.game.service.PlayGameService
import kotlinx.coroutines.flow.FlowCollector

class ConsumptionLandscapeFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, and initViews and the collector's updates rely on it, so both must
     * come after view creation.
     */
    lateinit var binding: FragmentConsumptionLandscapeBinding

    class RemainingTimeCollector constructor(private val fragment: ConsumptionLandscapeFragment) :
        FlowCollector<GameEvent> {
        override suspend fun emit(value: GameEvent) {
            handleEvent(value)
        }

        suspend fun handleEvent(event: GameEvent) {
            // Events other than the remaining-time one fall through and do nothing.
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
        // The input is divided by 60, and that quotient yields three parts: modulo 60, hours
        // modulo 24, and whole days via two divisions. For 3720 that gives min 62, s 2, hour 1,
        // day 0.
        var second = remainingTime
        second = second * 1000 / 1000
        val min = second / 60
        val s = min % 60
        val hour = min / 60 % 24
        val day = min / 60 / 24

        // Zero parts are skipped rather than written, so in that 3720 case the day views keep
        // their previous text and colour.
        if (s > 0) {
            binding.g.text = "$s"
            binding.g.setTextColor(Color.parseColor("#FCDC2A"))
            binding.h.setTextColor(Color.parseColor("#FCDC2A"))
        }

        if (hour > 0) {
            binding.e.text = "$hour"
            binding.e.setTextColor(Color.parseColor("#FCDC2A"))
            binding.f.setTextColor(Color.parseColor("#FCDC2A"))
        }

        if (day > 0) {
            binding.c.text = "$day"

            binding.c.setTextColor(Color.parseColor("#FCDC2A"))
            binding.d.setTextColor(Color.parseColor("#FCDC2A"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater comes from the host activity, not the parameter, and the root is returned
        // unattached.
        val from = LayoutInflater.from(activity)
        binding = FragmentConsumptionLandscapeBinding.inflate(from, container, false)
        return binding.root
    }

    override fun initViews(decorView: View?) {
        GlideUtils.loadUrl(
            context,
            PlayGameService.gameSession.yunGameInfo?.cover,
            binding.b
        )

        launchFlowFragment {
            PlayGameService.gameEvent()
                .collect(RemainingTimeCollector(this@ConsumptionLandscapeFragment))
        }

        PlayGameService.queryRemainingTimeBySocket()
    }
}
