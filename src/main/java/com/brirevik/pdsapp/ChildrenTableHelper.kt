/*
 * Child rows live only as views inside the LinearLayout, and each holds a name field, a birthday
 * field that opens a date picker, and a remove button. initialize must run before anything else.
 * After that, addChildRow appends a row, populateChildrenData rebuilds all rows from saved data,
 * and getAllChildrenData reads them back in screen order. Rows removed with their button simply
 * drop out of the next read.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Builds and reads the children rows inside the container given to initialize. Each row is
 * inflated from item_child_row.
 */
class ChildrenTableHelper(private val fragment: Fragment) {

    /**
     * Because this is lateinit, calling any other method before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var container: LinearLayout

    fun initialize(container: LinearLayout) {
        this.container = container
    }

    fun addChildRow() {
        // The row is inflated without attaching, so addView below adds it exactly once, at the end
        // of the container.
        val rowView = fragment.layoutInflater.inflate(R.layout.item_child_row, container, false)

        val birthday = rowView.findViewById<TextInputEditText>(R.id.editTextChildBirthday)
        birthday.setOnClickListener {
            showDatePicker(birthday)
        }

        rowView.findViewById<MaterialButton>(R.id.buttonRemoveChild).setOnClickListener {
            container.removeView(rowView)
        }

        container.addView(rowView)
    }

    /**
     * Rows with both fields empty are left out.
     */
    fun getAllChildrenData(): List<ChildData> {
        val children = mutableListOf<ChildData>()
        for (i in 0 until container.childCount) {
            val rowView = container.getChildAt(i)
            // A row lacking either field reads as empty text. isNotEmpty keeps whitespace, so a
            // row whose name is one space is kept. A row with a name and a blank birthday becomes
            // ChildData(name, "").
            val name = rowView.findViewById<TextInputEditText>(R.id.editTextChildName)?.text?.toString() ?: ""
            val birthday = rowView.findViewById<TextInputEditText>(R.id.editTextChildBirthday)?.text?.toString() ?: ""
            if (name.isNotEmpty() || birthday.isNotEmpty()) {
                children.add(ChildData(name, birthday))
            }
        }
        return children
    }

    fun populateChildrenData(children: List<ChildData>) {
        // Existing rows go first, so populating twice does not double the list, and an empty list
        // leaves no rows.
        container.removeAllViews()
        children.forEach { child ->
            addChildRow()
            // addChildRow always appends, so the last child is the row just created.
            val rowView = container.getChildAt(container.childCount - 1)
            rowView.findViewById<TextInputEditText>(R.id.editTextChildName)?.setText(child.name)
            rowView.findViewById<TextInputEditText>(R.id.editTextChildBirthday)?.setText(child.birthday)
        }
    }

    /**
     * Opens on the field's current date when it parses as MM/dd/yyyy, otherwise on today.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
        val existingDate = editText.text?.toString()
        if (!existingDate.isNullOrEmpty()) {
            try {
                dateFormat.parse(existingDate)?.let { calendar.time = it }
            } catch (e: Exception) {
                // If parsing fails, use current date
            }
        }

        DatePickerDialog(
            fragment.requireContext(),
            { _, year, month, dayOfMonth ->
                val selectedDate = Calendar.getInstance()
                // DatePickerDialog and Calendar both count months from zero, so March arrives as 2
                // and is formatted as 03. Because the same pattern writes the text that a later
                // open parses, a picked date reopens on itself.
                selectedDate.set(year, month, dayOfMonth)
                editText.setText(dateFormat.format(selectedDate.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    data class ChildData(
        val name: String = "",
        val birthday: String = ""
    )
}
