/*
 * Shows a list of strings, one per row inflated from item_joke, and reports each bound row's
 * position to a callback so the caller can track how far the list has been shown.
 */
package com.zm.king.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.peaswalk.R

class JokeAdapter : RecyclerView.Adapter<JokeAdapter.JokeViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count, since reading an
     * unset lateinit property throws.
     */
    lateinit var data: List<String>
    /**
     * Called on every bind, including rebinds after scrolling back, so one position may be
     * reported more than once; it does nothing by default.
     */
    var onItemScrollListener: (pos: Int) -> Unit = { }
    override fun onBindViewHolder(holder: JokeViewHolder, position: Int) {
        var entity = data[position]
        if (entity == null) {
            return
        } else {
            onItemScrollListener.invoke(position)
        }
        holder.textView.text = data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JokeViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_joke, parent, false)
        return JokeViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
    class JokeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tv_content)
    }
}
