/*
 * Shows a list of Paper rows and passes the tapped Paper to the callback. Each row shows the
 * paper's title and description, and the row at the last index hides its separator, just as in
 * MenuOptionsAdapter.
 */
package com.my.jump.lab.presentation.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.databinding.RowPaperBinding
import com.my.jump.lab.domain.model.Paper
import com.my.jump.lab.presentation.utils.setVisible

class PapersAdapter(
    private val papers: List<Paper>,
    private val clickListener: (Paper) -> Unit,
) : RecyclerView.Adapter<PapersAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowBinding = RowPaperBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(rowBinding)
    }

    override fun getItemCount(): Int = papers.size

    override fun onBindViewHolder(holder: PapersAdapter.ViewHolder, position: Int) {
        val paper = papers[position]
        // Only the final index, size - 1, passes true; in a list of one paper that single row is
        // the last, so it has no separator.
        holder.bind(paper, position == papers.size - 1)
        // Rebinding replaces the click listener, so a recycled row always reports the paper it
        // currently shows.
        holder.itemView.setOnClickListener {
            clickListener(paper)
        }
    }

    class ViewHolder(private val itemBinding: RowPaperBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(paper: Paper, lastPosition: Boolean) {

            // Display the corresponding fields in the UI; the last row hides its separator
            with(itemBinding) {
                title.text = paper.title
                description.text = paper.description
                separator.setVisible(!lastPosition)
            }
        }
    }
}
