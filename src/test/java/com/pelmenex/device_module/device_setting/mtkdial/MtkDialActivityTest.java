/*
 * Robolectric tests for the MTK watch-face list and its editor, run against a stub dial server
 * started fresh for each test. Each test saves a current device and its firmware record, then
 * posts face entries to the stub server over OkHttp and stores the files those entries link to. It
 * then opens the list through openList and waits on the list's rows, its view model or the LitePal
 * TB_dial_choose rows. Every list opened is kept in `opened` so teardown can close it before the
 * server stops. openOceanFaceList builds the installable, editable face that the install and
 * editor tests share.
 */
package com.pelmenex.device_module.device_setting.mtkdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.sql.TB_dial_choose;
import com.pelmenex.device_module.device_setting.mtkdial.model.Data;
import com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialActivity;
import com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialEditActivity;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MtkDialActivityTest {
    /**
     * Media type for every JSON body, both the face entries posted to dial/mtk and the config
     * files stored at their config_url.
     */
    private static final MediaType JSON = MediaType.parse("application/json");

    @Before
    public void startServer() {
        // Started before every test, so each test sees only the faces it posts itself.
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        // the lists are closed as on a phone, so their view models stop hearing later tests' installs
        for (ActivityController<MtkDialActivity> list : opened) {
            // Robolectric drives the lifecycle only through the calls made, so each list is walked
            // down to destroy in phone order.
            list.pause().stop().destroy();
        }
        StubServer.stop();
    }

    /**
     * JUnit 4 builds a new test instance for each test, so this starts empty every time and holds
     * only the lists the current test opened.
     */
    private final List<ActivityController<MtkDialActivity>> opened = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume to visible, so its view model
     * begins loading at once; the controller is recorded for teardown.
     */
    private MtkDialActivity openList() {
        ActivityController<MtkDialActivity> list = Robolectric.buildActivity(MtkDialActivity.class).setup();
        opened.add(list);
        return list.get();
    }

    /**
     * Runs the request synchronously and closes the response so the connection is released; the
     * status code is not checked.
     */
    private static void send(Request.Builder request) throws Exception {
        new OkHttpClient().newCall(request.build()).execute().close();
    }

    @Test
    public void theDialServersFacesForTheWatchAreListed() throws Exception {
        ContextUtil.setCacheDevice("W100-MTK");
        // Firmware record for the cached device: model W100 on swversion 1.2, to be matched
        // against the posted faces' model and version.
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "W100-MTK",
                "{\"model\":\"W100\",\"swversion\":\"1.2\"}");
        // the vendor posts a face for this model and firmware, with its json file
        send(new Request.Builder().url("http://dial.example/dial/mtk").post(RequestBody.create(JSON,
                "{\"model\":\"W100\",\"version\":\"1.2\",\"dial_id\":7,\"name\":\"Ocean\","
                        + "\"config_url\":\"http://dial.example/files/7.json\",\"default_effect_url\":\"http://dial.example/files/7.png\"}")));
        // A face for model W200 on the same version, so a count of one row shows the list keeps
        // only faces whose model matches the firmware record.
        send(new Request.Builder().url("http://dial.example/dial/mtk").post(RequestBody.create(JSON,
                "{\"model\":\"W200\",\"version\":\"1.2\",\"dial_id\":8,\"name\":\"Other watch\"}")));
        // Config file the first face's config_url points at: editable, with no images.
        send(new Request.Builder().url("http://dial.example/files/7.json").put(RequestBody.create(JSON,
                "{\"editable\":1,\"imgs\":[],\"size\":0,\"ts\":\"5\"}")));

        MtkDialActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls up to 100 times with a 50 ms sleep (about 5 s), idling the main looper each time
        // so results posted back from loading are delivered. It stops once the adapter has a row
        // and the install index list is filled.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || activity.viewModel.getDialIndexList().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates child views only on layout, so getChildAt(0) would be null without
        // this measure and a 1080 by 2000 layout.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // One row: the W200 face is filtered out.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.dial_item_type_tv);
        assertEquals("Ocean", name.getText().toString());
        // nothing installed yet: the face offers its install
        assertTrue(activity.viewModel.getDialIndexList().contains(-1));
    }

    @Test
    public void aFaceInstallsOnTheWatch() throws Exception {
        MtkDialActivity activity = openOceanFaceList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The install area of the only row starts the install.
        list.getChildAt(0).findViewById(R.id.dial_install_layout).performClick();
        String installed = activity.getString(R.string.dial_install_success_text);
        // Re-measured and laid out on each poll so the row read is the currently bound view, whose
        // status text changes when the install ends.
        Screens.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return installed.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.dial_install_txt)).getText());
        });
        assertEquals(installed, ((TextView) list.getChildAt(0).findViewById(R.id.dial_install_txt)).getText().toString());
        // The choice row is written off the main thread, so the test waits for it; code 1 marks
        // the device's current face.
        Screens.waitFor(() -> DataSupport.where("device=? and code=1", "W100-MTK").count(TB_dial_choose.class) == 1);
        assertEquals(7, DataSupport.where("device=? and code=1", "W100-MTK").findFirst(TB_dial_choose.class).getDial_id());

        // the face's edit icon opens its editor on the same faces
        list.getChildAt(0).findViewById(R.id.dial_item_set_img).performClick();
        // Robolectric records started activities without launching them. peek waits without
        // consuming the intent, then getNextStartedActivity takes it to build the editor.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MtkDialEditActivity edit = Robolectric.buildActivity(MtkDialEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // List and editor share one view model instance, not a copy.
        assertSame(activity.viewModel, edit.viewModel);
    }

    @Test
    public void anInstalledFaceAloneIsTheWatchsCurrentOne() throws Exception {
        // face 3 was the watch's face before
        TB_dial_choose before = new TB_dial_choose();
        before.setDevice("W100-MTK");
        before.setDial_id(3);
        before.setCode("1");
        // Face 3 is saved as current before the list opens, so after installing face 7 the device
        // would hold two code 1 rows unless face 3 is unmarked.
        before.save();
        MtkDialActivity activity = openOceanFaceList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.dial_install_layout).performClick();
        // the face's row is written off the main thread: wait for the whole write, the old face's mark included
        Screens.waitFor(() -> DataSupport.where("device=? and dial_id=7 and code=1", "W100-MTK").count(TB_dial_choose.class) == 1
                && DataSupport.where("device=? and code=1", "W100-MTK").count(TB_dial_choose.class) == 1);
        // Exactly one current row for face 7, not one per write.
        assertEquals(1, DataSupport.where("device=? and dial_id=7 and code=1", "W100-MTK").count(TB_dial_choose.class));
        // face 3 is no longer marked current
        assertEquals(1, DataSupport.where("device=? and code=1", "W100-MTK").count(TB_dial_choose.class));
    }

    @Test
    public void aFaceWithItsEffectGraphOpensItsEditor() throws Exception {
        MtkDialActivity activity = openOceanFaceList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.dial_item_set_img).performClick();
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // on a phone the started intent reaches the system as a parcel
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel serializes the Data extra. Resetting the position to 0
        // lets createFromParcel read it back as a new object, so a field that cannot serialize
        // fails here.
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent started = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The editor receives the face under the key DIAL_MODEL_DATA.
        Data face = (Data) started.getSerializableExtra("DIAL_MODEL_DATA");
        assertEquals(7, face.getDial_id());
        // Shape "S" comes from the effect_graph of the posted face entry and survived the round
        // trip.
        assertEquals("S", face.getEffect_graph().getShape());
    }

    /** A W100 on 1.2 is current and the dial server offers it face 7 ("Ocean", editable, one background, with
     *  its bins, a square effect graph); the face list opens on it. */
    private MtkDialActivity openOceanFaceList() throws Exception {
        ContextUtil.setCacheDevice("W100-MTK");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "W100-MTK",
                "{\"model\":\"W100\",\"swversion\":\"1.2\"}");
        // Unlike the listing test, this entry also carries the two bin urls and an effect graph,
        // which the install and the editor need.
        send(new Request.Builder().url("http://dial.example/dial/mtk").post(RequestBody.create(JSON,
                "{\"model\":\"W100\",\"version\":\"1.2\",\"dial_id\":7,\"name\":\"Ocean\","
                        + "\"config_url\":\"http://dial.example/files/7.json\",\"default_effect_url\":\"http://dial.example/files/7.png\","
                        + "\"mtk1\":\"http://dial.example/files/7_1.bin\",\"mtk2\":\"http://dial.example/files/7_2.bin\","
                        + "\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"S\"}}")));
        // Config file with one background image (size 1) and the same effect graph.
        send(new Request.Builder().url("http://dial.example/files/7.json").put(RequestBody.create(JSON,
                "{\"editable\":1,\"imgs\":[\"http://dial.example/files/7_bg.png\"],\"size\":1,\"ts\":\"5\","
                        + "\"effect_graph\":{\"width\":240,\"height\":240,\"shape\":\"S\"}}")));
        // A 24 by 24 solid blue PNG served as the background listed in imgs.
        Bitmap background = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        background.compress(Bitmap.CompressFormat.PNG, 100, png);
        send(new Request.Builder().url("http://dial.example/files/7_bg.png").put(RequestBody.create(null, png.toByteArray())));
        // Both bins are served as plain text bodies with no media type.
        send(new Request.Builder().url("http://dial.example/files/7_1.bin").put(RequestBody.create(null, "0007010203")));
        send(new Request.Builder().url("http://dial.example/files/7_2.bin").put(RequestBody.create(null, "0007020304")));
        MtkDialActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until exactly one row is laid out and the first subject reads editable as 1. That
        // value comes only from the config file, so the file has been fetched and merged.
        Screens.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() == 1 && activity.viewModel.getSubjectData().get(0).getEditable() == 1f;
        });
        return activity;
    }

    @Test
    public void theEditorInstallsItsFace() throws Exception {
        MtkDialActivity activity = openOceanFaceList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the face's edit icon, then the editor's install button
        list.getChildAt(0).findViewById(R.id.dial_item_set_img).performClick();
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MtkDialEditActivity edit = Robolectric.buildActivity(MtkDialEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The editor's install text acts as its button, and its text turns to the success string
        // when the install ends.
        TextView install = edit.findViewById(R.id.dial_custom_install_txt);
        install.performClick();
        String installed = edit.getString(R.string.dial_install_success_text);
        Screens.waitFor(() -> installed.contentEquals(install.getText()));
        assertEquals(installed, install.getText().toString());
        // The editor writes the same current-face row as the list does, off the main thread, hence
        // the wait.
        Screens.waitFor(() -> DataSupport.where("device=? and dial_id=7 and code=1", "W100-MTK").count(TB_dial_choose.class) == 1);
        assertEquals(1, DataSupport.where("device=? and dial_id=7 and code=1", "W100-MTK").count(TB_dial_choose.class));
    }
}
