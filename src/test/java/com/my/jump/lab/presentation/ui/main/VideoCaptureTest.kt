/*
 * Checks what MainActivity does with the camera app's answer after the user picks the camera for a
 * horizontal jump. Setup grants the CAMERA permission and registers an activity for
 * ACTION_VIDEO_CAPTURE, so the capture intent resolves. It then taps Jumps and Horizontal jump and
 * presses the dialog's neutral button. capture() takes the pending for-result intent and clears
 * the started-activity queue, so each test sees only what starts after it feeds a result back.
 */
package com.my.jump.lab.presentation.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import com.my.jump.lab.AppTest
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestSteps.settle
import com.my.jump.lab.presentation.ui.tests.TestSteps.tap
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class VideoCaptureTest {
    private lateinit var main: MainActivity

    /** Chooses the camera for the horizontal jump, on a device with a camera app. */
    @Before
    fun recordAHorizontalJump() {
        AppTest.freshInstall()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric's package manager resolves no intent unless told to, so this gives the video
        // capture intent a camera activity to find.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "com.android.camera.VideoCamera" }
        })
        AppTest.givenAthlete()
        Test.showedHelper(Test.MYJUMP_HORIZONTAL)
        main = AppTest.startMain()
        main.tap("Jumps", "Horizontal jump")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        settle()
    }

    /** The camera app's intent; what the app starts after it is left to check. */
    private fun capture() = shadowOf(main).nextStartedActivityForResult.intent.also { shadowOf(main).clearNextStartedActivities() }

    @JUnitTest
    fun recordedVideoOpensTheSelectedTestWithIt() {
        val capture = capture()
        // Choosing the camera leaves GlobalSettings.videoFromGallery false.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.action)
        assertFalse(GlobalSettings.videoFromGallery)
        // The result Intent is empty, so the test started afterwards can only get its data from
        // the EXTRA_OUTPUT uri that the app put on the capture intent.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())
        settle()
        val test = shadowOf(main).nextStartedActivity
        assertEquals(MyJumpHorizontalActivity::class.java.name, test.component!!.className)
        assertEquals(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), test.data)
    }

    @JUnitTest
    fun cancelledRecordingOpensNoTest() {
        // A cancelled capture starts nothing and leaves no row in the external video collection.
        shadowOf(main).receiveResult(capture(), Activity.RESULT_CANCELED, Intent())
        settle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(0, main.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
    }
}
