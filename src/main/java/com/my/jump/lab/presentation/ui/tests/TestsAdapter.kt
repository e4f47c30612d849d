/*
 * Binds a list of Test values to RowTestBinding rows in a RecyclerView and forwards clicks and
 * long clicks to the supplied lambdas. The three draw flags choose which parts of a row show in
 * the bottom sheet, papers list or shop list. onBindViewHolder passes these flags to
 * ViewHolder.bind together with whether the row is last. bind then sets texts, icons and
 * visibilities from Test's helper functions.
 */
package com.my.jump.lab.presentation.ui.tests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.RowTestBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.setVisible

class TestsAdapter(
    val tests: List<Test>,
    private val clickListener: (Test) -> Unit,
    private val longClickListener: (Test) -> Boolean,
    private val drawInBottomSheet: Boolean = false,
    private val drawInPapersList: Boolean = false,
    private val drawInShopList: Boolean = false
) : RecyclerView.Adapter<TestsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowTestBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return tests.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = tests[position]
        // Only the last row is flagged, so it alone hides its separator.
        holder.bind(test, position == tests.size - 1, drawInBottomSheet, drawInPapersList, drawInShopList)
        holder.itemView.setOnClickListener {
            clickListener(test)
        }
        holder.itemView.setOnLongClickListener {
            // The lambda's result goes back to the view: true consumes the long press, so the
            // normal click listener does not fire as well.
            return@setOnLongClickListener longClickListener(test)
        }
    }

    class ViewHolder(private val itemBinding: RowTestBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(test: Test, lastPosition: Boolean,
                 drawInBottomSheet: Boolean, drawInPaperList: Boolean, drawInShopList: Boolean) {
            itemBinding.name.text = Test.getName(test)
            itemBinding.name.textAlignment = if (drawInBottomSheet) {View.TEXT_ALIGNMENT_CENTER}
            else {View.TEXT_ALIGNMENT_TEXT_START}
            itemBinding.description.text = Test.getDescription(test)
            // Description and its container are hidden in the bottom sheet or when the description
            // is empty.
            setVisible(itemBinding.description, !drawInBottomSheet && Test.getDescription(test).isNotEmpty())
            setVisible(itemBinding.descriptionContainer, !drawInBottomSheet && Test.getDescription(test).isNotEmpty())
            setVisible(itemBinding.iconContainer, Test.isRootTest(test))
            itemBinding.icon.setImageResource(Test.getIconId(test))
            // The container is shown for unpurchased root tests, in the papers list, or outside
            // the bottom sheet for tests with subtests. A price equal to the coming_soon string
            // makes it INVISIBLE instead. Otherwise it is GONE in the bottom sheet and INVISIBLE
            // elsewhere, which keeps its space in the row.
            itemBinding.rightIconContainer.visibility = if ((Test.isRootTest(test) && !Test.isPurchased(test))
                || drawInPaperList
                || (!drawInBottomSheet && Test.getSubtests(test).isNotEmpty()))
            {
                if (test.price != App.instance.getString(R.string.coming_soon)) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            else {
                if (drawInBottomSheet) View.GONE else View.INVISIBLE
            }
            // Because && binds tighter than ||, this reads (not bottom sheet and papers list) or
            // (not bottom sheet and has subtests), so the bottom sheet never shows the icon.
            itemBinding.rightIcon.visibility = if (!drawInBottomSheet && drawInPaperList
                || (!drawInBottomSheet && Test.getSubtests(test).isNotEmpty()))
                {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            setVisible(itemBinding.separator, !lastPosition)
            // Runs after the general rules and overrides rightIcon: in the shop list it is hidden
            // only for purchased non-root tests, and the price is hidden when it equals the
            // coming_soon string.
            if (drawInShopList) {
                itemBinding.rightIcon.visibility = if (!Test.isRootTest(test) && Test.isPurchased(test)) View.GONE else View.VISIBLE
                itemBinding.price.visibility = if (test.price == App.instance.getString(R.string.coming_soon)) View.GONE else View.VISIBLE
                itemBinding.price.text = test.price
            }
        }
    }
}
