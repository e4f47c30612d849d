/*
 * Shows, as a menu page, every test that has at least one paper, and hands a tapped test to the
 * host MainActivity for navigation. onCreateView inflates the tests layout, onViewCreated binds it
 * and wires a TestsAdapter whose callbacks point back here, and onResume refreshes the activity's
 * title bar. The host must be MainActivity, because both the title update and the click handler
 * cast requireActivity() to it.
 */
package com.my.jump.lab.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestsBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestsAdapter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PapersFragment : Hilt_PapersFragment() {

    private lateinit var fragmentTestsBinding: FragmentTestsBinding
    private lateinit var adapter: TestsAdapter

    companion object {
        fun newInstance() = PapersFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tests whose paper list is empty are filtered out, so every row leads to at least one
        // paper; the two flags mark this as the papers list rather than a bottom-sheet list.
        adapter = TestsAdapter(
            tests = Test.values().filter { Test.getPapers(it).isNotEmpty() },
            ::onTestClicked,
            ::onTestLongClicked,
            drawInBottomSheet = false,
            drawInPapersList = true,
        )
        // The view was already inflated in onCreateView, so the binding is attached to it here
        // instead of inflating again.
        fragmentTestsBinding = FragmentTestsBinding.bind(view)
        fragmentTestsBinding.testsRecycler.adapter = adapter

    }

    /**
     * Runs on every resume, not only on creation, so coming back to this page restores its title
     * bar strings.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            getString(R.string.papers),
            getString(R.string.MORE)
        )
    }

    private fun onTestClicked(clickedTest: Test) {
        (requireActivity() as MainActivity).updateMenuFragments(MenuOption.TEST_PAPERS, clickedTest)
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    private fun onTestLongClicked(longClickedTest: Test): Boolean {
        // Not required option for papers, do nothing
        return false
    }

}
