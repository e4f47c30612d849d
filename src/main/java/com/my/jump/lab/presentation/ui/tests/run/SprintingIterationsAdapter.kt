/*
 * Lists the segments of one run. Flight tests get one row per ground contact, showing contact time
 * and, where a matching flight exists, flight time. Other runs get one row per sprint split, with
 * its time and the distance range it covers. In both cases the final row hides its separator.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowSprintingBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

class SprintingIterationsAdapter(private val run: Run) :
    RecyclerView.Adapter<SprintingIterationsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowSprintingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Rows follow the number of contacts, so a last contact with no flight after it still gets
        // a row.
        return if (run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
            run.sprintContactsArray.size
        } else {
            run.sprintsArray.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(run, position)
    }

    class ViewHolder(private val itemBinding: RowSprintingBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(run: Run, position: Int) {
            if (run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
                // When the flight and contact counts differ, the last contact row leaves out
                // flight time, so the flight array is never indexed past its end. For example, 4
                // contacts and 3 flights give three two-line rows and a one-line last row.
                itemBinding.value.text = if (run.sprintFlightsArray.size != run.sprintContactsArray.size && position == run.sprintContactsArray.size - 1) {
                    "${App.instance.getString(R.string.CT)}${format(run.sprintContactsArray[position] / 1_000, 3)} s"
                } else {
                    "${App.instance.getString(R.string.CT)}${format(run.sprintContactsArray[position] / 1_000, 3)} s\n" +
                            "${App.instance.getString(R.string.FT)}${format(run.sprintFlightsArray[position] / 1_000, 3)} s"
                }
                itemBinding.item.text = "${App.instance.getString(R.string.RCONTACT)} #${position + 1}"
                itemBinding.separator.setVisible(position != run.sprintContactsArray.size - 1)
            } else {
                // Split row i spans splitsArray[i] to splitsArray[i + 1], so splitsArray must hold
                // one more entry than sprintsArray: 3 sprints need 4 split marks.
                itemBinding.value.text = "${App.instance.getString(R.string.SPLIT)} #${position + 1}" +
                        ": ${format(run.sprintsArray[position], 2)} s"
                if (GlobalSettings.useMetricSystem()) {
                    itemBinding.item.text =
                        "${format(run.splitsArray[position], 1)} - ${format(run.splitsArray[position + 1], 1)} m"
                } else {
                    itemBinding.item.text =
                        "${format(run.splitsArray[position] * 1.09361, 1)} - ${format(run.splitsArray[position + 1] * 1.09361, 1)} yd"
                }
                itemBinding.separator.setVisible(position != run.sprintsArray.size - 1)
            }
        }
    }
}
