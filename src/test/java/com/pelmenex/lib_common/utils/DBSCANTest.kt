package com.pelmenex.lib_common.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Positions a few metres apart form a cluster; a lone one far off is noise and in none. */
@RunWith(RobolectricTestRunner::class)
class DBSCANTest {
    @Test
    fun nearPositionsAreReturnedAsClusters() {
        val home = listOf(DBDataPoint(22.54, 114.05), DBDataPoint(22.54001, 114.05), DBDataPoint(22.54, 114.05001))
        val office = listOf(DBDataPoint(22.60, 114.10), DBDataPoint(22.60001, 114.10))
        val alone = DBDataPoint(23.0, 115.0)
        val clusters = DBSCAN(20.0, 2).cluster(home + alone + office)
        assertEquals(listOf(home, office), clusters)
        assertEquals(-1, alone.clusterId)
    }
}
