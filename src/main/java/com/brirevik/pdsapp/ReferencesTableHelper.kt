/*
 * Manages a LinearLayout of inflated reference rows, each with name, address and telephone fields
 * plus a remove button. The row views hold the state: addReferenceRow and populateReferencesData
 * build rows, and getAllReferencesData reads whatever rows remain back into ReferenceData values.
 */
package com.brirevik.pdsapp

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class ReferencesTableHelper(
    private val context: Context,
    private val container: LinearLayout
) {

    /**
     * Refilled by each getAllReferencesData call and returned directly, so a list from an earlier
     * call is cleared and refilled by the next one.
     */
    private val referencesList = mutableListOf<ReferenceData>()

    fun addReferenceRow() {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false applies the container's layout params without adding
        // the row; it is appended at the end further down.
        val rowView = inflater.inflate(R.layout.item_reference_row, container, false)

        // Set up remove button
        rowView.findViewById<MaterialButton>(R.id.buttonRemoveReference).setOnClickListener {
            // Only this row goes, and its values drop out of the next read because nothing else
            // tracks rows.
            container.removeView(rowView)
        }

        container.addView(rowView)
    }

    fun getAllReferencesData(): List<ReferenceData> {
        referencesList.clear()

        for (i in 0 until container.childCount) {
            val rowView = container.getChildAt(i)
            // A child tagged "header" is passed over; in any other row a missing field reads as an
            // empty string.
            if (rowView.tag == "header") continue // Skip header row

            val name = rowView.findViewById<TextInputEditText>(R.id.editTextReferenceName)?.text?.toString() ?: ""
            val address = rowView.findViewById<TextInputEditText>(R.id.editTextReferenceAddress)?.text?.toString() ?: ""
            val telNo = rowView.findViewById<TextInputEditText>(R.id.editTextReferenceTelNo)?.text?.toString() ?: ""

            // Only add if at least one field is not empty
            if (name.isNotEmpty() || address.isNotEmpty() || telNo.isNotEmpty()) {
                // A row whose three fields are all empty is left out, so rows added but never
                // filled are not returned.
                referencesList.add(ReferenceData(name, address, telNo))
            }
        }

        return referencesList
    }

    fun populateReferencesData(referencesData: List<ReferenceData>) {
        // clearAllReferences removes every child, a header included, so afterwards the container
        // holds one row per item in list order.
        clearAllReferences()

        referencesData.forEach { reference ->
            addReferenceRow()

            // Get the last added row
            val lastRowIndex = container.childCount - 1
            // addReferenceRow appends at the end, so the last child is the row just inflated for
            // this item.
            if (lastRowIndex >= 0) {
                val rowView = container.getChildAt(lastRowIndex)

                rowView.findViewById<TextInputEditText>(R.id.editTextReferenceName)?.setText(reference.name)
                rowView.findViewById<TextInputEditText>(R.id.editTextReferenceAddress)?.setText(reference.address)
                rowView.findViewById<TextInputEditText>(R.id.editTextReferenceTelNo)?.setText(reference.telNo)
            }
        }
    }

    /**
     * Removes every child view, not only reference rows.
     */
    fun clearAllReferences() {
        // Remove all rows from the container
        container.removeAllViews()
    }
}
