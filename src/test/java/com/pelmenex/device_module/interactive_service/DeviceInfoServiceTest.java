/*
 * Checks that ModuleRouteDeviceInfoService reports what ContextUtil caches. With nothing cached,
 * it reports no binding. Once a device name, IMEI, model and the 4G type are cached, it reports a
 * bound 4G device with those values. The cached model decides hasGps4gDevice: H200 gives true and
 * C100 gives false.
 */
package com.pelmenex.device_module.interactive_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.device_module.common.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other parts see the chosen device through data_link's facade, which loads this service. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoServiceTest {

    @Test
    public void aBound4gWatchIsSeenThroughTheFacade() {
        // The application is set on ContextUtil before the facade is first obtained.
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ModuleRouteDeviceInfoService facade = ModuleRouteDeviceInfoService.getInstance();
        // This is the same instance that is queried after the cache is filled, so it reads the
        // cache on each call rather than copying it when created.
        assertFalse(facade.isBind());

        ContextUtil.setCacheDevice("H200-0001");
        ContextUtil.setCacheImei("860000000000001");
        ContextUtil.setCacheModel("H200");
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);

        assertTrue(facade.isBind());
        assertTrue(facade.is4GDevice());
        assertEquals("H200-0001", facade.getDataFrom());
        assertEquals("860000000000001", facade.getDeviceId());
        assertTrue(facade.hasGps4gDevice());
        // Only the model changes here, so the false result comes from the model alone.
        ContextUtil.setCacheModel("C100");
        assertFalse(facade.hasGps4gDevice());
    }
}
