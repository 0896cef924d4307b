/*
 * Shows memo records in a list, one row per NoteRecordEntity inflated from item_note_recode,
 * filling in the record's time, title and content; nodeId is not displayed.
 */
package com.zm.king.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.peaswalk.R
import com.zm.king.bean.NoteRecordEntity

/**
 * 备忘录记录
 */
class NoteRecordAdapter : RecyclerView.Adapter<NoteRecordAdapter.NoteRecordViewHolder>() {

    /**
     * Must be set before the list is laid out, since getItemCount reads it directly and an unset
     * lateinit property throws.
     */
    lateinit var data: List<NoteRecordEntity>

    override fun onBindViewHolder(holder: NoteRecordViewHolder, position: Int) {
        val entity = data[position]
        holder.timeView.text = entity.time
        holder.titleView.text = entity.title
        holder.contentView.text = entity.content

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteRecordViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_note_recode, parent, false)
        return NoteRecordViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up the three text views once when the row is created, so binding only assigns text.
     */
    class NoteRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        val contentView: AppCompatTextView = itemView.findViewById(R.id.tv_content)
    }
}
