package com.my.jump.lab.presentation.ui.tests

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.R
import com.my.jump.lab.presentation.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps that the catalogue, video source and player tests share. */
object TestSteps {
    /** Runs the main looper's due work and the next frames (layout, dialogs, sheets). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Billing and the view models answer from other threads: settle until [done]. */
    fun waitFor(done: () -> Boolean) {
        var n = 0
        while (!done() && n++ < 300) { Thread.sleep(10); settle() }
        assertTrue(done())
    }

    /** The rows that the list's adapter binds, as the user sees and taps them. */
    fun RecyclerView.rows(): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { adapter.createViewHolder(this, 0).apply { adapter.bindViewHolder(this, it) }.itemView }
    }

    fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.name)!!.text.toString() }

    fun RecyclerView.row(name: String) = rows().first { it.findViewById<TextView>(R.id.name)!!.text == name }

    /** The tests tab's page: the catalogue or a family's subtests. */
    fun MainActivity.testsPage() = supportFragmentManager.findFragmentByTag("f0")!!

    /** Taps the rows of the tests tab's list, one after the other. */
    fun MainActivity.tap(vararg names: String) = names.forEach {
        testsPage().requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!.row(it).performClick()
        settle()
    }

    /** The exercises bottom sheet of the family on the tests tab. */
    fun MainActivity.exercises(): RecyclerView =
        testsPage().requireView().findViewById<View>(R.id.exercises)!!.findViewById(R.id.tests_recycler)!!

    /** On a test's video source question: the camera, whose recording is cancelled; its empty row goes and the sources are offered again. */
    fun cancelRecording(test: Activity) {
        shadowOf(test.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "com.android.camera.VideoCamera" }
        })
        val sources = ShadowDialog.getLatestDialog() as AlertDialog
        sources.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        settle()
        val capture = shadowOf(test).nextStartedActivityForResult.intent.also { shadowOf(test).clearNextStartedActivities() }
        shadowOf(test).receiveResult(capture, Activity.RESULT_CANCELED, Intent())
        settle()
        assertEquals(0, test.contentResolver.query(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!, null, null, null, null)!!.use { it.count })
        assertNotSame(sources, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
