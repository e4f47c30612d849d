/*
 * Lists Nordics results in a RecyclerView, one row each, showing the row's value and its
 * percentage change from the item after it. onBindViewHolder picks that comparison number and bind
 * formats the row: bilateral results show torque in Nm or angle in degrees depending on magnitude,
 * and other results show asymmetry in percent. Long-pressing a row hands its Nordics to the
 * listener.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.databinding.RowNordicsBinding
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Nordics
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import kotlin.math.abs

class NordicsAdapter(
	private val nordics: List<Nordics>,
	private val magnitude: Magnitude?,
	private val longClickListener: (Nordics) -> Boolean
) : RecyclerView.Adapter<NordicsAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
		ViewHolder(RowNordicsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	override fun getItemCount(): Int = nordics.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val nordic = nordics[position]
		// The last row has no following item, so 0.0 stands for no comparison and bind then shows
		// only the date.
		val lastPosition = (position == nordics.size - 1)
		val previousNordics = if (lastPosition) 0.0 else {
			// The compared field follows the next item's type: force or angle when it is
			// bilateral, otherwise asymmetry.
			if (nordics[position + 1].typeId == Test.NORDICS_BILATERAL.ordinal) (if (magnitude == Magnitude.TORQUE) nordics[position + 1].force else nordics[position + 1].angle)
			else nordics[position + 1].asymmetry
		}
		holder.bind(nordic, lastPosition, previousNordics, magnitude)
		holder.itemView.setOnLongClickListener { longClickListener(nordic) }
	}

	class ViewHolder(private val itemBinding: RowNordicsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
		fun bind(nordic: Nordics, lastPosition: Boolean, previousNordics: Double, magnitude: Magnitude?) {
			itemBinding.separator.setVisible(!lastPosition)
			if (nordic.typeId == Test.NORDICS_BILATERAL.ordinal) {
				itemBinding.value.text = if (magnitude == Magnitude.TORQUE) "${format(nordic.force, 1)} Nm" else "${format(nordic.angle, 1)} º"
				if (previousNordics == 0.0) itemBinding.date.text = nordic.date
				else {
					val value = if (magnitude == Magnitude.TORQUE) nordic.force else nordic.angle
					// Percent change rounded to one decimal with the sign dropped: value 55 and
					// previous 50 give 55*100/50-100 = 10, shown as 10.0.
					val diffPercentage = abs(Math.round((value * 100 / previousNordics - 100) * 10.0) / 10.0)
					// Down arrow when the value fell, up arrow when it rose or stayed equal.
					itemBinding.date.text = "${if (value < previousNordics) "\u2193" else "\u2191"}${format(diffPercentage, 1)}% - ${nordic.date}"
				}
			} else {
				itemBinding.value.text = "${format(nordic.asymmetry, 1)} %"
				if (previousNordics == 0.0) itemBinding.date.text = nordic.date
				else {
					val diffPercentage = abs(Math.round((nordic.asymmetry * 100 / previousNordics - 100) * 10.0) / 10.0)
					itemBinding.date.text = "${if (nordic.asymmetry < previousNordics) "\u2193" else "\u2191"}${format(diffPercentage, 1)}% - ${nordic.date}"
				}
			}
		}
	}

}
