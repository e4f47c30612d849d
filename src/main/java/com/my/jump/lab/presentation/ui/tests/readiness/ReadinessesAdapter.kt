/*
 * Shows readiness entries in a RecyclerView, and each row shows its percent change against the
 * entry that follows it in the list. onBindViewHolder picks that following value and routes a long
 * click to the supplied listener. The listener's Boolean result tells the view whether the long
 * click was consumed.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.databinding.RowReadinessBinding
import com.my.jump.lab.domain.model.tests.Readiness
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

import kotlin.math.abs

class ReadinessesAdapter(
    private val readinesses: List<Readiness>,
    private val longClickListener: (Readiness) -> Boolean
) : RecyclerView.Adapter<ReadinessesAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: RowReadinessBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(readiness: Readiness, lastPosition: Boolean, previousReadiness: Double) {
            itemBinding.separator.setVisible(!lastPosition)
            itemBinding.readiness.text = "${readiness.readiness}"

            // A value of zero comes from the last row or from a following entry of 0.0. Either
            // case shows only the date, which also avoids dividing by zero.
            if (previousReadiness == 0.0) {
                itemBinding.date.text = readiness.date
            } else {
                // Percent change against the following entry, rounded to one decimal
                val percentage =
                    Math.round((readiness.readiness * 100 / previousReadiness - 100) * 10.0) / 10.0
                // For example, 55 against 50 gives 55*100/50-100 = 10.0, shown as ↑10.0%, and 45
                // against 50 gives -10.0, shown as ↓10.0%. Equal values show ↑0.0%.
                itemBinding.date.text = "${(if (readiness.readiness < previousReadiness) "↓" else "↑")}${abs(percentage).format(
                    1
                )}% - ${readiness.date}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowReadinessBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = readinesses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val readiness = readinesses[position]
        val lastPosition = position == readinesses.size - 1
        // Here "previous" means the next list index. The last row gets 0.0, so bind shows no
        // change for it.
        val previousReadiness = if (lastPosition) 0.0 else readinesses[position + 1].readiness
        holder.bind(readiness, lastPosition, previousReadiness)
        holder.itemView.setOnLongClickListener { longClickListener(readiness) }
    }
}
