/*
 * Drives the rest countdown on the summary screen, suspending on a ticker channel between label
 * updates and moving the activity to the next video at the end.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.App
import com.my.jump.lab.databinding.FragmentMyLiftSummaryBinding
import com.my.jump.lab.presentation.utils.visible
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.TimeUnit

// Shows the remaining rest time once per tick, then loads the next video if the countdown is still shown.
internal suspend fun updateResultCountdown(
        binding: FragmentMyLiftSummaryBinding,
        fragment: MyLiftSummaryFragment,
        tickerChannel: ReceiveChannel<Unit>
) {
    // This loop runs REST_TIME_SECONDS + 1 times so the label reaches 00:00. Once the container is
    // hidden, the remaining iterations skip without waiting on the channel.
    for (i in 0..App.REST_TIME_SECONDS) {
        if (binding.countdownContainer.visible) {
            // Example: with 90 seconds left, minutes is 1 and the seconds are 90 - 60 = 30, so the
            // label shows 01:30.
            val minutes: Long = TimeUnit.SECONDS.toMinutes(App.REST_TIME_SECONDS.toLong() - i.toLong())
            fragment.fragmentMyLiftSummaryBinding.countdownLabel.text = String.format(
                    "%02d:%02d",
                    minutes,
                    TimeUnit.SECONDS.toSeconds(App.REST_TIME_SECONDS.toLong() - i.toLong() - minutes * 60)
            )
            // Suspends until the ticker emits, so even the final 00:00 label stays on screen for
            // one tick.
            tickerChannel.receive()
        }
    }
    // Visibility is checked again, so hiding the countdown during the rest stops the next video
    // from loading.
    if (binding.countdownContainer.visible) {
        (fragment.requireActivity() as MyLiftActivity).loadNextVideo()
    }
}
