package com.brirevik.pdsapp.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts Room entities to domain models
 */
class SQLiteRecordManagerGetAllRecordsFlowMap(val source: Flow<List<RecordEntity>>) : Flow<List<Record>> {
    /**
     * Cold flow: each call to collect starts a fresh collection of source, and the mapping runs in
     * the collector's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<List<Record>>) {
        source.collect(object : FlowCollector<List<RecordEntity>> {
            // Copies Record fields one by one. A field added to both classes must also be listed
            // here, or it keeps Record's default, if it has one.
            private fun mapRecordEntitiesToRecords(entities: List<RecordEntity>): List<Record> {
                // Keeps list order and size. An empty entity list maps to an empty record list.
                // utilityExpenses gets its own list from toList rather than sharing the entity's
                // collection.
                return entities.map { entity ->
                    Record(
                        emailAddress = entity.emailAddress,
                        educationalQualification = entity.educationalQualification,
                        maritalStatus = entity.maritalStatus,
                        password = entity.password,
                        firstName = entity.firstName,
                        middleName = entity.middleName,
                        surname = entity.surname,
                        age = entity.age,
                        gender = entity.gender,
                        fullAddress = entity.fullAddress,
                        province = entity.province,
                        city = entity.city,
                        barangay = entity.barangay,
                        yearsOfResidency = entity.yearsOfResidency,
                        indigenousGroup = entity.indigenousGroup,
                        pwdInfo = entity.pwdInfo,
                        dateOfBirth = entity.dateOfBirth,
                        placeOfBirth = entity.placeOfBirth,
                        languagesSpokenReading = entity.languagesSpokenReading,
                        civilStatus = entity.civilStatus,
                        religion = entity.religion,
                        height = entity.height,
                        weight = entity.weight,
                        trainingLevel = entity.trainingLevel,
                        utilityExpenses = entity.utilityExpenseFields.toList(),
                        hasHealthInsurance = entity.hasHealthInsurance,
                        govtHiredExamSubject = entity.govtHiredExamSubject,
                        executiveClemency = entity.executiveClemency,
                        depWorkingHolidaysSaturdays = entity.depWorkingHolidaysSaturdays,
                        depEducationYearsArrastre = entity.depEducationYearsArrastre,
                        depYearsResidencyGreenHills = entity.depYearsResidencyGreenHills,
                        depSixMonthsInstruments = entity.depSixMonthsInstruments,
                        educationalBackground = entity.educationalBackground,
                        familyBackground = entity.familyBackground,
                        workingHoursWeek = entity.workingHoursWeek,
                        status = entity.status,
                    )
                }
            }

            // Each upstream list is mapped whole and then passed on. emit suspends until
            // downstream has handled it, so upstream emissions are never skipped or merged here.
            override suspend fun emit(entities: List<RecordEntity>) {
                val result = mapRecordEntitiesToRecords(entities)
                collector.emit(result)
            }
        })
    }
}
