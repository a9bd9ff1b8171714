/*
 * Builds and manages a repeatable set of work-experience input rows inside a given LinearLayout,
 * each inflated from one row layout using the host fragment's inflater and context. Rows can be
 * added one at a time, read back into WorkExperienceData records in container order, or rebuilt
 * from a list by clearing the container and re-adding one row per record. Each field of a row is
 * found first by a string tag carrying a row number, then by its layout ID, then by a depth-first
 * search on its hint text. Date fields open a date picker that writes MM/dd/yyyy text back into
 * the field.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds only the fragment, the container and a row counter; all other row state lives in the views
 * themselves, so the container's children are what reading and clearing work from.
 */
class WorkExperienceTableHelper(
    private val fragment: Fragment,
    private val container: LinearLayout
) {
    
    /**
     * Suffix for the next row's tags: incremented when a row is added, decremented when one is
     * removed, reset to 0 by clearAllWorkExperience. After a removal it no longer matches row
     * positions; e.g. adding three rows tags them 0, 1, 2 and leaves 3, and removing the first
     * leaves rows tagged 1 and 2 at positions 0 and 1 with the counter at 2.
     */
    private var workExperienceCount = 0
    
    fun addWorkExperienceRow() {
        try {
            // Inflating with attachToRoot false gives the row layout parameters from the container
            // without adding it; the row joins the container only at addView below, so an
            // exception before that leaves both the container and the counter unchanged.
            val workExperienceView = fragment.layoutInflater.inflate(
                R.layout.item_work_experience_row, 
                container, 
                false
            )
            
            // Get references to input fields for this row
            val dateFrom = workExperienceView.findViewById<TextInputEditText>(R.id.editTextDateFrom)
            val dateTo = workExperienceView.findViewById<TextInputEditText>(R.id.editTextDateTo)
            val positionTitle = workExperienceView.findViewById<TextInputEditText>(R.id.editTextPositionTitle)
            val department = workExperienceView.findViewById<TextInputEditText>(R.id.editTextDepartment)
            val monthlySalary = workExperienceView.findViewById<TextInputEditText>(R.id.editTextMonthlySalary)
            val salaryGrade = workExperienceView.findViewById<TextInputEditText>(R.id.editTextSalaryGrade)
            val statusAppointment = workExperienceView.findViewById<TextInputEditText>(R.id.editTextStatusAppointment)
            val governmentService = workExperienceView.findViewById<TextInputEditText>(R.id.editTextGovernmentService)
            
            // Set tags for identification
            dateFrom.tag = "work_date_from_$workExperienceCount"
            // Every tag in a row shares the current counter value as suffix, which the read and
            // populate methods later match against a row index.
            dateTo.tag = "work_date_to_$workExperienceCount"
            positionTitle.tag = "work_position_title_$workExperienceCount"
            department.tag = "work_department_$workExperienceCount"
            monthlySalary.tag = "work_monthly_salary_$workExperienceCount"
            salaryGrade.tag = "work_salary_grade_$workExperienceCount"
            statusAppointment.tag = "work_status_appointment_$workExperienceCount"
            governmentService.tag = "work_government_service_$workExperienceCount"
            
            // Remove button functionality
            val removeButton = workExperienceView.findViewById<MaterialButton>(R.id.buttonRemoveWorkExperience)
            // The listener captures this row's own view, so it removes exactly this row wherever
            // it sits; the remaining rows keep their old tag suffixes.
            removeButton.setOnClickListener {
                container.removeView(workExperienceView)
                workExperienceCount--
            }
            
            // Date picker functionality for date fields
            dateFrom.setOnClickListener {
                showDatePicker(dateFrom)
            }
            
            dateTo.setOnClickListener {
                showDatePicker(dateTo)
            }
            
            container.addView(workExperienceView)
            // The counter moves only after a successful addView, so failed adds are never counted.
            workExperienceCount++
            
            Log.d("WorkExperienceTableHelper", "Added work experience row $workExperienceCount")
            
        } catch (e: Exception) {
            Log.e("WorkExperienceTableHelper", "Error adding work experience row", e)
        }
    }

    /**
     * Walks the container's children in order and returns one record per child, so list order
     * matches on-screen order. An empty container yields an empty list; if an exception escapes
     * mid-loop, the records gathered so far are still returned because the list is declared
     * outside the try.
     */
    fun getAllWorkExperienceData(): List<WorkExperienceData> {
        val workExperienceList = mutableListOf<WorkExperienceData>()
        
        try {
            for (i in 0 until container.childCount) {
                val workExperienceView = container.getChildAt(i)
                
                // Try to find by tags first
                var dateFrom = workExperienceView.findViewWithTag<TextInputEditText>("work_date_from_$i")
                // Tag lookup uses the child position i as suffix, and findViewWithTag searches
                // only this child's subtree, so it hits only when the row's tag number equals its
                // position, as after a fresh clear-and-populate.
                var dateTo = workExperienceView.findViewWithTag<TextInputEditText>("work_date_to_$i")
                var positionTitle = workExperienceView.findViewWithTag<TextInputEditText>("work_position_title_$i")
                var department = workExperienceView.findViewWithTag<TextInputEditText>("work_department_$i")
                var monthlySalary = workExperienceView.findViewWithTag<TextInputEditText>("work_monthly_salary_$i")
                var salaryGrade = workExperienceView.findViewWithTag<TextInputEditText>("work_salary_grade_$i")
                var statusAppointment = workExperienceView.findViewWithTag<TextInputEditText>("work_status_appointment_$i")
                var governmentService = workExperienceView.findViewWithTag<TextInputEditText>("work_government_service_$i")
                
                // Fallback to ID-based lookup if tag lookup fails
                if (dateFrom == null) dateFrom = workExperienceView.findViewById(R.id.editTextDateFrom)
                // ID lookup within the child covers rows whose tag number differs from their
                // position; in the counter example, position 0 holds a row tagged 1, so its tag
                // lookup misses and these IDs supply the fields.
                if (dateTo == null) dateTo = workExperienceView.findViewById(R.id.editTextDateTo)
                if (positionTitle == null) positionTitle = workExperienceView.findViewById(R.id.editTextPositionTitle)
                if (department == null) department = workExperienceView.findViewById(R.id.editTextDepartment)
                if (monthlySalary == null) monthlySalary = workExperienceView.findViewById(R.id.editTextMonthlySalary)
                if (salaryGrade == null) salaryGrade = workExperienceView.findViewById(R.id.editTextSalaryGrade)
                if (statusAppointment == null) statusAppointment = workExperienceView.findViewById(R.id.editTextStatusAppointment)
                if (governmentService == null) governmentService = workExperienceView.findViewById(R.id.editTextGovernmentService)
                
                // Recursive search by hint
                if (dateFrom == null) dateFrom = findTextInputEditTextByHint(workExperienceView, "Date From")
                // Used only when both tag and ID lookups returned null for a field; the hint must
                // match exactly, including the Y/N text for the government-service field.
                if (dateTo == null) dateTo = findTextInputEditTextByHint(workExperienceView, "Date To")
                if (positionTitle == null) positionTitle = findTextInputEditTextByHint(workExperienceView, "Position Title")
                if (department == null) department = findTextInputEditTextByHint(workExperienceView, "Department/Agency/Office/Company")
                if (monthlySalary == null) monthlySalary = findTextInputEditTextByHint(workExperienceView, "Monthly Salary")
                if (salaryGrade == null) salaryGrade = findTextInputEditTextByHint(workExperienceView, "Salary Grade")
                if (statusAppointment == null) statusAppointment = findTextInputEditTextByHint(workExperienceView, "Status of Appointment")
                if (governmentService == null) governmentService = findTextInputEditTextByHint(workExperienceView, "Y/N")
                
                // Extract values safely
                val workExperienceData = WorkExperienceData(
                    dateFrom = dateFrom?.text?.toString() ?: "",
                    dateTo = dateTo?.text?.toString() ?: "",
                    positionTitle = positionTitle?.text?.toString() ?: "",
                    department = department?.text?.toString() ?: "",
                    monthlySalary = monthlySalary?.text?.toString() ?: "",
                    salaryGrade = salaryGrade?.text?.toString() ?: "",
                    statusAppointment = statusAppointment?.text?.toString() ?: "",
                    governmentService = governmentService?.text?.toString() ?: ""
                )
                
                // Any field still not found becomes an empty string rather than dropping the
                // record, so each child that is reached produces one record.
                workExperienceList.add(workExperienceData)
            }
            
            Log.d("WorkExperienceTableHelper", "Collected ${workExperienceList.size} work experience records")
            
        } catch (e: Exception) {
            Log.e("WorkExperienceTableHelper", "Error collecting work experience data", e)
        }
        
        return workExperienceList
    }
    
    /**
     * Removes every row and resets the counter to 0; populateWorkExperienceData relies on this
     * reset so new rows are tagged 0, 1, 2 in step with their positions.
     */
    fun clearAllWorkExperience() {
        try {
            container.removeAllViews()
            workExperienceCount = 0
            Log.d("WorkExperienceTableHelper", "Cleared all work experience records")
        } catch (e: Exception) {
            Log.e("WorkExperienceTableHelper", "Error clearing work experience data", e)
        }
    }
    
    fun populateWorkExperienceData(workExperienceList: List<WorkExperienceData>) {
        try {
            // Existing rows are discarded first, so this replaces rather than appends; an empty
            // list leaves the container empty.
            clearAllWorkExperience()
            
            for (workExperience in workExperienceList) {
                addWorkExperienceRow()
                
                // Get the last added row and populate it
                val lastIndex = container.childCount - 1
                // addWorkExperienceRow catches its own errors, so the new row is taken to be the
                // last child; the guard skips filling when the container is still empty because
                // that add failed.
                if (lastIndex >= 0) {
                    val workExperienceView = container.getChildAt(lastIndex)
                    
                    // Because the container was cleared and the counter reset, counter minus 1
                    // equals lastIndex here; e.g. the third record is written into the row tagged
                    // 2 at position 2.
                    var dateFrom = workExperienceView.findViewWithTag<TextInputEditText>("work_date_from_${workExperienceCount - 1}")
                    var dateTo = workExperienceView.findViewWithTag<TextInputEditText>("work_date_to_${workExperienceCount - 1}")
                    var positionTitle = workExperienceView.findViewWithTag<TextInputEditText>("work_position_title_${workExperienceCount - 1}")
                    var department = workExperienceView.findViewWithTag<TextInputEditText>("work_department_${workExperienceCount - 1}")
                    var monthlySalary = workExperienceView.findViewWithTag<TextInputEditText>("work_monthly_salary_${workExperienceCount - 1}")
                    var salaryGrade = workExperienceView.findViewWithTag<TextInputEditText>("work_salary_grade_${workExperienceCount - 1}")
                    var statusAppointment = workExperienceView.findViewWithTag<TextInputEditText>("work_status_appointment_${workExperienceCount - 1}")
                    var governmentService = workExperienceView.findViewWithTag<TextInputEditText>("work_government_service_${workExperienceCount - 1}")
                    
                    // Fallback to ID-based lookup
                    if (dateFrom == null) dateFrom = workExperienceView.findViewById(R.id.editTextDateFrom)
                    // Same three-step lookup as in getAllWorkExperienceData, so the fields written
                    // here are the ones read back later.
                    if (dateTo == null) dateTo = workExperienceView.findViewById(R.id.editTextDateTo)
                    if (positionTitle == null) positionTitle = workExperienceView.findViewById(R.id.editTextPositionTitle)
                    if (department == null) department = workExperienceView.findViewById(R.id.editTextDepartment)
                    if (monthlySalary == null) monthlySalary = workExperienceView.findViewById(R.id.editTextMonthlySalary)
                    if (salaryGrade == null) salaryGrade = workExperienceView.findViewById(R.id.editTextSalaryGrade)
                    if (statusAppointment == null) statusAppointment = workExperienceView.findViewById(R.id.editTextStatusAppointment)
                    if (governmentService == null) governmentService = workExperienceView.findViewById(R.id.editTextGovernmentService)
                    
                    // Recursive search by hint
                    if (dateFrom == null) dateFrom = findTextInputEditTextByHint(workExperienceView, "Date From")
                    if (dateTo == null) dateTo = findTextInputEditTextByHint(workExperienceView, "Date To")
                    if (positionTitle == null) positionTitle = findTextInputEditTextByHint(workExperienceView, "Position Title")
                    if (department == null) department = findTextInputEditTextByHint(workExperienceView, "Department/Agency/Office/Company")
                    if (monthlySalary == null) monthlySalary = findTextInputEditTextByHint(workExperienceView, "Monthly Salary")
                    if (salaryGrade == null) salaryGrade = findTextInputEditTextByHint(workExperienceView, "Salary Grade")
                    if (statusAppointment == null) statusAppointment = findTextInputEditTextByHint(workExperienceView, "Status of Appointment")
                    if (governmentService == null) governmentService = findTextInputEditTextByHint(workExperienceView, "Y/N")
                    
                    // Set values
                    dateFrom?.setText(workExperience.dateFrom)
                    // A field found by no lookup is left empty; the ?. calls skip it instead of
                    // throwing.
                    dateTo?.setText(workExperience.dateTo)
                    positionTitle?.setText(workExperience.positionTitle)
                    department?.setText(workExperience.department)
                    monthlySalary?.setText(workExperience.monthlySalary)
                    salaryGrade?.setText(workExperience.salaryGrade)
                    statusAppointment?.setText(workExperience.statusAppointment)
                    governmentService?.setText(workExperience.governmentService)
                    
                    Log.d("WorkExperienceTableHelper", "Populated work experience: ${workExperience.positionTitle} at ${workExperience.department}")
                }
            }
            
            Log.d("WorkExperienceTableHelper", "Populated ${workExperienceList.size} work experience records")
            
        } catch (e: Exception) {
            Log.e("WorkExperienceTableHelper", "Error populating work experience data", e)
        }
    }

    /**
     * Depth-first, pre-order search: the view itself is checked before its children, children in
     * index order, and the first TextInputEditText whose hint text equals hintText exactly is
     * returned. A null hint never matches, and a non-matching leaf returns null so the caller's
     * loop moves on to the next sibling.
     */
    private fun findTextInputEditTextByHint(parent: View, hintText: String): TextInputEditText? {
        if (parent is TextInputEditText) {
            if (parent.hint?.toString() == hintText) {
                return parent
            }
        }
        
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val result = findTextInputEditTextByHint(child, hintText)
                if (result != null) {
                    return result
                }
            }
        }
        
        return null
    }
    
    /**
     * Seeds the picker from the field's text when it parses as MM/dd/yyyy in the default locale;
     * empty or unparseable text keeps the calendar at the current date, because the inner catch
     * discards the parse error.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        try {
            val calendar = Calendar.getInstance()
            
            // Try to parse existing date if it exists
            val existingDate = editText.text?.toString()
            if (!existingDate.isNullOrEmpty()) {
                try {
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val date = dateFormat.parse(existingDate)
                    date?.let { calendar.time = it }
                } catch (e: Exception) {
                    // Ignore parsing errors, use current date as default
                }
            }
            
            DatePickerDialog(
                fragment.requireContext(),
                { _, year, month, dayOfMonth ->
                    val selectedDate = Calendar.getInstance()
                    // DatePickerDialog's month is 0-based like Calendar.MONTH, so it passes
                    // straight into set; e.g. month 2 and day 5 format as 03/05 followed by the
                    // year. Only the date is formatted, so the time of day left over from
                    // getInstance has no effect.
                    selectedDate.set(year, month, dayOfMonth)
                    
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val formattedDate = dateFormat.format(selectedDate.time)
                    editText.setText(formattedDate)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
            
        } catch (e: Exception) {
            Log.e("WorkExperienceTableHelper", "Error showing date picker", e)
        }
    }

    /**
     * Plain text of one row as typed; salary, grade and the Y/N field stay strings with no parsing
     * or validation, and fields that were not found arrive as empty strings.
     */
    data class WorkExperienceData(
        val dateFrom: String,
        val dateTo: String,
        val positionTitle: String,
        val department: String,
        val monthlySalary: String,
        val salaryGrade: String,
        val statusAppointment: String,
        val governmentService: String
    )
}
