package com.my.jump.lab.presentation.ui.tests

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.R
import com.my.jump.lab.presentation.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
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
}
