package com.brirevik.pdsapp.data

/**
 * Orders records by their last update time, newest first.
 */
class RemoveDuplicateRecordsComparator : Comparator<RecordEntity> {
    /**
     * Passing b before a reverses the natural order, so a larger updatedAt sorts first.
     */
    override fun compare(a: RecordEntity, b: RecordEntity): Int {
        return compareValues(b.updatedAt, a.updatedAt)
    }
}
