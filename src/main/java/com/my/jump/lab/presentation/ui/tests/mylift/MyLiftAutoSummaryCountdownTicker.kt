/*
 * Runs the rest countdown on the summary screen. Each step writes the remaining time into the
 * label and suspends on the ticker channel, and at the end it shows the charts and asks the
 * activity for the next video.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.App
import com.my.jump.lab.databinding.FragmentMyLiftAutoSummaryBinding
import com.my.jump.lab.presentation.utils.visible
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.TimeUnit

internal class MyLiftAutoSummaryCountdownTicker(
    private val binding: FragmentMyLiftAutoSummaryBinding,
    private val fragment: MyLiftAutoSummaryFragment,
    private val tickerChannel: ReceiveChannel<Unit>,
) {
    suspend fun execute() {
        // Shows the remaining rest time as mm:ss, waiting one tick per step while the countdown is visible
        for (i in 0..App.REST_TIME_SECONDS) {
            if (binding.countdownContainer.visible) {
                // With 75 seconds left, minutes is 1 and the seconds part is 75 − 60 = 15, shown
                // as "01:15".
                val minutes = TimeUnit.SECONDS.toMinutes(App.REST_TIME_SECONDS - i.toLong())
                binding.countdownLabel.text = String.format(
                    "%02d:%02d",
                    minutes,
                    TimeUnit.SECONDS.toSeconds(App.REST_TIME_SECONDS - i - minutes * 60)
                )
                // Suspends until the ticker sends; once the container is hidden, no wait happens
                // and the remaining steps finish at once.
                tickerChannel.receive()
            }
        }
        // Advances only if the countdown is still visible; the cast requires the host activity to
        // be MyLiftAutoActivity.
        if (binding.countdownContainer.visible) {
            binding.chartsContainer.visible = true
            (fragment.requireActivity() as MyLiftAutoActivity).goToNextVideo()
        }
    }
}
