/*
 * A header view that shows the signed-in user's 4G devices as horizontally paging cards, followed
 * by one "add device" card, with a row of small dots under them. headShowList feeds the adapter,
 * and addLinLayout holds one dot per card at the same index. showPosition is the index of the
 * selected card and of its highlighted dot, so any change to the list must keep the dot row
 * aligned with it. When a swipe settles on another device card, that card becomes selected and the
 * host's chooseSelect callback is told, unless a cloud sync is running. If a sync is running, the
 * list snaps back to the selected card. Public methods add or remove cards and update the battery
 * and online status of the selected card.
 */
package com.pelmenex.device_module.device_setting.fragment.device_head

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.seq.TB_device_user
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.cloud4g.Cloud4gSync
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.DeviceBaseUtil
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity
import com.pelmenex.device_module.g4.view.ScanDeviceActivity
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.lib_common.views.recycler.SpaceItemDecoration

/**
 * 4G设备首页的最顶部的跳转链接部分
 */
class Device4gHeadView :ConstraintLayout{

    lateinit var addLinLayout:LinearLayout
    lateinit var recycleView:RecyclerView
    lateinit var headAdapter:Device4gHeadAdapter
    lateinit var linearLayoutManager:LinearLayoutManager
    /**
     * Index of the selected card in headShowList and of its highlighted dot in addLinLayout. It
     * starts at 0, and initData moves it to the card whose device matches the cached IMEI.
     */
    var showPosition = 0
    /**
     * This list is passed to the adapter, and the code calls notify* after each change to it.
     * While any device exists, the last entry is the add card (showType 0).
     */
    val headShowList: MutableList<Device4gHeadItem> = ArrayList()
    /**
     * Time in milliseconds of the last idle-scroll event that was handled, used to skip repeats
     * within 500 ms.
     */
    private var chooseTime = 0L

    /**
     * Every constructor calls initView, so the content is built and loaded from local storage as
     * soon as the view is created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(context: Context, dataList: List<Device4gHeadItem>) : super(context) {
        initView(context)
    }

    /**
     * Fills headShowList from the device users stored for the cached uid and adds one 20x20 dot
     * per device, so card index and dot index match. It must run after addLinLayout is found and
     * before the adapter is created.
     */
    private fun initData(context: Context) {
        AwLog.i("Device4gHeadView", "收到了需要添加新的吃素话水电费水电费水电费")
        val tbDeviceUserUtil = TbDeviceUserUtil()
        headShowList.clear()
        val deviceUserList = tbDeviceUserUtil.getDeviceUserList(ContextUtil.getMyCacheUid())
        deviceUserList.forEachIndexed { index, tb_device_user ->
            val userName = if (tb_device_user.name.isNullOrEmpty()) "" else tb_device_user.name
            // A missing device name is filled from the cache only for the device that matches the
            // cached IMEI; any other device gets "".
            if (tb_device_user.device_name.isNullOrEmpty()) {
                if (tb_device_user.device_id == ContextUtil.getMyCacheImei()) {
                    tb_device_user.device_name = ContextUtil.getMyCacheDevice()
                } else {
                    tb_device_user.device_name = ""
                }
            }
            val deviceOnlineStatus = DeviceBaseUtil.getDeviceOnlineStatus(tb_device_user.device_id) //获取对应这个设备的最新的在线状态
            headShowList.add(Device4gHeadItem(1,  tb_device_user.device_id, tb_device_user.device_name, userName,deviceOnlineStatus,50))
            val tempView = View(context)
            // The cached IMEI's device becomes selected: its dot is highlighted and its step and
            // calorie goals are saved to UserConfig. If no device matches, showPosition keeps its
            // earlier value.
            if (tb_device_user.device_id == ContextUtil.getMyCacheImei()) {
                showPosition = index
                tempView.setBackgroundResource(R.drawable.add_device_bg_circle_down)
                UserConfig.getInstance().saveTargetStepAndCalorie(tb_device_user.goal_step,tb_device_user.goal_cal)
            } else {
                tempView.setBackgroundResource(R.drawable.add_device_bg_circle)
            }
            val layoutParams = LinearLayout.LayoutParams(20, 20)
            layoutParams.setMargins(5, 0, 5, 0)
            addLinLayout.addView(tempView, layoutParams)
        }
        // The add card and its image dot are added only when at least one device exists. With no
        // devices, the list and the dot row stay empty.
        if (headShowList.size > 0) {
            //添加最后一个用来添加新的手表的btn
            headShowList.add(Device4gHeadItem(0, "-1", "1223-2322", "---",1,50))
            addAddDot()
        }
    }

    /** Appends the add card's dot, an image, after the devices' dots. */
    private fun addAddDot() {
        val addOneView = ImageView(context)
        // The add dot is 22x22, slightly larger than the 20x20 device dots.
        val layoutParams = LinearLayout.LayoutParams(22, 22)
        layoutParams.setMargins(5, 0, 5, 0)
        addOneView.setImageResource(R.mipmap.add_device_img)
        addOneView.adjustViewBounds = true
        addLinLayout.addView(addOneView, layoutParams)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.device_module_head_4g_main_layout, this)
        recycleView = findViewById(R.id.head4gRecyclerView)
        addLinLayout = findViewById(R.id.head4gAddRoundLayout)
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        val spanceVal = DensityUtil.dip2px(context, 6f)
        recycleView.addItemDecoration(SpaceItemDecoration(spanceVal))
        // A zero change duration means notifyItemChanged from the battery and status updates
        // redraws the card without a cross-fade.
        recycleView.itemAnimator?.setChangeDuration(0)
        initData(context)
        headAdapter = Device4gHeadAdapter(context, headShowList)
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = headAdapter
        // The snap helper settles on one card per swipe, so the first fully visible position after
        // the list goes idle is the settled card.
        PagerSnapHelper().attachToRecyclerView(recycleView)
        headAdapter.setOnItemClickListener { adapter, view, position ->
            AwLog.i("Device4gHeadView", "点击的item--> $position")
            if(position >= headShowList.size ){
                return@setOnItemClickListener
            }
            // A card click opens ScanDeviceActivity for the add card and DeviceUserInfoActivity
            // otherwise. The deviceId extra always comes from the selected card, not the clicked
            // one.
            goOtherActivity(headShowList[position].showType)
        }
        headAdapter.setChildItemClickListener { position, v ->
            AwLog.i("Device4gHeadView", "点击111的子项item--> $position  //内容: ${v.id}")
            // Child clicks: the status text opens the offline page, and the client view asks
            // CommandOperation for a fresh online status.
            if(v.id == R.id.head4gStatusTextView){
                context.startActivity(Intent(context,Device4gOfflineActivity::class.java))
            }else if(v.id == R.id.head4gClientView){
                AwLog.i("Device4gHeadView", "点击111的子项item--> 具体要求是刷新按钮")
                CommandOperation.get4gDeviceOnlineStatus()
            }
        }
        recycleView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                AwLog.i("Device4gHeadView","滑动的状态哦--> $newState")
                // Debounce: with an idle event handled at t=1000, chooseTime is 1000, so an idle
                // event at 1300 is ignored and one at 1600 is handled.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && System.currentTimeMillis() - chooseTime > 500){
                    chooseTime = System.currentTimeMillis()
                    // During a sync, the selection cannot change: the list scrolls back to
                    // showPosition and showPosition stays the same.
                    if(Cloud4gSync.get().isSync()){
                        linearLayoutManager.scrollToPositionWithOffset(showPosition, 0) //将刚才的移正过来
                        ToastUtils.showShortToast("正在同步数据，禁止切换设备，请稍后再试!")
                        return
                    }
                    AwLog.i("Device4gHeadView","可视化区域是? 第一:${linearLayoutManager.findFirstVisibleItemPosition()} - ${linearLayoutManager.findFirstCompletelyVisibleItemPosition()}  /最后: ${linearLayoutManager.findLastVisibleItemPosition()}")
                    // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully
                    // visible, so the range check skips that case.
                    if(linearLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() < headShowList.size){
                        val item = headShowList[linearLayoutManager.findFirstCompletelyVisibleItemPosition()]
                        // Settling on the add card (showType 0) or on the already selected card
                        // changes nothing. Otherwise the old dot is reset before showPosition
                        // moves and the new dot is highlighted.
                        if(item.showType > 0 && showPosition != linearLayoutManager.findFirstCompletelyVisibleItemPosition() ){
                            addLinLayout.get(showPosition).setBackgroundResource(R.drawable.add_device_bg_circle)
                            showPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            addLinLayout.get(showPosition).setBackgroundResource(R.drawable.add_device_bg_circle_down)
                            chooseSelect?.invoke(item.deviceId,item.deviceName,item.nickName.isNotEmpty())
                            // A device with no user name opens ScanDeviceActivity, carrying the
                            // newly selected card's deviceId.
                            if(item.nickName.isEmpty()){
                                goOtherActivity(0)
                            }
                        }
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The first scroll to the selected card happens only when at least one device card exists.
        if(headShowList.size > 1){
            linearLayoutManager.scrollToPositionWithOffset(showPosition, 0)
        }
    }

    private fun goOfflineActivity() {
        context.startActivity(Intent(context,Device4gOfflineActivity::class.java))
    }

    private fun goOtherActivity(type: Int) {
        // Only type 1 is blocked during a sync; type 0 always opens the scan page.
        if(type == 1 && Cloud4gSync.get().isSync()){
            ToastUtils.showShortToast("正在同步数据，无法切换设备，请稍后再试!")
            return
        }
        val intent = if (type == 0) {
            Intent(context, ScanDeviceActivity::class.java)
        } else {
            Intent(context, DeviceUserInfoActivity::class.java)
        }
        intent.putExtra("deviceId",headShowList[showPosition].deviceId)
        context.startActivity(intent)
    }

    /**
     * Null until setHeadChooseListener is called, and it is invoked with ?., so earlier selections
     * are not reported. The Boolean is true when the card has a non-empty nickName.
     */
    private var chooseSelect :  ((deviceId:String,deviceName:String,nickName:Boolean)->Unit)? = null
    fun setHeadChooseListener(chooseSelect : ((deviceId:String,deviceName:String,nickName:Boolean)->Unit)){
        this.chooseSelect = chooseSelect
    }
    /**
     * 添加一个新的设备卡片
     */
    fun addOneHeadView(tbDeviceUser: TB_device_user){
        AwLog.i("Device4gHeadView","收到了需要添加新的设备--> ${tbDeviceUser.device_name}")
        val pendingAdd = Device4gHeadItem(1,  tbDeviceUser.device_id, tbDeviceUser.device_name, tbDeviceUser.name,0,50)
        if(!headShowList.contains(pendingAdd)) {
            headShowList.removeLastOrNull()//先移除最后一个的add
            headShowList.add(pendingAdd) //添加新的设备的
            headShowList.add(Device4gHeadItem(0, "-1", "1223-2322", "---",1,50)) //添加最后的add
            headAdapter.notifyDataSetChanged()
            // For the first device, the list was empty and had no dots, so the add dot is created
            // first and the new dot is inserted at index 0, in front of it.
            if (addLinLayout.childCount == 0) {
                addAddDot()
            } else {
                addLinLayout.get(showPosition).setBackgroundResource(R.drawable.add_device_bg_circle) //将显示的移除
            }
            showPosition = headShowList.size - 2
            linearLayoutManager.scrollToPositionWithOffset(showPosition, 0)//将新添加的显示在图形
            addOneRoundView(addLinLayout.childCount - 1)//添加一个新的在线卡片符号
        }
    }

    private fun addOneRoundView(position: Int) {
        val tempView = View(context)
        tempView.setBackgroundResource(R.drawable.add_device_bg_circle_down)
        val layoutParams = LinearLayout.LayoutParams(20, 20)
        layoutParams.setMargins(5, 0, 5, 0)
        addLinLayout.addView(tempView, position, layoutParams)
    }

    /**
     * 移除目前显示的设备卡片
     */
    fun removeNowHeadCard(){
        // This needs at least one device plus the add card. Example: removing A from [A, add]
        // leaves only [add], so both the list and the dot row are cleared. Otherwise index 0
        // becomes selected and its dot is highlighted, and chooseSelect is not called here.
        if(headShowList.size > 1) {
            headShowList.removeAt(showPosition)
            addLinLayout.removeViewAt(showPosition)
            if (headShowList.size == 1) {
                headShowList.clear()
                addLinLayout.removeAllViews()
            }
            showPosition = 0
            headAdapter.notifyDataSetChanged()//刷新
            if (headShowList.size > 0) {
                linearLayoutManager.scrollToPositionWithOffset(showPosition, 0)
                addLinLayout.get(0).setBackgroundResource(R.drawable.add_device_bg_circle_down)
            }
        }
    }

    /**
     * 获取第一个DeviceID
     */
    fun  getFirstDeviceId():String{
        // The size is checked against 1 because of the trailing add card; with no device, this
        // returns "".
        if(headShowList.size > 1){
            return  headShowList[0].deviceId
        }else{
            return ""
        }
    }

    /**
     * 是否有用户设备
     */
    fun hasDeviceUser():Boolean{
        return  headShowList.size>1
    }


    /**
     * 改变手表电量的情况
     */
    fun changeByttrey(value:Int){
        // Only the selected card is updated, and notifyItemChanged redraws just that card.
        if(headShowList.size > 0){
            headShowList[showPosition].power = value
            headAdapter.notifyItemChanged(showPosition)
        }
    }

    /**
     * The same as changeByttrey, but for the selected card's online status.
     */
    fun changeOnlineStatus(valueStatus:Int){
        if(headShowList.size > 0){
            headShowList[showPosition].status = valueStatus
            AwLog.i("Device4gHeadView","这里有刷新了一下下哦 changeOnlineStatus $showPosition + $valueStatus")
            headAdapter.notifyItemChanged(showPosition)
        }
    }

    /**
     * 更改是否可滑动的状态
     */
    fun changeRecyeCanEanble(canMove : Boolean){
        // This sets only the list's nested scrolling with its scrolling parent.
        recycleView.isNestedScrollingEnabled = canMove
    }

    private fun removeOneHeadView() {}
}
