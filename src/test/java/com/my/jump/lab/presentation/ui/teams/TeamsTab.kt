package com.my.jump.lab.presentation.ui.teams

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.presentation.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.time.Duration

/** What a person does on the teams tab, for the teams and athletes tests. */
object TeamsTab {
    /** Starts the app and taps the Teams tab. */
    fun open(): MainActivity = AppTest.startMain().also {
        it.requireViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        AppTest.idle()
    }

    fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentByTag("f" + requireViewById<ViewPager2>(R.id.view_pager).currentItem)!!

    fun MainActivity.tap(id: Int) = page().requireView().requireViewById<View>(id).performClick().also { AppTest.idle() }

    fun MainActivity.type(id: Int, text: String) = page().requireView().requireViewById<EditText>(id).setText(text)

    fun MainActivity.text(id: Int): String = page().requireView().requireViewById<TextView>(id).text.toString()

    /** The title bar's action button (Save / Edit). */
    fun MainActivity.action() = requireViewById<View>(R.id.action_button).performClick().also { AppTest.idle() }

    /** The rows a list shows once its view model has answered, as "name|counter" (or "name" with no counter). */
    fun MainActivity.rows(recycler: Int = R.id.teams_recycler, counter: Int = R.id.athletes): List<String> {
        val list = page().requireView().requireViewById<RecyclerView>(recycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val count = row.requireViewById<TextView>(counter)
            row.requireViewById<TextView>(R.id.name).text.toString() + if (count.visibility == View.VISIBLE) "|" + count.text else ""
        }
    }

    fun MainActivity.row(index: Int, recycler: Int = R.id.teams_recycler): View =
        page().requireView().requireViewById<RecyclerView>(recycler).getChildAt(index)

    /** Runs the main thread until [done] holds; the view models work on background threads. */
    fun waitFor(done: () -> Boolean) = AppTest.waitFor(done = done)

    /** Waits for the form's success mark and lets its one second pass, after which the form goes back. */
    fun MainActivity.afterSuccessMark() {
        waitFor { page().requireView().requireViewById<View>(R.id.success_image).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        AppTest.idle()
    }

    fun photo(size: Int = 4): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Add photo → Photo library → the system picker hands back an image. */
    fun MainActivity.pickGalleryPhoto(bytes: ByteArray) {
        shadowOf(App.instance).grantPermissions(android.Manifest.permission.ACCESS_MEDIA_LOCATION)
        tap(R.id.add_photo_button)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        val picker = shadowOf(this).nextStartedActivityForResult.intent
        val image = Uri.parse("content://media/picker/7")
        shadowOf(App.instance.contentResolver).registerInputStream(image, bytes.inputStream())
        shadowOf(this).receiveResult(picker, android.app.Activity.RESULT_OK, android.content.Intent().setData(image))
        AppTest.idle()
    }
}
