/*
 * Holds one person's personal data sheet as a flat set of strings, with empty-string defaults so a
 * record can be built from just a surname and first name. Three derived properties turn those
 * fields into display text, and each is recomputed on every access. fullName feeds displayInfo,
 * and formattedDate reformats the stored birth date for it.
 */
package com.brirevik.pdsapp.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including createdAt
 * and updatedAt, so two records with identical content but different timestamps are not equal. The
 * two timestamp defaults are evaluated separately, so they can differ by a millisecond.
 */
data class Record(
    // --- Personal Information ---
    val surname: String,
    val firstName: String,
    val middleName: String = "",
    val birthDate: String = "", // MM/DD/YYYY format
    val placeOfBirth: String = "",
    val sex: String = "",
    val civilStatus: String = "",
    
    // Contact Information
    val mobileNumber: String = "",
    val emailAddress: String = "",
    
    // Address (Current/Residential)
    val address: String = "",
    
    // Body Information
    val height: String = "",
    val weight: String = "",
    val bloodType: String = "",
    
    // Government IDs
    val gsisId: String = "",
    val pagIbigId: String = "",
    val philHealthId: String = "",
    val sssId: String = "",
    val tinId: String = "",
    val agencyEmployeeNo: String = "",
    
    // Citizenship
    val isFilipino: Boolean = true,
    val isDualCitizen: Boolean = false,
    val dualCitizenshipType: String = "",
    val dualCitizenshipCountry: String = "",
    
    // Residential Address
    val residentialHouseNo: String = "",
    val residentialStreet: String = "",
    val residentialSubdivision: String = "",
    val residentialBarangay: String = "",
    val residentialCity: String = "",
    val residentialProvince: String = "",
    val residentialZipCode: String = "",
    
    // Permanent Address
    val permanentHouseNo: String = "",
    val permanentStreet: String = "",
    val permanentSubdivision: String = "",
    val permanentBarangay: String = "",
    val permanentCity: String = "",
    val permanentProvince: String = "",
    val permanentZipCode: String = "",
    
    // Spouse Information (if Married)
    val spouseSurname: String = "",
    val spouseFirstName: String = "",
    val spouseMiddleName: String = "",
    val spouseOccupation: String = "",
    val spouseEmployer: String = "",
    val spouseBusinessAddress: String = "",
    val spouseTelephone: String = "",
    
    // Parent Information
    val fatherSurname: String = "",
    val fatherFirstName: String = "",
    val fatherMiddleName: String = "",
    val fatherBirthDate: String = "",
    val motherSurname: String = "",
    val motherFirstName: String = "",
    val motherMiddleName: String = "",
    val motherBirthDate: String = "",
    
    // Education
    val elementarySchool: String = "",
    val elementaryCourse: String = "", // Degree/Course
    val elementaryFrom: String = "",
    val elementaryTo: String = "",
    val elementaryGraduated: String = "",
    
    val secondarySchool: String = "",
    val secondaryCourse: String = "", // Degree/Course
    val secondaryFrom: String = "",
    val secondaryTo: String = "",
    val secondaryGraduated: String = "",
    
    val collegeSchool: String = "",
    val collegeCourse: String = "", // Degree/Course
    val collegeFrom: String = "",
    val collegeTo: String = "",
    val collegeGraduated: String = "",
    
    // Additional Information
    val workExperience: String = "",
    val trainingPrograms: String = "",
    val specialSkills: String = "",
    val distinctions: String = "",
    val memberships: String = "",
    
    // References
    val reference1: String = "",
    val reference2: String = "",
    val reference3: String = "",
    
    // IDs
    val governmentId: String = "",
    val idNumber: String = "",
    val idDatePlace: String = "", // date and place of issue
    
    // Section data
    val childrenData: String = "",
    val workExperienceData: String = "",
    val voluntaryWorkData: String = "",
    val learningDevelopmentData: String = "",
    val otherInformationData: String = "",
    val civilServiceData: String = "",
    val referencesData: String = "",
    
    // Metadata
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    // Builds the name surname-first: "Cruz", "Ana", "Reyes" gives "Cruz, Ana Reyes". With an empty
    // first name it gives "Cruz Reyes", and an empty surname gives ", Ana".
    val fullName: String
        get() = buildString {
            append(surname)
            if (firstName.isNotEmpty()) append(", $firstName")
            if (middleName.isNotEmpty()) append(" $middleName")
        }
    
    // Turns "03/05/1990" into "Mar 05, 1990", with month names taken from the device's default
    // locale. Text that fails to parse is returned unchanged, and an empty birth date yields "Not
    // specified".
    val formattedDate: String
        get() = if (birthDate.isNotEmpty()) {
            try {
                // Both formatters are created fresh on each access, so no SimpleDateFormat
                // instance is shared between callers or threads.
                val inputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val outputFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val date = inputFormat.parse(birthDate)
                // If parse returns null, the current date is formatted in place of the birth date.
                outputFormat.format(date ?: Date())
            } catch (e: Exception) {
                birthDate
            }
        } else "Not specified"
    
    // Multi-line summary with the name first. Each optional line starts with its own newline, so
    // the result never ends in a blank line.
    val displayInfo: String
        get() = buildString {
            append(fullName)
            // The birth-date guard means "Not specified" never appears here; the Born line is
            // simply left out.
            if (birthDate.isNotEmpty()) append("\nBorn: $formattedDate")
            if (mobileNumber.isNotEmpty()) append("\nMobile: $mobileNumber")
            if (emailAddress.isNotEmpty()) append("\nEmail: $emailAddress")
        }
}
