/*
 * Checks the type code each HealthDataEventBus helper posts on the default EventBus. The test
 * instance subscribes itself, records every type in order and keeps the date of the AF event; with
 * EventBus's default delivery on the posting thread, the list is full once the helpers return.
 */
package com.pelmenex.data_link.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class HealthDataEventBusTest {

    private final List<Integer> types = new ArrayList<>();
    private String afDate;

    @Subscribe
    public void onHealthData(HealthDataEventBus event) {
        types.add(event.getType());
        if (event.getType() == HealthDataEventBus.TYPE_AF) {
            afDate = event.getDate();
        }
    }

    @Test
    public void eachUpdateNamesTheHomeCardToReload() {
        EventBus.getDefault().register(this);
        try {
            HealthDataEventBus.updateHealthStepEvent();
            HealthDataEventBus.updateHealthSleepEvent();
            HealthDataEventBus.updateHealthHeartEvent();
            HealthDataEventBus.update4gGpsEvent();
            HealthDataEventBus.updateMedicineEvent();
            HealthDataEventBus.updateAllUI();
            HealthDataEventBus.updateAfEvent("20240301");
        } finally {
            // Unregistering in finally keeps this instance off the shared default bus even when a
            // helper throws.
            EventBus.getDefault().unregister(this);
        }
        // The codes follow the call order; updateAllUI posts -1 and the AF update posts 9.
        assertEquals(List.of(0, 1, 2, 17, 25, -1, 9), types);
        assertEquals("20240301", afDate);
    }
}
