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
            // Each entity maps itself through toRecord, which lists every field.
            private fun mapRecordEntitiesToRecords(entities: List<RecordEntity>): List<Record> {
                // Keeps list order and size. An empty entity list maps to an empty record list.
                return entities.map { it.toRecord() }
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
