/*
 * Manages a growing list of input rows inside a LinearLayout, where each row is inflated with
 * three text fields and its own remove button. The views hold the real data:
 * getAllOtherInformationData reads them back into OtherInformationData objects, and
 * populateOtherInformationData clears the container and rebuilds one row per item. The internal
 * list is only a buffer that is refilled each time data is collected.
 */
package com.brirevik.pdsapp

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class OtherInformationTableHelper(
    private val context: Context,
    private val container: LinearLayout
) {
    
    /**
     * This list is reused across calls. getAllOtherInformationData clears, refills and returns
     * this same list, so a list obtained earlier changes on the next collection.
     */
    private val otherInformationList = mutableListOf<OtherInformationData>()
    
    fun addOtherInformationRow() {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot set to false gives the row the container's layout params
        // without adding it yet, so the listener can be wired before addView.
        val rowView = inflater.inflate(R.layout.item_other_information_row, container, false)
        
        // Set up remove button
        val removeButton = rowView.findViewById<MaterialButton>(R.id.buttonRemoveOtherInformation)
        removeButton.setOnClickListener {
            // Removal only detaches the view, and nothing else needs updating because collection
            // reads whatever rows remain.
            container.removeView(rowView)
        }
        
        // Add to container
        container.addView(rowView)
    }
    
    fun getAllOtherInformationData(): List<OtherInformationData> {
        otherInformationList.clear()
        
        for (i in 0 until container.childCount) {
            val rowView = container.getChildAt(i)
            
            // Skip header row
            if (rowView.tag == "header") continue
            
            val specialSkillsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextSpecialSkills)
            val distinctionsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextDistinctions)
            val membershipsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextMemberships)
            
            val specialSkills = specialSkillsEditText?.text?.toString() ?: ""
            val distinctions = distinctionsEditText?.text?.toString() ?: ""
            val memberships = membershipsEditText?.text?.toString() ?: ""
            
            // Only add if at least one field has data
            if (specialSkills.isNotEmpty() || distinctions.isNotEmpty() || memberships.isNotEmpty()) {
                otherInformationList.add(
                    OtherInformationData(
                        specialSkills = specialSkills,
                        distinctions = distinctions,
                        memberships = memberships
                    )
                )
            }
        }
        
        return otherInformationList
    }
    
    fun populateOtherInformationData(otherInformationData: List<OtherInformationData>) {
        // Clearing removes every child of the container, including any header row, before the rows
        // are rebuilt.
        clearAllOtherInformation()
        
        otherInformationData.forEach { data ->
            addOtherInformationRow()
            // addOtherInformationRow appends at the end, so the newest row is always the last
            // child. The index check guards against an empty container.
            val lastChildIndex = container.childCount - 1
            if (lastChildIndex >= 0) {
                val rowView = container.getChildAt(lastChildIndex)
                
                val specialSkillsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextSpecialSkills)
                val distinctionsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextDistinctions)
                val membershipsEditText = rowView.findViewById<TextInputEditText>(R.id.editTextMemberships)
                
                specialSkillsEditText?.setText(data.specialSkills)
                distinctionsEditText?.setText(data.distinctions)
                membershipsEditText?.setText(data.memberships)
            }
        }
    }
    
    fun clearAllOtherInformation() {
        container.removeAllViews()
    }
}
