/*
 * Runs the readiness questionnaire as a ViewPager2 with swiping turned off, so pages change only
 * through goToPreviousQuestion and goToNextQuestion. The answers are held in the shared
 * ReadinessViewModel. Selecting page 4 averages them into one score and tells the summary fragment
 * to show it. Save hands the result to the view model, and a SUCCESS view state shows a check
 * image and closes the activity.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.databinding.ActivityReadinessBinding
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class ReadinessActivity : Hilt_ReadinessActivity() {

    lateinit var activityReadinessBinding: ActivityReadinessBinding
    private val readinessViewModel: ReadinessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityReadinessBinding = ActivityReadinessBinding.inflate(layoutInflater)
        setContentView(activityReadinessBinding.root)
        activityReadinessBinding.viewPager.adapter = ReadinessQuestionnaireAdapter(this)
        activityReadinessBinding.viewPager.isUserInputEnabled = false
        // Keeps up to five pages on each side attached, so question fragments the user has passed
        // are not destroyed.
        activityReadinessBinding.viewPager.offscreenPageLimit = 5
        activityReadinessBinding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Save is offered only on page 4, after the score has been computed there.
                activityReadinessBinding.saveButton.visibility = if(position == 4) View.VISIBLE else View.GONE
                // Page 4 is the summary page: compute the overall score and refresh it
                if (position == 4) {
                    readinessViewModel.readiness.apply {
                        // A plain mean of the four answers, divided by 4.0 so fractions are kept;
                        // for example, sleep 4, doms 2, fatigue 3 and stress 5 give 14 / 4.0 =
                        // 3.5.
                        readiness = (sleep + doms + fatigue + stress) / 4.0
                    }
                    (supportFragmentManager.findFragmentByTag("f4") as ReadinessSummaryFragment).updateResult()
                }
            }
        })
        activityReadinessBinding.backButton.setOnClickListener {
            // Leaving from the summary page needs confirmation in a dialog; from any question
            // page, back leaves the activity at once rather than stepping back a question.
            if (activityReadinessBinding.viewPager.currentItem == 4) {
                val builder = MaterialAlertDialogBuilder(this).apply {
                    setMessage(getString(R.string.ARE_YOU_SURE_MESSAGE))
                    setPositiveButton(getString(R.string.YES)) { di, _ -> di.dismiss(); onBackPressed() }
                    setNegativeButton(getString(R.string.NO)) { di, _ -> di.dismiss()}
                }
                val dialog = builder.create()
                dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                dialog.show()
            } else {
                onBackPressed()
            }
        }
        activityReadinessBinding.saveButton.setOnClickListener { readinessViewModel.addReadiness() }
        // launchWhenStarted pauses collection while the activity is stopped. The one-second delay
        // keeps the success image on screen before finish.
        lifecycleScope.launchWhenStarted {
            readinessViewModel.viewState.collect {
                if (it == ViewState.SUCCESS) {
                    activityReadinessBinding.successImage.setVisible(true)
                    delay(1000)
                    finish()
                }
            }
        }
        readinessViewModel.getPreviousReadinesses()
    }

    fun goToPreviousQuestion() {
        // Does nothing on the first page and on the last page, so the summary can only be left
        // through the back button.
        if (activityReadinessBinding.viewPager.currentItem > 0 && activityReadinessBinding.viewPager.currentItem != activityReadinessBinding.viewPager.adapter!!.itemCount - 1) {
            activityReadinessBinding.viewPager.setCurrentItem(activityReadinessBinding.viewPager.currentItem - 1, false)
        }
    }

    fun goToNextQuestion() {
        // Does nothing on the last page.
        if (activityReadinessBinding.viewPager.currentItem < activityReadinessBinding.viewPager.adapter!!.itemCount - 1) {
            activityReadinessBinding.viewPager.setCurrentItem(activityReadinessBinding.viewPager.currentItem + 1, false)
        }
    }
}
