/*
 * Builds and reads a list of civil service rows inside a LinearLayout supplied by the caller. Each
 * row is inflated from a layout and wired so its two date fields open a picker and its remove
 * button detaches it. The rows are then appended to the container. The container's child views are
 * the only source of data: getAllCivilServiceData rebuilds its result by scanning them and skips
 * children tagged "header" and fully blank rows, while populateCivilServiceData wipes the
 * container and recreates one filled row per entry.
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

class CivilServiceTableHelper(
    private val context: Context,
    private val container: LinearLayout
) {
    
    /**
     * Reused buffer for getAllCivilServiceData, cleared and refilled on each call, so the same
     * list object is returned every time and an earlier result changes when the method runs again.
     */
    private val civilServiceList = mutableListOf<CivilServiceData>()
    
    fun addCivilServiceRow() {
        val inflater = LayoutInflater.from(context)
        // Passing the container as parent with attachToRoot false gives the row the container's
        // layout params without attaching it; the addView at the end attaches it once every
        // listener is set.
        val rowView = inflater.inflate(R.layout.item_civil_service_row, container, false)
        
        // Setup date picker for Date of Examination
        val dateOfExaminationField = rowView.findViewById<TextInputEditText>(R.id.editTextDateOfExamination)
        dateOfExaminationField.setOnClickListener {
            showDatePicker(dateOfExaminationField)
        }
        
        // Setup date picker for Date of Validity
        val dateOfValidityField = rowView.findViewById<TextInputEditText>(R.id.editTextDateOfValidity)
        dateOfValidityField.setOnClickListener {
            showDatePicker(dateOfValidityField)
        }
        
        // Setup remove button
        val removeButton = rowView.findViewById<MaterialButton>(R.id.buttonRemoveCivilService)
        // Only the view is removed; no list needs updating because collected data is always
        // re-read from the remaining children.
        removeButton.setOnClickListener {
            container.removeView(rowView)
        }
        
        container.addView(rowView)
    }
    
    /**
     * Seeds the dialog from the field's current MM/dd/yyyy text, or today when the field is empty
     * or does not parse, and writes the pick back in the same format.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        val calendar = Calendar.getInstance()
        val currentText = editText.text.toString()
        if (currentText.isNotEmpty()) {
            try {
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val date = dateFormat.parse(currentText)
                if (date != null) {
                    calendar.time = date
                }
            } catch (e: Exception) {
                // Use current date if parsing fails
            }
        }
        
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                val selectedCalendar = Calendar.getInstance()
                // DatePickerDialog reports a zero-based month, the same convention Calendar.set
                // uses, so it passes through unchanged; a month value of 2 is formatted as 03.
                selectedCalendar.set(year, month, dayOfMonth)
                val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                editText.setText(dateFormat.format(selectedCalendar.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()
    }
    
    /**
     * Walks the children in display order and builds one entry per row; a missing field view
     * yields an empty string instead of failing.
     */
    fun getAllCivilServiceData(): List<CivilServiceData> {
        civilServiceList.clear()
        
        // Iterate through all child views in the container (skip header row)
        for (i in 0 until container.childCount) {
            val childView = container.getChildAt(i)
            // Skip the header row (which has tag "header")
            if (childView.tag == "header") {
                continue
            }
            
            val eligibilityType = childView.findViewById<TextInputEditText>(R.id.editTextEligibilityType)?.text?.toString() ?: ""
            val rating = childView.findViewById<TextInputEditText>(R.id.editTextRating)?.text?.toString() ?: ""
            val dateOfExamination = childView.findViewById<TextInputEditText>(R.id.editTextDateOfExamination)?.text?.toString() ?: ""
            val placeOfExamination = childView.findViewById<TextInputEditText>(R.id.editTextPlaceOfExamination)?.text?.toString() ?: ""
            val licenseNumber = childView.findViewById<TextInputEditText>(R.id.editTextLicenseNumber)?.text?.toString() ?: ""
            val dateOfValidity = childView.findViewById<TextInputEditText>(R.id.editTextDateOfValidity)?.text?.toString() ?: ""
            
            // Only add if at least one field has data
            if (eligibilityType.isNotEmpty() || rating.isNotEmpty() || dateOfExamination.isNotEmpty() ||
                placeOfExamination.isNotEmpty() || licenseNumber.isNotEmpty() || dateOfValidity.isNotEmpty()) {
                // Rows whose six fields are all blank are dropped, so an untouched row the user
                // added produces no entry.
                civilServiceList.add(
                    CivilServiceData(
                        eligibilityType = eligibilityType,
                        rating = rating,
                        dateOfExamination = dateOfExamination,
                        placeOfExamination = placeOfExamination,
                        licenseNumber = licenseNumber,
                        dateOfValidity = dateOfValidity
                    )
                )
            }
        }
        
        return civilServiceList
    }
    
    /**
     * Replaces whatever rows exist with one row per entry in list order; an empty list leaves the
     * container with no children.
     */
    fun populateCivilServiceData(civilServiceData: List<CivilServiceData>) {
        // Clear existing rows first
        clearAllCivilService()
        
        // addCivilServiceRow appends at the end of the container, so the child at the last index
        // is the row just created for this entry.
        civilServiceData.forEach { entry ->
            addCivilServiceRow()
            
            // Fill the row that was just added
            val lastIndex = container.childCount - 1
            if (lastIndex >= 0) {
                val childView = container.getChildAt(lastIndex)
                childView.findViewById<TextInputEditText>(R.id.editTextEligibilityType)?.setText(entry.eligibilityType)
                childView.findViewById<TextInputEditText>(R.id.editTextRating)?.setText(entry.rating)
                childView.findViewById<TextInputEditText>(R.id.editTextDateOfExamination)?.setText(entry.dateOfExamination)
                childView.findViewById<TextInputEditText>(R.id.editTextPlaceOfExamination)?.setText(entry.placeOfExamination)
                childView.findViewById<TextInputEditText>(R.id.editTextLicenseNumber)?.setText(entry.licenseNumber)
                childView.findViewById<TextInputEditText>(R.id.editTextDateOfValidity)?.setText(entry.dateOfValidity)
            }
        }
    }
    
    /**
     * Removes every child of the container, whether or not it carries the header tag.
     */
    fun clearAllCivilService() {
        container.removeAllViews()
    }
}
