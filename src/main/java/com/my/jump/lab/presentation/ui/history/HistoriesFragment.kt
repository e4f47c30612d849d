/*
 * Lists root tests for browsing history and adds a bottom sheet for choosing a deeper exercise.
 * onViewCreated builds HistoriesAdapter, sends its taps to onSubtestClicked and dims the
 * background whenever the sheet is not collapsed. A tapped test either opens the sheet with its
 * subtests or goes to MainActivity, which shows its history if a session is open or an alert if
 * not. Exercise taps in the sheet collapse it and then make the same session check. The binding
 * and bottomSheetBehavior are assigned only in onViewCreated, so the other methods rely on it
 * having run first.
 */
package com.my.jump.lab.presentation.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentHistoriesBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
import com.my.jump.lab.presentation.utils.setVisible
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HistoriesFragment
    : com.my.jump.lab.presentation.ui.history.Hilt_HistoriesFragment(),
    OnBackPressed {

    companion object {
        fun newInstance(): HistoriesFragment = HistoriesFragment()
    }

    // Obtained with bind on the view inflated in onCreateView, not inflated separately.
    private lateinit var fragmentHistoriesBinding: FragmentHistoriesBinding

    // Recreated on each showSubtests call for the tapped test's subtests.
    private lateinit var exercisesAdapter: TestsAdapter
    private lateinit var historiesAdapter: HistoriesAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_histories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        historiesAdapter =
            HistoriesAdapter(Test.values().filter { Test.isRootTest(it) && it != Test.FORCEDATA }, ::onSubtestClicked)
        fragmentHistoriesBinding = FragmentHistoriesBinding.bind(view)
        fragmentHistoriesBinding.testsRecycler.adapter = historiesAdapter
        bottomSheetBehavior = BottomSheetBehavior.from(fragmentHistoriesBinding.exercises.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The dim background also stays visible while the sheet is dragging or settling;
                // it hides only once the sheet is collapsed.
                fragmentHistoriesBinding.alphaBg.setVisible(newState != BottomSheetBehavior.STATE_COLLAPSED)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) { /*nop*/
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes the host is MainActivity. The title bar is reset on every resume, so it
        // is correct again after returning from another screen.
        val activity = requireActivity() as MainActivity
        activity.toggleHistoryTitleButtons(false)
        activity.configureTitleBar(activity.getString(R.string.HISTORY))
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press. Only the fully expanded state is checked, so
        // back during dragging or settling is passed on.
        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            false
        }
    }

    fun onSubtestClicked(clickedTest: Test) {
        // Tests with their own subtests open the sheet, leaf tests go to history, and any other
        // value only shows a toast with its enum name.
        when (clickedTest) {
            Test.MYROM_NECK, Test.MYROM_UPPER, Test.MYROM_LOWER, Test.MYROM_CUSTOM,
            Test.MYJUMP_VERTICAL, Test.MYJUMP_FORCE,
            Test.RUNMATIC_RUNNING, Test.RUNMATIC_SPRINTING, Test.RUNMATIC_REDIRECTION -> showSubtests(clickedTest)

            Test.MYJUMP_HORIZONTAL, Test.MYJUMP_ASYMMETRY,
            Test.MYJUMP_REPEATED, Test.MYLIFT_FULL, Test.MYLIFT_QUICK, Test.MYLIFT_FULL_AUTO,
            Test.MYLIFT_QUICK_AUTO, Test.MYLIFT_FREE_AUTO, Test.RUNMATIC_RUNNING_ASYMMETRY,
            Test.RUNMATIC_RUNNING_TECHNIQUE, Test.RUNMATIC_RUNNING_BIOMECHANICAL,
            Test.RUNMATIC_SPRINTING_FLIGHT, Test.RUNMATIC_SPRINTING_STOPWATCH,
            Test.RUNMATIC_REDIRECTION_5ZERO5, Test.RUNMATIC_REDIRECTION_VCUT,
            Test.RUNMATIC_REDIRECTION_ILLINOIS, Test.NORDICS_BILATERAL, Test.NORDICS_UNILATERAL,
            Test.READINESS -> {
                val activity = requireActivity() as MainActivity
                // History is only shown while a session is open; otherwise the activity shows its
                // alert.
                if (activity.isOpenedSession()) {
                    activity.updateHistoryFragments(clickedTest)
                } else {
                    activity.showSessionAlert()
                }
            }

            else -> {
                Toast.makeText(requireActivity(), "Clicked subtest: ${clickedTest.name}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSubtests(clickedTest: Test) {
        exercisesAdapter = TestsAdapter(Test.getSubtests(clickedTest), ::onExerciseClicked, ::onExerciseLongClicked, true)
        // The title joins the parent's description and the test's name, for example "<parent
        // description> - <test name>".
        fragmentHistoriesBinding.exercises.title.text = "${Test.getDescription(Test.getParent(clickedTest))} - ${Test.getName(clickedTest)}"
        fragmentHistoriesBinding.exercises.testsRecycler.adapter = exercisesAdapter
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun onExerciseClicked(clickedTest: Test) {
        // The name is stored before the session check, so it stays selected even when the alert is
        // shown instead.
        GlobalSettings.selectedTest = clickedTest.name
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val activity = requireActivity() as MainActivity
        if (activity.isOpenedSession()) {
            val activity = requireActivity() as MainActivity
            activity.updateHistoryFragments(clickedTest)
        } else {
            activity.showSessionAlert()
        }
    }

    fun onExerciseLongClicked(longClickedTest: Test): Boolean {
        // Returning false leaves long clicks unconsumed.
        return false
    }
}
