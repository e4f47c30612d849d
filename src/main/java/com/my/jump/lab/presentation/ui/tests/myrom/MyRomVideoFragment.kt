/*
 * Shows the instruction picture and text for the current range-of-motion test side, and lets the
 * user either open the demonstration video or go on to the countdown. initUI must run after
 * onCreateView. It picks the subtest from myRom.typeId and the left flag, sets the text and image,
 * and registers this fragment as the image's touch listener. Lifting a finger from the image
 * stores the same subtest's name in GlobalSettings.selectedTest and starts TestActivity with the
 * video URI.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.my.jump.lab.App
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyRomVideoBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyRomVideoFragment : Hilt_MyRomVideoFragment(), View.OnTouchListener {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val myRomViewModel: MyRomViewModel by activityViewModels()

    private lateinit var fragmentMyRomVideoBinding: FragmentMyRomVideoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMyRomVideoBinding = FragmentMyRomVideoBinding.inflate(inflater, container, false)

        return fragmentMyRomVideoBinding.root
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Only the video image is handled, and only on ACTION_UP, so one tap acts once;
        // performClick keeps accessibility click handling in step.
        if (view == fragmentMyRomVideoBinding.videoImage) {
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
                val videoPath =
                    Test.getVideoPath(Test.values()[myRomViewModel.myRom.typeId])
                // A path equal to the bare resource prefix has no resource after it, so no
                // activity is started.
                if (videoPath != "android.resource://" + App.instance.packageName + "/") {
                    val intent = Intent(App.instance, TestActivity::class.java)
                    GlobalSettings.selectedTest =
                        Test.getSubtests(Test.values()[myRomViewModel.myRom.typeId])[if (!myRomViewModel.left) 1 else 0].name
                    intent.data = Uri.parse(videoPath)
                    // The activity is started from the application context rather than from an
                    // activity, which needs FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    App.instance.startActivity(intent)
                }
            }
        }
        // Returning true consumes every touch on the image, including touches that start nothing.
        return true
    }

    fun initUI() {
        // CONFIGURE INFO_TEXTVIEW
        fragmentMyRomVideoBinding.infoText.text =
            Test.getVideoInfo(Test.getSubtests(Test.values()[myRomViewModel.myRom.typeId])[if (!myRomViewModel.left) 1 else 0])

        fragmentMyRomVideoBinding.videoImage.setImageResource(
            Test.getVideoImageId(
                Test.values()[myRomViewModel.myRom.typeId]
            )
        )
        fragmentMyRomVideoBinding.videoImage.setOnTouchListener(this)

        // The host must be MyRomActivity; any other activity makes this cast throw.
        fragmentMyRomVideoBinding.goButton.setOnClickListener {
            (requireActivity() as MyRomActivity).goToCountdown()
        }
    }

    companion object {

        fun newInstance(): MyRomVideoFragment {
            return MyRomVideoFragment()
        }
    }
}
