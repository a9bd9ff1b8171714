package com.brirevik.pdsapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevik.pdsapp.data.Record

/**
 * One row per record, with View and Delete buttons that call back with their row's record.
 */
class RecordAdapter(
    private var records: List<Record>,
    private val onViewClick: (Record) -> Unit,
    private val onDeleteClick: (Record) -> Unit
) : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewRecordName: TextView = itemView.findViewById(R.id.textViewRecordName)
        val textViewRecordDetails: TextView = itemView.findViewById(R.id.textViewRecordDetails)
        val buttonViewRecord: Button = itemView.findViewById(R.id.buttonViewRecord)
        val buttonDeleteRecord: Button = itemView.findViewById(R.id.buttonDeleteRecord)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = records[position]
        holder.textViewRecordName.text = record.fullName
        holder.textViewRecordDetails.text = record.displayInfo.substringAfter("\n", "")
        holder.buttonViewRecord.setOnClickListener { onViewClick(record) }
        holder.buttonDeleteRecord.setOnClickListener { onDeleteClick(record) }
    }

    override fun getItemCount(): Int = records.size

    /**
     * The list may be the very one this adapter already holds, refilled in place, so every row is
     * rebound from its current contents.
     */
    fun updateRecords(newRecords: List<Record>) {
        records = newRecords
        notifyDataSetChanged()
    }
}
