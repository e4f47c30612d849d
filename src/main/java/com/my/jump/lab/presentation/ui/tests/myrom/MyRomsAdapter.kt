/*
 * Shows each MyRom in a fixed list as a row with its left and right angles. Every row except the
 * last also gets the percent change in asymmetry against the entry that follows it.
 * onBindViewHolder looks one position ahead to pass that neighbour's asymmetry into
 * ViewHolder.bind. It also wires each row's long click to the supplied listener, whose Boolean
 * result is returned to the view.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.databinding.RowMyRomBinding
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import kotlin.math.abs

class MyRomsAdapter(
    private val myroms: List<MyRom>,
    private val longClickListener: (MyRom) -> Boolean
) : RecyclerView.Adapter<MyRomsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowMyRomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return myroms.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myrom = myroms[position]
        val lastPosition = position == myroms.lastIndex
        // The last row has no following entry, and 0.0 makes bind show only the date.
        val previousReadiness = if (lastPosition) 0.0 else myroms[position + 1].asymmetry
        holder.apply {
            bind(myrom, lastPosition, previousReadiness)
            itemView.setOnLongClickListener { longClickListener(myrom) }
        }
    }

    class ViewHolder(private val itemBinding: RowMyRomBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(myrom: MyRom, lastPosition: Boolean, previousReadiness: Double) {
            itemBinding.separator.setVisible(!lastPosition)
            // Test.values()[typeId] maps the stored id to an enum entry by ordinal. Its first
            // subtest labels the left angle and its second labels the right.
            itemBinding.leftValue.text =
                Test.getName(Test.getSubtests(Test.values()[myrom.typeId])[0]) + ": " + myrom.angleLeft.format(1) + "º"
            itemBinding.rightValue.text =
                Test.getName(Test.getSubtests(Test.values()[myrom.typeId])[1]) + ": " + myrom.angleRight.format(1) + "º"
            // A following entry with zero asymmetry also shows only the date, which avoids a
            // division by zero. For example, 12.0 against 10.0 gives 12*100/10-100 = 20, shown as
            // ↑20.0%. And 8.0 against 10.0 gives -20, shown as ↓20.0% because abs drops the sign.
            if (previousReadiness == 0.0) {
                itemBinding.date.text = myrom.date
            } else {
                // Percentage change against the next (older) entry, rounded to one decimal
                itemBinding.date.text = (if (myrom.asymmetry < previousReadiness) "↓" else "↑") +
                        abs(Math.round((myrom.asymmetry * 100 / previousReadiness - 100) * 10.0) / 10.0).format(1) +"% - " + myrom.date
            }
        }
    }
}
