package com.my.jump.lab.presentation.ui.tests.mylift

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.ImageAnalysis
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * What a person does around the automatic lift screen, and what its camera sees: a dark plate
 * 45 px across on a light wall, so that with the default 0.45 m plate one pixel is one cm.
 * Heights are in px above the start; a frame comes every [FRAME_MS] ms.
 */
object MyLiftAutoSteps {
    const val FRAME_MS = 50L
    private const val WIDTH = 240
    private const val HEIGHT = 240
    private const val RADIUS = 22
    private const val START_Y = 214

    /** The settings screen's camera mode switched on, and the camera allowed. */
    fun cameraMode() {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("settings.test.mylift.mode", true).apply()
        GlobalSettings.liftModeChanged = true
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA)
        ImageAnalysis.frames.clear()
    }

    /** Lays out [recycler] and taps its row at [position]. */
    fun tapRow(recycler: RecyclerView, position: Int) {
        holder(recycler, position).itemView.performClick()
        AppTest.idle()
    }

    fun holder(recycler: RecyclerView, position: Int): RecyclerView.ViewHolder {
        recycler.scrollToPosition(position)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return recycler.findViewHolderForAdapterPosition(position)!!
    }

    /** The texts of view [id] in every row of [recycler]. */
    fun rows(recycler: RecyclerView, id: Int) =
        (0 until recycler.adapter!!.itemCount).map { holder(recycler, it).itemView.findViewById<TextView>(id)!!.text.toString() }

    fun page(main: MainActivity, index: Int = 0) = main.supportFragmentManager.findFragmentByTag("f$index")!!

    /** Tests tab → My Lift → [test] (→ the exercise [exercise]) → the automatic lift screen. */
    fun open(main: MainActivity, test: Test, exercise: String? = null): MyLiftAutoActivity {
        tapRow(page(main).requireView().findViewById(R.id.tests_recycler)!!, Test.values().filter { Test.isRootTest(it) }.indexOf(Test.MYLIFT))
        tapRow(page(main).requireView().findViewById(R.id.tests_recycler)!!, Test.getSubtests(Test.MYLIFT).indexOf(test))
        if (exercise != null) {
            val templates = page(main) as MyLiftTemplatesFragment
            waitFor { templates.myLiftTemplatesViewModel.myLiftTemplates.isNotEmpty() }
            tapRow(templates.requireView().findViewById(R.id.my_lift_templates_recycler)!!, templates.myLiftTemplatesViewModel.myLiftTemplates.indexOfFirst { it.name == exercise })
        }
        val activity = Robolectric.buildActivity(MyLiftAutoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { runCatching { vm(activity).myLiftAuto }.isSuccess }
        return activity
    }

    /** The screen's view model (the one the activity holds), to wait for its background work. */
    fun vm(activity: MyLiftAutoActivity) = ViewModelProvider(activity)[MyLiftAutoViewModel::class.java]

    /** Runs the main thread until [done]; background work and the camera go on meanwhile. */
    fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) = AppTest.waitFor(timeoutMs, done)

    fun menu(activity: MyLiftAutoActivity, id: Int) {
        activity.onOptionsItemSelected(RoboMenuItem(id))
        AppTest.idle()
    }

    fun text(activity: MyLiftAutoActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [texts] into the open dialog's fields and presses its first button. */
    fun answer(vararg texts: String) {
        val dialog = latestDialog()
        val fields = edits(dialog.window!!.decorView)
        texts.forEachIndexed { i, text -> fields[i].setText(text) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTest.idle()
    }

    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The camera on the newest recording screen. */
    fun camera(activity: MyLiftAutoActivity) = activity.supportFragmentManager.fragments.filterIsInstance<MyLiftAutoFragment>().last()

    /**
     * Record, the plate passing through [heights] one frame each, stop. The device clock moves
     * one frame on before each frame is taken. Returns the real ms from the tap on record until
     * the first frame was analysed.
     */
    fun record(activity: MyLiftAutoActivity, heights: List<Int>): Long {
        val camera = camera(activity)
        val rec = camera.requireView().findViewById<View>(R.id.rec_button)!!
        val pressed = System.currentTimeMillis()
        var analysing = 0L
        // Screen frames would move the clock on by themselves: only the camera's frames move it.
        val frameDelay = ShadowChoreographer.getFrameDelay()
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        rec.performClick()
        heights.forEachIndexed { i, h ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS))
            ImageAnalysis.frames.put(picture(START_Y - h) to i * FRAME_MS * 1_000_000)
            waitFor { camera.arTimes.size > i }
            if (i == 0) analysing = System.currentTimeMillis() - pressed
        }
        ShadowChoreographer.setFrameDelay(frameDelay)
        rec.performClick()
        AppTest.idle()
        return analysing
    }

    /** The bar still for [frames] frames at [height]. */
    fun rest(frames: Int = 20, height: Int = 0) = List(frames) { height }

    /**
     * One lift: up [step] px a frame for 12 frames, down the same way, then a pause. It is found
     * from the first frame above the start to the first frame below the top: 10 steps in 0.6 s.
     */
    fun rep(step: Int) = (1..12).map { it * step } + (11 downTo 0).map { it * step } + rest(6)

    private fun picture(centreY: Int): Bitmap {
        val pixels = IntArray(WIDTH * HEIGHT) { i ->
            val dx = i % WIDTH - WIDTH / 2
            val dy = i / WIDTH - centreY
            if (dx * dx + dy * dy <= RADIUS * RADIUS) Color.rgb(30, 30, 30) else Color.rgb(230, 230, 225)
        }
        return Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
    }
}
