/*
 * Tests for the composable face editor DialFreeActivity on a protobuf watch. openFace stores the
 * face's config file, background and configuration bin on the stub server, links a fake watch and
 * opens the editor with a store face. It sets the shared fields bin and watch, which
 * installAndAnswer then reads, so openFace must run first. installAndAnswer taps install and reads
 * the pictures header the watch received to find the command frame. It checks that frame against
 * bin, answers it and waits for the installed text. One test installs a chosen colour; the other
 * picks, crops and installs a photo through the picture selector.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static com.pelmenex.device_module.device_setting.WatchSettingsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.sql.TbDialChooseBiz;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.newdial.model.BndColor;
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom;
import com.pelmenex.device_module.device_setting.newdial.model.Shape;
import com.pelmenex.device_module.device_setting.newdial.view.DialFreeActivity;
import com.pelmenex.stubserver.StubServer;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DialFreeActivityTest {
    /**
     * Base URL of the face's files on the stub server.
     */
    private static final String FILES = "http://dial.example/files/";
    /**
     * Cached device name, and the device the stored choice rows are read back for.
     */
    private static final String DEVICE = "H300-0036";

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * PUT through HttpURLConnection; the test fails unless the server answers 200.
     */
    private static void put(String url, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
    }

    private static String get(String url) {
        // The \A delimiter makes the whole stream one token. Any failure, including an empty body
        // where next() throws, returns "" so callers can poll.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Configuration bytes set by openFace; the install command must carry exactly these.
     */
    private byte[] bin;
    /**
     * Fake watch linked by openFace, read and answered by installAndAnswer.
     */
    private ProtobufWatch watch;

    /** The store's composable face (its files on the dial server) opened in the editor on a linked watch. */
    private DialFreeActivity openFace(String mac) throws Exception {
        // the face's protobuf file: its dial configuration
        bin = CustomDial.CustomDialConf.newBuilder()
                .setBg(CustomDial.InfoIcon.newBuilder().setPosition(0).setIconInfo(240 << 12 | 240))
                .setTime(CustomDial.InfoTime.newBuilder().setTimeReal(CustomDial.InfoTimeReal.newBuilder().setStyle(1)))
                .build().toByteArray();
        // Config file: editable, with one background image.
        put(FILES + "12.json", "{\"editable\":1,\"imgs\":[\"http://dial.example/files/bg-1.png\"],\"size\":0,\"ts\":\"5\"}".getBytes(StandardCharsets.UTF_8));
        // The background body is plain text, not a decodable image.
        put(FILES + "bg-1.png", "store background".getBytes(StandardCharsets.UTF_8));
        put(FILES + "12.bin", bin);
        ContextUtil.setCacheDevice(DEVICE);
        // Each test links its own MAC.
        watch = ProtobufWatch.connect(mac);

        // the store's composable face, as its list hands it to the editor
        DataCustom face = new DataCustom();
        // Dial id 12 is also the hash the install command is expected to carry.
        face.setDialId(12);
        face.setInstallDialId(12);
        face.setName("Sky_12");
        face.setConfig_url(FILES + "12.json");
        face.setProto(FILES + "12.bin");
        face.setWidth(240);
        face.setHeight(240);
        face.setShape(Shape.SQUARE);
        // Two border colours; the colour test picks the second, #00FF00.
        face.setBnd_color_list(Arrays.asList(new BndColor("#FF0000"), new BndColor("#00FF00")));
        // The cast picks the Parcelable overload of putExtra, so the face is passed as a parcel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialFreeActivity.class)
                .putExtra("DIAL_CUSTOM_INFO", (Parcelable) face);
        DialFreeActivity screen = Robolectric.buildActivity(DialFreeActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The option list shows only after the face's files are loaded, so the test waits for it.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return screen;
    }

    /** Taps install; the watch gets the face's pictures and command and answers it: the screen says installed. */
    private void installAndAnswer(DialFreeActivity screen) throws Exception {
        int before = watch.written().length;
        screen.installButton.performClick();
        TextView state = screen.findViewById(R.id.dial_custom_install_txt);
        String installed = screen.getString(R.string.dial_install_success_text);
        // the watch gets the face's pictures whole (a 512-byte header giving their end, then the background),
        // then the face's command; it is installed once the watch answers that command
        int[] end = {0};
        byte[][] command = {null};
        waitFor(() -> {
            byte[] w = watch.written();
            // At least 8 bytes past before are needed to read the length field at offsets 4 to 7.
            if (w.length < before + 8) return false;
            // Little-endian 32-bit value: bytes 00 10 00 00 give 0x1000 = 4096, so the command is
            // sought at before + 512 + 4096.
            end[0] = (w[before + 4] & 0xFF) | (w[before + 5] & 0xFF) << 8 | (w[before + 6] & 0xFF) << 16 | (w[before + 7] & 0xFF) << 24;
            return end[0] > 0 && (command[0] = watch.frameAt(before + 512 + end[0])) != null;
        });
        assertTrue(end[0] > 0);
        // Not yet installed: the watch has not answered.
        assertNotEquals(installed, state.getText().toString());
        CustomDial.CustomDialNotification sent = CustomDial.CustomDialSubscriber.parseFrom(command[0]).getNotify();
        assertEquals(12, sent.getHash());
        // The command's configuration is byte for byte the served bin.
        assertArrayEquals(bin, sent.getConf().toByteArray());
        watch.send(0x00, 0, command[0]);
        waitFor(() -> installed.contentEquals(state.getText()));
        // Only the watch's answer turns the state text to installed.
        assertEquals(installed, state.getText().toString());
    }

    @Test
    public void aChosenColourIsInstalledOnTheWatch() throws Exception {
        DialFreeActivity screen = openFace("AA:BB:CC:DD:EE:36");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // rows: backgrounds, colours; the second colour is chosen
        RecyclerView colours = list.getChildAt(1).findViewById(R.id.recyclerChildView);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        colours.layout(0, 0, 1080, 400);
        // Clicking the second colour swatch picks #00FF00.
        colours.getChildAt(1).findViewById(R.id.dial_free_color_image).performClick();
        // A head bitmap shows the colour has been applied to the face's preview.
        waitFor(() -> screen.freePresenter.getHeadBitmap() != null);

        installAndAnswer(screen);

        // The stored choice for this face and device records the picked colour.
        assertEquals("#00FF00", new TbDialChooseBiz().getChooseData("Sky_12", DEVICE).getColor());
        // the install is counted by the dial service
        String[] counted = {""};
        waitFor(() -> {
            // Polled because get returns "" until the count is reachable and holds this face.
            counted[0] = get("http://api.service.example:7789/dial/install/china/download?dial_name=Sky_12");
            return counted[0].contains("\"dial_id\":12");
        });
        assertTrue(counted[0], counted[0].contains("\"dial_id\":12"));
    }

    @Test
    public void anOwnPhotoIsInstalledOnTheWatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as on a phone: only declared screens start, and the user allows what the app asks for
        shadowOf(app).checkActivities(true);
        // Grants every permission the manifest requests, so the gallery does not stop on a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        DialFreeActivity screen = openFace("AA:BB:CC:DD:EE:37");
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A 640 by 480 gradient, so the JPEG has varied content to crop and compress.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 640; x++) {
            for (int y = 0; y < 480; y++) {
                picture.setPixel(x, y, Color.rgb(x % 256, y % 256, (x * y) % 256));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // the backgrounds row's add-picture tile opens the gallery
        RecyclerView backgrounds = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerChildView);
        backgrounds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        backgrounds.layout(0, 0, 1080, 400);
        // (the gallery ignores a tap within 600 ms of the phone's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) backgrounds.findViewById(R.id.dial_add_picture_layout).getParent()).performClick();
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull("the tile starts no gallery", started[0]);
        // The gallery is built from the intent the tile started, and its grid fragment is found by
        // its tag.
        PictureSelectorSupporterActivity gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity.class, started[0]).setup().get();
        PictureSelectorFragment grid = (PictureSelectorFragment) gallery.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        // the photo is picked, cropped (a JPEG) and handed back; fitted to the face and compressed, it is the chosen background
        grid.confirmSelect(LocalMedia.generateLocalMedia(app, photo.getPath()), false);
        grid.onCrop(new ArrayList<>(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult()));
        // String.valueOf turns a still null URL into "null", so polling does not throw before the
        // background is set.
        waitFor(() -> String.valueOf(screen.freePresenter.getChooseData().getBgUrl()).contains("/bg-1-"));
        String background = screen.freePresenter.getChooseData().getBgUrl();
        assertTrue(background, background.contains("/bg-1-") && background.endsWith(".jpg"));

        installAndAnswer(screen);
        // The stored choice keeps the new background's URL.
        assertEquals(background, new TbDialChooseBiz().getChooseData("Sky_12", DEVICE).getBgUrl());
    }
}
