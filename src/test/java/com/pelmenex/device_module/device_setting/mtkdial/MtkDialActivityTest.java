package com.pelmenex.device_module.device_setting.mtkdial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.mtkdial.view.MtkDialActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MtkDialActivityTest {
    private static final MediaType JSON = MediaType.parse("application/json");

    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void send(Request.Builder request) throws Exception {
        new OkHttpClient().newCall(request.build()).execute().close();
    }

    @Test
    public void theDialServersFacesForTheWatchAreListed() throws Exception {
        ContextUtil.setCacheDevice("W100-MTK");
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "W100-MTK",
                "{\"model\":\"W100\",\"swversion\":\"1.2\"}");
        // the vendor posts a face for this model and firmware, with its json file
        send(new Request.Builder().url("http://dial.example/dial/mtk").post(RequestBody.create(JSON,
                "{\"model\":\"W100\",\"version\":\"1.2\",\"dial_id\":7,\"name\":\"Ocean\","
                        + "\"config_url\":\"http://dial.example/files/7.json\",\"default_effect_url\":\"http://dial.example/files/7.png\"}")));
        send(new Request.Builder().url("http://dial.example/dial/mtk").post(RequestBody.create(JSON,
                "{\"model\":\"W200\",\"version\":\"1.2\",\"dial_id\":8,\"name\":\"Other watch\"}")));
        send(new Request.Builder().url("http://dial.example/files/7.json").put(RequestBody.create(JSON,
                "{\"editable\":1,\"imgs\":[],\"size\":0,\"ts\":\"5\"}")));

        MtkDialActivity activity = Robolectric.setupActivity(MtkDialActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || activity.viewModel.getDialIndexList().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.dial_item_type_tv);
        assertEquals("Ocean", name.getText().toString());
        // nothing installed yet: the face offers its install
        assertTrue(activity.viewModel.getDialIndexList().contains(-1));
    }
}
