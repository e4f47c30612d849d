package com.my.jump.lab.presentation.ui.tests.readiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentReadinessQuestionBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 *  Implementation of the readiness questionnaire
 *
 */
@AndroidEntryPoint
class ReadinessQuestionFragment : Hilt_ReadinessQuestionFragment() {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val readinessViewModel: ReadinessViewModel by activityViewModels()
    private val position get() = requireArguments().getInt("position")
    lateinit private var fragmentReadinessQuestionBinding: FragmentReadinessQuestionBinding
    // An answer may score 0 (10 on soreness, fatigue or stress), so the score cannot tell whether it was given
    private var answered = false

    // Function called when a question is added.
    /**
     *  Function called when a question is added.
     *
     *  @param    savedInstanceState
     *  @return   View containing the question
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        fragmentReadinessQuestionBinding = FragmentReadinessQuestionBinding.inflate(inflater, container, false)

        return fragmentReadinessQuestionBinding.root
    }


    // Function called when the view is created
    /**
     *  Function called when the view is created
     *
     *  @param    view
     *  @param    savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when(position) {
            0 -> {
                fragmentReadinessQuestionBinding.question.text = getString(R.string.Q1)
                fragmentReadinessQuestionBinding.lowLabel.text = getString(R.string.BAD1)
                fragmentReadinessQuestionBinding.highLabel.text = getString(R.string.GOOD1)
            }
            1 -> {
                fragmentReadinessQuestionBinding.question.text = getString(R.string.Q2)
                fragmentReadinessQuestionBinding.lowLabel.text = getString(R.string.GOOD2)
                fragmentReadinessQuestionBinding.highLabel.text = getString(R.string.BAD2)
            }
            2 -> {
                fragmentReadinessQuestionBinding.question.text = getString(R.string.Q3)
                fragmentReadinessQuestionBinding.lowLabel.text = getString(R.string.GOOD3)
                fragmentReadinessQuestionBinding.highLabel.text = getString(R.string.BAD3)
            }
            else -> {
                fragmentReadinessQuestionBinding.question.text = getString(R.string.Q4)
                fragmentReadinessQuestionBinding.lowLabel.text = getString(R.string.GOOD4)
                fragmentReadinessQuestionBinding.highLabel.text = getString(R.string.BAD4)
            }
        }

        fragmentReadinessQuestionBinding.questionnaire.children.forEach {
            if (it.tag.toString().contains("row")) {
                val row = it as LinearLayout
                row.children.forEach {
                    if (it.tag.toString().contains("cell")) {
                        val cell = it as LinearLayout
                        cell.children.forEach { button ->
                            val number = cell.findViewWithTag<Button>("number")
                            number.setOnClickListener {
                                val clickedView = it as Button
                                rateReadiness(clickedView.text.toString())
                            }
                        }
                    }
                }
            }
        }


        fragmentReadinessQuestionBinding.previousQuestionButton.setOnClickListener {
            (requireActivity() as ReadinessActivity).goToPreviousQuestion()
        }

        fragmentReadinessQuestionBinding.nextQuestionButton.setOnClickListener {
            (requireActivity() as ReadinessActivity).goToNextQuestion()
        }

        updateShowedButton()
    }

    // Function used to update the value of the table field - sleep, doms, stress, fatigue
    /**
     *  Function used to update the value of the table field - sleep, doms, stress, fatigue
     *
     *  @param    index
     */
    private fun rateReadiness(index: String) {
        when (position) {
            0 -> readinessViewModel.readiness.sleep = index.toDouble()
            1 -> readinessViewModel.readiness.doms = 10.0 - index.toDouble()

            2 -> readinessViewModel.readiness.fatigue =10.0 -  index.toDouble()
            else -> readinessViewModel.readiness.stress =10.0 -  index.toDouble()
        }
        answered = true


        updateShowedButton()

        (requireActivity() as ReadinessActivity).goToNextQuestion()
    }

    fun updateShowedButton() {
        when (position) {
            0 -> {
                fragmentReadinessQuestionBinding.previousQuestionButton.visibility = View.INVISIBLE

                fragmentReadinessQuestionBinding.nextQuestionButton.visibility = if(!answered)
                    View.INVISIBLE
                else
                    View.VISIBLE
            }

            1 -> {
                fragmentReadinessQuestionBinding.previousQuestionButton.visibility = View.VISIBLE

                fragmentReadinessQuestionBinding.nextQuestionButton.visibility = if(!answered)
                    View.INVISIBLE
                else
                    View.VISIBLE
            }

            2 -> {
                fragmentReadinessQuestionBinding.previousQuestionButton.visibility = View.VISIBLE

                fragmentReadinessQuestionBinding.nextQuestionButton.visibility = if(!answered)
                    View.INVISIBLE
                else
                    View.VISIBLE
            }
            else -> {
                fragmentReadinessQuestionBinding.previousQuestionButton.visibility = View.VISIBLE

                fragmentReadinessQuestionBinding.nextQuestionButton.visibility = if(!answered)
                    View.INVISIBLE
                else
                    View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param readinessViewModel
         * @param position
         * @return A new instance of fragment ReadinessQuestion.
         */
        fun newInstance(position: Int) =
            ReadinessQuestionFragment().apply { arguments = bundleOf("position" to position) }
    }
}
