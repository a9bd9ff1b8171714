package com.brirevik.pdsapp

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * The table helpers are lateinit. The fragment must tolerate them being unset or failing when the
 * form is read.
 */
class PDSFormFragment : Fragment() {

    // Helper classes for managing dynamic tables
    private lateinit var childrenTableHelper: ChildrenTableHelper
    /**
     * Each table helper is read only through an isInitialized check, so leaving one unassigned
     * gives an empty table, not a crash.
     */
    private lateinit var workExperienceTableHelper: WorkExperienceTableHelper
    private lateinit var voluntaryWorkTableHelper: VoluntaryWorkTableHelper
    private lateinit var learningDevelopmentTableHelper: LearningDevelopmentTableHelper
    private lateinit var otherInformationTableHelper: OtherInformationTableHelper
    private lateinit var civilServiceTableHelper: CivilServiceTableHelper
    private lateinit var referencesTableHelper: ReferencesTableHelper

    // Gathers the values of the form inputs and of the table helpers into one FormData object.
    private fun collectFormData(): FormData {
        // Collect dynamic table data, falling back to empty lists
        val childrenData = try {
            // Reading a lateinit helper before it is assigned throws
            // UninitializedPropertyAccessException, so this check lets the form be collected
            // before the tables are set up. In that case this table is saved as an empty list and
            // only a warning is logged.
            if (::childrenTableHelper.isInitialized) {
                childrenTableHelper.getAllChildrenData()
            } else {
                Log.w("PDSFormFragment", "ChildrenTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            // Any exception from the helper is logged and replaced by an empty list, so one broken
            // table never stops the other tables or the fields from being collected. The caller
            // gets no signal, and a failed table looks the same as one the user left empty.
            Log.e("PDSFormFragment", "Error collecting children data", e)
            emptyList()
        }

        // Same guard as the children table. Each table fails on its own, so a FormData may hold
        // some tables and lack others.
        val workExperienceData = try {
            if (::workExperienceTableHelper.isInitialized) {
                workExperienceTableHelper.getAllWorkExperienceData()
            } else {
                Log.w("PDSFormFragment", "WorkExperienceTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting work experience data", e)
            emptyList()
        }

        val voluntaryWorkData = try {
            if (::voluntaryWorkTableHelper.isInitialized) {
                voluntaryWorkTableHelper.getAllVoluntaryWorkData()
            } else {
                Log.w("PDSFormFragment", "VoluntaryWorkTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting voluntary work data", e)
            emptyList()
        }

        val learningDevelopmentData = try {
            if (::learningDevelopmentTableHelper.isInitialized) {
                learningDevelopmentTableHelper.getAllLearningDevelopmentData()
            } else {
                Log.w("PDSFormFragment", "LearningDevelopmentTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting learning development data", e)
            emptyList()
        }

        val otherInformationData = try {
            if (::otherInformationTableHelper.isInitialized) {
                otherInformationTableHelper.getAllOtherInformationData()
            } else {
                Log.w("PDSFormFragment", "OtherInformationTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting other information data", e)
            emptyList()
        }

        val civilServiceData = try {
            if (::civilServiceTableHelper.isInitialized) {
                civilServiceTableHelper.getAllCivilServiceData()
            } else {
                Log.w("PDSFormFragment", "CivilServiceTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting civil service data", e)
            emptyList()
        }

        val referencesData = try {
            if (::referencesTableHelper.isInitialized) {
                referencesTableHelper.getAllReferencesData()
            } else {
                Log.w("PDSFormFragment", "ReferencesTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting references data", e)
            emptyList()
        }

        // FormData takes every value by position, so this order must match its parameter order. A
        // field added, removed or moved there shifts every later value with no compile error
        // wherever the neighbouring types match. When a view is absent from the binding, text
        // fields fall back to "", Filipino to checked and dual citizenship to unchecked. The
        // citizenship mode is "by naturalization" whenever the by-birth button is unchecked or
        // absent, even for a form with no dual citizenship.
        return FormData(
            // Personal Information
            binding.editTextSurname?.text?.toString()?.trim() ?: "",
            binding.editTextFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextBirthDate?.text?.toString()?.trim() ?: "",
            binding.editTextPlaceOfBirth?.text?.toString()?.trim() ?: "",
            binding.editTextSex?.text?.toString()?.trim() ?: "",
            binding.editTextCivilStatus?.text?.toString()?.trim() ?: "",
            binding.editTextMobileNumber?.text?.toString()?.trim() ?: "",
            binding.editTextEmailAddress?.text?.toString()?.trim() ?: "",
            binding.editTextAddress?.text?.toString()?.trim() ?: "",

            // Physical stats
            binding.editTextHeight?.text?.toString()?.trim() ?: "",
            binding.editTextWeight?.text?.toString()?.trim() ?: "",
            binding.editTextBloodType?.text?.toString()?.trim() ?: "",

            // Government Numbers
            binding.editTextGSIS?.text?.toString()?.trim() ?: "",
            binding.editTextPagIbig?.text?.toString()?.trim() ?: "",
            binding.editTextPhilHealth?.text?.toString()?.trim() ?: "",
            binding.editTextSSS?.text?.toString()?.trim() ?: "",
            binding.editTextTIN?.text?.toString()?.trim() ?: "",
            binding.editTextAgencyEmployeeNo?.text?.toString()?.trim() ?: "",

            // Citizenship
            binding.checkBoxFilipino?.isChecked ?: true,
            binding.checkBoxDualCitizenship?.isChecked ?: false,
            if (binding.radioButtonByBirth?.isChecked == true) "by birth" else "by naturalization",
            binding.editTextDualCitizenshipCountry?.text?.toString()?.trim() ?: "",

            // Residential Address
            binding.editTextResidentialHouseNo?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialStreet?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialSubdivision?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialBarangay?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialCity?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialProvince?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialZipCode?.text?.toString()?.trim() ?: "",

            // Permanent Address
            binding.editTextPermanentHouseNo?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentStreet?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentSubdivision?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentBarangay?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentCity?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentProvince?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentZipCode?.text?.toString()?.trim() ?: "",

            // Family Background
            // Spouse Information
            binding.editTextSpouseSurname?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseOccupation?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseEmployer?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseBusinessAddress?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseTelephone?.text?.toString()?.trim() ?: "",

            // Father's Information
            binding.editTextFatherSurname?.text?.toString()?.trim() ?: "",
            binding.editTextFatherFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextFatherMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextFatherBirthDate?.text?.toString()?.trim() ?: "",

            // Mother's Information
            binding.editTextMotherSurname?.text?.toString()?.trim() ?: "",
            binding.editTextMotherFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextMotherMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextMotherBirthDate?.text?.toString()?.trim() ?: "",

            // Educational Background
            // Elementary
            binding.editTextElementarySchool?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryCourse?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryFrom?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryTo?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryGraduated?.text?.toString()?.trim() ?: "",

            // Secondary
            binding.editTextSecondarySchool?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryCourse?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryFrom?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryTo?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryGraduated?.text?.toString()?.trim() ?: "",

            // College
            binding.editTextCollegeSchool?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeCourse?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeFrom?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeTo?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeGraduated?.text?.toString()?.trim() ?: "",

            // Eight fields left empty
            "", "", "", "", "", "", "", "",

            // Government Issued ID Information
            binding.editTextGovernmentID?.text?.toString()?.trim() ?: "",
            binding.editTextIDNumber?.text?.toString()?.trim() ?: "",
            binding.editTextIDDatePlace?.text?.toString()?.trim() ?: "",

            // Dynamic table data
            childrenData,
            workExperienceData,
            voluntaryWorkData,
            learningDevelopmentData,
            otherInformationData,
            civilServiceData,
            referencesData
        )
    }

}
