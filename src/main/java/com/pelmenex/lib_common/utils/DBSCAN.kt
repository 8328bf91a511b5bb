/*
 * Groups latitude/longitude points by density. A point with at least minPts points within eps
 * metres, itself included, starts a cluster, which grows through its dense neighbours, and lone
 * points become noise. cluster() visits the points in order, expandCluster labels them in place
 * through clusterId, and each neighbourhood query scans the full list.
 */
package com.pelmenex.lib_common.utils

import android.location.Location

//我们是否可以在不指定要创建的簇的数量的情况下找到簇，并且能够区分异常值或“噪声”。 DBSCAN 无需事先了解簇的数量或规模即可执行聚类。
class DBSCAN (
    private val eps: Double,// 用于判断是否在同一簇内的距离阈值
    private val minPts: Int // 用于确定核心点的邻域内点数阈值
) {
    companion object {
        /**
         * Points must come in with clusterId UNCLASSIFIED (0); cluster IDs start at 1, so they
         * never collide with these markers.
         */
        private const val NOISE = -1
        private const val UNCLASSIFIED = 0
    }

    /**
     * Returns each cluster found, its points in input order; noise is in none. The clusterId is
     * also written onto each point.
     */
    fun cluster(DBDataPoints: List<DBDataPoint>): List<List<DBDataPoint>> {
        val clusters = mutableListOf<MutableList<DBDataPoint>>()
        var clusterId = 1
        for (point in DBDataPoints) {
            if (point.clusterId == UNCLASSIFIED && expandCluster(DBDataPoints, point, clusterId)) {
                // Collects every point that now carries this ID, whether it was labelled directly
                // or through a neighbour, in input order.
                clusters.add(DBDataPoints.filter { it.clusterId == clusterId }.toMutableList())
                clusterId++
            }
        }
        return clusters
    }

    private fun expandCluster(points: List<DBDataPoint>, point: DBDataPoint, clusterId: Int): Boolean {
        val seeds = queryNeighborhood(points, point)
        // The centre counts itself, since its distance to itself is 0. With minPts 3, a point that
        // has only one other point within eps gets 2 seeds and is marked noise, though a later
        // cluster may still take it in as a border point.
        if (seeds.size < minPts) {
            point.clusterId = NOISE
            return false
        }
        val cluster = mutableListOf<DBDataPoint>()
        addToCluster(point, cluster, clusterId)
        var i = 0
        // seeds grows while it is being walked, so the index loop reaches neighbours of
        // neighbours. Points already in a cluster are skipped, and duplicates do no harm because
        // clusterId is set the first time a point is seen.
        while (i < seeds.size) {
            val seed = seeds[i]
            if (seed.clusterId == NOISE) {
                seed.clusterId = clusterId
                addToCluster(seed, cluster, clusterId)
            } else if (seed.clusterId == UNCLASSIFIED) {
                seed.clusterId = clusterId
                val newSeeds = queryNeighborhood(points, seed)
                if (newSeeds.size >= minPts) {
                    seeds.addAll(newSeeds)
                }
            }
            i++
        }
        return true
    }

    private fun queryNeighborhood(points: List<DBDataPoint>, centerPoint: DBDataPoint): MutableList<DBDataPoint> {
        val neighborhood = mutableListOf<DBDataPoint>()
        for (point in points) {
            if (distance(centerPoint, point) <= eps) {
                neighborhood.add(point)
            }
        }
        return neighborhood
    }

    private fun addToCluster(point: DBDataPoint, cluster: MutableList<DBDataPoint>, clusterId: Int) {
        point.clusterId = clusterId
        cluster.add(point)
    }

    //计算2个经纬度点间距
    private fun distance(point1: DBDataPoint, point2: DBDataPoint): Double {
        val results = FloatArray(1)
        // distanceBetween writes metres into results[0], so eps is a distance in metres.
        Location.distanceBetween(point1.latitude, point1.longitude, point2.latitude, point2.longitude, results)
        return results[0].toDouble()
    }
}
