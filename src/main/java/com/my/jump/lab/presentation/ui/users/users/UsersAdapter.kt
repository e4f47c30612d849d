/*
 * Shows users as RecyclerView rows with name, picture, test count and a divider, and passes taps
 * and long presses to the caller's listeners. Setting users sends no change notification, so the
 * caller must refresh the adapter afterwards. The user whose id matches GlobalSettings.userId is
 * drawn bold in the primary color.
 */
package com.my.jump.lab.presentation.ui.users.users

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.RowUserBinding
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible

class UsersAdapter(
	private val clickListener: (entity: User) -> Unit,
	private val longClickListener: (entity: User) -> Boolean
) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {
	class ViewHolder(private val itemBinding: RowUserBinding) : RecyclerView.ViewHolder(itemBinding.root){
		fun bind(user: User, lastPosition: Boolean){
			itemBinding.apply {
				name.text = user.name
				// The bytes are decoded on every bind. Without an image the person icon is set, so
				// a reused row never keeps another user's picture.
				if (user.image != null)
					logo.setImageBitmap(
						BitmapFactory.decodeByteArray(user.image, 0, user.image!!.size)
					)
				else logo.setImageResource(R.drawable.ic_person)
				separator.setVisible(!lastPosition)
				name.setTextColor(
					name.context.getColorFromAttr(
						if (user.id == GlobalSettings.userId) R.attr.colorPrimary
						else R.attr.colorPrimaryVariant
					)
				)
			}
			// Both branches are set on every bind because holders are reused and would otherwise
			// keep an earlier row's bold face.
			itemBinding.name.typeface =
				if(user.id == GlobalSettings.userId) Typeface.DEFAULT_BOLD
				else Typeface.DEFAULT
			// The label comes from the app instance's resources, not from the row's context.
			itemBinding.tests.text = App.instance.getString(R.string.NUMBER_TESTS) + ": " + user.numTests
		}
	}

	var users = listOf<User>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
	= ViewHolder(RowUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))


	override fun getItemCount(): Int = users.size

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = users[position]
		// The flag hides the separator only under the final row; with three users, that is
		// position 2.
		holder.bind(item, position == users.size - 1)
		// Listeners are reset on each bind so they capture the item this holder shows now.
		holder.itemView.setOnClickListener { clickListener(item) }
		// The listener's Boolean result decides whether the long press is consumed.
		holder.itemView.setOnLongClickListener { longClickListener(item) }
	}
}
