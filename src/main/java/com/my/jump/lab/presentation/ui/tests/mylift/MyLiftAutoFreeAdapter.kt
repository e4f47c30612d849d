/*
 * Shows one row per repetition of the MyLiftAuto held by the view model, with its velocity, power
 * and range of motion. The adapter keeps no copy of the data. Each getItemCount and
 * onBindViewHolder call reads myLiftAutoViewModel.myLiftAuto afresh and takes velocities, powers
 * and roms at the same index. Rows whose ROM equals the largest ROM turn green and show the maxRom
 * label.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyLiftAutoBinding
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toInches

class MyLiftAutoFreeAdapter(private val myLiftAutoViewModel: MyLiftAutoViewModel) : RecyclerView.Adapter<MyLiftAutoFreeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyLiftAutoFreeAdapter.ViewHolder {
        val itemBinding = RowMyLiftAutoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * The row count follows velocities, so powers and roms must have at least as many entries.
     */
    override fun getItemCount() = myLiftAutoViewModel.myLiftAuto.velocities.size

    override fun onBindViewHolder(holder: MyLiftAutoFreeAdapter.ViewHolder, position: Int) {
        val myLiftAuto = myLiftAutoViewModel.myLiftAuto
        val myLiftAutoVelocity = myLiftAuto.velocities[position]
        val myLiftAutoPower = myLiftAuto.powers[position]
        val myLiftAutoRom = myLiftAuto.roms[position]
        // maxRom is an equality check against roms.maxOrNull(), so every rep tied for the largest
        // ROM is highlighted.
        holder.bind(position, myLiftAutoVelocity, myLiftAutoPower, myLiftAutoRom, position == myLiftAuto.velocities.size - 1, myLiftAutoRom == myLiftAuto.roms.maxOrNull())
    }

    class ViewHolder(private val itemBinding: RowMyLiftAutoBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Captured before any bind, so a recycled holder can restore the layout's original ROM
         * color after it has been set to green.
         */
        private val defaultRomColors = itemBinding.rom.textColors

        fun bind(position: Int, myLiftAutoVelocity: Double, myLiftAutoPower: Double, myLiftAutoRom: Double, lastPosition: Boolean, maxRom: Boolean) {
            itemBinding.separator.setVisible(!lastPosition)
            itemBinding.value.text = "Rep ${position + 1}: ${myLiftAutoVelocity.format(2)} m/s - ${myLiftAutoPower.format(2)} W"
            // The ROM value is scaled by 100 before toInches, and the label reads cm or in
            // depending on the metric setting.
            itemBinding.rom.text = "ROM: ${(toInches(myLiftAutoRom * 100)).format(1)} ${if (GlobalSettings.useMetricSystem()) "cm" else "in"}"
            itemBinding.maxRom.setVisible(maxRom)
            if (maxRom) {
                itemBinding.rom.setTextColor(itemView.context.getColor(R.color.green))
                // Removes colons from the label's current text; after the first bind, later binds
                // leave it unchanged.
                itemBinding.maxRom.text = itemBinding.maxRom.text.toString().replace(":", "")
            } else {
                itemBinding.rom.setTextColor(defaultRomColors)
            }
        }
    }
}
