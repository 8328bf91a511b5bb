/*
 * Adapts the countdown flow into a Flow<Unit> by collecting the source through a TimerCollector
 * bound to the activity.
 */
package com.pelmenex.my_module.useractivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimerMapFlow(
    private val source: Flow<Any>,
    private val activity: GetbackPwdActivityV2
    ) :

    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(TimerCollector(collector,activity))
    }
}
