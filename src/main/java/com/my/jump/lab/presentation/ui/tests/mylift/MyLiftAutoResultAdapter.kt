/*
 * Lists MyLiftAuto results, one row per entry. Each row shows the exercise, the rep count taken
 * from the size of velocities, and the load1 weight with a kg or lb label, followed by the date.
 * onBindViewHolder hides the separator on the last row and forwards short and long clicks to the
 * supplied lambdas with that row's entry.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyLiftAutoResultBinding
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toPounds

class MyLiftAutoResultAdapter(private val myLiftAutos: List<MyLiftAuto>,
                              private val longClickListener: (MyLiftAuto) -> Boolean,
                              private val clickListener: (MyLiftAuto) -> Boolean) : RecyclerView.Adapter<MyLiftAutoResultAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLiftAutoResultAdapter.ViewHolder {
        val itemBinding = RowMyLiftAutoResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount() = myLiftAutos.size

    override fun onBindViewHolder(holder: MyLiftAutoResultAdapter.ViewHolder, position: Int) {
        val myLiftAuto = myLiftAutos[position]
        val lastPosition = (position == myLiftAutos.size - 1)
        holder.bind(myLiftAuto, lastPosition)
        // Listeners are set again on each bind, so a recycled view reports the entry it now shows.
        holder.itemView.setOnLongClickListener { longClickListener(myLiftAuto) }
        holder.itemView.setOnClickListener { clickListener(myLiftAuto) }
    }

    class ViewHolder(private val itemBinding: RowMyLiftAutoResultBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(myLiftAuto: MyLiftAuto, lastPosition: Boolean) {
            itemBinding.separator.setVisible(!lastPosition)
            itemBinding.value.text = "${myLiftAuto.exercise}: ${myLiftAuto.velocities.size} rep. - ${toPounds(myLiftAuto.load1).format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
            // Only the part of date before its first space is shown, so date must contain a space.
            itemBinding.date.text = myLiftAuto.date.substring(0, myLiftAuto.date.indexOf(" "))
        }
    }
}
