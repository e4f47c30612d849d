/*
 * Shows a list of MyLift results in a RecyclerView, one RowMyLiftBinding row per lift.
 * onBindViewHolder picks the row's lift and the lift after it in the list, and bind writes the 1RM
 * value and a date line. Every row except the last also shows the percentage change of oneRM
 * against that following lift. The click callbacks are attached again on each bind.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyLiftBinding
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toPounds
import kotlin.math.abs
import kotlin.math.round

class MyLiftAdapter(
    private val myLifts: List<MyLift>,
    private val longClickListener: (MyLift) -> Boolean,
    private val clickListener: (MyLift) -> Boolean
) : RecyclerView.Adapter<MyLiftAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: RowMyLiftBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * When lastPosition is true, the separator is hidden and no comparison is shown, and
         * previousMyLiftOneRM is never read.
         */
        fun bind(
            myLift: MyLift,
            lastPosition: Boolean,
            previousMyLiftOneRM: Double
        ) {
            itemBinding.separator.setVisible(!lastPosition)
            // The unit label follows GlobalSettings.useMetricSystem(), while the number always
            // goes through toPounds with one decimal.
            itemBinding.value.text = myLift.oneRM.toPounds().format(1) + " " +
                (if (GlobalSettings.useMetricSystem()) "kg" else "lb")
            if (myLift.typeId == Test.MYLIFT_FULL.ordinal) {
                if (lastPosition) {
                    // Only the part of date before its first space is kept.
                    itemBinding.date.text = myLift.date.substring(0, myLift.date.indexOf(" "))
                } else {
                    // For example, 110 against 100 gives 10.0, shown as ↑10.0%, and 95 against 100
                    // gives ↓5.0%. abs removes the sign, so only the arrow shows the direction,
                    // and equal values show ↑0.0%.
                    val percentIncrease = myLift.oneRM * 100.0 / previousMyLiftOneRM - 100
                    // Rounded to one decimal place
                    val gap = abs(round(10.0 * percentIncrease) / 10)
                    itemBinding.date.text = myLift.date.substring(0, myLift.date.indexOf(" ")) + " - " +
                        (if (myLift.oneRM < previousMyLiftOneRM) "\u2193" else "\u2191") +
                        gap.format(1) + "%"
                }
            } else {
                // Other test types start the line with weightLifted1 divided by 9.81, passed
                // through toPounds, and averageSpeed1 with two decimals.
                if (lastPosition) {
                    itemBinding.date.text = (myLift.weightLifted1 / 9.81).toPounds().format(1) + " " +
                        (if (GlobalSettings.useMetricSystem()) "kg" else "lb") + " @ " +
                        myLift.averageSpeed1.format(2) + "m/s - " +
                        myLift.date.substring(0, myLift.date.indexOf(" "))
                } else {
                    val percentIncrease = myLift.oneRM * 100.0 / previousMyLiftOneRM - 100
                    // Rounded to one decimal place
                    val gap = abs(round(10.0 * percentIncrease) / 10)
                    itemBinding.date.text = (myLift.weightLifted1 / 9.81).toPounds().format(1) + " " +
                        (if (GlobalSettings.useMetricSystem()) "kg" else "lb") + " @ " +
                        myLift.averageSpeed1.format(2) + "m/s - " +
                        myLift.date.substring(0, myLift.date.indexOf(" ")) + " - " +
                        (if (myLift.oneRM < previousMyLiftOneRM) "\u2193" else "\u2191") +
                        gap.format(1) + "%"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RowMyLiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return myLifts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myLift = myLifts[position]
        val lastPosition = position == myLifts.size - 1
        // The comparison value is the oneRM of the next list item; the last item gets 0.0, which
        // bind ignores.
        holder.bind(
            myLift,
            lastPosition,
            if (lastPosition) 0.0 else myLifts[position + 1].oneRM
        )
        // Setting the listeners again makes a recycled view report its current lift. The
        // long-click result marks the event as consumed, while the click result is discarded.
        holder.itemView.setOnLongClickListener { longClickListener(myLift) }
        holder.itemView.setOnClickListener { clickListener(myLift) }
    }
}
