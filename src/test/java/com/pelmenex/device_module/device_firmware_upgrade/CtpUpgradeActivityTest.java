/*
 * Runs the touch-panel firmware path end to end under Robolectric. The test stores a firmware file
 * on the download server, registers it as a touch-panel release, links a protobuf watch that
 * reports panel version TP-1, and opens the watch's settings page. A posted sync event makes the
 * page offer the release in a TipDialogRemind. Confirming the offer starts CtpUpgradeActivity, and
 * its upgrade button sends the file to the watch. StubServer is started before each test method
 * and stopped after it.
 */
package com.pelmenex.device_module.device_firmware_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.eventbus.StartSyncDataEvent;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.dao.PbDeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_firmware_upgrade.activity.CtpUpgradeActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CtpUpgradeActivityTest {
    /**
     * The file is PUT to this address, and the same address is used as the release's tpUrl, so the
     * screen's download has to fetch exactly these bytes.
     */
    private static final String FILE = "http://api.download.example:7790/ctp/P1_tp_2.bin";

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theSettingsPagesCtpPromptWritesTheServersTouchFirmwareToTheWatch() throws Exception {
        byte[] firmware = "P1 touch panel TP-2".getBytes(StandardCharsets.UTF_8);
        OkHttpClient http = new OkHttpClient();
        // The PUT stores the firmware at FILE. The response is closed at once because only the
        // upload's effect is needed.
        http.newCall(new Request.Builder().url(FILE)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), firmware)).build()).execute().close();
        // The release has verification code TP-2, and its tpUrl points at the file just stored.
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/ctp/upload",
                "{\"verificationCode\":\"TP-2\",\"tpUrl\":\"" + FILE + "\"}");
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0001", "AA:BB:CC:DD:EE:01");
        // the watch told its touch panel's version
        PbDeviceInfoSqlUtil.updateDeviceBaseInfo(ContextUtil.app, "com.pelmenex.Firmware_Information",
                "{\"model\":\"P1\",\"swversion\":\"1.0.0\",\"ctp\":\"TP-1\"}");
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":20,\"valueInt\":1}]");

        // a finished sync checks the releases: the touch panel's newer one is offered
        EventBus.getDefault().post(new StartSyncDataEvent(3));
        // Polls until the latest dialog is a TipDialogRemind and is showing; only then is the OK
        // button clicked.
        WatchSettingsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialogRemind
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_tip_remind_ok).performClick();
        // Robolectric records the started Intent instead of launching it, so the test builds
        // CtpUpgradeActivity from that Intent itself, which keeps its extras.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(CtpUpgradeActivity.class.getName(), started.getComponent().getClassName());

        CtpUpgradeActivity screen = Robolectric.buildActivity(CtpUpgradeActivity.class, started).setup().get();
        screen.findViewById(R.id.upgradeStatusBtn).performClick();
        TextView result = screen.findViewById(R.id.upgradeSendText);
        String success = screen.getString(R.string.jx_firmware_upgrade_write_success);
        // The write result is read from upgradeSendText, and the test waits until it matches the
        // success string exactly.
        WatchSettingsTestSupport.waitFor(() -> success.contentEquals(result.getText()));
        assertEquals(success, result.getText().toString());
        // ISO-8859-1 maps each byte to exactly one char, so contains checks that the firmware
        // bytes appear in order somewhere in everything written to the watch, whatever framing
        // surrounds them.
        assertTrue(new String(watch.written(), StandardCharsets.ISO_8859_1)
                .contains(new String(firmware, StandardCharsets.ISO_8859_1)));
    }
}
