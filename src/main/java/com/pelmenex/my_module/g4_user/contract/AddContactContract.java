/*
 * Pairs the view callbacks and presenter operations for adding, deleting and updating a contact.
 * The view learns every outcome as a single numeric code.
 */
package com.pelmenex.my_module.g4_user.contract;

import com.pelmenex.my_module.g4_user.model.AddContact;
import com.pelmenex.my_module.model.response.UpdateContactInfoSend;

public class AddContactContract {
    public interface AddContactView{

        void addContactSuccess();

        /**
         * AddContactPresenter also sends 4, 5, 6, 7, 8, 10 and 11 for server results, beyond the
         * three listed here.
         */
        void addInfoNoToast(int info_code);//        1，添加的联系人信息不完整！
//                                          2，手机号码输入不合法！
//                                          3，网络异常，请稍后重试！
    }
    public interface AddContactbackPresenter{
        void upAddContact(AddContact addContact);
        void upDeleteContact(int id);
        void updateAddContact(UpdateContactInfoSend updateContactInfoSend);
    }
}
