package com.brirevik.pdsapp

import androidx.fragment.app.Fragment

/**
 * PDSFormFragment - Fragment for the Personal Data Sheet form
 */
class PDSFormFragment : Fragment() {

    // Data holder class
    data class FormData(
        // Personal Information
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
        val height: String,
        val weight: String,
        val bloodType: String,
        val gsisId: String,
        val pagIbigId: String,
        val philHealthId: String,
        val sssId: String,
        val tinId: String,
        val agencyEmployeeNo: String,
        val isFilipino: Boolean,
        val isDualCitizen: Boolean,
        val dualCitizenshipType: String,
        val dualCitizenshipCountry: String,
        // Residential Address
        val residentialHouseNo: String,
        val residentialStreet: String,
        val residentialSubdivision: String,
        val residentialBarangay: String,
        val residentialCity: String,
        val residentialProvince: String,
        val residentialZipCode: String,
        // Permanent Address
        val permanentHouseNo: String,
        val permanentStreet: String,
        val permanentSubdivision: String,
        val permanentBarangay: String,
        val permanentCity: String,
        val permanentProvince: String,
        val permanentZipCode: String,
        // Family Background
        val spouseSurname: String,
        val spouseFirstName: String,
        val spouseMiddleName: String,
        val spouseOccupation: String,
        val spouseEmployer: String,
        val spouseBusinessAddress: String,
        val spouseTelephone: String,
        val fatherSurname: String,
        val fatherFirstName: String,
        val fatherMiddleName: String,
        val fatherBirthDate: String,
        val motherSurname: String,
        val motherFirstName: String,
        val motherMiddleName: String,
        val motherBirthDate: String,
        // Educational Background
        val elementarySchool: String,
        val elementaryCourse: String,
        val elementaryFrom: String,
        val elementaryTo: String,
        val elementaryGraduated: String,
        val secondarySchool: String,
        val secondaryCourse: String,
        val secondaryFrom: String,
        val secondaryTo: String,
        val secondaryGraduated: String,
        val collegeSchool: String,
        val collegeCourse: String,
        val collegeFrom: String,
        val collegeTo: String,
        val collegeGraduated: String,
        // Free-text fields
        val workExperience: String,
        val trainingPrograms: String,
        val specialSkills: String,
        val distinctions: String,
        val memberships: String,
        val reference1: String,
        val reference2: String,
        val reference3: String,
        // Government ID section fields
        val governmentId: String,
        val idNumber: String,
        val idDatePlace: String,
        // Dynamic data lists
        val children: List<ChildrenTableHelper.ChildData>,
        val workExperienceList: List<WorkExperienceTableHelper.WorkExperienceData>,
        val voluntaryWorkList: List<VoluntaryWorkData>,
        val learningDevelopmentList: List<LearningDevelopmentData>,
        val otherInformationList: List<OtherInformationData>,
        val civilServiceList: List<CivilServiceData>,
        val referencesList: List<ReferenceData>
    )
}
