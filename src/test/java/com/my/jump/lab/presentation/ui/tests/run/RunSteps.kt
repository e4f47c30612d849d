package com.my.jump.lab.presentation.ui.tests.run

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.history.HistoriesFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** What a person does on the run family's screens, as the steps of the tests here. */
object RunSteps {
    const val FPS = 50

    /** The athlete (with a leg length), the app's start and the source step: the chosen test and a 1 s video of [FPS] frames a second. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(cls: Class<T>, test: Test, fromGallery: Boolean = false, legLength: Double = 90.0): T {
        if (GlobalSettings.userId == 0) AppTest.givenAthlete()
        runBlocking { RoomDataSource().run { updateUser(getUser(GlobalSettings.userId).copy(legLength = legLength)) } }
        val main = AppTest.startMain()
        GlobalSettings.selectedTest = test.name
        GlobalSettings.videoFromGallery = fromGallery
        val file = File(App.instance.filesDir, "run.mp4")
        App.instance.resources.openRawResource(R.raw.neck_ext).use { input -> file.outputStream().use { input.copyTo(it) } }
        DataSource.setFileDescriptorTransform { _, _ -> "run.mp4" }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("run.mp4"),
            MediaFormat.createVideoFormat("video/avc", 64, 64).apply { setInteger(MediaFormat.KEY_FRAME_RATE, FPS) }, ByteArray(0))
        controller = Robolectric.buildActivity(cls, Intent(main, cls).setData(Uri.fromFile(file))).setup()
        AppTest.idle()
        return controller.get() as T
    }

    lateinit var controller: ActivityController<*>

    /** Steps the player [n] frames forward with the next-frame button. */
    fun Activity.frames(n: Int) = repeat(n) { tap(R.id.next_frame_button) }

    fun Activity.tap(id: Int) {
        findViewById<View>(id)!!.performClick()
        AppTest.idle()
    }

    fun Activity.menu(id: Int) {
        onOptionsItemSelected(RoboMenuItem(id))
        AppTest.idle()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    fun Fragment.shown(id: Int): Boolean = requireView().findViewById<View>(id)!!.isShown

    /** Double-taps the marker canvas at (x, y), as a marker is placed: the first tap's release, then the second tap. */
    fun Activity.marker(x: Float, y: Float) {
        val canvas = findViewById<View>(R.id.canvas)!!
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [input] into the latest dialog's field (if given) and presses its [button]. */
    fun answer(input: String? = null, button: Int = DialogInterface.BUTTON_POSITIVE) {
        val dialog = dialog()
        if (input != null) edit(dialog.window!!.decorView)!!.setText(input)
        dialog.getButton(button).performClick()
        AppTest.idle()
    }

    private fun edit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { edit(v.getChildAt(it)) }
        else -> null
    }

    /** Lets the Room and IO work finish (it runs off the main thread). */
    fun waitFor(condition: () -> Boolean) = AppTest.waitFor(done = condition)

    /** Saves from the menu; the run is stored and the screen closes a second after the success image. */
    fun Activity.save(test: Test): Run {
        val before = runs(test).size
        menu(R.id.save)
        waitFor { runs(test).size > before }
        waitFor { findViewById<View>(R.id.success_image)!!.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check(isFinishing)
        return runs(test).maxBy { it.id }
    }

    fun runs(test: Test): List<Run> = runBlocking { RoomDataSource().getUserRuns(GlobalSettings.userId, test.ordinal) }

    fun store(vararg runs: Run) = runBlocking { runs.forEach { RoomDataSource().createRun(it) } }

    /** History tab → the test's results screen, as the history list and its bottom sheet open it. */
    fun history(test: Test): Pair<Activity, Fragment> {
        val main = AppTest.startMain()
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        AppTest.idle()
        (main.supportFragmentManager.findFragmentByTag("f1") as HistoriesFragment).onExerciseClicked(test)
        AppTest.idle()
        val results = main.supportFragmentManager.findFragmentByTag("f1")!!
        waitFor { row(results, 0) != null }
        return main to results
    }

    fun row(results: Fragment, position: Int): View? =
        results.requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!.findViewHolderForAdapterPosition(position)?.itemView

    fun rows(results: Fragment): Int = results.requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!.adapter?.itemCount ?: 0

    /** Takes [step], then waits until the list is loaded again (a new adapter) and shows its first row. */
    fun relisted(results: Fragment, step: () -> Unit) {
        val list = results.requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!
        val shown = list.adapter
        step()
        waitFor { list.adapter !== shown && row(results, 0) != null }
    }
}
