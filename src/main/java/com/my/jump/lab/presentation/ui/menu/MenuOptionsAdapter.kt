/*
 * Shows a fixed list of MenuOption rows and reports a tapped row's option to the given callback.
 * The icon, title and subtitle of each row come from MenuOption's lookup functions, and the row at
 * the last index hides its separator.
 */
package com.my.jump.lab.presentation.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.databinding.RowMenuOptionBinding
import com.my.jump.lab.domain.model.MenuOption
import com.my.jump.lab.presentation.utils.setVisible

class MenuOptionsAdapter(
    private val menuOptions: List<MenuOption>,
    private val clickListener: (MenuOption) -> Unit,
) : RecyclerView.Adapter<MenuOptionsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowBinding = RowMenuOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(rowBinding)
    }

    override fun getItemCount(): Int = menuOptions.size

    override fun onBindViewHolder(holder: MenuOptionsAdapter.ViewHolder, position: Int) {
        val menuOption = menuOptions[position]
        // The flag is true only for the row at index size - 1; for a list of three options, only
        // position 2 hides its separator.
        holder.bind(menuOption, position == menuOptions.size - 1)
        // The listener is set again on every bind, which replaces the one a recycled row view held
        // for an earlier option.
        holder.itemView.setOnClickListener {
            clickListener(menuOption)
        }
    }

    class ViewHolder(private val itemBinding: RowMenuOptionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(menuOption: MenuOption, lastPosition: Boolean) {

            // Display the corresponding fields in the UI; the last row hides its separator
            with(itemBinding) {
                leftIcon.setImageResource(MenuOption.getIconId(menuOption))
                title.text = MenuOption.getTitle(menuOption)
                subtitle.text = MenuOption.getSubtitle(menuOption)
                // Visibility is set both ways, so a recycled view that was last shows its
                // separator again when it is bound to a different position.
                separator.setVisible(!lastPosition)
            }
        }
    }
}
