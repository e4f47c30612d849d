/*
 * Runs a rest countdown on the summary screen, updating an mm:ss label once per value received
 * from the channel. When the loop ends and the countdown is still visible, it moves on to the next
 * video.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import com.my.jump.lab.App
import com.my.jump.lab.databinding.FragmentMyJumpSummaryBinding
import com.my.jump.lab.presentation.utils.visible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun countdown(binding: FragmentMyJumpSummaryBinding, fragment: MyJumpSummaryFragment, channel: ReceiveChannel<Unit>) {
    ((App.REST_TIME_SECONDS)).let { countdownTime ->
        for (time in 0..countdownTime) {
            if (binding.countdownContainer.visible) {
                // Splits the remaining seconds into minutes and seconds. For example, 90 remaining
                // gives minutes 1 and 90 - 60 = 30, shown as 01:30.
                TimeUnit.SECONDS.toMinutes((countdownTime - time).toLong()).also { minutes ->
                    fragment.fragmentMyJumpSummaryBinding.countdownLabel.text = String.format(
                        "%02d:%02d", minutes, TimeUnit.SECONDS.toSeconds(countdownTime - time - minutes * 60)
                    )
                }
                // Suspends until the next tick. While the container is hidden no tick is awaited,
                // so the loop runs straight through.
                channel.receive()
            }
        }
    }
    if (binding.countdownContainer.visible) (fragment.requireActivity() as MyJumpActivity).loadNextVideo()
}
