package com.pelmenex.device_module.contract;

import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_REQUEST_CODE;
import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_RESULT_CODE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.data_link.TbContract;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.contract.respository.ContractRepository;
import com.pelmenex.device_module.contract.respository.bean.ContractInfo;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.utils.DrawnContrast;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;


/** The page's SOS contacts shortcut; a contact typed in reaches the linked watch as its contacts frame. */
@Config(qualifiers = "w360dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {
    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aContactTypedInIsSentToTheWatch() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0029", "AA:BB:CC:DD:EE:29");
        // The watch's page offers the SOS contacts shortcut.
        android.app.Activity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":52,\"valueInt\":1}]");
        Intent open = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_setting_contract));
        ContractActivity contacts = Robolectric.buildActivity(ContractActivity.class, open).setup().get();

        // Picking from the phone's contacts, refused the permission, tells why, readable over the page.
        contacts.getRightClick().onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.contractFromOS).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(contacts).getLastRequestedPermission();
        contacts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        double contrast = DrawnContrast.worstContrast(ShadowDialog.getLatestDialog());
        assertTrue("contrast " + contrast, contrast >= 4.5);
        ShadowDialog.getLatestDialog().dismiss();

        // The title's add button offers the ways to add one; a contact typed in is chosen.
        contacts.getRightClick().onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.contractFromNew).performClick();
        Intent typeIn = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(AddNewPhoneActivity.class.getName(), typeIn.getComponent().getClassName());
        AddNewPhoneActivity add = Robolectric.buildActivity(AddNewPhoneActivity.class, typeIn).setup().get();
        ((EditText) add.findViewById(R.id.phoneNameEdt)).setText("Mum");
        ((EditText) add.findViewById(R.id.phoneNumberEdt)).setText("555-0101");
        add.getRightClick().onClick(null);
        assertEquals(CONTRACT_RESULT_CODE, shadowOf(add).getResultCode());
        contacts.onActivityResult(CONTRACT_REQUEST_CODE, CONTRACT_RESULT_CODE, shadowOf(add).getResultIntent());

        contacts.findViewById(R.id.contractSendBtn).performClick();

        Contacts.ContactsNotification[] sent = {null};
        WatchSettingsTestSupport.waitFor(() -> {
            for (byte[] frame : watch.frames()) {
                try {
                    Contacts.ContactsSubscriber command = Contacts.ContactsSubscriber.parseFrom(frame);
                    if (command.getNotify().getContactsCount() > 0) sent[0] = command.getNotify();
                } catch (InvalidProtocolBufferException e) {
                    // another command's frame
                }
            }
            return sent[0] != null;
        });
        assertNotNull(sent[0]);
        assertEquals(1, sent[0].getContactsCount());
        assertEquals("Mum", sent[0].getContacts(0).getName());
        assertEquals("5550101", sent[0].getContacts(0).getPhone());
        WatchSettingsTestSupport.waitFor(contacts::isFinishing);
        assertTrue(contacts.isFinishing());
    }

    /** A JieLi watch chosen as the current device, found by its name and linked over the JieLi link. */
    private static BluetoothGatt linkJlWatch(String name, String mac) {
        ContextUtil.setCacheDevice(name);
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", BluetoothOperation.SDK_JL);
        BluetoothGatt gatt = WatchSettingsTestSupport.findJlWatch(name, mac);
        shadowOf(gatt).notifyConnection(mac);
        return gatt;
    }

    /** The contacts page opened on the kept contacts, the first row's delete tapped and confirmed. */
    private static void deleteFirstContact() throws InterruptedException {
        ContractActivity contacts = Robolectric.buildActivity(ContractActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.recyclerView);
        WatchSettingsTestSupport.waitFor(() -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.right) != null);
        list.getChildAt(0).findViewById(R.id.right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    /** The contacts a JieLi watch holds: the page sends the kept list, and the list left after a delete. */
    @Test
    public void aJlWatchGetsTheContactsAndTheListLeftAfterADelete() throws Exception {
        BluetoothGatt watch = linkJlWatch("J1-0005", "AA:BB:CC:DD:EE:05");
        ContractRepository.INSTANCE.updateContractDb(Arrays.asList(new ContractInfo("Mum", "555-0101", false),
                new ContractInfo("Dad", "555-0102", false)), true);
        String[] sent = {""};
        deleteFirstContact();
        WatchSettingsTestSupport.waitFor(() -> shadowOf(watch).getLatestWrittenBytes() != null
                && !(sent[0] = new String(shadowOf(watch).getLatestWrittenBytes(), StandardCharsets.UTF_8)).contains("Mum"));
        assertEquals("\u0020\u0000\u0000\u0003Dad\u0008555-0102", sent[0]);
        // The delete keeps the kept "block other callers" choice.
        assertTrue(DataSupport.where("deviceModel=?", "J1-0005").findFirst(TbContract.class).isIntercept());
    }

    /** Contacts kept after another user signs in within the same run are kept as that user's. */
    @Test
    public void contactsAreKeptForTheUserSignedInNow() {
        ContextUtil.setCacheDevice("P1-0015");
        UserConfig.getInstance().setNewUID(1501);
        ContractRepository.INSTANCE.updateContractDb(Collections.singletonList(new ContractInfo("Mum", "555-0101", false)), false);
        UserConfig.getInstance().setNewUID(1502);
        ContractRepository.INSTANCE.updateContractDb(Collections.singletonList(new ContractInfo("Dad", "555-0102", false)), false);
        assertTrue(DataSupport.where("uid=?", "1501").findFirst(TbContract.class).getContractInfo().contains("Mum"));
        assertTrue(DataSupport.where("uid=?", "1502").findFirst(TbContract.class).getContractInfo().contains("Dad"));
    }
}
