package com.brirevik.pdsapp

import androidx.fragment.app.Fragment
import com.brirevik.pdsapp.databinding.FragmentPdsFormBinding

class PDSFormFragment : Fragment() {

    /**
     * Null whenever no view exists, such as after onDestroyView.
     */
    private var _binding: FragmentPdsFormBinding? = null


    /**
     * A field is present when it is non-empty, so whitespace-only text still passes. The mobile
     * toast can appear even when required fields are also missing.
     */
    private fun isFormValid(formData: FormData): Boolean {
        // Check required fields only - all other fields are optional
        val hasRequiredFields = formData.surname.isNotEmpty() && 
                               formData.firstName.isNotEmpty() &&
                               formData.birthDate.isNotEmpty()
        
        // Check mobile number format: must be 10 digits if provided
        val validMobile = if (formData.mobileNumber.isEmpty()) {
            true // Empty is allowed
        } else {
            // Length is counted in chars, so spaces, dashes or a leading plus sign fail the check.
            // Char.isDigit also accepts digits from non-Latin scripts, not just 0-9.
            formData.mobileNumber.length == 10 && formData.mobileNumber.all { it.isDigit() }
        }
        
        if (!validMobile) {
            // requireContext() throws if the fragment is not attached, so this must only run while
            // the fragment is attached. This toast is the only message this method shows: missing
            // required fields just return false.
            android.widget.Toast.makeText(requireContext(), "Mobile number must be exactly 10 digits", android.widget.Toast.LENGTH_SHORT).show()
        }
        
        // Both checks always run first, so a bad mobile number is reported even when the form
        // fails for other reasons.
        return hasRequiredFields && validMobile
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here. It is only valid
        // between view creation and this point.
        _binding = null
    }

    /**
     * Only the first ten fields have no default and must be passed. Every other field defaults to
     * an empty string or list, or to true/false for the citizenship flags.
     */
    data class FormData(
        val surname: String,
        val firstName: String,
        val middleName: String,
        val birthDate: String,
        val placeOfBirth: String,
        val sex: String,
        val civilStatus: String,
        val mobileNumber: String,
        val emailAddress: String,
        val address: String,
        val height: String = "",
        val weight: String = "",
        val bloodType: String = "",
        val gsisId: String = "",
        val pagIbigId: String = "",
        val philHealthId: String = "",
        val sssId: String = "",
        val tinId: String = "",
        val agencyEmployeeNo: String = "",
        val isFilipino: Boolean = true,
        val isDualCitizen: Boolean = false,
        val dualCitizenshipType: String = "",
        val dualCitizenshipCountry: String = "",
        // Residential address structured
        val residentialHouseNo: String = "",
        val residentialStreet: String = "",
        val residentialSubdivision: String = "",
        val residentialBarangay: String = "",
        val residentialCity: String = "",
        val residentialProvince: String = "",
        val residentialZipCode: String = "",
        // Permanent address structured
        val permanentHouseNo: String = "",
        val permanentStreet: String = "",
        val permanentSubdivision: String = "",
        val permanentBarangay: String = "",
        val permanentCity: String = "",
        val permanentProvince: String = "",
        val permanentZipCode: String = "",
        val spouseSurname: String = "",
        val spouseFirstName: String = "",
        val spouseMiddleName: String = "",
        val spouseOccupation: String = "",
        val spouseEmployer: String = "",
        val spouseBusinessAddress: String = "",
        val spouseTelephone: String = "",
        val fatherSurname: String = "",
        val fatherFirstName: String = "",
        val fatherMiddleName: String = "",
        val fatherBirthDate: String = "",
        val motherSurname: String = "",
        val motherFirstName: String = "",
        val motherMiddleName: String = "",
        val motherBirthDate: String = "",
        val elementarySchool: String = "",
        val elementaryCourse: String = "",
        val elementaryFrom: String = "",
        val elementaryTo: String = "",
        val elementaryGraduated: String = "",
        val secondarySchool: String = "",
        val secondaryCourse: String = "",
        val secondaryFrom: String = "",
        val secondaryTo: String = "",
        val secondaryGraduated: String = "",
        val collegeSchool: String = "",
        val collegeCourse: String = "",
        val collegeFrom: String = "",
        val collegeTo: String = "",
        val collegeGraduated: String = "",
        val workExperience: String = "",
        val trainingPrograms: String = "",
        val specialSkills: String = "",
        val distinctions: String = "",
        val memberships: String = "",
        val reference1: String = "",
        val reference2: String = "",
        val reference3: String = "",
        val governmentId: String = "",
        val idNumber: String = "",
        val idDatePlace: String = "",
        // Child records
        val children: List<ChildrenTableHelper.ChildData> = emptyList(),
        // Work experience records
        val workExperienceList: List<WorkExperienceTableHelper.WorkExperienceData> = emptyList(),
        // Voluntary work records
        val voluntaryWorkList: List<VoluntaryWorkData> = emptyList(),
        // Learning & development records
        val learningDevelopmentList: List<LearningDevelopmentData> = emptyList(),
        // Other information records
        val otherInformationList: List<OtherInformationData> = emptyList(),
        // Civil service eligibility records
        val civilServiceList: List<CivilServiceData> = emptyList(),
        // Reference records
        val referencesList: List<ReferenceData> = emptyList()
    )
}
