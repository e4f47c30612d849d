/*
 * Lists the importable root tests and, when one is tapped, fills a bottom sheet with its
 * importable subtests and expands it. A dimming view follows the sheet: the sheet callback shows
 * it in every state except collapsed, and tapping it collapses the sheet. The back handler
 * collapses an expanded sheet and reports the press as handled. The lateinit fields are set in
 * onViewCreated, so the tap and back handlers assume the view already exists.
 */
package com.my.jump.lab.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImportDataFragment : Hilt_ImportDataFragment(), OnBackPressed {

    private lateinit var fragmentTestsBinding: FragmentTestsBinding
    private lateinit var testsAdapter: TestsAdapter
    private lateinit var subtestsAdapter: TestsAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    companion object {
        fun newInstance() = ImportDataFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    )
    : View? {
        return inflater.inflate(R.layout.fragment_tests, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A test appears only if it passes both filters, so a root test that is not importable is
        // left out.
        val rootTests = Test.values().filter { Test.isRootTest(it) }.filter { Test.isImportable(it) }
        // The same long-click handler serves both the root list and the subtest list.
        testsAdapter = TestsAdapter(rootTests, ::onTestClicked, ::onSubtestLongClicked)
        fragmentTestsBinding = FragmentTestsBinding.bind(view)
        fragmentTestsBinding.testsRecycler.adapter = testsAdapter

        // Must be set before any tap or back press, because onTestClicked and onBackPressed both
        // read it.
        bottomSheetBehavior = BottomSheetBehavior.from(fragmentTestsBinding.exercises.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state other than collapsed, including dragging and settling, shows the
                    // dim layer.
                    fragmentTestsBinding.alphaBg.setVisible(newState != BottomSheetBehavior.STATE_COLLAPSED)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
        )
        fragmentTestsBinding.alphaBg.setOnClickListener {
            // Hidden right away rather than waiting for the callback to react to the state change.
            fragmentTestsBinding.alphaBg.setVisible(false)
            bottomSheetBehavior.state = STATE_COLLAPSED
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(getString(R.string.MANUAL), getString(R.string.MORE))
    }

    private fun onTestClicked(clickedTest: Test) {
        val tests = Test.getSubtests(clickedTest).filter { Test.isImportable(it) }
        // Each tap builds a new adapter that replaces the previous subtest list; the trailing true
        // is passed only for this list.
        subtestsAdapter = TestsAdapter(tests, ::onSubstestClicked, ::onSubtestLongClicked, true)
        fragmentTestsBinding.exercises.title.text =
            "${getString(R.string.EXPORT_DATA)} - ${Test.getDescription(clickedTest)}"
        fragmentTestsBinding.exercises.testsRecycler.adapter = subtestsAdapter
        // This state change triggers onStateChanged, which shows the dim layer.
        bottomSheetBehavior.state = STATE_EXPANDED
    }

    private fun onSubstestClicked(clickedTest: Test) {
        Toast.makeText(requireActivity(),"Import form data of subtest: ${clickedTest.name}", Toast.LENGTH_SHORT).show()
    }

    private fun onSubtestLongClicked(longClickedTest: Test): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        // Only an expanded sheet is collapsed here; in any other state, false leaves the back
        // press to the caller.
        return if (bottomSheetBehavior.state == STATE_EXPANDED) {
            bottomSheetBehavior.state = STATE_COLLAPSED
            true
        } else {
            false
        }
    }
}
