/*
 * Declares the contact-list view callbacks, one for an empty result and one carrying the fetched
 * entries, and the presenter call that loads them.
 */
package com.pelmenex.my_module.g4_user.contract;

import com.pelmenex.my_module.g4_user.model.UserContactInfo;

import java.util.ArrayList;

public class UserContactContract {
    public interface UserContactView{

        void check_no_contact();

        void check_yes_contact(ArrayList<UserContactInfo.DataDTO> value);

    }
    public interface UserContactbackPresenter{
        void load_contact_data(String key,long value);
    }
}
