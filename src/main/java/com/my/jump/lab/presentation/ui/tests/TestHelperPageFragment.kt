/*
 * Shows one page of the helper tutorial for the test named in GlobalSettings.selectedTest, with
 * the page index read from the fragment's arguments. The last page (index count minus one) shows
 * the close controls and hides the text, while every other page does the reverse. Both buttons
 * leave through the activity's back handling, and the close-forever button first calls
 * Test.showedHelper for the selected test.
 */
package com.my.jump.lab.presentation.ui.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestHelperPageBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TestHelperPageFragment : Hilt_TestHelperPageFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val position get() = requireArguments().getInt("position")
    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentTestHelperPageBinding: FragmentTestHelperPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTestHelperPageBinding = FragmentTestHelperPageBinding.inflate(inflater, container, false)
        return fragmentTestHelperPageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, with 3 helper pages only position 2 is last: that, closeForeverButton and
        // closeButton show there and text is hidden, while positions 0 and 1 get the reverse.
        setVisible(fragmentTestHelperPageBinding.that,
            position == Test.getNumHelperPages(Test.valueOf(GlobalSettings.selectedTest)) - 1)
        setVisible(fragmentTestHelperPageBinding.closeForeverButton,
            position == Test.getNumHelperPages(Test.valueOf(GlobalSettings.selectedTest)) - 1)
        setVisible(fragmentTestHelperPageBinding.closeButton,
            position == Test.getNumHelperPages(Test.valueOf(GlobalSettings.selectedTest)) - 1)
        setVisible(fragmentTestHelperPageBinding.text,
            position != Test.getNumHelperPages(Test.valueOf(GlobalSettings.selectedTest)) - 1)

        fragmentTestHelperPageBinding.closeForeverButton.setOnClickListener {
            // This call is the only difference from closeButton, which leaves without it.
            Test.showedHelper(Test.valueOf(GlobalSettings.selectedTest))
            requireActivity().onBackPressed()
        }

        fragmentTestHelperPageBinding.closeButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Image and text resources are looked up by selected test and page index; the text is set
        // even on the last page, where it is hidden.
        fragmentTestHelperPageBinding.image.setImageResource(Test.getTutorialImageId(Test.valueOf(GlobalSettings.selectedTest), position))
        fragmentTestHelperPageBinding.text.setText(getString(Test.getTutorialTextId(Test.valueOf(GlobalSettings.selectedTest), position)))
    }

    companion object {
        /**
         * Use this factory rather than the constructor, because position calls requireArguments(),
         * which throws when no arguments were set.
         */
        fun newInstance(position: Int): TestHelperPageFragment {
            return TestHelperPageFragment().apply { arguments = bundleOf("position" to position) }
        }
    }
}
