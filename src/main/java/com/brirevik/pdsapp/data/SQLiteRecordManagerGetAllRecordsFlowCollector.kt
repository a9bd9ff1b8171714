/*
 * Wraps a collector of Record lists so each RecordEntity list emitted into it is converted with
 * toRecord and forwarded in the same order.
 */
package com.brirevik.pdsapp.data

import kotlinx.coroutines.flow.FlowCollector

private class SQLiteRecordManagerGetAllRecordsFlowCollector(
    private val collector: FlowCollector<List<Record>>
) : FlowCollector<List<RecordEntity>> {
    override suspend fun emit(value: List<RecordEntity>) {
        val records = value.map { it.toRecord() }
        collector.emit(records)
    }
}
