/*
 * Screen for adding a new contact for the wear user, or editing and deleting an existing one. With
 * no data it works in add mode. If ContactActivity posted a sticky UserContactData, handMeaager
 * loads it into the fields, sets userContactData and shows the delete button, which switches the
 * screen to edit mode. The right title text then builds either an AddContact request or, when name
 * or phone changed, an UpdateContactInfoSend. The presenter reports each outcome as a status code
 * to addInfoNoToast, and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.pelmenex.my_module.g4_user.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.data_link.user_pre.WearUserInfoSharePre;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.common.BaseActivity;
import com.pelmenex.my_module.g4_user.contract.AddContactContract;
import com.pelmenex.my_module.g4_user.contract.AddContactPresenter;
import com.pelmenex.my_module.g4_user.model.AddContact;
import com.pelmenex.my_module.g4_user.model.UserContactData;
import com.pelmenex.my_module.model.response.UpdateContactInfoSend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 添加联系人实现部分
 */
public class ContactAddActivity extends BaseActivity implements View.OnClickListener, AddContactContract.AddContactView {

    private Button contact_delete_btn;//删除按钮
    private EditText contact_add_edit_name;//联系人name
    private EditText contact_add_edit_number;//联系人number
    private ImageView contact_add_emergency;//紧急联系人
    private WearUserInfo wearUserInfo;//手表数据
    private Context mContext;
    private UserContactData userContactData;// ui数据
    private AddContactPresenter addContactPresenter;//网络请求


    /**
     * Emergency flag sent with a new contact: 0 means off and 1 means on, flipped by tapping the
     * emergency image.
     */
    private int statu_emergency = 0;
    /**
     * Runs the delayed finish that follows a success notice.
     */
    private Handler mHandler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_module_activity_contact_add);
        setTitleBarBackground(R.color.dark_theme_menu_color);
        mContext = ContactAddActivity.this;
        setLeftBackTo();
        setTitleText(R.string.contact_edit_text);

        // userContactData stays null until handMeaager runs, so its value picks between the update
        // request and the add request.
        setRightText(getString(R.string.sport_module_page_ecg_7), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新的数据更新
                if (userContactData != null){
                    //info 是否更新
                    boolean info_update = info_update_is();
                    // The request carries the edited name and phone; they are copied into
                    // userContactData only on success (8), so a failed update can be saved again.
                    // Unchanged fields send nothing and show notice 9.
                    if (info_update){
                        //info 已经更新可以访问保存后台
                        UpdateContactInfoSend updateContactInfoSend = new UpdateContactInfoSend();
                        updateContactInfoSend.setId(userContactData.getId());
                        updateContactInfoSend.setName(contact_add_edit_name.getText().toString().trim());
                        updateContactInfoSend.setPhone(contact_add_edit_number.getText().toString().trim());
                        updateContactInfoSend.setStatus(userContactData.getStatus());
                        updateContactInfoSend.setUserBindId(userContactData.getUserBindId());
                        // Every field other than name and phone is taken unchanged from the loaded
                        // contact.
                        updateContactInfoSend.setCreateTime(userContactData.getCreateTime());
                        updateContactInfoSend.setUpdateTime(userContactData.getUpdateTime());
                        addContactPresenter.updateAddContact(updateContactInfoSend);
                    }


                }else {
                    //新的数据联系人添加
                    addContactPresenter.upAddContact(add_user_contact());
                }

            }
        });

        // The views must exist before registering, because a pending sticky event can be delivered
        // during register and handMeaager writes into the fields and the delete button.
        initViwe();
        //注册
        EventBus.getDefault().register(this);
    }

    //初始化界面+数据
    private void initViwe() {
        addContactPresenter = new AddContactPresenter(ContactAddActivity.this);
        //联系人app信息
        wearUserInfo = WearUserInfo.getInstance(mContext);
        WearUserInfoSharePre.readWearUserInfo(wearUserInfo);

        contact_delete_btn = findViewById(R.id.contact_delete_btn);
        contact_add_edit_name = findViewById(R.id.contact_add_edit_name);
        contact_add_edit_number = findViewById(R.id.contact_add_edit_number);
        contact_add_emergency = findViewById(R.id.contact_add_emergency);
        contact_add_emergency.setOnClickListener(this);
        contact_delete_btn.setOnClickListener(this);

    }
    //info 信息比对
    private boolean info_update_is(){
        // Both fields are trimmed before comparing. For example, a stored phone 123 and a typed "
        // 123 " with the same name count as unchanged, show notice 9 and return false.
        if (userContactData.getName().equals(contact_add_edit_name.getText().toString().trim()) && userContactData.getPhone().equals(contact_add_edit_number.getText().toString().trim())) {
            addInfoNoToast(9);
            return false;
        }
        return true;
    }
    //edit 获取数据并且展示
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void  handMeaager(UserContactData dataDTO) {
        // Removing the sticky event at the end stops a later opening of this screen from the add
        // button from picking up the same contact and entering edit mode.
        Log.i("handMeaager", "handMeaager=" + dataDTO.toString());
        contact_delete_btn.setVisibility(View.VISIBLE);
        // Setting this field is what switches the save action from adding to updating.
        userContactData = dataDTO;
        contact_add_edit_name.setText(dataDTO.getName());
        contact_add_edit_number.setText(dataDTO.getPhone());
        // Status 1 marks an emergency contact, and any other value shows the image unselected.
        contact_add_emergency.setSelected(dataDTO.getStatus() == 1 ? true : false);
        //注册消失
        EventBus.getDefault().removeStickyEvent(dataDTO);

    }


    //网络处理错误信息
    @Override
    public void addInfoNoToast(int status) {
        // Maps the presenter's status codes to notices. Codes 1 to 5 and 9 to 11 show an error
        // icon and keep the screen open. Codes 6 and 7 show success and close after 1000 ms, and 8
        // shows success and stays; any other code shows nothing.
        if (status == 1) {
            raiseErrorNotice(R.string.wear_info_no_complete_ext, R.mipmap.wrong3);
        } else if (status == 2){
            raiseErrorNotice(R.string.wear_info_no_phone_ext, R.mipmap.wrong3);
        }else if (status ==3){
            raiseErrorNotice(R.string.wear_info_net_error_ext, R.mipmap.wrong3);
        }else if (status ==4){
            //此手机号绑定过了
            raiseErrorNotice(R.string.phone_repeat_bind_hint_ext, R.mipmap.wrong3);
        }else if (status ==5){
            raiseErrorNotice(R.string.net_data_hint_ext, R.mipmap.wrong3);
        }else if (status ==6){
            raiseErrorNotice(R.string.add_contact_success_hint_ext, R.mipmap.right_3x);
            // The one second delay keeps the success notice on screen before returning to
            // ContactActivity, whose onResume reloads the table.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000); // 这里我延迟一秒

        }else if (status ==7){
            //删除信息
            delete_add_contact_litepal();
            // The local row was removed just before this, so ContactActivity's onResume refresh no
            // longer lists this contact.
            raiseErrorNotice(R.string.delete_contact_hint_ext, R.mipmap.right_3x);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000); // 这里我延迟一秒


        }else if (status ==8) {
            // Copying the sent values into userContactData makes info_update_is compare against
            // them, so saving again without edits gives notice 9.
            userContactData.setPhone(contact_add_edit_number.getText().toString().trim());
            userContactData.setName(contact_add_edit_name.getText().toString().trim());
            raiseErrorNotice(R.string.update_info_contact_hint_ext, R.mipmap.right_3x);


        }else if (status ==9){
            raiseErrorNotice(R.string.no_info_contact_hint_ext, R.mipmap.wrong3);
        }else if (status ==10){
            raiseErrorNotice(R.string.contact_overrun_hint_ext, R.mipmap.wrong3);

        }else if (status ==11){
            raiseErrorNotice(R.string.contact_mer_hint_ext, R.mipmap.wrong3);

        }
    }
    //删除
    private void delete_add_contact_litepal() {
        // Matches rows whose itemId column equals the contact id passed as text; LitePal returns
        // how many rows it deleted.
        int delete = DataSupport.deleteAll(UserContactData.class, "itemId=?",userContactData.getId() + "");
        Log.i("delete_add_contact_litepal", "delete_add_contact_litepal=" +  delete);
    }

    @Override
    public void addContactSuccess() {
    }
    //按钮监听
    @Override
    public void onClick(View v) {
        // The delete branch uses userContactData, which only handMeaager sets.
        if (v.getId() == R.id.contact_add_emergency){
            // Toggles between 0 and 1, and the image's selected state then mirrors the new value.
            if (statu_emergency == 0){
                statu_emergency  = 1;
            }else {
                statu_emergency  = 0;
            }
            contact_add_emergency.setSelected(statu_emergency  == 1 ? true : false);
        }else if (v.getId() == R.id.contact_delete_btn){
            //删除联系人网络请求
            addContactPresenter.upDeleteContact(userContactData.getId());
        }
    }

    //创建新的数据请求 bean
    private AddContact add_user_contact() {
        // uid and deviceId come from the stored wear user info read in initViwe. Name and phone
        // are trimmed, and status is the current emergency toggle.
        AddContact addContact = new AddContact();
        addContact.setUid(wearUserInfo.getUid());
        addContact.setDeviceId(wearUserInfo.getDeviceId());
        addContact.setName(contact_add_edit_name.getText().toString().trim());
        addContact.setPhone(contact_add_edit_number.getText().toString().trim());
        addContact.setStatus(statu_emergency);
        return addContact;
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus holds no reference to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
