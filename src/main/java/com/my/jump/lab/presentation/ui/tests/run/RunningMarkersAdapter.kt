/*
 * Shows a fixed list of runs, one row each with a warning count and date. onBindViewHolder passes
 * each run and its distance from the list end to ViewHolder.bind, then wires click handlers that
 * forward the run to the constructor callbacks.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.R
import com.my.jump.lab.databinding.RowRunningMarkersBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.presentation.utils.setVisible

class RunningMarkersAdapter(
    private val runs: List<Run>,
    private val longClickListener: (Run) -> Boolean,
    private val clickListener: (Run) -> Boolean
) : RecyclerView.Adapter<RunningMarkersAdapter.ViewHolder>() {

    class ViewHolder(private val itemBinding: RowRunningMarkersBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * position counts down from the end of the list, so a value of 1 marks the final row.
         */
        fun bind(run: Run, position: Int) {
            itemBinding.value.text = "${run.factorsCounter} ${itemBinding.value.context.getString(R.string.WARNINGS)}"
            itemBinding.item.text = "${run.date}"
            // No separator after the last row
            itemBinding.separator.setVisible(position != 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(RowRunningMarkersBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int = runs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val run = runs[position]
        // With 5 runs, adapter position 4 passes 1, which hides that row's separator.
        holder.bind(run, runs.size - position)
        holder.itemView.setOnLongClickListener { longClickListener(run) }
        // The long-click result tells Android whether the event was consumed, but the click
        // callback's Boolean is dropped.
        holder.itemView.setOnClickListener { clickListener(run) }
    }
}
