/*
 * Shows a list of teams as RecyclerView rows and passes taps and long presses on each row to
 * caller-supplied callbacks. The adapter keeps the current list in a public mutable property and
 * sizes and indexes rows from it directly. Each bind hands the holder its team plus a last-row
 * flag, and the holder fills in the name, logo, optional member count, separator and selection
 * styling. Assigning a new list does not refresh the view, so callers must notify the adapter
 * afterwards.
 */
package com.my.jump.lab.presentation.ui.teams

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.RowTeamBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible

// Adapter to bind data from teams list in the recyclerview
class TeamsAdapter(
    private val clickListener: (Team) -> Unit,
    private val longClickListener: (Team) -> Boolean,
    private val showUsersCounter: Boolean = true
) : RecyclerView.Adapter<TeamsAdapter.ViewHolder>() {

    var teams: List<Team> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, showUsersCounter)
    }

    override fun getItemCount(): Int = teams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val team = teams[position]
        // The last-row flag hides the trailing separator, so with three teams only positions 0 and
        // 1 show one.
        holder.bind(team, position == teams.size - 1)
        // Listeners are set again on every bind so a recycled row reports the team it now shows,
        // not the one it held before.
        holder.itemView.setOnClickListener { clickListener.invoke(team) }
        // The callback's result becomes the consumed flag, and returning true stops a normal click
        // from also firing.
        holder.itemView.setOnLongClickListener { longClickListener.invoke(team) }
    }

    // View holder for the data binding
    class ViewHolder(private val itemBinding: RowTeamBinding, private val showUsersCounter: Boolean) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(team: Team, lastPosition: Boolean) {
            with(itemBinding) {
                name.text = team.name
                // If the team has an image stored as a byte array, convert to bitmap and display in the view
                team.image?.let { image ->
                    logo.setImageBitmap(
                        BitmapFactory.decodeByteArray(
                            image,
                            0,
                            image.size
                        )
                    )
                } ?: run {
                    // Otherwise fall back to the image path, if any
                    if (team.imagePath.isNotEmpty()) {
                        logo.setImageURI(Uri.parse(team.imagePath))
                    } else {
                        logo.setImageResource(R.drawable.ic_menu_hand)
                    }
                }
                // The flag is fixed for the whole adapter, so a hidden counter never has to be
                // shown again on a recycled row.
                if (showUsersCounter) {
                    athletes.text = App.instance.getString(R.string.NUMBER_TEAMS) + ": ${team.users.size}"
                } else {
                    athletes.setVisible(false)
                }
                separator.setVisible(!lastPosition)

                // Colour and weight are both set on every bind, so a recycled row never keeps an
                // earlier row's selected styling.
                name.setTextColor(
                    itemBinding.name.context.getColorFromAttr(
                        if (team.isSelected) R.attr.colorPrimary else R.attr.colorPrimaryVariant
                    )
                )
                name.typeface = if (team.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
