package com.my.jump.lab.presentation.ui.tests.run

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.databinding.RowSprintingBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.presentation.utils.setVisible

/**
 * Defines an adapter to display a list of runs.
 */
class SprintingMarkersAdapter(
    private val runs: List<Run>,
    private val longClickListener: (Run) -> Boolean,
    private val clickListener: (Run) -> Boolean
) : RecyclerView.Adapter<SprintingMarkersAdapter.ViewHolder>() {

    /**
     * Inflates the item views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowSprintingBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Returns the size of the list.
     */
    override fun getItemCount(): Int {
        return runs.size
    }

    /**
     * Binds each item in the list to the view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val run = runs[position]
        holder.bind(run, runs.size - position)
        holder.itemView.setOnLongClickListener {
            longClickListener(run)
        }
        holder.itemView.setOnClickListener {
            clickListener(run)
        }
    }

    class ViewHolder(private val itemBinding: RowSprintingBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Binds a run to this row, labelled with its test number.
         */
        fun bind(run: Run, position: Int) {
            itemBinding.value.text = run.date
            itemBinding.item.text = "Test #$position"
            itemBinding.separator.setVisible(position != 1)
        }
    }
}
