/*
 * Robolectric tests of the 4G wearer's contact list, the contact editor and the wearer record
 * screen, run against a StubServer started fresh for each test. Before each test, the server gets
 * a bound wearer and one contact over plain HTTP, and the phone's stored wearer is saved to match,
 * with id 0. The screens load from the server on other threads, so each step waits on a condition
 * through WatchSettingsTestSupport.waitFor. Results are confirmed by reading the server's own data
 * back with get.
 */
package com.pelmenex.my_module.g4_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.data_link.user_pre.WearUserInfoSharePre;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.g4_user.view.ContactActivity;
import com.pelmenex.my_module.g4_user.view.ContactAddActivity;
import com.pelmenex.my_module.g4_user.view.WearUserInfoActivity;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The 4G wearer's contacts (listed from the 4G server, one added) and the wearer's own record (changed). */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    /**
     * Base address used by post and get; the tests rely on the StubServer answering requests sent
     * to it.
     */
    private static final String SERVER = "http://api.service.example:7789/";
    /**
     * The device id sent in every setup request and every server query.
     */
    private static final String WATCH = "860000000000021";

    @Before
    public void aWearerIsBound() throws IOException {
        StubServer.start(0);
        Screens.appStarted();
        // Binds the wearer on the server first. The JSON keys, genger included, are the ones the
        // later wearer queries search for.
        post("g4/wearer/bind", "{\"uid\":0,\"deviceId\":\"" + WATCH + "\",\"name\":\"Grandpa\",\"phone\":\"5550100\","
                + "\"genger\":1,\"birthday\":\"1950-01-01\",\"height\":170,\"weight\":70}");
        // the wearer as the phone keeps it after binding (id 0: the server's id not yet read back)
        WearUserInfo wearer = WearUserInfo.getInstance(RuntimeEnvironment.getApplication());
        // The stored wearer starts with id 0. The tests know the wearer screen has fetched the
        // server's record when this id becomes 1.
        wearer.setUid(0);
        wearer.setId(0);
        wearer.setDeviceId(WATCH);
        wearer.setName("Grandpa");
        wearer.setPhone("5550100");
        wearer.setGenger(1);
        wearer.setBirthday("1950-01-01");
        wearer.setHeight(170);
        wearer.setWeight(70);
        WearUserInfoSharePre.saveWearUserInfo(wearer);
        // Exactly one contact on the server, so the list screen is expected to show one row.
        post("g4/contact/add", "{\"uid\":0,\"deviceId\":\"" + WATCH + "\",\"name\":\"Mum\",\"phone\":\"5550101\",\"status\":1}");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theServersContactsAreListedAndOneIsAdded() throws Exception {
        ActivityController<ContactActivity> list = Robolectric.buildActivity(ContactActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // The list fills from the server asynchronously; waiting for one row avoids reading an
        // empty adapter.
        WatchSettingsTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Mum", ((TextView) Screens.row(rows, 0).findViewById(R.id.relate_list_item_name)).getText().toString());

        list.get().findViewById(R.id.contact_new_add_btn).performClick();
        Intent addIntent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ContactAddActivity.class.getName(), addIntent.getComponent().getClassName());
        // The editor is built from the captured intent, so it receives whatever extras the list
        // screen put in it.
        ContactAddActivity add = Robolectric.buildActivity(ContactAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.contact_add_edit_name)).setText("Doctor");
        ((EditText) add.findViewById(R.id.contact_add_edit_number)).setText("5550199");
        // The editor's send action is found by its row text. The editor finishing is the sign that
        // the add has gone through.
        WatchSettingsTestSupport.tapRow(add, add.getString(R.string.sport_module_page_ecg_7));
        WatchSettingsTestSupport.waitFor(add::isFinishing);
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the list load again. The count is read straight after resume,
        // with no wait.
        list.pause().resume();
        assertEquals(2, rows.getAdapter().getItemCount());
        // The server's own list is checked too, so the new contact must have reached the server
        // and not only the adapter.
        assertTrue(get("g4/contact/list?deviceId=" + WATCH).contains("Doctor"));
    }

    @Test
    public void theWearersRecordIsChangedOnTheServer() throws Exception {
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().get();
        WatchSettingsTestSupport.tapRow(list, list.getString(R.string.wear_user_my_text));
        Intent wearerIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(WearUserInfoActivity.class.getName(), wearerIntent.getComponent().getClassName());
        WearUserInfoActivity wearer = Robolectric.buildActivity(WearUserInfoActivity.class, wearerIntent).setup().get();
        // the server's record has arrived when the wearer carries the server's id
        WatchSettingsTestSupport.waitFor(() -> WearUserInfo.getInstance(wearer).getId() == 1);

        ((EditText) wearer.findViewById(R.id.nameEdt)).setText("Grandad");
        // The bind button sends the edited record. The wait polls the server until the new name
        // appears, then the assertion checks that it is the name field that holds it.
        wearer.findViewById(R.id.setting_device_bind_btn).performClick();
        WatchSettingsTestSupport.waitFor(() -> get("g4/wearer?deviceId=" + WATCH).contains("Grandad"));
        assertTrue(get("g4/wearer?deviceId=" + WATCH).contains("\"name\":\"Grandad\""));
    }

    @Test
    public void aChangeOfGenderAloneIsSentToTheServer() throws Exception {
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().get();
        WatchSettingsTestSupport.tapRow(list, list.getString(R.string.wear_user_my_text));
        WearUserInfoActivity wearer = Robolectric.buildActivity(WearUserInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        WatchSettingsTestSupport.waitFor(() -> WearUserInfo.getInstance(wearer).getId() == 1);

        // Choosing male alone, with no other field edited, must still send an update. The server
        // then stores genger 0 in place of the bound value 1.
        wearer.findViewById(R.id.male_sel).performClick();
        wearer.findViewById(R.id.setting_device_bind_btn).performClick();
        WatchSettingsTestSupport.waitFor(() -> get("g4/wearer?deviceId=" + WATCH).contains("\"genger\":0"));
        assertTrue(get("g4/wearer?deviceId=" + WATCH).contains("\"genger\":0"));
    }

    @Test
    public void anEditWhoseUpdateFailedIsSentWhenSavedAgain() throws Exception {
        ActivityController<ContactActivity> list = Robolectric.buildActivity(ContactActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        WatchSettingsTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Tapping the existing row opens the editor for that contact.
        Screens.row(rows, 0).findViewById(R.id.relate_list_item).performClick();
        ContactAddActivity edit = Robolectric.buildActivity(ContactAddActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.contact_add_edit_name)).setText("Mother");
        // With the server stopped, the save must fail. The test waits for the network-error toast
        // before going on.
        StubServer.stop();
        WatchSettingsTestSupport.tapRow(edit, edit.getString(R.string.sport_module_page_ecg_7));
        String failed = edit.getString(R.string.wear_info_net_error_ext);
        WatchSettingsTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Restarting with the setup's data puts the contact back under its old name, so the new
        // name can only come from the second save.
        aWearerIsBound(); // the server back, with the contact as it was

        WatchSettingsTestSupport.tapRow(edit, edit.getString(R.string.sport_module_page_ecg_7));
        WatchSettingsTestSupport.waitFor(() -> get("g4/contact/list?deviceId=" + WATCH).contains("Mother"));
        assertTrue(get("g4/contact/list?deviceId=" + WATCH).contains("\"name\":\"Mother\""));
    }

    /**
     * Any setup call the server rejects fails the test at once through the 200 check.
     */
    private static void post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Any IO error returns an empty string, so waits that call this keep polling while the server
     * is stopped or not answering.
     */
    private static String get(String path) {
        try {
            return new String(new URL(SERVER + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
