/*
 * Shows a list of runs with one row per run, each with a summary value and a numbered title.
 * Numbering counts down, so the first list item gets the highest number. The row numbered 1, which
 * is the last row, hides its separator. Clicks and long clicks pass the bound run to the callbacks
 * given to the constructor.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowSprintingBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

import android.view.LayoutInflater

class SprintingAdapter(
    private val runs: List<Run>,
    private val longClickListener: (Run) -> Boolean,
    private val clickListener: (Run) -> Boolean
) : RecyclerView.Adapter<SprintingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSprintingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = runs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The number shown is runs.size - position: with 5 runs, position 0 shows Test #5 and
        // position 4 shows Test #1.
        runs[position].also { run ->
            holder.bind(run, runs.size - position)
            holder.itemView.setOnLongClickListener { longClickListener(run) }
            holder.itemView.setOnClickListener { clickListener(run) }
        }
    }

    class ViewHolder(private val itemBinding: RowSprintingBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(run: Run, position: Int) {
            // Flight tests show the mean contact value divided by 1,000 together with the contact
            // distance. Other runs show the summed sprint times and the last split mark, and
            // last() throws on an empty splitsArray.
            if (run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
                itemBinding.value.text = "${format(run.sprintContactsArray.average() / 1_000, 3)} s - ${run.contactDistance} m"
            } else {
                if (GlobalSettings.useMetricSystem()) {
                    itemBinding.value.text = "${format(run.sprintsArray.sum(), 2)} s - ${format(run.splitsArray.last(), 1)} m"
                } else {
                    // A stored 40 becomes 40 × 1.09361 ≈ 43.74 before formatting to one decimal.
                    itemBinding.value.text =
                        "${format(run.sprintsArray.sum(), 2)} s - ${format(run.splitsArray.last() * 1.09361, 1)} yd"
                }
            }
            itemBinding.item.text = "Test #$position - ${run.date}"
            itemBinding.separator.setVisible(position != 1)
        }
    }
}
