/*
 * Drives the gallery path under Robolectric with one video in MediaStore and read permission
 * granted. Choosing countermovement jump and pressing the dialog's positive button sets the
 * gallery flag and starts MediaStoreActivity. That activity is then built from the recorded intent
 * and its grid shows the one video. Tapping the video starts MyJumpActivity with the video's uri
 * and finishes the gallery.
 */
package com.my.jump.lab.presentation.ui.gallery

import android.Manifest
import android.content.ContentValues
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestSteps.exercises
import com.my.jump.lab.presentation.ui.tests.TestSteps.row
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.tap
import com.my.jump.lab.presentation.ui.tests.TestSteps.waitFor
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class MediaStoreActivityTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun galleryListsTheDeviceVideosAndOpensTheSelectedTestWithTheTappedOne() {
        val app = RuntimeEnvironment.getApplication()
        // the device: one video in MediaStore, and the user lets the app read videos
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val video = app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.Video.Media.DISPLAY_NAME, "cmj.mp4") })
        AppTest.givenAthlete()
        Test.showedHelper(Test.MYJUMP_VERTICAL_CMJ)
        val main = AppTest.startMain()
        main.tap("Jumps", "Vertical jump")
        main.exercises().row("Countermovement jump").performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()

        // Pressing the positive button chose the gallery as the video source.
        assertTrue(GlobalSettings.videoFromGallery)
        // Robolectric records started activities instead of starting them, so the gallery is built
        // by hand from the recorded intent.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MediaStoreActivity::class.java.name, open.component!!.className)
        val gallery = Robolectric.buildActivity(MediaStoreActivity::class.java, open).setup().get()
        val grid = gallery.findViewById<RecyclerView>(R.id.gallery)!!
        // The grid fills asynchronously, so the looper runs until the single video's row appears.
        waitFor { grid.childCount == 1 }
        grid.getChildAt(0).findViewById<View>(R.id.image)!!.performClick()

        val test = shadowOf(gallery).nextStartedActivity
        assertEquals(MyJumpActivity::class.java.name, test.component!!.className)
        // The test activity receives the same uri that insert returned for the video.
        assertEquals(video, test.data)
        assertTrue(gallery.isFinishing)
    }
}
