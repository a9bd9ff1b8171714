/*
 * Builds an editable list of learning and development rows inside a container and reads it back as
 * LearningDevelopmentData values. Each row is inflated from a layout and appended at the end of
 * the container. Its date fields open a picker, and its remove button detaches that row.
 * getAllLearningDevelopmentData walks the container's children, skips views tagged "header" and
 * rows left blank, and collects the rest. populateLearningDevelopmentData clears the container,
 * then adds and fills one row per item, in the list's order.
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

class LearningDevelopmentTableHelper(private val context: Context, private val container: LinearLayout) {
    
    /**
     * getAllLearningDevelopmentData clears and refills this one list on every call and returns it
     * as is, so a list a caller got earlier changes when that method runs again.
     */
    private val learningDevelopmentList = mutableListOf<LearningDevelopmentData>()
    
    /**
     * Every call appends one fresh row as the container's last child, and
     * populateLearningDevelopmentData depends on that position to find the row it just added.
     */
    fun addLearningDevelopmentRow() {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false so inflate returns the row itself, with the container's layout
        // params, and addView below does the attaching.
        val itemView = inflater.inflate(R.layout.item_learning_development_row, container, false)
        
        // Set up date pickers for the date fields
        val dateFromField = itemView.findViewById<TextInputEditText>(R.id.editTextDateFrom)
        val dateToField = itemView.findViewById<TextInputEditText>(R.id.editTextDateTo)
        
        dateFromField.setOnClickListener {
            showDatePicker(dateFromField)
        }
        
        dateToField.setOnClickListener {
            showDatePicker(dateToField)
        }
        
        // Set up remove button
        val removeButton = itemView.findViewById<MaterialButton>(R.id.buttonRemoveLearningDevelopment)
        // The listener captures this row's own view, so it removes only that row, even after rows
        // before it have been added or removed.
        removeButton.setOnClickListener {
            container.removeView(itemView)
        }
        
        container.addView(itemView)
    }
    
    /**
     * Opens a picker that starts on the date already in the field, or on today, and writes the
     * chosen day back in MM/dd/yyyy form.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        val calendar = Calendar.getInstance()
        
        // Parse existing date if available
        val currentDate = editText.text.toString()
        // An empty field skips parsing, and text that fails to parse as MM/dd/yyyy throws into the
        // empty catch; in both cases the calendar stays on today.
        if (currentDate.isNotEmpty()) {
            try {
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val date = dateFormat.parse(currentDate)
                if (date != null) {
                    calendar.time = date
                }
            } catch (e: Exception) {
                // If parsing fails, use current date
            }
        }
        
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // The picker's month is zero-based like Calendar's, so it passes straight through;
                // January arrives as 0 and the format prints it as "01".
                selectedDate.set(year, month, dayOfMonth)
                
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                editText.setText(dateFormat.format(selectedDate.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        
        datePickerDialog.show()
    }
    
    fun getAllLearningDevelopmentData(): List<LearningDevelopmentData> {
        learningDevelopmentList.clear()
        
        for (i in 0 until container.childCount) {
            val itemView = container.getChildAt(i)
            // Children tagged "header" are skipped, and every other child is read as a row.
            if (itemView.tag != "header") {
                // A field missing from the row reads as an empty string rather than failing.
                val title = itemView.findViewById<TextInputEditText>(R.id.editTextTitle)?.text?.toString() ?: ""
                val dateFrom = itemView.findViewById<TextInputEditText>(R.id.editTextDateFrom)?.text?.toString() ?: ""
                val dateTo = itemView.findViewById<TextInputEditText>(R.id.editTextDateTo)?.text?.toString() ?: ""
                val numberOfHours = itemView.findViewById<TextInputEditText>(R.id.editTextNumberOfHours)?.text?.toString() ?: ""
                val typeOfLD = itemView.findViewById<TextInputEditText>(R.id.editTextTypeOfLD)?.text?.toString() ?: ""
                val conductedBy = itemView.findViewById<TextInputEditText>(R.id.editTextConductedBy)?.text?.toString() ?: ""
                
                // Only add if there's some data
                if (title.isNotEmpty() || dateFrom.isNotEmpty() || dateTo.isNotEmpty() || 
                    numberOfHours.isNotEmpty() || typeOfLD.isNotEmpty() || conductedBy.isNotEmpty()) {
                    // Reached only when at least one of the six fields is non-empty, so a row left
                    // fully blank is dropped from the result.
                    learningDevelopmentList.add(
                        LearningDevelopmentData(title, dateFrom, dateTo, numberOfHours, typeOfLD, conductedBy)
                    )
                }
            }
        }
        
        return learningDevelopmentList
    }
    
    /**
     * Replaces every row with one filled row per item, so an empty list leaves the container
     * empty.
     */
    fun populateLearningDevelopmentData(learningDevelopmentData: List<LearningDevelopmentData>) {
        // Clear existing rows
        clearAllLearningDevelopment()
        
        // Add new data
        learningDevelopmentData.forEach { ld ->
            addLearningDevelopmentRow()
            // Index of the child that addLearningDevelopmentRow has just appended; the guard
            // matters only if no child exists.
            val lastChild = container.childCount - 1
            if (lastChild >= 0) {
                val itemView = container.getChildAt(lastChild)
                itemView.findViewById<TextInputEditText>(R.id.editTextTitle)?.setText(ld.title)
                itemView.findViewById<TextInputEditText>(R.id.editTextDateFrom)?.setText(ld.dateFrom)
                itemView.findViewById<TextInputEditText>(R.id.editTextDateTo)?.setText(ld.dateTo)
                itemView.findViewById<TextInputEditText>(R.id.editTextNumberOfHours)?.setText(ld.numberOfHours)
                itemView.findViewById<TextInputEditText>(R.id.editTextTypeOfLD)?.setText(ld.typeOfLD)
                itemView.findViewById<TextInputEditText>(R.id.editTextConductedBy)?.setText(ld.conductedBy)
            }
        }
    }
    
    fun clearAllLearningDevelopment() {
        // Removes every child, including any view tagged "header".
        container.removeAllViews()
    }
}
