/*
 * Binds a list of lift templates into RecyclerView rows and forwards taps and long presses to
 * callbacks supplied by the caller. Each row shows the template name. When the mode preference is
 * on, the description block is hidden; otherwise it shows range of motion and v1RM.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowMyLiftTemplateBinding
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.presentation.utils.Utils
import com.my.jump.lab.presentation.utils.toInches
import com.my.jump.lab.presentation.utils.visible

class MyLiftTemplatesAdapter(
        val myLiftTemplates: List<MyLiftTemplate>,
        private val clickListener: (MyLiftTemplate) -> Unit,
        private val longClickListener: (MyLiftTemplate) -> Boolean
) : RecyclerView.Adapter<MyLiftTemplatesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                RowMyLiftTemplateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int = myLiftTemplates.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myLiftTemplate = myLiftTemplates[position]
        // Only the final position is treated as last, so a list with one item shows no separator.
        holder.bind(myLiftTemplate, position == myLiftTemplates.size - 1)
        holder.itemView.setOnClickListener {
            clickListener(myLiftTemplate)
        }
        holder.itemView.setOnLongClickListener {
            // The Boolean from the callback is returned to the view, so returning true consumes
            // the long press and no normal click follows.
            longClickListener(myLiftTemplate)
        }
    }

    class ViewHolder(private val itemBinding: RowMyLiftTemplateBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(myLiftTemplate: MyLiftTemplate, lastPosition: Boolean) {
            itemBinding.name.text = myLiftTemplate.name
            // The preference is read on every bind. When the key is absent, the default is true
            // only when Utils reports the device as highest performance; a null result counts as
            // false.
            if (PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext)
                            .getBoolean(
                                    "settings.test.mylift.mode",
                                    Utils.isHighestPerformanceDevice() == true
                            )
            ) {
                itemBinding.descriptionContainer.visible = false
            } else {
                // rom is multiplied by 100 before toInches, and the unit suffix comes from the
                // metric setting.
                itemBinding.rom.text = "ROM: " + (myLiftTemplate.rom * 100).toInches() + " " + (if (GlobalSettings.useMetricSystem()) "cm" else "in")
                itemBinding.v1rm.text = "v1RM: " + myLiftTemplate.v1RM + " m/s"
            }
            itemBinding.separator.visible = !lastPosition
        }
    }
}
