/*
 * Reads the phone-number rows of the address book, taking the display name and number of each.
 * Rows with an empty number are skipped. Repeats, judged by ContractInfo's equals, are skipped
 * too, and the rest keep the cursor's order.
 */
package com.pelmenex.device_module.contract

import android.provider.ContactsContract
import com.blankj.utilcode.util.Utils
import com.pelmenex.device_module.contract.respository.bean.ContractInfo

/** Reads the phone's address book: one ContractInfo for each name and number. */
object ContractUtils {

    fun getContactInfo(): List<ContractInfo> {
        val list = ArrayList<ContractInfo>()
        val phone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // A null cursor leaves the list empty; use closes the cursor. Columns 0 and 1 follow the
        // projection's order.
        Utils.getApp().contentResolver.query(phone, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val info = ContractInfo(cursor.getString(0) ?: "", cursor.getString(1) ?: "")
                if (info.phone.isNotEmpty() && !list.contains(info)) list.add(info)
            }
        }
        return list
    }
}
