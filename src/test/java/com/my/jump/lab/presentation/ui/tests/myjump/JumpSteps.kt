package com.my.jump.lab.presentation.ui.tests.myjump

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.SubtestsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** What a person does in a jump test, through the app's own views and dialogs. */
internal object JumpSteps {
    val source = RoomDataSource()

    /** Lets Room's background work finish and the main looper (and its frames) run. */
    fun settle() = repeat(6) {
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A new athlete (70 kg, push-off 0.4 m, 180 cm) selected, the app started, MYJUMP opened in the tests tab. */
    fun openJumpFamily(): MainActivity {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        main.findViewById<RecyclerView>(R.id.tests_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTest.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is SubtestsFragment })
        return main
    }

    /** History tab → MYJUMP → the family's [subtest] (its position) → the sheet's [exercise], if any: the results screen. */
    fun openHistory(main: MainActivity, subtest: Int, exercise: Int? = null): View {
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        settle()
        val histories = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val jumpRow = histories.findViewById<RecyclerView>(R.id.tests_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView
        jumpRow.findViewById<ListView>(R.id.subtests)!!.performItemClick(null, subtest, 0)
        settle()
        if (exercise != null) {
            histories.findViewById<View>(R.id.exercises)!!.findViewById<RecyclerView>(R.id.tests_recycler)!!
                .findViewHolderForAdapterPosition(exercise)!!.itemView.performClick()
            settle()
        }
        return main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
    }

    /** A clip in the app's files whose video track reports [fps] to the host's MediaExtractor (null: no rate). */
    fun video(fps: Int? = 50, name: String = "jump.mp4"): Uri {
        val file = File(App.instance.filesDir, name)
        App.instance.resources.openRawResource(R.raw.neck_ext).use { input -> file.outputStream().use { input.copyTo(it) } }
        DataSource.setFileDescriptorTransform { _, _ -> "video" }
        if (fps != null) {
            val format = MediaFormat.createVideoFormat("video/avc", 64, 64).apply { setInteger(MediaFormat.KEY_FRAME_RATE, fps) }
            ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), format, ByteArray(0))
        }
        return Uri.fromFile(file)
    }

    /** A host that can decode the clips: a pass-through H.264 decoder in the host's codec list (before the player starts). */
    fun decodingHost() {
        MediaCodecUtil.clearDecoderInfoCache() // ExoPlayer keeps the host's decoder list of earlier tests
        val caps = CodecCapabilitiesBuilder.newBuilder().setIsEncoder(false)
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; level = CodecProfileLevel.AVCLevel52 }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.avc").setIsEncoder(false).setCapabilities(caps).build())
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output -> output.put(input) })
    }

    /** The display's surface for the screen's player (the host's SurfaceView has none): the first frame then gives the video size. */
    fun Activity.displaySurface() {
        (findViewById<StyledPlayerView>(R.id.player_view)!!.player as ExoPlayer).setVideoSurface(Surface(SurfaceTexture(false)))
        repeat(4) { settle() }
    }

    /** The test's screen as the catalogue and the camera step open it: selectedTest set, the clip as the intent's data. */
    fun <T : Activity> start(main: MainActivity, test: Test, cls: Class<T>, uri: Uri = video()): ActivityController<T> {
        GlobalSettings.selectedTest = test.name
        val intent = Intent(main, cls).setData(uri).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return Robolectric.buildActivity(cls, intent).setup().also { settle() }
    }

    fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Steps [frames] frames forward with the next-frame button, then presses the mark button [button]. */
    fun Activity.mark(frames: Int, button: Int) {
        repeat(frames) { click(R.id.next_frame_button) }
        click(button)
    }

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /** Types [text] into the latest dialog's field, if given, and presses [which]. */
    fun answer(text: String? = null, which: Int = DialogInterface.BUTTON_POSITIVE) {
        val dialog = latestDialog()
        if (text != null) dialog.window!!.decorView.allViews.filterIsInstance<EditText>().first().setText(text)
        dialog.getButton(which).performClick()
        settle()
    }

    /**
     * The next video through the gallery, as loadNextVideo offers it: the gallery opens over the test, hands the
     * picked clip back to the same screen, and the real capture rate is typed ([realFps]).
     */
    fun nextVideoFromGallery(controller: ActivityController<*>, realFps: String, uri: Uri = video()) {
        assertEquals(App.instance.getString(R.string.choose_video), latestDialog().title())
        answer()
        assertEquals(MediaStoreActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component!!.className)
        controller.pause().stop()
        controller.newIntent(Intent(App.instance, controller.get().javaClass).setData(uri).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        controller.restart().resume()
        settle()
        answer(realFps)
    }
}
