/*
 * Lists saved lift results in a RecyclerView. Each row shows the estimated one-rep max with a kg
 * or lb label, plus a line built from the date. onBindViewHolder pairs each entry with the one
 * after it in the list and passes that entry's oneRM to ViewHolder.bind. For every row except the
 * last, bind then prints the percent change with an up or down arrow. Rows whose typeId matches
 * Test.MYLIFT_FULL_AUTO show only the date, while other types also show load1 and averageSpeed1.
 * Long and short clicks go to the two lambdas along with the row's entry.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyLiftBinding
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toPounds

import kotlin.math.absoluteValue
import kotlin.math.round

class MyLiftAutoAdapter(private val myLiftsAuto: List<MyLiftAuto>,
                        private val longClickListener: (MyLiftAuto) -> Boolean,
                        private val clickListener: (MyLiftAuto) -> Boolean) : RecyclerView.Adapter<MyLiftAutoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLiftAutoAdapter.ViewHolder {
        val itemBinding = RowMyLiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount() = myLiftsAuto.size

    override fun onBindViewHolder(holder: MyLiftAutoAdapter.ViewHolder, position: Int) {
        val myLiftAuto = myLiftsAuto[position]
        // The last row has no following entry, so 0.0 is passed instead; bind's last-position
        // branches never divide by it.
        val lastPosition = (position == myLiftsAuto.size - 1)
        holder.bind(myLiftAuto, lastPosition, if (lastPosition) 0.0 else myLiftsAuto[position + 1].oneRM)
        // The long-click lambda's Boolean is returned to Android, which treats true as consuming
        // the long press.
        holder.itemView.setOnLongClickListener { longClickListener(myLiftAuto) }
        holder.itemView.setOnClickListener { clickListener(myLiftAuto) }
    }

    class ViewHolder(private val itemBinding: RowMyLiftBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(myLiftAuto: MyLiftAuto, lastPosition: Boolean, previousMyLiftOneRM: Double) {
            itemBinding.separator.setVisible(!lastPosition)
            itemBinding.value.text = "${(toPounds(myLiftAuto.oneRM)).format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
            if (myLiftAuto.typeId == Test.MYLIFT_FULL_AUTO.ordinal) {
                if (lastPosition) {
                    // Keeps only the text before the first space of date, so date must contain a
                    // space.
                    itemBinding.date.text = myLiftAuto.date.substring(0, myLiftAuto.date.indexOf(" "))
                } else {
                    // Percent change against previousMyLiftOneRM, rounded to one decimal
                    val variation = (round((myLiftAuto.oneRM * 100 / previousMyLiftOneRM - 100) * 10.0) / 10.0).absoluteValue
                    // The arrow points down only when oneRM is strictly below the following
                    // entry's. For example, 95 against 100 gives -5 before absoluteValue, so the
                    // row ends with ↓5.0%, and equal values give ↑0.0%.
                    itemBinding.date.text = "${myLiftAuto.date.substring(0, myLiftAuto.date.indexOf(" "))} - ${if (myLiftAuto.oneRM < previousMyLiftOneRM) "\u2193" else "\u2191"}${variation.format(1)}%"
                }
            } else {
                if (lastPosition) {
                    // Rows that are not full-auto put load1 (passed through toPounds) with its
                    // unit label and averageSpeed1 in m/s before the date.
                    itemBinding.date.text = "${toPounds(myLiftAuto.load1).format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"} @ ${myLiftAuto.averageSpeed1.format(2)}m/s - ${myLiftAuto.date.substring(0, myLiftAuto.date.indexOf(" "))}"
                } else {
                    // Percent change against previousMyLiftOneRM, rounded to one decimal
                    val variation = (round((myLiftAuto.oneRM * 100 / previousMyLiftOneRM - 100) * 10.0) / 10.0).absoluteValue
                    itemBinding.date.text = "${toPounds(myLiftAuto.load1).format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"} @ ${myLiftAuto.averageSpeed1.format(2)}m/s - ${myLiftAuto.date.substring(0, myLiftAuto.date.indexOf(" "))} - ${if (myLiftAuto.oneRM < previousMyLiftOneRM) "\u2193" else "\u2191"}${variation.format(1)}%"
                }
            }
        }
    }
}
