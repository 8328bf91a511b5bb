/*
 * Shows the settings page for an eye massager: a header with the device name and connection state,
 * a list of setting items, and a floating save button. On view creation it registers with EventBus
 * and a local broadcast receiver, builds the list and click listeners, and shows the connected or
 * disconnected state. It then observes the view model's `deviceSetting` and requests the locally
 * stored settings. Each emission rebuilds `mDataList` in place and refreshes the adapter.
 * Connection broadcasts and `UpdateConfigUI` events trigger the same settings request, while a
 * disconnect clears the list and hides the save button.
 */
package com.pelmenex.device_module.device_setting.eye_massager

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelmenex.data_link.eventbus.DevicePageSwitch
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.BaseActionUtils
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.Bluetooth.receiver.BluetoothCallbackReceiver
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.databinding.DeviceModuleFragmentEyeMassagerBinding
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI
import com.pelmenex.device_module.device_setting.eye_massager.adapter.EyeMassagerSettingAdapter
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.BaseEyeMassagerSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.MusicSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ShortcutFunctionItem
import com.pelmenex.device_module.device_setting.eye_massager.viewmodel.EyeMassagerSettingViewModel
import com.pelmenex.device_module.device_setting.eye_massager.widget.DraggableTextView
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.dialog.DialogRemindStyle
import com.pelmenex.lib_common.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class EyeMassagerSettingFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = EyeMassagerSettingFragment()

    }


    /**
     * Both lateinit fields are assigned in onCreateView, so they must not be read before the view
     * exists.
     */
    private lateinit var mBinding: DeviceModuleFragmentEyeMassagerBinding
    private lateinit var mViewModel: EyeMassagerSettingViewModel

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, never
     * reassigned, followed by a notify call.
     */
    private val mDataList: MutableList<BaseEyeMassagerSettingItem> = mutableListOf()
    private lateinit var mAdapter: EyeMassagerSettingAdapter

    /**
     * Created in initView; showLoadingDialog depends on it and would throw if called before
     * initView.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Null until initBtnSave runs. It lives in the activity's content view, not in this fragment's
     * layout, so hiding, showing and removal must be handled here by hand.
     */
    private var tvSave: DraggableTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the inflater parameter, and attaches
        // to no parent; the root is returned for the framework to attach.
        mBinding = DeviceModuleFragmentEyeMassagerBinding.inflate(layoutInflater)
        // NewInstanceFactory needs a no-argument constructor, and the ViewModel is scoped to this
        // fragment.
        mViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[EyeMassagerSettingViewModel::class.java]
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        initView()
        initListener()
        initEyeMassagerInfo()
        // The initial header state comes from the current connection. Later changes arrive through
        // mEyeMassagerBluetoothReceiver.
        if (BluetoothOperation.isConnected()) {
            showConnection()
        } else {
            showDisconnection()
        }

        val intentFilter: IntentFilter = BaseActionUtils.getIntentFilter()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mEyeMassagerBluetoothReceiver, intentFilter)

        // The observer is attached before the request, so the resulting deviceSetting value
        // reaches the list.
        initObserver()
        mViewModel.getLocalDeviceSetting()
    }

    /**
     * Because tvSave sits outside the fragment's view tree, hiding the fragment does not hide it.
     * Its visibility is toggled here instead. While disconnected nothing changes, since
     * showDisconnection already keeps it GONE.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!BluetoothOperation.isConnected()) {
            return
        }
        // There are no braces here, so the inner if belongs to `if (hidden)`. The return only
        // skips the `!hidden` check below.
        if (hidden)
            if (
                tvSave != null &&
                tvSave?.visibility == View.VISIBLE
            ) {
                tvSave?.visibility = View.GONE
                return
            }

        if (!hidden)
            if (
                tvSave != null &&
                tvSave?.visibility == View.GONE
            ) {
                tvSave?.visibility = View.VISIBLE
                return
            }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the view model call below runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public fun updateConfigUi(ui: UpdateConfigUI) {
        // A battery update is only logged, because initEyeMassagerInfo hides the battery views.
        if (ui.action == "UpdateConfigUI.Config_Battery_Update") {
            LogUtils.i("眼部按摩仪电量ui更新")
        } else if (ui.action == "UpdateConfigUI.Config_Model_Down") {

            // Re-reads the stored settings so the observer rebuilds the list.
            mViewModel.getLocalDeviceSetting()
        }
    }

    private fun initView() {
        mLoadingDialog = LoadingDialog(requireContext())

        mAdapter = EyeMassagerSettingAdapter(mDataList)
        mBinding.recyclerViewEyeMassagerSetting.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL, false
            )
            // Spacing of 10dp converted to pixels for the item decoration.
            addItemDecoration(EyeMassagerSettingAdapter.ItemDecoration(SizeUtils.dp2px(10f)))

        }
    }

    private fun initListener() {
        mBinding.tvEyeMassagerUnbind.setOnClickListener {
            showUnbindDialog()
        }
        mBinding.tvEyeMassagerReconnect.setOnClickListener {
            // Reconnects only when checkBluetooth returns true. The loading dialog stays up until
            // the receiver's connectStatue callback dismisses it.
            if (BluetoothOperation.checkBluetooth(requireActivity(), 1638)) {
                showLoadingDialog(true)
                BluetoothOperation.reConnect(context, false, "EyeMassagerSettingFragment")
            }
        }
    }

    /**
     * Sets the same state text and unselected dot as showConnection. onViewCreated then overwrites
     * both right away with the real connection state.
     */
    private fun initEyeMassagerInfo() {
        mBinding.also {
            it.layoutEyeMassagerHeader.also { header ->
                header.batteryPercent.visibility = View.GONE
                header.batteryIv.visibility = View.GONE
                header.bracelIv.setImageResource(R.mipmap.ic_eye_massager)
                header.bandNameTv.text = ContextUtil.getMyCacheDevice()
                header.connectStateTv.text = getString(R.string.device_module_ble_connect_statue_1)
                header.dotIv.isSelected = false
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so nothing is delivered after onDestroyView. Emissions are
     * ignored while disconnected, which keeps showDisconnection's cleared list from being
     * refilled.
     */
    private fun initObserver() {
        mViewModel.deviceSetting.observe(this.viewLifecycleOwner) { dataList ->
            if (!BluetoothOperation.isConnected()) {
                return@observe
            }
            // Each item receives the whole dataList, and only the first entry of a type creates an
            // item. For example, types [73, 15, 73] give one shortcut item and one mode item. The
            // display order is always shortcut, mode, music, whatever the input order.
            var shortcutFunctionSetting: ShortcutFunctionItem? = null
            var modeSetting: ModeSettingItem? = null
            var musicSetting: MusicSettingItem? = null
            dataList.forEach { data ->
                // setting types: 15 shortcut function, 73 mode, 75 music
                when (data.type) {

                    15 -> {
                        if (shortcutFunctionSetting == null) {
                            shortcutFunctionSetting = ShortcutFunctionItem(dataList)
                        }
                    }

                    73 -> {
                        if (modeSetting == null) {
                            modeSetting = ModeSettingItem(dataList)
                        }
                        // Any mode entry with valueInt 0 calls initBtnSave, which does nothing
                        // after the first creation.
                        if (data.valueInt == 0) {
                            initBtnSave()
                        }
                    }

                    75 -> {
                        if (musicSetting == null) {
                            musicSetting = MusicSettingItem(dataList)
                        }
                    }
                }
            }
            // The `!!` is needed because these locals are assigned inside a lambda, so Kotlin
            // cannot smart-cast them.
            mDataList.clear()
            if (shortcutFunctionSetting != null) {
                mDataList.add(shortcutFunctionSetting!!)
            }
            if (modeSetting != null) {
                mDataList.add(modeSetting!!)
            }
            if (musicSetting != null) {
                mDataList.add(musicSetting!!)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Creates and attaches the floating button at most once per view lifetime. onDestroyView
     * resets tvSave so the next view can create it again.
     */
    private fun initBtnSave() {
        if (tvSave == null) {
            tvSave = LayoutInflater.from(context).inflate(
                R.layout.device_module_view_eye_massager_save,
                null,
                false
            ) as DraggableTextView
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Places the button relative to the app screen size. For a 1080×2000 px screen at
            // density 3 (80dp = 240 px), the left margin is (1080−240)×9/10 = 756 and the top
            // margin is (2000−240)×2/3 = 1173, with integer division truncating.
            params.setMargins(
                (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(80f)) * 9 / 10,
                (ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(80f)) * 2 / 3,
                0,
                0
            )
            // Adding the view to the activity window is why onDestroyView and the unbind flow must
            // remove it explicitly.
            requireActivity().window.addContentView(tvSave, params)
            // Taps within 3.5 s of an accepted tap are ignored. The adapter's mode setting is
            // stored first, then sent, and the toast appears whatever the send outcome.
            ClickUtils.applySingleDebouncing(tvSave, 3500) {
                mViewModel.saveModeSettings(mAdapter.getModeSetting())
                mViewModel.sendModeSettingsToEyeMassager()
                Toast.makeText(context, "已保存", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Both connection branches dismiss the loading dialog shown by the reconnect or unbind flows.
     * Connecting also re-requests settings, since the observer dropped data while disconnected.
     */
    private val mEyeMassagerBluetoothReceiver: BluetoothCallbackReceiver =
        object : BluetoothCallbackReceiver() {
            override fun connectStatue(isConnect: Boolean) {
                if (!isConnect) {
                    showLoadingDialog(false)
                    showDisconnection()
                } else {
                    showLoadingDialog(false)
                    showConnection()
                    mViewModel.getLocalDeviceSetting()
                }
            }

            // Only a true result is handled. Otherwise the loading dialog stays as it is.
            override fun deviceUnbind(isUnbind: Boolean) {
                if (isUnbind) {
                    showLoadingDialog(false)
                    unBindDeviceUI()
                }
            }
        }
    private fun showConnection() {
        mBinding.also {
            it.layoutEyeMassagerHeader.also { header ->
                header.dotIv.isSelected = false
                header.connectStateTv.text = getString(R.string.device_module_ble_connect_statue_1)

            }
            it.layoutEyeMassagerEmpty.root.also { empty ->
                empty.visibility = View.GONE
            }
            it.tvEyeMassagerReconnect.also { reconnect ->
                reconnect.visibility = View.GONE
            }
            // The button is shown only when the fragment is not hidden, matching onHiddenChanged.
            tvSave?.also {
                if (it.visibility == View.GONE && !isHidden) {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showDisconnection() {
        mBinding.also {
            it.layoutEyeMassagerHeader.also { header ->
                header.dotIv.isSelected = true
                header.connectStateTv.text =
                    getString(R.string.device_module_ble_connect_statue_2)
            }
            it.layoutEyeMassagerEmpty.root.also { empty ->
                empty.visibility = View.VISIBLE
            }
            it.tvEyeMassagerReconnect.also { reconnect ->
                reconnect.visibility = View.VISIBLE
            }
            tvSave?.also {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
            // Empties the list so no settings stay visible while disconnected.
            mDataList.clear()
            mAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Built once on first use and reused for later shows. It is cleared in onDestroy.
     */
    private var mTipDialog: TipDialogRemind? = null

    private fun showUnbindDialog() {
        if (mTipDialog == null) {
            mTipDialog = TipDialogRemind(context, false).also { tip ->
                tip.setClickCallBack(object : DialogRemindStyle.ClickCallBack {
                    override fun onOk() {
                        mTipDialog?.dismiss()
                        showLoadingDialog(true)
                        // The floating button is detached before unbinding. tvSave stays non-null,
                        // so initBtnSave will not add it again during this view's lifetime.
                        if (tvSave?.parent is ViewGroup) {
                            (tvSave?.parent as ViewGroup).removeView(tvSave)
                        }
                        BluetoothOperation.unbindDevice()
                    }

                    override fun onCancel() {
                        mTipDialog?.dismiss()
                    }
                })
            }
        }
        // The dialog texts are set after show, on every call.
        mTipDialog?.show()
        mTipDialog?.setTitleMsg("")
        mTipDialog?.setContentMsg(
            getString(R.string.device_module_scale_wifi_data_belong_to_unbind))
        mTipDialog?.setBt_okText(getString(R.string.device_module_common_cormfir_yes))
        mTipDialog?.setBt_cancel(getString(R.string.device_module_device_setting_unbind_no))
    }

    /**
     * Checks isShowing so that repeated show or dismiss calls do nothing.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow && !mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
        if (!isShow && mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    /**
     * First clears the stored unbound-device data, then posts the two page-switch events in this
     * order for other subscribers to handle.
     */
    fun unBindDeviceUI() {
        BluetoothOperation.clearUnbindDeviceShp()
        EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Top_Unbind_Device"))
        EventBus.getDefault().post(DevicePageSwitch("DevicePageSwitch.Device_Check_List"))
    }

    override fun onDestroyView() {
        (tvSave?.parent as? ViewGroup)?.removeView(tvSave)
        tvSave = null
        super.onDestroyView()
    }

    /**
     * EventBus and the broadcast receiver are unregistered here, in onDestroy, not in
     * onDestroyView, which is where they were registered in reverse.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mEyeMassagerBluetoothReceiver)
        mTipDialog = null
    }

}
