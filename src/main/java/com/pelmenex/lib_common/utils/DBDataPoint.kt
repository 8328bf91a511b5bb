package com.pelmenex.lib_common.utils

/** A position to cluster with DBSCAN; clusterId is written by the clustering (0 not yet, -1 noise). */
class DBDataPoint(val latitude: Double, val longitude: Double) {
    var clusterId: Int = 0
}
