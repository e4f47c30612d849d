/*
 * RecyclerView adapter that shows runs as rows, each with one measured value and a date line that,
 * when a later entry exists in the list, is prefixed with an arrow and the percentage change
 * against that entry. onBindViewHolder takes the run at a position and the run after it, passes
 * both to ViewHolder.bind, and attaches the click callbacks. For the two redirection test types
 * the magnitude chooses which field is shown and compared; for any other type total time is used.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.databinding.RowRunningBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

import kotlin.math.abs

/**
 * List order decides the comparisons. A null magnitude, or any magnitude without a branch, gives
 * redirection rows no value text, and only the last such row gets its date.
 */
class RedirectionAdapter(
    private val runs:               List<Run>,
    private val magnitude:          Magnitude?,
    private val longClickListener:  (Run) -> Boolean,
    private val clickListener:      (Run) -> Boolean) : RecyclerView.Adapter<RedirectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowRunningBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = runs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val run = runs[position]
        // For runs [a, b, c], row 0 compares a with b, and row 2 gets null, so it is shown with no
        // comparison.
        val lastPosition = position == runs.size - 1
        holder.bind(run, lastPosition, if (lastPosition) null else runs[position+1], magnitude)
        // The long-click callback's Boolean is returned to Android as whether the event was
        // consumed.
        holder.itemView.setOnLongClickListener { longClickListener(run) }
        holder.itemView.setOnClickListener { clickListener(run) }
    }

    class ViewHolder(private val itemBinding: RowRunningBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Fills one row. previousRun is the run the change is measured against, and it is null
         * only for the last row.
         */
        fun bind(run: Run, lastPosition: Boolean, previousRun: Run?, magnitude: Magnitude?) {

            // The separator is hidden on the last row only.
            itemBinding.separator.setVisible(!lastPosition)
            // A blank color string hides the icon instead of looking up an image for it.
            if (run.color.isNotBlank()) {
                itemBinding.color.setImageResource(AdviseColor.getImageResource(run.color))
                itemBinding.color.setVisible(true)
            } else {
                itemBinding.color.setVisible(false)
            }

            // Types are matched by the Test enum's ordinal, so typeId has to hold the ordinal of
            // the matching Test constant.
            if (run.typeId == Test.RUNMATIC_REDIRECTION_5ZERO5.ordinal || run.typeId == Test.RUNMATIC_REDIRECTION_5PLUS5.ordinal) {
                when (magnitude) {
                    Magnitude.TOTAL_TIME -> itemBinding.value.text = "${run.time.format(2)} s"
                    Magnitude.AVERAGE_SPEED -> itemBinding.value.text = "${run.speed.format(2)} km/h"
                    Magnitude.CONTACT_TIME -> itemBinding.value.text = "${run.contact.format(2)} ms"
                    Magnitude.TEN_METER -> itemBinding.value.text = "${run.ten.format(2)} s"
                    Magnitude.COD_DEFICIT -> itemBinding.value.text = "${run.deficit.format(2)} s"
                    else -> {}
                }
                // With nothing to compare against, the date is shown on its own.
                if (previousRun == null) {
                    itemBinding.date.text = run.date
                } else {
                    // Arrow for the direction of change, then the percentage difference rounded to one decimal
                    when (magnitude) {
                        Magnitude.TOTAL_TIME -> {
                            // Example: time 9.5 against 10.0 gives 95 - 100 = -5.0, then -50 after
                            // scaling and rounding, then -5.0, and abs makes it 5.0, so the row
                            // shows "↓5.0% - date". Equal values give 0.0 with the up arrow,
                            // because only a strictly smaller value takes the down arrow.
                            val value = abs(Math.round((run.time * 100 / previousRun.time - 100) * 10.0) / 10.0)
                            itemBinding.date.text = "${if (run.time < previousRun.time) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                        }
                        Magnitude.AVERAGE_SPEED -> {
                            // For speed, a higher value gets the up arrow, the same as for the
                            // time-based fields.
                            val value = abs(Math.round((run.speed * 100 / previousRun.speed - 100) * 10.0) / 10.0)
                            itemBinding.date.text = "${if (run.speed < previousRun.speed) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                        }
                        Magnitude.CONTACT_TIME -> {
                            val value = abs(Math.round((run.contact * 100 / previousRun.contact - 100) * 10.0) / 10.0)
                            itemBinding.date.text = "${if (run.contact < previousRun.contact) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                        }
                        Magnitude.TEN_METER -> {
                            val value = abs(Math.round((run.ten * 100 / previousRun.ten - 100) * 10.0) / 10.0)
                            itemBinding.date.text = "${if (run.ten < previousRun.ten) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                        }
                        Magnitude.COD_DEFICIT -> {
                            val value = abs(Math.round((run.deficit * 100 / previousRun.deficit - 100) * 10.0) / 10.0)
                            itemBinding.date.text = "${if (run.deficit < previousRun.deficit) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                        }
                        else -> {}
                    }
                }
            } else {
                // Other test types always show and compare total time, whatever the magnitude.
                itemBinding.value.text = "${run.time.format(2)} s"
                if (previousRun == null) {
                    itemBinding.date.text = run.date
                } else {
                    // Example: 10.2 against 10.0 gives 102 - 100 = 2.0, which is kept at one
                    // decimal as 2.0, so the row shows "↑2.0% - date".
                    val value = abs(Math.round((run.time * 100 / previousRun.time - 100) * 10.0) / 10.0)
                    itemBinding.date.text = "${if (run.time < previousRun.time) "\u2193" else "\u2191"}${value.format(1)}% - ${run.date}"
                }
            }
        }
    }
}
