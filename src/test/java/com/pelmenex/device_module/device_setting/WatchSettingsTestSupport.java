package com.pelmenex.device_module.device_setting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.device_module.common.network.client.CloudService4gClient;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.DeviceBaseUtil;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.lib_common.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A 4G watch chosen as the current device, the title bar's action, and what the cloud stand-in keeps. */
public final class WatchSettingsTestSupport {
    public static final String IMEI = "860000000000042";

    private WatchSettingsTestSupport() {
    }

    public static void choose4gWatch() throws ReflectiveOperationException {
        emptyCloudCommands();
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        ContextUtil.setCacheDevice("H200-0042");
        ContextUtil.setCacheImei(IMEI);
        ContextUtil.setCacheModel("H200");
        DeviceBaseUtil.save4gDeviceOnline(1);
    }

    /**
     * The command queue is a process-wide singleton; Robolectric runs every test in one process
     * and drops a finished test's queued main-thread answers, so a new test starts it empty.
     */
    public static void emptyCloudCommands() throws ReflectiveOperationException {
        CloudService4gClient client = CloudService4gClient.Companion.get();
        Field sending = CloudService4gClient.class.getDeclaredField("sending");
        sending.setAccessible(true);
        sending.setBoolean(client, false);
        Field commands = CloudService4gClient.class.getDeclaredField("commands");
        commands.setAccessible(true);
        ((java.util.List<?>) commands.get(client)).clear();
    }

    /** Taps the title bar's text action (e.g. save). */
    public static void tapTitleAction(Activity activity, CharSequence text) {
        View action = find(activity.getWindow().getDecorView(), text);
        action.performClick();
    }

    private static View find(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())
                && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows the text: the nearest clickable view around it. */
    public static void tapRow(Activity activity, CharSequence text) throws InterruptedException {
        View[] row = {null};
        waitFor(() -> (row[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        View view = row[0];
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new AssertionError("no row shows " + text);
        view.performClick();
    }

    public static View findText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A JieLi watch found by its name through JLBluetoothHelper, its command service offered on
     * Robolectric's GATT; the caller notifies the connection.
     */
    public static BluetoothGatt findJlWatch(String name, String mac) {
        ReflectionHelpers.setStaticField(BluetoothScanner.class, "instance", null);
        ReflectionHelpers.setStaticField(JLBluetoothHelper.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        JLBluetoothHelper.getInstance().beginScanOTADevice(name);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6}));
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -60, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(JLWatchManager.CUSTOM_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(JLWatchManager.CUSTOM_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        return gatt;
    }

    /**
     * Keeps every characteristic write the app makes on Robolectric's GATT, handing the link's
     * other callbacks on to the app; call before the connection is notified.
     */
    public static ByteArrayOutputStream keepWrites(BluetoothGatt gatt) {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        BluetoothGattCallback appCallback = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { appCallback.onConnectionStateChange(g, status, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int status) { appCallback.onServicesDiscovered(g, status); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                synchronized (written) { written.write(c.getValue(), 0, c.getValue().length); }
            }
        });
        return written;
    }

    /** The first view of the given class in the tree. */
    public static View findByClass(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByClass(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Lets the requests a page started get their answers while this test's application is up, so none
     * lands in the next test's start (OkHttp names a thread after the call it runs).
     */
    public static void settle() throws InterruptedException {
        // Threads first: a call that has ended has posted its answer, which the looper then holds.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("OkHttp http"))
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Posts the JSON to the cloud stand-in, as a vendor or another device would. */
    public static void post(String url, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** What the 4G cloud keeps of the watch's settings (as the app downloads them), once it holds the expected text. */
    public static String cloudSettingsWith(String expected) throws Exception {
        return cloudWith("device/4g/setting/download?device_id=" + IMEI, expected);
    }

    /** What the 4G cloud answers to the path and query, once it holds the expected text. */
    public static String cloudWith(String path, String expected) throws Exception {
        String[] last = {""};
        waitFor(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder()
                    .url("http://api.service.example:7789/" + path).build()).execute()) {
                last[0] = response.body().string();
            } catch (Exception e) {
                return false;
            }
            return last[0].contains(expected);
        });
        return last[0];
    }

    /** A ProtoBuf watch chosen as the current device and linked over the app's link. */
    public static ProtobufWatch linkProtobufWatch(String name, String mac) {
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ContextUtil.setDeviceType(1);
        ContextUtil.setCacheDevice(name);
        return ProtobufWatch.connect(mac);
    }

    /** The watch's supported settings as the app stores them, and the device tab's settings page opened. */
    public static BaseActivity openSettingsPage(String settingsJson) {
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(ContextUtil.getMyCacheDevice());
        settings.setSetting(settingsJson);
        settings.save();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();
        return activity;
    }

    /** Taps the row or shortcut that shows the text and gives the screen it starts. */
    public static Intent tapAndGetStarted(Activity activity, CharSequence text) throws InterruptedException {
        tapRow(activity, text);
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (started[0] == null) throw new AssertionError(text + " starts no screen");
        return started[0];
    }
}
