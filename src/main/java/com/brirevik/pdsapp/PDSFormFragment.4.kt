package com.brirevik.pdsapp

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class PDSFormFragment : Fragment() {

    // Database and session management
    private lateinit var recordManager: SQLiteRecordManager

    private lateinit var sessionManager: SessionManager

    /**
     * Saves the form as one Record owned by the logged-in user. The steps run in order: session
     * check, collect, validate, serialize, then save asynchronously. Every failure before the save
     * shows a toast and returns without writing anything.
     */
    private fun onSaveButtonClicked() {
        try {
            Log.d("PDSFormFragment", "Save button clicked")

            // Check if user is logged in first
            val userEmail = sessionManager.getCurrentUserEmail()
            // The record's email is always taken from the session, never from the form. Without a
            // session email there is no owner for the record, so the form is not even collected.
            if (userEmail == null) {
                Toast.makeText(requireContext(), "Error: No user email found. Please login again.", Toast.LENGTH_LONG).show()
                return
            }

            // Collect all form data
            val formData = collectFormData()

            // Debug children data
            Log.d("PDSFormFragment", "Collected ${formData.children.size} children records")
            formData.children.forEachIndexed { index, child ->
                Log.d("PDSFormFragment", "Child $index: ${child.name} - ${child.birthday}")
            }

            // Debug work experience data
            Log.d("PDSFormFragment", "Collected ${formData.workExperienceList.size} work experience records")
            formData.workExperienceList.forEachIndexed { index, workExp ->
                Log.d("PDSFormFragment", "Work Experience $index: ${workExp.positionTitle} at ${workExp.department}")
            }

            // Validate required fields
            if (isFormValid(formData)) {
                // Convert children to JSON for storage
                val gson = Gson()

                // Repeating sections are stored as JSON text columns rather than separate tables.
                // Gson writes an empty list as "[]", so a form with no children still stores a
                // valid array.
                val childrenJson = gson.toJson(formData.children)

                // Convert all sections to JSON for storage
                val workExperienceJson = gson.toJson(formData.workExperienceList)
                // Each section is serialized on its own, so one empty section does not affect the
                // others.
                val voluntaryWorkJson = gson.toJson(formData.voluntaryWorkList)
                val learningDevelopmentJson = gson.toJson(formData.learningDevelopmentList)
                val otherInformationJson = gson.toJson(formData.otherInformationList)
                val civilServiceJson = gson.toJson(formData.civilServiceList)
                val referencesJson = gson.toJson(formData.referencesList)

                // Create record with full name and children for SQLite
                val record = Record(
                    surname = formData.surname,
                    firstName = formData.firstName,
                    middleName = formData.middleName,
                    birthDate = formData.birthDate,
                    placeOfBirth = formData.placeOfBirth,
                    sex = formData.sex,
                    civilStatus = formData.civilStatus,
                    mobileNumber = formData.mobileNumber,
                    emailAddress = userEmail, // Use current user's email
                    address = formData.address,
                    height = formData.height,
                    weight = formData.weight,
                    bloodType = formData.bloodType,
                    gsisId = formData.gsisId,
                    pagIbigId = formData.pagIbigId,
                    philHealthId = formData.philHealthId,
                    sssId = formData.sssId,
                    tinId = formData.tinId,
                    agencyEmployeeNo = formData.agencyEmployeeNo,
                    isFilipino = formData.isFilipino,
                    isDualCitizen = formData.isDualCitizen,
                    dualCitizenshipType = formData.dualCitizenshipType,
                    dualCitizenshipCountry = formData.dualCitizenshipCountry,
                    residentialHouseNo = formData.residentialHouseNo,
                    residentialStreet = formData.residentialStreet,
                    residentialSubdivision = formData.residentialSubdivision,
                    residentialBarangay = formData.residentialBarangay,
                    residentialCity = formData.residentialCity,
                    residentialProvince = formData.residentialProvince,
                    residentialZipCode = formData.residentialZipCode,
                    permanentHouseNo = formData.permanentHouseNo,
                    permanentStreet = formData.permanentStreet,
                    permanentSubdivision = formData.permanentSubdivision,
                    permanentBarangay = formData.permanentBarangay,
                    permanentCity = formData.permanentCity,
                    permanentProvince = formData.permanentProvince,
                    permanentZipCode = formData.permanentZipCode,
                    spouseSurname = formData.spouseSurname,
                    spouseFirstName = formData.spouseFirstName,
                    spouseMiddleName = formData.spouseMiddleName,
                    spouseOccupation = formData.spouseOccupation,
                    spouseEmployer = formData.spouseEmployer,
                    spouseBusinessAddress = formData.spouseBusinessAddress,
                    spouseTelephone = formData.spouseTelephone,
                    fatherSurname = formData.fatherSurname,
                    fatherFirstName = formData.fatherFirstName,
                    fatherMiddleName = formData.fatherMiddleName,
                    fatherBirthDate = formData.fatherBirthDate,
                    motherSurname = formData.motherSurname,
                    motherFirstName = formData.motherFirstName,
                    motherMiddleName = formData.motherMiddleName,
                    motherBirthDate = formData.motherBirthDate,
                    elementarySchool = formData.elementarySchool,
                    elementaryCourse = formData.elementaryCourse,
                    elementaryFrom = formData.elementaryFrom,
                    elementaryTo = formData.elementaryTo,
                    elementaryGraduated = formData.elementaryGraduated,
                    secondarySchool = formData.secondarySchool,
                    secondaryCourse = formData.secondaryCourse,
                    secondaryFrom = formData.secondaryFrom,
                    secondaryTo = formData.secondaryTo,
                    secondaryGraduated = formData.secondaryGraduated,
                    collegeSchool = formData.collegeSchool,
                    collegeCourse = formData.collegeCourse,
                    collegeFrom = formData.collegeFrom,
                    collegeTo = formData.collegeTo,
                    collegeGraduated = formData.collegeGraduated,
                    workExperience = formData.workExperience,
                    trainingPrograms = formData.trainingPrograms,
                    specialSkills = formData.specialSkills,
                    distinctions = formData.distinctions,
                    memberships = formData.memberships,
                    reference1 = formData.reference1,
                    reference2 = formData.reference2,
                    reference3 = formData.reference3,
                    governmentId = formData.governmentId,
                    idNumber = formData.idNumber,
                    idDatePlace = formData.idDatePlace,
                    childrenJson = childrenJson,
                    workExperienceJson = workExperienceJson,
                    voluntaryWorkJson = voluntaryWorkJson,
                    learningDevelopmentJson = learningDevelopmentJson,
                    otherInformationJson = otherInformationJson,
                    civilServiceJson = civilServiceJson,
                    referencesJson = referencesJson
                )

                // Save the record to the SQLite database
                CoroutineScope(Dispatchers.Main).launch {
                    // The count and listing are read only after the save returns. This lets the
                    // logs and the toast reflect the state after the write.
                    val success = recordManager.forceSaveRecord(record)
                    val recordCount = recordManager.getRecordCount()
                    val allRecords = recordManager.listAllRecords()

                    // Debug: List all records to verify saving
                    Log.d("PDSFormFragment", "=== DATABASE STATUS AFTER SAVE ===")
                    Log.d("PDSFormFragment", "Total records in database: $recordCount")
                    Log.d("PDSFormFragment", "All records:")
                    allRecords.forEach { recordInfo ->
                        Log.d("PDSFormFragment", recordInfo)
                    }
                    Log.d("PDSFormFragment", "=== END DATABASE STATUS ===")

                    // The session is refreshed only when the save succeeds, so a failed write
                    // never changes the stored mobile number or name.
                    if (success) {
                        // Refresh session with new data including mobile number
                        val currentEmail = sessionManager.getCurrentUserEmail()
                        // This name is used only as a fallback. If the session has no name, the
                        // record's full name is used instead.
                        val currentName = sessionManager.getCurrentUserName()

                        // Update session with new mobile number if available
                        if (currentEmail != null && record.mobileNumber.isNotEmpty()) {
                            Log.d("PDSFormFragment", "Updating session with new mobile number: ${record.mobileNumber}")
                            // The email is re-read from the session here, not reused from the
                            // start of the method. It is passed back unchanged so the session
                            // keeps the same user while the name and mobile are updated.
                            sessionManager.saveUserSession(
                                email = currentEmail,
                                name = currentName ?: record.getFullName(),
                                mobile = record.mobileNumber
                            )
                        }

                        // Total records uses the count read right after the save. For example,
                        // with two other users stored, saving yields "Total records: 3".
                        val successMessage = buildString {
                            append("✅ Personal Data Saved Successfully!\n\n")
                            append("Name: ${record.getFullName()}\n")
                            append("Birth Date: ${record.getFormattedDate()}\n")
                            // An empty mobile number is shown as "Not provided" instead of a blank
                            // line.
                            append("Mobile: ${if (record.mobileNumber.isNotEmpty()) record.mobileNumber else "Not provided"}\n")
                            append("Email: ${record.emailAddress}\n")
                            append("\nDatabase Status:\n")
                            append("Total records: $recordCount\n")
                            append("FORCE SAVE: All records for this email cleared, new record inserted.\n")
                            append("Guaranteed exactly 1 record per email address.\n")
                        }
                        Toast.makeText(requireContext(), successMessage, Toast.LENGTH_LONG).show()

                        Log.d("PDSFormFragment", "Record saved successfully:")
                        Log.d("PDSFormFragment", "Primary Key (Email): ${record.emailAddress}")
                        Log.d("PDSFormFragment", "Name: ${record.getFullName()}")
                        Log.d("PDSFormFragment", "Birth Date: ${record.birthDate}")
                        Log.d("PDSFormFragment", "Mobile: ${record.mobileNumber}")
                        Log.d("PDSFormFragment", "Total records in SQLite database: ${recordManager.getRecordsCount()}")
                    } else {
                        Toast.makeText(requireContext(), "Error: Failed to save record to SQLite database. Please try again.", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // Nothing is saved and the session is untouched. The user can correct the fields
                // and press Save again.
                Toast.makeText(requireContext(), "Please fill in the required fields (Surname, First Name, Birth Date)", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // This only catches errors thrown before the coroutine is launched. Exceptions raised
            // inside the launched block, including from the save itself, do not reach this
            // handler.
            Log.e("PDSFormFragment", "Error handling save button click", e)
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

}
