/*
 * Shows a test's lift history screen: the view inflates the results layout, places a new
 * MyLiftSummaryFragment in the detail container, asks MyLiftTemplatesViewModel for templates and
 * asks MyLiftViewModel for previous lifts. MyLiftViewModel's view state is collected into a
 * MyLiftResultsFragmentOnViewCreatedClosure1x1 while the view is started. The test comes from the
 * arguments that newInstance sets. Back presses either reload the list from the DETAIL state or
 * hand control to MainActivity.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyLiftResultsFragment : Hilt_MyLiftResultsFragment(),
    OnBackPressed {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    internal val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    /**
     * Set in onCreateView; reading it earlier throws, because it is lateinit.
     */
    internal lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    internal val myLiftViewModel: MyLiftViewModel by viewModels()

    internal val myLiftTemplatesViewModel: MyLiftTemplatesViewModel by viewModels()
    /**
     * Replaced with a new instance on each onViewCreated, so a recreated view gets its own child
     * fragment.
     */
    internal lateinit var myLiftSummaryFragment: MyLiftSummaryFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myLiftSummaryFragment = MyLiftSummaryFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace, not add, keeps a single summary child in detail_container when the view is
        // created again.
        transaction.replace(R.id.detail_container, myLiftSummaryFragment).commit()
        myLiftTemplatesViewModel.getMyLiftTemplates()

        // The coroutine is tied to the view lifecycle, so an old view's collector stops with that
        // view and does not run beside the new one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myLiftViewModel.viewState.collect(MyLiftResultsFragmentOnViewCreatedClosure1x1(this@MyLiftResultsFragment))
        }
        myLiftViewModel.getPreviousLifts(true)
    }

    /**
     * Runs on every resume, so the title bar shows this test's name and the history label again
     * after another screen changed it.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest),
            getString(R.string.HISTORY)
        )
    }

    /**
     * Always returns true, so the back press is consumed here in both branches.
     */
    override fun onBackPressed(): Boolean {
        if (myLiftViewModel.viewState.value == ViewState.DETAIL) {
            myLiftViewModel.getPreviousLifts(true)
        } else {
            val activity = requireActivity() as MainActivity
            // The history tab uses selectedResultsTest; any other tab uses selectedTest.
            if (activity.isHistoryTabSelected()) {
                activity.updateHistoryFragments(Test.valueOf(GlobalSettings.selectedResultsTest))
            } else {
                activity.updateHistoryFragments(Test.valueOf(GlobalSettings.selectedTest))
            }
        }

        return true
    }

    companion object {
        /**
         * The only shown way to supply currentTest; a fragment built without arguments throws in
         * requireArguments.
         */
        fun newInstance(currentTest: Test): MyLiftResultsFragment {
            return MyLiftResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
        }
    }
}
