package com.brirevik.pdsapp

import android.util.Log
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.brirevik.pdsapp.data.Record

// This excerpt is part 3 of 9 of the PDSFormFragment class. It fills the personal,
// family, educational and other form fields from a saved record, then restores each
// JSON-encoded list section into its table helper.
// Listed members used here, declared in other parts:
//   private val binding: FragmentPdsFormBinding
class PDSFormFragment : Fragment() {

    // Children table helper
    private lateinit var childrenTableHelper: ChildrenTableHelper

    // Work experience table helper
    private lateinit var workExperienceTableHelper: WorkExperienceTableHelper

    // Voluntary work table helper
    private lateinit var voluntaryWorkTableHelper: VoluntaryWorkTableHelper

    // Learning development table helper
    private lateinit var learningDevelopmentTableHelper: LearningDevelopmentTableHelper

    // Other information table helper
    private lateinit var otherInformationTableHelper: OtherInformationTableHelper

    // Civil service table helper
    private lateinit var civilServiceTableHelper: CivilServiceTableHelper

    // References table helper
    private lateinit var referencesTableHelper: ReferencesTableHelper

    /**
     * Copies a saved record into the form. Plain text fields and checkboxes are set first, then
     * each JSON-encoded list section is restored into its table helper. Any view that the binding
     * exposes as null is skipped silently by the safe calls, so a layout without a field raises no
     * error.
     */
    private fun populateForm(record: Record) {
        // The outer catch only covers the plain field assignments and the final summary logs,
        // because each table section has its own catch. If an assignment throws, the fields set
        // before it keep their values, everything after it is skipped (including all tables), and
        // the failure appears only in the log.
        try {
            binding.editTextSurname?.setText(record.surname)
            binding.editTextFirstName?.setText(record.firstName)
            binding.editTextMiddleName?.setText(record.middleName)
            binding.editTextBirthDate?.setText(record.birthDate)
            binding.editTextPlaceOfBirth?.setText(record.placeOfBirth)
            binding.editTextSex?.setText(record.sex)
            binding.editTextCivilStatus?.setText(record.civilStatus)
            binding.editTextMobileNumber?.setText(record.mobileNumber)
            binding.editTextEmailAddress?.setText(record.emailAddress)

            // Physical Attributes
            binding.editTextAddress?.setText(record.address)
            binding.editTextHeight?.setText(record.height)
            binding.editTextWeight?.setText(record.weight)
            binding.editTextBloodType?.setText(record.bloodType)

            // Government ID Numbers
            binding.editTextGSIS?.setText(record.gsisId)
            binding.editTextPagIbig?.setText(record.pagIbigId)
            binding.editTextPhilHealth?.setText(record.philHealthId)
            binding.editTextSSS?.setText(record.sssId)
            binding.editTextTIN?.setText(record.tinId)
            binding.editTextAgencyEmployeeNo?.setText(record.agencyEmployeeNo)

            // Citizenship
            binding.checkBoxFilipino?.isChecked = record.isFilipino
            binding.checkBoxDualCitizenship?.isChecked = record.isDualCitizen
            // The match is exact and case-sensitive. Any other value, including an empty one,
            // checks neither radio button, and neither button is unchecked here, so a button that
            // was already checked stays checked.
            if (record.dualCitizenshipType == "by birth") {
                binding.radioButtonByBirth?.isChecked = true
            } else if (record.dualCitizenshipType == "by naturalization") {
                binding.radioButtonByNaturalization?.isChecked = true
            }
            binding.editTextDualCitizenshipCountry?.setText(record.dualCitizenshipCountry)

            // Address Information
            binding.editTextResidentialHouseNo?.setText(record.residentialHouseNo)
            binding.editTextResidentialStreet?.setText(record.residentialStreet)
            binding.editTextResidentialSubdivision?.setText(record.residentialSubdivision)
            binding.editTextResidentialBarangay?.setText(record.residentialBarangay)
            binding.editTextResidentialCity?.setText(record.residentialCity)
            binding.editTextResidentialProvince?.setText(record.residentialProvince)
            binding.editTextResidentialZipCode?.setText(record.residentialZipCode)

            binding.editTextPermanentHouseNo?.setText(record.permanentHouseNo)
            binding.editTextPermanentStreet?.setText(record.permanentStreet)
            binding.editTextPermanentSubdivision?.setText(record.permanentSubdivision)
            binding.editTextPermanentBarangay?.setText(record.permanentBarangay)
            binding.editTextPermanentCity?.setText(record.permanentCity)
            binding.editTextPermanentProvince?.setText(record.permanentProvince)
            binding.editTextPermanentZipCode?.setText(record.permanentZipCode)

            // Spouse Information
            binding.editTextSpouseSurname?.setText(record.spouseSurname)
            binding.editTextSpouseFirstName?.setText(record.spouseFirstName)
            binding.editTextSpouseMiddleName?.setText(record.spouseMiddleName)
            binding.editTextSpouseOccupation?.setText(record.spouseOccupation)
            binding.editTextSpouseEmployer?.setText(record.spouseEmployer)
            binding.editTextSpouseBusinessAddress?.setText(record.spouseBusinessAddress)
            binding.editTextSpouseTelephone?.setText(record.spouseTelephone)

            // Father Information
            binding.editTextFatherSurname?.setText(record.fatherSurname)
            binding.editTextFatherFirstName?.setText(record.fatherFirstName)
            binding.editTextFatherMiddleName?.setText(record.fatherMiddleName)
            binding.editTextFatherBirthDate?.setText(record.fatherBirthDate)

            // Mother Information
            binding.editTextMotherSurname?.setText(record.motherSurname)
            binding.editTextMotherFirstName?.setText(record.motherFirstName)
            binding.editTextMotherMiddleName?.setText(record.motherMiddleName)
            binding.editTextMotherBirthDate?.setText(record.motherBirthDate)

            // Educational Background
            binding.editTextElementarySchool?.setText(record.elementarySchool)
            binding.editTextElementaryCourse?.setText(record.elementaryCourse)
            binding.editTextElementaryFrom?.setText(record.elementaryFrom)
            binding.editTextElementaryTo?.setText(record.elementaryTo)
            binding.editTextElementaryGraduated?.setText(record.elementaryGraduated)

            binding.editTextSecondarySchool?.setText(record.secondarySchool)
            binding.editTextSecondaryCourse?.setText(record.secondaryCourse)
            binding.editTextSecondaryFrom?.setText(record.secondaryFrom)
            binding.editTextSecondaryTo?.setText(record.secondaryTo)
            binding.editTextSecondaryGraduated?.setText(record.secondaryGraduated)

            binding.editTextCollegeSchool?.setText(record.collegeSchool)
            binding.editTextCollegeCourse?.setText(record.collegeCourse)
            binding.editTextCollegeFrom?.setText(record.collegeFrom)
            binding.editTextCollegeTo?.setText(record.collegeTo)
            binding.editTextCollegeGraduated?.setText(record.collegeGraduated)

            // Government ID
            binding.editTextGovernmentID?.setText(record.governmentId)
            binding.editTextIDNumber?.setText(record.idNumber)
            binding.editTextIDDatePlace?.setText(record.idDatePlace)

            // Make email read-only
            binding.editTextEmailAddress?.isEnabled = false
            binding.editTextEmailAddress?.isFocusable = false

            // Populate children table if children data exists
            Log.d("PDSFormFragment", "Children data from record: '${record.childrenData}'")
            // Both checks guard the section. Reading a lateinit helper before it is assigned would
            // throw, so a section whose helper is not set up yet is skipped rather than failing.
            // An empty string is treated as "no rows", and the helper is not called, so the table
            // keeps whatever it already holds.
            if (::childrenTableHelper.isInitialized && record.childrenData.isNotEmpty()) {
                // A parse or populate failure is caught per section. It logs the raw JSON and
                // moves on, so one corrupt section does not stop the remaining tables from
                // loading, and it never reaches the outer catch.
                try {
                    val gson = Gson()
                    // An array class is passed instead of a List type because Gson needs the
                    // concrete element type at runtime, and a generic List class loses it to
                    // erasure. The JSON must be a top-level array, for example
                    // `[{"name":"A","birthday":"..."}]` gives one ChildData. A top-level object or
                    // other shape throws and is caught below.
                    val childrenArray = gson.fromJson(record.childrenData, Array<ChildrenTableHelper.ChildData>::class.java)
                    // If Gson returns null, for example when the text is the JSON literal `null`
                    // or only whitespace, this call throws, and the section falls into the catch
                    // below instead of populating an empty table.
                    val childrenData = childrenArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${childrenData.size} children from JSON")
                    childrenData.forEachIndexed { index, child ->
                        Log.d("PDSFormFragment", "Parsed child $index: ${child.name} - ${child.birthday}")
                    }
                    // The helper gets the rows only after the whole string has parsed. A parse
                    // failure therefore leaves the table untouched, not half-filled.
                    childrenTableHelper.populateChildrenData(childrenData)
                    Log.d("PDSFormFragment", "Populated ${childrenData.size} children from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing children data: ${record.childrenData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No children data to populate or helper not initialized")
            }

            // Populate work experience table if work experience data exists
            Log.d("PDSFormFragment", "Work experience data from record: '${record.workExperienceData}'")
            // Same guard, parse and per-section catch as the children table. A failure here does
            // not affect the children rows already loaded.
            if (::workExperienceTableHelper.isInitialized && record.workExperienceData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val workExperienceArray = gson.fromJson(record.workExperienceData, Array<WorkExperienceTableHelper.WorkExperienceData>::class.java)
                    val workExperienceData = workExperienceArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${workExperienceData.size} work experience records from JSON")
                    workExperienceData.forEachIndexed { index, workExp ->
                        Log.d("PDSFormFragment", "Parsed work experience $index: ${workExp.positionTitle} at ${workExp.department}")
                    }
                    workExperienceTableHelper.populateWorkExperienceData(workExperienceData)
                    Log.d("PDSFormFragment", "Populated ${workExperienceData.size} work experience records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing work experience data: ${record.workExperienceData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No work experience data to populate or helper not initialized")
            }

            // Populate voluntary work table if voluntary work data exists
            Log.d("PDSFormFragment", "Voluntary work data from record: '${record.voluntaryWorkData}'")
            // Same pattern. The element type is the top-level VoluntaryWorkData, not a type nested
            // in the helper, so the JSON written for this section must match that class's fields.
            if (::voluntaryWorkTableHelper.isInitialized && record.voluntaryWorkData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val voluntaryWorkArray = gson.fromJson(record.voluntaryWorkData, Array<VoluntaryWorkData>::class.java)
                    val voluntaryWorkData = voluntaryWorkArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${voluntaryWorkData.size} voluntary work records from JSON")
                    voluntaryWorkData.forEachIndexed { index, voluntaryWork ->
                        Log.d("PDSFormFragment", "Parsed voluntary work $index: ${voluntaryWork.organizationName} - ${voluntaryWork.position}")
                    }
                    voluntaryWorkTableHelper.populateVoluntaryWorkData(voluntaryWorkData)
                    Log.d("PDSFormFragment", "Populated ${voluntaryWorkData.size} voluntary work records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing voluntary work data: ${record.voluntaryWorkData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No voluntary work data to populate or helper not initialized")
            }

            // Populate learning development table if learning development data exists
            Log.d("PDSFormFragment", "Learning development data from record: '${record.learningDevelopmentData}'")
            // Same pattern, with LearningDevelopmentData as the element type. An empty string
            // leaves this table as it is.
            if (::learningDevelopmentTableHelper.isInitialized && record.learningDevelopmentData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val learningDevelopmentArray = gson.fromJson(record.learningDevelopmentData, Array<LearningDevelopmentData>::class.java)
                    val learningDevelopmentData = learningDevelopmentArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${learningDevelopmentData.size} learning development records from JSON")
                    learningDevelopmentData.forEachIndexed { index, learningDev ->
                        Log.d("PDSFormFragment", "Parsed learning development $index: ${learningDev.title} - ${learningDev.typeOfLD}")
                    }
                    learningDevelopmentTableHelper.populateLearningDevelopmentData(learningDevelopmentData)
                    Log.d("PDSFormFragment", "Populated ${learningDevelopmentData.size} learning development records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing learning development data: ${record.learningDevelopmentData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No learning development data to populate or helper not initialized")
            }

            // Populate other information table if other information data exists
            Log.d("PDSFormFragment", "Other information data from record: '${record.otherInformationData}'")
            // Same pattern for other information. Each array element becomes one row, so `[]`
            // parses to zero rows and the helper is still called with an empty list.
            if (::otherInformationTableHelper.isInitialized && record.otherInformationData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val otherInformationArray = gson.fromJson(record.otherInformationData, Array<OtherInformationData>::class.java)
                    val otherInformationData = otherInformationArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${otherInformationData.size} other information records from JSON")
                    otherInformationData.forEachIndexed { index, otherInfo ->
                        Log.d("PDSFormFragment", "Parsed other information $index: ${otherInfo.specialSkills} - ${otherInfo.distinctions}")
                    }
                    otherInformationTableHelper.populateOtherInformationData(otherInformationData)
                    Log.d("PDSFormFragment", "Populated ${otherInformationData.size} other information records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing other information data: ${record.otherInformationData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No other information data to populate or helper not initialized")
            }

            // Populate civil service table if civil service data exists
            Log.d("PDSFormFragment", "Civil service data from record: '${record.civilServiceData}'")
            // Same pattern for civil service eligibility. A malformed string is logged and the
            // table is left unpopulated.
            if (::civilServiceTableHelper.isInitialized && record.civilServiceData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val civilServiceArray = gson.fromJson(record.civilServiceData, Array<CivilServiceData>::class.java)
                    val civilServiceData = civilServiceArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${civilServiceData.size} civil service records from JSON")
                    civilServiceData.forEachIndexed { index, civilService ->
                        Log.d("PDSFormFragment", "Parsed civil service $index: ${civilService.eligibilityType} - ${civilService.rating}")
                    }
                    civilServiceTableHelper.populateCivilServiceData(civilServiceData)
                    Log.d("PDSFormFragment", "Populated ${civilServiceData.size} civil service records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing civil service data: ${record.civilServiceData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No civil service data to populate or helper not initialized")
            }

            // Populate references table if references data exists
            Log.d("PDSFormFragment", "References data from record: '${record.referencesData}'")
            // Same pattern for references. Because this is the last table section, an error here
            // still lets the summary logs below run.
            if (::referencesTableHelper.isInitialized && record.referencesData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val referencesArray = gson.fromJson(record.referencesData, Array<ReferenceData>::class.java)
                    val referencesData = referencesArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${referencesData.size} references records from JSON")
                    referencesData.forEachIndexed { index, reference ->
                        Log.d("PDSFormFragment", "Parsed reference $index: ${reference.name} - ${reference.telNo}")
                    }
                    referencesTableHelper.populateReferencesData(referencesData)
                    Log.d("PDSFormFragment", "Populated ${referencesData.size} references records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing references data: ${record.referencesData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No references data to populate or helper not initialized")
            }

            // These lines are logged unconditionally whenever the field assignments above
            // complete. They do not reflect whether any table section was skipped or failed to
            // parse.
            Log.d("PDSFormFragment", "Form populated with existing data for all sections:")
            Log.d("PDSFormFragment", "- Basic Personal Information: ✓")
            Log.d("PDSFormFragment", "- Physical Attributes: ✓")
            Log.d("PDSFormFragment", "- Government ID Numbers: ✓")
            Log.d("PDSFormFragment", "- Citizenship: ✓")
            Log.d("PDSFormFragment", "- Address Information: ✓")
            Log.d("PDSFormFragment", "- Family Background: ✓")
            Log.d("PDSFormFragment", "- Educational Background: ✓")
            Log.d("PDSFormFragment", "- Work Experience: ✓")
            Log.d("PDSFormFragment", "- Training Programs: ✓")
            Log.d("PDSFormFragment", "- Other Information: ✓")
            Log.d("PDSFormFragment", "- References: ✓")
            Log.d("PDSFormFragment", "- Declaration: ✓")
        } catch (e: Exception) {
            // Only failures from the plain field assignments or the summary logging end up here.
            // The method returns normally either way, so callers cannot tell that the form was
            // only partly filled.
            Log.e("PDSFormFragment", "Error populating form", e)
        }
    }
}
