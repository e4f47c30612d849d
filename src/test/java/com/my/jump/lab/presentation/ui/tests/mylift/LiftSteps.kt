package com.my.jump.lab.presentation.ui.tests.mylift

import android.Manifest
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestSteps
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File

/** What a person does on the lift screens, step by step, in manual (video) mode. */
object LiftSteps {
    /** The lift mode switch of the settings screen, off: tests from videos. */
    fun manualMode() {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("settings.test.mylift.mode", false).commit()
    }

    /** Waits for the view models' and the database's background work, then for the main thread. */
    fun until(what: () -> Boolean) = AppTest.waitFor(done = what)

    fun page(main: MainActivity, position: Int): View =
        main.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()

    /** The list's row at that position, laid out on a phone-sized screen. */
    fun row(recycler: RecyclerView, position: Int): View {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun click(recycler: RecyclerView, position: Int, long: Boolean = false) {
        val item = row(recycler, position)
        if (long) item.performLongClick() else item.performClick()
        AppTest.idle()
    }

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun AlertDialog.fields(): List<EditText> {
        fun walk(view: View): List<EditText> = when (view) {
            is EditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(window!!.decorView)
    }

    fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        AppTest.idle()
    }

    /** Tests tab: the lift family, then its manual test; the templates screen lists the exercises. */
    fun openTemplates(main: MainActivity, test: Test): RecyclerView {
        click(page(main, 0).findViewById(R.id.tests_recycler)!!, Test.values().filter { Test.isRootTest(it) }.indexOf(Test.MYLIFT))
        click(page(main, 0).findViewById(R.id.tests_recycler)!!, Test.getSubtests(Test.MYLIFT).indexOf(test))
        val templates = page(main, 0).findViewById<RecyclerView>(R.id.my_lift_templates_recycler)!!
        until { (templates.adapter?.itemCount ?: 0) > 0 }
        return templates
    }

    fun names(templates: RecyclerView) = (templates.adapter as MyLiftTemplatesAdapter).myLiftTemplates.map { it.name }

    /** Taps a template with a ROM, picks the video library: the gallery opens; a video chosen there opens the test. */
    fun chooseVideo(main: MainActivity, templates: RecyclerView, name: String, fps: Int? = 30): ActivityController<MyLiftActivity> {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        click(templates, names(templates).indexOf(name))
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        assertEquals(MediaStoreActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component!!.className)
        return Robolectric.buildActivity(MyLiftActivity::class.java, videoIntent(fps)).setup()
    }

    /** The intent the gallery sends: a small placeholder video as data; the host reports [fps] frames per second (null: no rate). */
    fun videoIntent(fps: Int? = 30): Intent {
        val file = File(App.instance.cacheDir, "lift.mp4")
        App.instance.resources.openRawResource(R.raw.hip_flex).use { input -> file.outputStream().use { input.copyTo(it) } }
        DataSource.setFileDescriptorTransform { _, _ -> "lift video" }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("lift video"), MediaFormat.createVideoFormat("video/avc", 640, 480).apply { if (fps != null) setInteger(MediaFormat.KEY_FRAME_RATE, fps) }, ByteArray(0))
        return Intent(App.instance, MyLiftActivity::class.java).setData(Uri.fromFile(file)).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    fun viewModel(activity: MyLiftActivity) = ViewModelProvider(activity)[MyLiftViewModel::class.java]

    /** The test screen has read its template, the athlete and the earlier lifts. */
    fun ready(activity: MyLiftActivity, earlierFullTests: Int = 0, earlierQuickTests: Int = 0) = until {
        runCatching { viewModel(activity).myLift }.isSuccess &&
            runCatching { ViewModelProvider(activity)[UsersViewModel::class.java].loggedUser }.isSuccess &&
            viewModel(activity).previousFullLifts.size == earlierFullTests && viewModel(activity).previousQuickLifts.size == earlierQuickTests
    }

    /** Rest over: skip (first cancelling a camera recording, if asked), take the next video from the library; it comes back to the test screen. */
    fun nextVideo(controller: ActivityController<MyLiftActivity>, fps: String, cancelledRecordingFirst: Boolean = false) {
        tapMenu(controller.get(), R.id.skip)
        if (cancelledRecordingFirst) TestSteps.cancelRecording(controller.get())
        dialog().press(AlertDialog.BUTTON_POSITIVE)
        controller.pause().stop().newIntent(videoIntent()).restart().resume()
        enterFps(fps)
    }

    /** Marks the four loads of a full test, one video each: (load, frames of the lift). */
    fun fullTest(controller: ActivityController<MyLiftActivity>, lifts: List<Pair<Int, Int>>) = lifts.forEachIndexed { i, (load, frames) ->
        if (i > 0) nextVideo(controller, "30")
        markLift(controller.get(), 3, frames, "$load")
    }

    /** The title bar's menu as the activity keeps it. */
    fun menu(activity: MyLiftActivity) = MyLiftActivity::class.java.getDeclaredField("rightMenu").apply { isAccessible = true }.get(activity) as Menu

    fun tapMenu(activity: MyLiftActivity, id: Int) {
        val item = menu(activity).findItem(id)
        assertTrue(item.isVisible)
        activity.onOptionsItemSelected(item)
        AppTest.idle()
    }

    /** Answers the frame-rate question (asked for gallery videos) with the real recording rate. */
    fun enterFps(fps: String) {
        dialog().fields().single().setText(fps)
        dialog().press(AlertDialog.BUTTON_POSITIVE)
    }

    /** Steps frame by frame to the start of the lift, marks it, steps to its end, marks it and types the load ([emptyFirst]: after an ok on the empty field and its error). */
    fun markLift(activity: MyLiftActivity, startFrames: Int, liftFrames: Int, load: String, emptyFirst: Boolean = false) {
        val next = activity.findViewById<View>(R.id.next_frame_button)!!
        repeat(startFrames) { next.performClick() }
        activity.findViewById<View>(R.id.left_button)!!.performClick()
        repeat(liftFrames) { next.performClick() }
        activity.findViewById<View>(R.id.right_button)!!.performClick()
        AppTest.idle()
        if (emptyFirst) repeat(2) { dialog().press(AlertDialog.BUTTON_POSITIVE) }
        dialog().fields().single().setText(load)
        dialog().press(AlertDialog.BUTTON_POSITIVE)
    }
}
