/*
 * Checks NetFactory's client calls against StubServer, started once for the class and stopped
 * after it. Callbacks append to calls, which JUnit creates fresh for each test, and await sleeps
 * and idles the main looper until the expected number of entries is in. The first test uploads a
 * 4G watch setting and reads it back; the second unbinds a watch that was never bound and records
 * the error path.
 */
package com.pelmenex.device_module.common.network;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.req.DeviceUnbindUidReq;
import com.pelmenex.device_module.common.network.data.resp.Device4gSettingRemote;
import com.pelmenex.device_module.common.network.data.resp.Pref4gServerResponse;
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device service through NetFactory, against the cloud stand-in: a 4G watch's settings kept and read back, a failed unbind. */
@RunWith(RobolectricTestRunner.class)
public class NetFactoryTest {
    /**
     * Each callback adds one line describing what it received, and the tests compare the whole
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private void await(int count) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, ending early once count entries are in; idling
        // the main looper runs any callback posted there.
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsUploadedForAWatchAreReadBack() throws Exception {
        Setting4gDefault language = new Setting4gDefault(7);
        // Setting 7 with an int value of 2; the download below must return that same value.
        language.valueInt = 2;
        Device4gSettingRemote remote = new Device4gSettingRemote();
        remote.setDeviceid("860000000000001");
        remote.setModel("H200");
        remote.setSetting(Collections.singletonList(language));
        NetFactory.getInstance().getClient().upload4gDeviceRef(remote, new MyCallback<Integer>() {
            @Override public void onSuccess(Integer code) { calls.add("uploaded " + code); }
            @Override public void onFail(Throwable e) { calls.add("fail " + e); }
        });
        // The download starts only after the upload has answered, so it reads what was stored.
        await(1);
        NetFactory.getInstance().getClient().download4gDeviceRef("860000000000001", "H200",
                new MyCallback<Pref4gServerResponse>() {
                    @Override public void onSuccess(Pref4gServerResponse r) {
                        // Records the return code, 0 here, and the first setting's value, 2.
                        calls.add("read " + r.getReturnCode() + " " + r.getData().getSetting().get(0).valueInt);
                    }
                    @Override public void onFail(Throwable e) { calls.add("fail " + e); }
                });
        await(2);
        assertEquals(List.of("uploaded 0", "read 0 2"), calls);
    }

    @Test
    public void unbindingAWatchNotBoundIsAnError() throws Exception {
        DeviceUnbindUidReq req = new DeviceUnbindUidReq();
        req.setDevice_id("860000000000999");
        req.setUid(42);
        NetFactory.getInstance().getClient().unbind4gDeviceToUid(req, new MyCallback<Integer>() {
            @Override public void onSuccess(Integer code) { calls.add("ok"); }
            // Both callbacks run for this failure: onNewError with the error type 10404 first,
            // then onFail.
            @Override public void onNewError(int type) { calls.add("error " + type); }
            @Override public void onFail(Throwable e) { calls.add("fail"); }
        });
        await(2);
        // Waiting for two entries covers both the error and the failure report.
        assertEquals(List.of("error 10404", "fail"), calls);
    }
}
