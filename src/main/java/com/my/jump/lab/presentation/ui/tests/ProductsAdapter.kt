/*
 * Shows Play Billing product details in a RecyclerView, one row each with name, description, a
 * test icon, one-time price and a separator. A tap on a row passes that row's ProductDetails to
 * the supplied click listener.
 */
package com.my.jump.lab.presentation.ui.tests

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.my.jump.lab.databinding.RowProductBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.setVisible
import java.util.Locale

class ProductsAdapter(private val products: List<ProductDetails>, private val clickListener: (ProductDetails) -> Unit)
    : RecyclerView.Adapter<ProductsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = RowProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * The last row hides its separator. A new click listener is set on each bind, so a recycled
     * view reports the product it now shows.
     */
    override fun onBindViewHolder(holder: ProductsAdapter.ViewHolder, position: Int) {
        val product = products[position]
        holder.bind(product, position == products.lastIndex)
        holder.itemView.setOnClickListener {
            clickListener(product)
        }
    }

    override fun getItemCount() = products.size


    class ViewHolder(private val itemBinding: RowProductBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(product: ProductDetails, lastPosition: Boolean) {
            itemBinding.name.text = product.name
            itemBinding.description.text = product.description
            // Unknown product ids fall back to the default test icon
            val test = Test.values().firstOrNull { it.name == product.productId.uppercase(Locale.ROOT) }
            itemBinding.icon.setImageResource(Test.getIconId(test ?: Test.MYJUMP_VERTICAL))
            // Null when the product has no one-time offer, which leaves the price text empty.
            itemBinding.price.text = product.oneTimePurchaseOfferDetails?.formattedPrice
            itemBinding.separator.setVisible(!lastPosition)
        }
    }
}
