/*
 * Manages a LinearLayout of inflated voluntary work rows with organization, date range, hours and
 * position fields and a remove button. Tapping a date field opens a DatePickerDialog seeded from
 * that field's text, and the chosen date is written back as MM/dd/yyyy. getAllVoluntaryWorkData
 * reads the remaining rows into VoluntaryWorkData values, and populateVoluntaryWorkData clears the
 * container and rebuilds one row per item, so the row views hold the state between calls.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VoluntaryWorkTableHelper(
    private val context: Context,
    private val container: LinearLayout
) {

    /**
     * Refilled by each getAllVoluntaryWorkData call and returned directly, so an earlier result is
     * cleared and refilled by the next call.
     */
    private val voluntaryWorkList = mutableListOf<VoluntaryWorkData>()

    fun addVoluntaryWorkRow() {
        val inflater = LayoutInflater.from(context)
        val rowView = inflater.inflate(R.layout.item_voluntary_work_row, container, false)

        // Set up date picker dialogs
        val editTextDateFrom = rowView.findViewById<TextInputEditText>(R.id.editTextDateFrom)
        // Each row's listeners capture that row's own fields, so a picker writes only into the
        // field that was tapped.
        val editTextDateTo = rowView.findViewById<TextInputEditText>(R.id.editTextDateTo)

        editTextDateFrom.setOnClickListener {
            showDatePicker(editTextDateFrom)
        }

        editTextDateTo.setOnClickListener {
            showDatePicker(editTextDateTo)
        }

        // Set up remove button
        rowView.findViewById<MaterialButton>(R.id.buttonRemoveVoluntaryWork).setOnClickListener {
            // Removing a row drops its values from the next read; nothing else tracks rows.
            container.removeView(rowView)
        }

        container.addView(rowView)
    }

    /**
     * Starts at today and moves to the field's current date when it parses as MM/dd/yyyy;
     * unparseable text throws, the exception is caught, and the picker opens on today.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        val calendar = Calendar.getInstance()

        // If there's already a date, use it as initial date
        val existingDate = editText.text.toString()
        if (existingDate.isNotEmpty()) {
            try {
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val date = dateFormat.parse(existingDate)
                if (date != null) {
                    calendar.time = date
                }
            } catch (e: Exception) {
                // If parsing fails, use current date
            }
        }

        // Calendar.MONTH and the picker's month are both zero-based, so the seed values need no
        // adjustment.
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // The picker's month is zero-based and the formatter prints it one-based with two
                // digits: month index 2 with day 5 becomes 03/05 followed by the four-digit year.
                selectedDate.set(year, month, dayOfMonth)
                // The same pattern is used for parsing, so a written date seeds the picker the
                // next time the field is tapped.
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                editText.setText(dateFormat.format(selectedDate.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.show()
    }

    fun getAllVoluntaryWorkData(): List<VoluntaryWorkData> {
        voluntaryWorkList.clear()

        for (i in 0 until container.childCount) {
            val rowView = container.getChildAt(i)
            // A child tagged "header" is passed over; in any other row a missing field reads as an
            // empty string.
            if (rowView.tag == "header") continue // Skip header row

            val organizationName = rowView.findViewById<TextInputEditText>(R.id.editTextOrganizationName)?.text?.toString() ?: ""
            val dateFrom = rowView.findViewById<TextInputEditText>(R.id.editTextDateFrom)?.text?.toString() ?: ""
            val dateTo = rowView.findViewById<TextInputEditText>(R.id.editTextDateTo)?.text?.toString() ?: ""
            val numberOfHours = rowView.findViewById<TextInputEditText>(R.id.editTextNumberOfHours)?.text?.toString() ?: ""
            val position = rowView.findViewById<TextInputEditText>(R.id.editTextPosition)?.text?.toString() ?: ""

            // Only add if at least one field is not empty
            if (organizationName.isNotEmpty() || dateFrom.isNotEmpty() || dateTo.isNotEmpty() ||
                numberOfHours.isNotEmpty() || position.isNotEmpty()) {
                // Kept when any one of the five fields is non-empty; numberOfHours stays as raw
                // text and is not checked for digits.
                voluntaryWorkList.add(
                    VoluntaryWorkData(
                        organizationName = organizationName,
                        dateFrom = dateFrom,
                        dateTo = dateTo,
                        numberOfHours = numberOfHours,
                        position = position
                    )
                )
            }
        }

        return voluntaryWorkList
    }

    fun populateVoluntaryWorkData(voluntaryWorkData: List<VoluntaryWorkData>) {
        // Removes every child, a header included, before rebuilding rows in list order.
        clearAllVoluntaryWork()

        voluntaryWorkData.forEach { voluntaryWork ->
            addVoluntaryWorkRow()

            // Get the last added row
            val lastRowIndex = container.childCount - 1
            // addVoluntaryWorkRow appends at the end, so the last child is the row just inflated
            // for this item.
            if (lastRowIndex >= 0) {
                val rowView = container.getChildAt(lastRowIndex)

                rowView.findViewById<TextInputEditText>(R.id.editTextOrganizationName)?.setText(voluntaryWork.organizationName)
                rowView.findViewById<TextInputEditText>(R.id.editTextDateFrom)?.setText(voluntaryWork.dateFrom)
                rowView.findViewById<TextInputEditText>(R.id.editTextDateTo)?.setText(voluntaryWork.dateTo)
                rowView.findViewById<TextInputEditText>(R.id.editTextNumberOfHours)?.setText(voluntaryWork.numberOfHours)
                rowView.findViewById<TextInputEditText>(R.id.editTextPosition)?.setText(voluntaryWork.position)
            }
        }
    }

    /**
     * Removes every child view, not only voluntary work rows.
     */
    fun clearAllVoluntaryWork() {
        // Remove all voluntary work rows
        container.removeAllViews()
    }
}
