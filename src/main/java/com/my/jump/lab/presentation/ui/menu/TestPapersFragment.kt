/*
 * Shows the papers of one test, given to newInstance, and passes a tapped paper's url and journal
 * to MainActivity under the TEST_PAPERS_WEB option. onViewCreated binds the inflated layout and
 * fills a PapersAdapter from test.getPapers(), with clicks routed to onPaperClicked. onResume then
 * sets the title bar to the test's description. Both steps cast the host activity to MainActivity.
 */
package com.my.jump.lab.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestPapersBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.domain.model.Paper
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestPapersFragment : Hilt_TestPapersFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val test get() = requireArguments().getSerializable("test") as Test

    private lateinit var fragmentTestPapersBinding: FragmentTestPapersBinding
    private lateinit var adapter: PapersAdapter

    companion object {
        fun newInstance(test: Test) = TestPapersFragment().apply { arguments = bundleOf("test" to test) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_test_papers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The paper list is read from the arguments' test once each time the view is created.
        adapter = PapersAdapter(Test.getPapers(test), ::onPaperClicked)
        fragmentTestPapersBinding = FragmentTestPapersBinding.bind(view)
        fragmentTestPapersBinding.papersRecycler.adapter = adapter

    }

    /**
     * The title follows the current test and is reapplied on every resume, so it is restored when
     * coming back from the paper page.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getDescription(test),
            getString(R.string.TESTS)
        )
    }

    /**
     * The test is passed along with the paper's url and journal, so the next page has both the
     * test and the paper.
     */
    private fun onPaperClicked(clickedPaper: Paper) {
        (requireActivity() as MainActivity).updateMenuFragments(
            MenuOption.TEST_PAPERS_WEB,
            test,
            clickedPaper.url,
            clickedPaper.getJournal(),
        )
    }

}
