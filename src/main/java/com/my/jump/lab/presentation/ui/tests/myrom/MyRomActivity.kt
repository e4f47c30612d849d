/*
 * Runs a three-page ViewPager2 flow for one range-of-motion test: a video page (0), a countdown
 * page (1) and a summary page (2). Each page change updates the toolbar buttons and title and
 * calls into that page's fragment. The view model's myRom record is seeded from
 * GlobalSettings.selectedTest. Its left flag picks the subtest shown in the title and decides
 * whether goToSummary replays the video for the second side or moves on to the summary. A SUCCESS
 * view state after saving shows a success image and closes the activity one second later.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityMyRomBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class MyRomActivity : Hilt_MyRomActivity() {

    private val myRomViewModel by viewModels<MyRomViewModel>()
    /**
     * Assigned in onCreate before any listener can fire; onBackPressed reads it, so it must not
     * run before onCreate.
     */
    lateinit var activityMyRomBinding: ActivityMyRomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myRomAdapter = MyRomFragmentsAdapter(this)

        activityMyRomBinding = ActivityMyRomBinding.inflate(layoutInflater)
        setContentView(activityMyRomBinding.root)

        // typeId holds the enum ordinal because later code indexes Test.values() with it. valueOf
        // throws IllegalArgumentException if selectedTest is not a Test constant name.
        myRomViewModel.myRom.typeId = Test.valueOf(GlobalSettings.selectedTest).ordinal
        myRomViewModel.myRom.exercise = Test.getName(Test.valueOf(GlobalSettings.selectedTest))

        activityMyRomBinding.viewPager.adapter = myRomAdapter
        // Swiping is off, so the page changes only through goToCountdown and goToSummary.
        activityMyRomBinding.viewPager.isUserInputEnabled = false
        // With three pages and a limit of 3, every page fragment stays created, which the tag
        // lookups and hard casts below depend on.
        activityMyRomBinding.viewPager.offscreenPageLimit = 3
        activityMyRomBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position) {
                    0 -> {
                        activityMyRomBinding.infoButton.visibility = View.VISIBLE
                        activityMyRomBinding.saveButton.visibility = View.GONE
                        activityMyRomBinding.backButton.isEnabled = true
                        activityMyRomBinding.infoButton.isEnabled = true
                        // FragmentStateAdapter tags each fragment "f" plus its item id, which is
                        // the position under the default getItemId. The cast throws if that
                        // fragment is not attached yet.
                        val videoFragment = supportFragmentManager.findFragmentByTag("f0") as MyRomVideoFragment
                        videoFragment.initUI()
                    }
                    1 -> {
                        activityMyRomBinding.infoButton.visibility = View.VISIBLE
                        activityMyRomBinding.saveButton.visibility = View.GONE
                        // Back and info are disabled during the countdown, matching onBackPressed,
                        // which ignores back on page 1.
                        activityMyRomBinding.backButton.isEnabled = false
                        activityMyRomBinding.infoButton.isEnabled = false
                        val countdownFragment =
                            supportFragmentManager.findFragmentByTag("f1") as MyRomCountdownFragment
                        countdownFragment.startCountdown()
                    }
                    2 -> {
                        activityMyRomBinding.infoButton.visibility = View.GONE
                        activityMyRomBinding.saveButton.visibility = View.VISIBLE
                        activityMyRomBinding.backButton.isEnabled = true
                        activityMyRomBinding.infoButton.isEnabled = true
                        val summaryFragment =
                            supportFragmentManager.findFragmentByTag("f2") as MyRomSummaryFragment
                        summaryFragment.updateResult()
                    }
                }
                // Index 0 of the subtests is shown while left is true and index 1 after it. For
                // example, once goToSummary clears left and returns to page 0, the title shows the
                // second subtest. The cast assumes getSubtests yields Test values.
                activityMyRomBinding.toolbarTitle.text = Test.getName(
                    Test.getSubtests(
                        Test.values()[myRomViewModel.myRom.typeId]
                    )[if (myRomViewModel.left) 0 else 1] as Test)
            }
        })
        activityMyRomBinding.toolbarTitle.text = Test.getName(Test.valueOf(GlobalSettings.selectedTest))

        activityMyRomBinding.backButton.setOnClickListener {
            // Only the summary page asks for confirmation before leaving; the other pages go
            // straight back.
            if (activityMyRomBinding.viewPager.currentItem == 2) {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                    .setPositiveButton(getString(R.string.YES)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Goes through the overridden onBackPressed below, which passes back on
                        // because the current page is 2.
                        onBackPressed()
                    }.setNegativeButton(getString(R.string.NO)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                val dialog = builder.create()
                dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                dialog.show()
            } else {
                onBackPressed()
            }
        }

        activityMyRomBinding.saveButton.setOnClickListener {
            myRomViewModel.addMyRom()
        }
        activityMyRomBinding.infoButton.setOnClickListener {
            val builder = MaterialAlertDialogBuilder(this)
            builder.setMessage(Test.getDescription(Test.values()[myRomViewModel.myRom.typeId]))
                .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
            val dialog = builder.create()
            dialog.setTitle(Test.getName(Test.values()[myRomViewModel.myRom.typeId]))
            dialog.show()
        }

        // launchWhenStarted suspends collection while the activity is stopped. On SUCCESS the
        // success image stays visible for 1000 ms before finish().
        lifecycleScope.launchWhenStarted {
            myRomViewModel.viewState.collect {
                if (it == ViewState.SUCCESS) {
                    activityMyRomBinding.successImage.setVisible(true)
                    delay(1000L)
                    finish()
                }
            }
        }
        myRomViewModel.getPreviousRoms()
    }

    // Back is ignored while the countdown page is shown
    override fun onBackPressed() {
        // Both the system back and the toolbar back button are swallowed while page 1 is current.
        if (activityMyRomBinding.viewPager.currentItem != 1) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun goToCountdown() {
        activityMyRomBinding.viewPager.currentItem = 1
    }

    fun goToSummary() {
        // The first call, with left true, switches to the second side and jumps to page 0 without
        // animation. That fires onPageSelected(0), which re-initialises the video and retitles
        // with subtest index 1. The next call goes to the summary, restores the exercise title and
        // clears GlobalSettings.trial.
        if (myRomViewModel.left) {
            myRomViewModel.left = false
            activityMyRomBinding.viewPager.setCurrentItem(0, false)
        } else {
            activityMyRomBinding.viewPager.setCurrentItem(2, false)
            activityMyRomBinding.toolbarTitle.text = myRomViewModel.myRom.exercise
            GlobalSettings.trial = false
        }
    }
}
