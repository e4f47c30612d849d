/*
 * Robolectric test that ExoPlayerActivity loads a MediaStore video passed as the intent's data,
 * toggles play and pause with one button, and moves the position by one frame per next or previous
 * button press. A MediaStore row is inserted and the raw clip is copied to its DATA path. The
 * shadow MediaExtractor is given a video track with no frame rate, so the asserted step sizes
 * match a 30 fps fallback. The test ends by stopping the activity while the video plays and then
 * running the main looper for a second.
 */
package com.my.jump.lab.presentation.ui.tests

import android.content.ContentValues
import android.content.Intent
import android.media.MediaFormat
import android.provider.MediaStore
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class ExoPlayerActivityTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun playsTheVideoAndStepsOneFrameAtATime() {
        val app = RuntimeEnvironment.getApplication()
        // the device: a video in MediaStore, whose track the host reports without a frame rate: steps as at 30 fps
        val video = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Video.Media.DISPLAY_NAME, "neck.mp4") })!!
        // Copies the raw clip to the file path that MediaStore assigned to the new row, so the
        // content URI has a real file behind it; mkdirs creates that path's directory first.
        app.contentResolver.query(video, arrayOf(MediaStore.Video.Media.DATA), null, null, null)!!.use {
            it.moveToFirst()
            File(it.getString(0)).apply { parentFile!!.mkdirs() }.outputStream().use { file -> app.resources.openRawResource(R.raw.neck_ext).copyTo(file) }
        }
        // Maps every file descriptor the extractor opens to one data source key, so the track
        // added next is what the host reports for the video, whatever its path.
        DataSource.setFileDescriptorTransform { _, _ -> "neck_ext.mp4" }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("neck_ext.mp4"), MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, "video/avc")
        }, ByteArray(0))
        // no test that the catalogue offers falls back to this player: start it as the gallery would for one
        GlobalSettings.selectedTest = Test.MYLIFT_FREE.name
        // Starts the activity with the video URI as intent data, the way the gallery starts it;
        // setup runs create, start and resume.
        val controller = Robolectric.buildActivity(ExoPlayerActivity::class.java, Intent(app, ExoPlayerActivity::class.java).setData(video)).setup()
        val activity = controller.get()
        settle()
        val player = activity.findViewById<StyledPlayerView>(R.id.player_view)!!.player!!
        // The player's media item must carry the same URI the activity was started with.
        assertEquals(video, player.currentMediaItem!!.localConfiguration!!.uri)
        activity.findViewById<View>(R.id.play_button)!!.performClick()
        // Playback starts asynchronously, so this polls until it plays; the second click pauses,
        // and every position below is measured from where the pause left it.
        waitFor { player.isPlaying }
        activity.findViewById<View>(R.id.play_button)!!.performClick()
        val start = player.currentPosition
        fun step(button: Int): Long {
            activity.findViewById<View>(button)!!.performClick()
            settle()
            return player.currentPosition - start
        }
        // At 30 fps one frame is 1000 / 30 ≈ 33 ms, so one step gives 33 and two give 66. A step
        // back then returns to 33.
        assertEquals(33, step(R.id.next_frame_button))
        assertEquals(66, step(R.id.next_frame_button))
        assertEquals(33, step(R.id.previous_frame_button))
        // leaving the screen while the video plays: the seek bar updater stops with the player
        activity.findViewById<View>(R.id.play_button)!!.performClick()
        waitFor { player.isPlaying }
        // Pauses and stops the activity mid-playback, then gives the looper one second, during
        // which any updater still posted would run; the test only requires that nothing throws.
        controller.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
