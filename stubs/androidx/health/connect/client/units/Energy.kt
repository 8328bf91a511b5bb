// Stand-in for Health Connect's androidx.health.connect.client.units.Energy.
package androidx.health.connect.client.units

/**
 * Handles kilocalories only, while the library's Energy also has calories, joules and kilojoules.
 */
class Energy private constructor(val inKilocalories: Double) {
    companion object {
        @JvmStatic
        fun kilocalories(value: Double): Energy = Energy(value)
    }
}
