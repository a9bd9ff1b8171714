/*
 * Binds a list of status records into card rows of a RecyclerView. onCreateViewHolder inflates the
 * card layout and the ViewHolder looks up its six child views once; onBindViewHolder then fills
 * those views from the record at a position, choosing text colour, icon and tint from the status
 * string. The adapter holds the list and swaps it wholesale through updateStatusRecords, which
 * makes every row rebind.
 */
package com.brirevik.pdsapp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirevik.pdsapp.R
import com.brirevik.pdsapp.data.StatusDetailsEntity

class StatusRecordsAdapter(
    private var statusRecords: List<StatusDetailsEntity> = emptyList()
) : RecyclerView.Adapter<StatusRecordsAdapter.StatusRecordViewHolder>() {

    /**
     * Keeps the card's views so each lookup by id happens once per inflated card rather than on
     * every bind.
     */
    class StatusRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewRecordNumber: TextView = itemView.findViewById(R.id.textViewRecordNumber)
        val textViewEmail: TextView = itemView.findViewById(R.id.textViewEmail)
        val textViewPosition: TextView = itemView.findViewById(R.id.textViewPosition)
        val textViewDateTime: TextView = itemView.findViewById(R.id.textViewDateTime)
        val textViewStatus: TextView = itemView.findViewById(R.id.textViewStatus)
        val imageViewStatusIcon: ImageView = itemView.findViewById(R.id.imageViewStatusIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusRecordViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout parameters apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_status_record_card, parent, false)
        return StatusRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: StatusRecordViewHolder, position: Int) {
        val statusRecord = statusRecords[position]

        // Set record number (enumerated order)
        holder.textViewRecordNumber.text = (position + 1).toString()

        // Set email
        holder.textViewEmail.text = statusRecord.email

        // Set position applied for with fallback
        holder.textViewPosition.text = if (statusRecord.positionAppliedFor.isNotEmpty()) {
            statusRecord.positionAppliedFor
        } else {
            "Not specified"
        }

        // Set date and time
        holder.textViewDateTime.text = statusRecord.dateTime

        // Set status
        holder.textViewStatus.text = statusRecord.status

        // Set status color based on status type
        when (statusRecord.status) {
            "Approved" -> {
                holder.textViewStatus.setTextColor(holder.itemView.context.getColor(R.color.success_500))
                holder.imageViewStatusIcon.setImageResource(R.drawable.ic_info)
                holder.imageViewStatusIcon.setColorFilter(holder.itemView.context.getColor(R.color.success_500))
            }
            "Rejected" -> {
                holder.textViewStatus.setTextColor(holder.itemView.context.getColor(R.color.error_500))
                holder.imageViewStatusIcon.setImageResource(R.drawable.ic_info)
                holder.imageViewStatusIcon.setColorFilter(holder.itemView.context.getColor(R.color.error_500))
            }
            "Under Review" -> {
                holder.textViewStatus.setTextColor(holder.itemView.context.getColor(R.color.warning_500))
                holder.imageViewStatusIcon.setImageResource(R.drawable.ic_info)
                holder.imageViewStatusIcon.setColorFilter(holder.itemView.context.getColor(R.color.warning_500))
            }
            "Application Submitted" -> {
                holder.textViewStatus.setTextColor(holder.itemView.context.getColor(R.color.royal_blue_600))
                holder.imageViewStatusIcon.setImageResource(R.drawable.ic_sync)
                holder.imageViewStatusIcon.setColorFilter(holder.itemView.context.getColor(R.color.royal_blue_600))
            }
            else -> {
                holder.textViewStatus.setTextColor(holder.itemView.context.getColor(R.color.text_secondary))
                holder.imageViewStatusIcon.setImageResource(R.drawable.ic_info)
                holder.imageViewStatusIcon.setColorFilter(holder.itemView.context.getColor(R.color.text_secondary))
            }
        }
    }

    override fun getItemCount(): Int = statusRecords.size

    /**
     * Keeps a reference to the given list rather than copying it, then asks RecyclerView to rebind
     * all rows.
     */
    fun updateStatusRecords(newStatusRecords: List<StatusDetailsEntity>) {
        statusRecords = newStatusRecords
        notifyDataSetChanged()
    }
}
