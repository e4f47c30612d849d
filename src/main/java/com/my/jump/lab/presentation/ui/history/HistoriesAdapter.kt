/*
 * Shows one card per Test passed in, and each card holds an inner list of that test's subtests
 * drawn at a fixed height. onBindViewHolder hands each Test and the shared callback to
 * ViewHolder.bind. bind fills the card's text, icon and visibility from Test's static helpers and
 * builds an ArrayAdapter of subtest names. Tapping an inner row sends either that subtest or, when
 * the test has none, the test itself to the callback. The inner list's height is set by hand from
 * the theme's small list item height times the row count.
 */
package com.my.jump.lab.presentation.ui.history

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.RowHistoryBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.setVisible

class HistoriesAdapter(
    private val tests: List<Test>,
    private val clickListener: (Test) -> Unit
) :
    RecyclerView.Adapter<HistoriesAdapter.ViewHolder>() {

    class ViewHolder(
        private val itemBinding: RowHistoryBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(test: Test, clickListener: (Test) -> Unit) {
            itemBinding.name.text = Test.getName(test)
            itemBinding.name.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            itemBinding.description.text = Test.getDescription(test)
            // The description row is hidden when the description is empty rather than shown as a
            // blank line.
            itemBinding.description.setVisible(Test.getDescription(test).isNotEmpty())
            itemBinding.icon.setImageResource(Test.getIconId(test))
            itemBinding.iconContainer.setVisible(Test.isRootTest(test))
            itemBinding.separator.setVisible(Test.getSubtests(test).isNotEmpty())

            // Names keep the order of getSubtests, so a row position indexes back into that list.
            // With no subtests a single SEE_TESTS placeholder row is added, so the card still has
            // one row to tap.
            val subtestNames = mutableListOf<String>().apply {
                Test.getSubtests(test).forEach { add(Test.getName(it)) }
                if (isEmpty()) add(App.instance.resources.getString(R.string.SEE_TESTS))
            }
            val subtestsAdapter =
                object : ArrayAdapter<String>(
                    App.instance,
                    android.R.layout.simple_list_item_1,
                    subtestNames
                ) {
                    override fun getView(
                        position: Int,
                        convertView: View?,
                        parent: ViewGroup
                    ): View {
                        val view = super.getView(position, convertView, parent)
                        val textView = view.findViewById<View>(android.R.id.text1) as TextView
                        // The colour is picked again for every row from App.instance's
                        // configuration, not the view's context: light_gray when the night-mode
                        // bits equal UI_MODE_NIGHT_YES, gray otherwise.
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this.context,
                                if ((App.instance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                                    R.color.light_gray
                                else
                                    R.color.gray
                            )
                        )
                        return view
                    }
                }
            itemBinding.subtests.apply {
                adapter = subtestsAdapter
                // The placeholder case is told apart by comparing the first row's text with the
                // SEE_TESTS string. In that case only position 0 exists and it reports the parent
                // test; otherwise position picks from getSubtests.
                setOnItemClickListener { _, _, position, _ ->
                    clickListener(
                        if (subtestNames.first() != App.instance.resources.getString(R.string.SEE_TESTS))
                            Test.getSubtests(test)[position] else test
                    )
                }
            }

            //set the height of the list to the height of one item * number of items
            val tv = TypedValue()
            App.instance.theme.resolveAttribute(
                android.R.attr.listPreferredItemHeightSmall,
                tv,
                true
            )
            val dm = DisplayMetrics()
            val wm = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(dm)
            // As an example, if the attribute resolves to 40dp on a display with density 2.0, this
            // gives 80px; with three subtests the list becomes 240px tall, and the placeholder
            // case gives 80px.
            val mTestsHeight = tv.getDimension(dm)
            // Replaced on every bind because holders are reused for tests with different subtest
            // counts. A full-height list shows all rows without scrolling inside the outer
            // RecyclerView.
            itemBinding.subtests.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mTestsHeight.toInt() * subtestsAdapter.count
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        return ViewHolder(RowHistoryBinding.inflate(layoutInflater, parent, false))
    }

    override fun getItemCount() = tests.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tests[position], clickListener)
    }
}
