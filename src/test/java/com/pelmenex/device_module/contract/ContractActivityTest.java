package com.pelmenex.device_module.contract;

import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_REQUEST_CODE;
import static com.pelmenex.device_module.contract.AddContractActivityKt.CONTRACT_RESULT_CODE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.ProtobufWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Test
    public void aContactTypedInIsSentToTheWatch() throws Exception {
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:29");
        ContractActivity contacts = Robolectric.buildActivity(ContractActivity.class).setup().get();

        AddNewPhoneActivity add = Robolectric.buildActivity(AddNewPhoneActivity.class,
                new Intent(contacts, AddNewPhoneActivity.class).putExtra("size", 0)).setup().get();
        ((EditText) add.findViewById(R.id.phoneNameEdt)).setText("Mum");
        ((EditText) add.findViewById(R.id.phoneNumberEdt)).setText("555-0101");
        add.getRightClick().onClick(null);
        assertEquals(CONTRACT_RESULT_CODE, shadowOf(add).getResultCode());
        contacts.onActivityResult(CONTRACT_REQUEST_CODE, CONTRACT_RESULT_CODE, shadowOf(add).getResultIntent());

        contacts.findViewById(R.id.contractSendBtn).performClick();

        byte[] frame = new byte[0];
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            frame = watch.written();
            if (frame.length >= 8 && frame.length - 8 == ((frame[3] & 0xFF) << 8 | (frame[2] & 0xFF))) break;
            Thread.sleep(50);
        }
        Contacts.ContactsNotification sent =
                Contacts.ContactsSubscriber.parseFrom(Arrays.copyOfRange(frame, 8, frame.length)).getNotify();
        assertEquals(1, sent.getContactsCount());
        assertEquals("Mum", sent.getContacts(0).getName());
        assertEquals("5550101", sent.getContacts(0).getPhone());
        assertTrue(contacts.isFinishing());
    }
}
