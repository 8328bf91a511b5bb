/*
 * A single end-to-end test of AI watch faces on a protobuf watch. It seeds the stub dial server
 * with one store face, six AI faces with their pictures and bins, and six background groups, then
 * links a fake watch to a cached H200 on firmware 1.2.3. From the device settings fragment it
 * follows the dial row into the store and into DialAiActivity. It hands a picture to the
 * selector's result callback and steps the navigation graph from colour choice to the send step.
 * It installs the third offered face, checks the bytes and command the watch receives and the
 * dialog after the watch answers, and checks the result the activity returns to the store.
 */
package com.pelmenex.device_module.device_setting.newdial;

import static com.pelmenex.device_module.device_setting.WatchSettingsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.device_module.device_setting.newdial.model.SendDialModel;
import com.pelmenex.device_module.device_setting.newdial.view.DialAiActivity;
import com.pelmenex.device_module.device_setting.newdial.view.DialStoreActivity;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.lib_common.utils.CustomBlurBgDialog;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.lib_common.views.cropimageview.MyChooseImageView;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** AI watch faces: from the device tab's dial row through the store to a face made from a picture's colours. */
// real pixels: the faces are coloured from the picture's
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DialAiActivityTest {
    /**
     * Base URL of every path sent to the stub server; the faces' own urls are built from it too.
     */
    private static final String SERVER = "http://dial.example/";

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Any method with a typed byte body; the response is closed and its status not checked.
     */
    private static void send(String method, String path, String type, byte[] body) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(SERVER + path)
                .method(method, RequestBody.create(MediaType.parse(type), body)).build()).execute().close();
    }

    /** A picture in one colour, with a band of another when band is given. */
    private static byte[] png(int color, int band) {
        // 40 by 40 pixels, 1600 in all.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Paints every eighth row (y = 0, 8, 16, 24, 32), so five rows of 40 pixels, 200 of 1600,
        // take the band colour. The band != 0 test stops the inner loop at once when no band is
        // wanted.
        for (int y = 0; y < 40; y += 8) for (int x = 0; x < 40 && band != 0; x++) bitmap.setPixel(x, y, band);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the colours are exact.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void aPicturesColoursMakeTheFaceWrittenToTheWatch() throws Exception {
        // the vendor's dial service: one store face, six AI faces (a protobuf watch's first bin is the dial configuration) and six background groups
        byte[] conf = CustomDial.CustomDialConf.newBuilder()
                .setBg(CustomDial.InfoIcon.newBuilder().setPosition(0).setIconInfo(240 << 12 | 240))
                .setTime(CustomDial.InfoTime.newBuilder().setTimeReal(CustomDial.InfoTimeReal.newBuilder().setStyle(1)))
                .build().toByteArray();
        // Config file of the store face, giving only its effect graph.
        send("PUT", "faces/config.json", "application/json", "{\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"S\"}}".getBytes());
        // Store face for device H200 whose version range, 1.0.0 to 9.9.9, takes in the firmware's
        // 1.2.3.
        send("POST", "dial/custom", "application/json", ("{\"dialId\":1,\"name\":\"Runner\",\"style\":2,\"style_text\":\"Sport\",\"device\":\"H200\","
                + "\"min_ver\":\"1.0.0\",\"max_ver\":\"9.9.9\",\"open\":1,\"config_url\":\"" + SERVER + "faces/config.json\"}").getBytes());
        // Six AI faces and six background groups, one each per pass; the send step must later
        // offer exactly six.
        for (int i = 0; i < 6; i++) {
            String ai = "ai/" + i + "/";
            send("PUT", ai + "face.json", "application/json", ("{\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"S\"},"
                    + "\"imgs\":[\"" + SERVER + ai + "hands.png\"]}").getBytes());
            // Default effect: transparent with white stripes.
            send("PUT", ai + "default-effect.png", "image/png", png(Color.TRANSPARENT, Color.WHITE));
            // Hands picture listed in the face's imgs: black with white stripes.
            send("PUT", ai + "hands.png", "image/png", png(Color.BLACK, Color.WHITE));
            // First bin holds the configuration as hex text.
            send("PUT", ai + "mtk1-" + i + ".txt", "text/plain", ByteUtil.bytesToHex(conf).getBytes());
            send("PUT", ai + "mtk2-" + i + ".txt", "text/plain", "1002".getBytes());
            // displayOrder i fixes the order of the six offered faces, so index 2 is the face
            // posted third.
            send("POST", "dial/ai", "application/json", ("{\"configUrl\":\"" + SERVER + ai + "face.json\",\"defaultEffectUrl\":\"" + SERVER + ai
                    + "default-effect.png\",\"mtk1\":\"" + SERVER + ai + "mtk1-" + i + ".txt\",\"mtk2\":\"" + SERVER + ai + "mtk2-" + i
                    + ".txt\",\"displayOrder\":" + i + "}").getBytes());
            // Background group i is white with grey stripes of level 30 * i. For i = 0 the stripes
            // are opaque black, which is not 0, so they are still drawn.
            send("PUT", "aibg/group" + i + "/layer.png", "image/png", png(Color.WHITE, Color.rgb(30 * i, 30 * i, 30 * i)));
            send("POST", "dial/ai_bg", "application/json", ("{\"imgUrls\":[\"" + SERVER + "aibg/group" + i + "/layer.png\"]}").getBytes());
        }
        ContextUtil.setDeviceType(1);
        // Cached device and its firmware record: model H200 on 1.2.3, matching the store face.
        ContextUtil.setCacheDevice("H200-0022");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "H200-0022", "{\"model\":\"H200\",\"swversion\":\"1.2.3\"}");
        // Fake protobuf watch linked at this MAC. It records every byte the app writes and can
        // send frames back.
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:22");

        // device tab: the dial row opens the store, whose first entry is the AI faces
        TB_DeviceSettings settings = new TB_DeviceSettings();
        // Settings row saved for the cached device before the fragment opens, so the fragment has
        // this device's settings to read.
        settings.setData_from(ContextUtil.getMyCacheDevice());
        settings.setSetting("[{\"type\":44,\"valueInt\":1}]");
        settings.save();
        BaseActivity tab = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be polled right after.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DeviceSettingFragment.newInstance()).commitNow();
        waitFor(() -> tab.findViewById(R.id.tv_all) != null);
        tab.findViewById(R.id.tv_all).performClick();
        // The store is built from the intent the tab's dial row started.
        DialStoreActivity store = Robolectric.buildActivity(DialStoreActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        // One-element array so the polling lambda can keep the list it found.
        RecyclerView[] groups = {null};
        waitFor(() -> (groups[0] = store.findViewById(R.id.recyclerChildView)) != null && groups[0].getChildCount() > 0);
        groups[0].getChildAt(0).performClick();
        // The AI screen is started for a result, so finishing it later sets the result the store
        // reads.
        Intent aiIntent = shadowOf(store).getNextStartedActivityForResult().intent;
        DialAiActivity ai = Robolectric.buildActivity(DialAiActivity.class, aiIntent).setup().get();

        // a picture is chosen in the album: blue with red lines
        ai.findViewById(R.id.bt_album).performClick();
        // Picture file: blue with five red stripes, 1400 of 1600 pixels blue.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "holiday.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png(Color.BLUE, Color.RED));
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getAbsolutePath());
        // The album tap sets up the selector config, and the chosen media is handed straight to
        // its result callback as a one-item selection.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        // its colours are taken and offered as six faces
        NavController steps = NavHostFragment.findNavController(ai.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        // The colour step is ready once its image view holds the decoded picture.
        waitFor(() -> steps.getCurrentDestination().getId() == R.id.device_module_choosecolorfragment && ai.findViewById(R.id.choose_img) != null
                && ((MyChooseImageView) ai.findViewById(R.id.choose_img)).getBitmap() != null);
        ai.findViewById(R.id.iv_select_photo).performClick();
        waitFor(() -> steps.getCurrentDestination().getId() == R.id.device_module_senddialfragment
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) ai.findViewById(R.id.recyclerView)).getAdapter()).getData().size() == 6);
        RecyclerView offered = ai.findViewById(R.id.recyclerView);
        // Exact width and at-most height, then a layout, so the offered faces get child views to
        // click.
        offered.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        offered.layout(0, 0, 1080, 4000);

        // the third is chosen and installed: the file made of its picture's main colour goes to the watch, then the
        // face's command; once the watch answers it, success is shown and the face's cover kept
        offered.getChildAt(2).performClick();
        SendDialModel chosen = (SendDialModel) ((BaseQuickAdapter<?, ?>) offered.getAdapter()).getData().get(2);
        // Bytes the watch held before the install; the face file is expected to start right after
        // them.
        int before = watch.written().length;
        ai.findViewById(R.id.send_dial).performClick();
        // The file is the chosen face's bytes whole, so the command frame should start where they
        // end.
        int fileEnd = before + chosen.getSendDialBytes().length;
        byte[][] command = {null};
        waitFor(() -> (command[0] = watch.frameAt(fileEnd)) != null);
        // No success dialog may appear before the watch answers.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomBlurBgDialog);
        // The command carries the same background entry as the served configuration.
        assertEquals(CustomDial.CustomDialConf.parseFrom(conf).getBg(), CustomDial.CustomDialSubscriber.parseFrom(command[0]).getNotify().getConf().getBg());
        // The watch answers with the command's own bytes.
        watch.send(0x00, 0, command[0]);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomBlurBgDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals(ai.getString(R.string.succeed), ((TextView) success.findViewById(R.id.tv_status)).getText().toString());
        // Pixel (1, 1) lies in a row with no stripe, and blue, the picture's main colour at 1400
        // of 1600 pixels, colours the face.
        assertEquals(Color.BLUE, chosen.getBitmap().getPixel(1, 1));
        assertTrue(chosen.getSendDialBytes().length > 512);
        // Every byte between before and fileEnd is the chosen face's file, with nothing
        // interleaved.
        assertArrayEquals(chosen.getSendDialBytes(), Arrays.copyOfRange(watch.written(), before, fileEnd));
        File cover = new File(PathUtils.Companion.getLastAiPhotoPath(), "cover.jpg");
        // The cover is written off the main thread, hence the wait.
        waitFor(cover::exists);
        assertTrue(cover.exists());

        // leaving, the store marks the AI face as the watch's
        ai.finish();
        // Finishing returns the AI result code with AI_RESULT set to true, which the store uses to
        // mark the face.
        assertEquals(DialStoreActivity.RESULT_CODE_AI, shadowOf(ai).getResultCode());
        assertTrue(shadowOf(ai).getResultIntent().getBooleanExtra(DialStoreActivity.AI_RESULT, false));
    }
}
