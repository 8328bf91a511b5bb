/*
 * Lists the wear user's contacts from the local LitePal table and keeps that table in step with
 * the server. onCreate builds the views, binds an adapter to one list, and asks the presenter for
 * contacts with the stored device id and uid. The result comes back through the UserContactView
 * callbacks check_yes_contact or check_no_contact. Each refresh, on resume or after a server
 * reply, reads the whole table into that list and switches between the list and the empty layout.
 * Tapping a row opens ContactAddActivity and hands it the row as a sticky EventBus event, while
 * the add button opens it with no data.
 */
package com.pelmenex.my_module.g4_user.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.data_link.user_pre.WearUserInfoSharePre;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.common.BaseActivity;
import com.pelmenex.my_module.g4_user.adapter.ContactRecyclerAdapter;
import com.pelmenex.my_module.g4_user.contract.UserContactContract;
import com.pelmenex.my_module.g4_user.contract.UserContactPresenter;
import com.pelmenex.my_module.g4_user.model.UserContactData;
import com.pelmenex.my_module.g4_user.model.UserContactInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * contact界面
 */
public class ContactActivity extends BaseActivity implements View.OnClickListener, UserContactContract.UserContactView {
    private LinearLayout     liner_contact;//空界面
    private Button           contact_new_add_btn;//添加conatct按钮
    private RecyclerView     recycler_view;// 数据显示
    private ContactRecyclerAdapter contactRecyclerAdapter;//数据适配器
    private ArrayList<UserContactData> dataDTOArrayList;//ui数据源
    private WearUserInfo wearUserInfo;//wear用户信息
    private UserContactPresenter userContactPresenter;//网络请求处理









    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_module_activity_contact);
        // Opens LitePal's database, creating its tables if needed, before any DataSupport query
        // here runs.
        Connector.getDatabase();
        setTitleBackground(R.color.dark_theme_menu_color);
        setTitleText(R.string.contact_ext);
        setLeftBackTo();
        // initView must run first, because initEven reads wearUserInfo and userContactPresenter
        // and initView sets both.
        initView();
        initEven();

    }
    //初始化view
    private void initView() {
        wearUserInfo = WearUserInfo.getInstance(ContactActivity.this);
        // Fills the shared WearUserInfo from preferences so getDeviceId and getUid return the
        // stored values for the request in initEven.
        WearUserInfoSharePre.readWearUserInfo(wearUserInfo);
        userContactPresenter = new UserContactPresenter(ContactActivity.this);
        liner_contact = findViewById(R.id.liner_contact);
        contact_new_add_btn = findViewById(R.id.contact_new_add_btn);
        recycler_view = findViewById(R.id.recycler_view );
        contact_new_add_btn.setOnClickListener(this);
        setRightText(getString(R.string.wear_user_my_text), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContactActivity.this, WearUserInfoActivity.class).putExtra("from_activity", "contact"));
            }
        });
    }

    //初始化数据操作
    private void initEven() {
       // This is the list the adapter is built from, so update_ui refills it in place rather than
       // assigning a new list to the field.
       dataDTOArrayList = new ArrayList<UserContactData>();
        //适配器
        contactRecyclerAdapter = new ContactRecyclerAdapter(ContactActivity.this,dataDTOArrayList);
        recycler_view.setLayoutManager( new LinearLayoutManager(ContactActivity.this));
        recycler_view.setAdapter(contactRecyclerAdapter);
        //请求数据
        userContactPresenter.load_contact_data(wearUserInfo.getDeviceId(),wearUserInfo.getUid());

        contactRecyclerAdapter.addItemClickListener(new ContactRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
               Log.i("position", "position=" + position );
                // position indexes dataDTOArrayList, the same list the adapter was built from.
                UserContactData dataDTO = dataDTOArrayList.get(position);
                startActivity(new Intent(ContactActivity.this, ContactAddActivity.class));
                // Posted sticky because ContactAddActivity registers with EventBus only in its
                // onCreate, after this call, and EventBus still delivers a sticky event when the
                // subscriber registers.
                EventBus.getDefault().postSticky(dataDTO);
            }

            @Override
            public void onLongItemClick(int position, String fromTag) {

            }
        });
    }
    //resume 数据展示
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so cached rows show before the server replies. It runs
        // again on return from ContactAddActivity, so a contact deleted there, whose local row is
        // removed, drops out of the list.
        update_ui();

    }
    //数据展示
    private void update_ui() {
        //从数据库找数据
        List<UserContactData> userContactDatas = DataSupport.findAll(UserContactData.class);
        Log.i("userContactDatas", "userContactDatas="  + userContactDatas.toString() );
        //控制ui
        if (userContactDatas.size() > 0){
            recycler_view.setVisibility(View.VISIBLE);
            liner_contact.setVisibility(View.GONE);
        }else{
            recycler_view.setVisibility(View.GONE);
            liner_contact.setVisibility(View.VISIBLE);
        }
        // Clearing before addAll replaces the rows instead of appending, and notifyDataSetChanged
        // then redraws the whole list.
        dataDTOArrayList.clear();
        dataDTOArrayList.addAll(userContactDatas);
        contactRecyclerAdapter.notifyDataSetChanged();
    }
    //新的添加
    @Override
    public void onClick(View v) {
        startActivity(new Intent(ContactActivity.this, ContactAddActivity.class));
    }

    //返回联系人数据
    @Override
    public void check_yes_contact(ArrayList<UserContactInfo.DataDTO> data) {
        //删除库文件
        DataSupport.deleteAll(UserContactData.class);
        // The server list fully replaces the local table because all rows were just deleted. An
        // empty list therefore leaves the table empty, and update_ui shows the empty layout.
        for (int i = 0; i < data.size(); i++) {
            UserContactData userContactData = new UserContactData();
            userContactData.setId(data.get(i).getId());
            userContactData.setUserBindId(data.get(i).getUserBindId());
            userContactData.setName(data.get(i).getName());
            userContactData.setPhone(data.get(i).getPhone());
            userContactData.setStatus(data.get(i).getStatus());
            // createTime is turned into text by string concatenation, while updateTime is set as
            // it comes.
            userContactData.setCreateTime(data.get(i).getCreateTime() + "");
            userContactData.setUpdateTime(data.get(i).getUpdateTime());

            // save() runs inside this log call, so removing the line would stop rows from being
            // stored.
            Log.i("save", "save=" + userContactData.save() + "  " + DataSupport.isExist(UserContactData.class));
        }
        //更新ui
        update_ui();
    }

    @Override
    public void check_no_contact() {
        List<UserContactData> userContactDatas = DataSupport.findAll(UserContactData.class);
        // Unlike check_yes_contact, this leaves the table alone, so cached contacts stay visible;
        // the empty layout appears only when the table has no rows.
        if (userContactDatas.size() <= 0) {
            recycler_view.setVisibility(View.GONE);
            liner_contact.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
