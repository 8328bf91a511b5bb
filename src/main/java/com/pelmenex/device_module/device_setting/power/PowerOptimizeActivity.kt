/*
 * Shows a device's power-saving items in two lists. The off list holds items that can still be
 * optimized: the user ticks them and applies them together with the button. The on list holds
 * items already optimized, and tapping one opens a confirm dialog over a blurred snapshot of the
 * screen to revert it. initData builds the items off the main thread from local device settings
 * and the view model's endurance mode. Every view model action reports through the loading flag.
 * When loading ends, refreshOptimizeList moves items between the lists by their optimizeOn flag,
 * and refreshButtonEnable recomputes the button state.
 */
package com.pelmenex.device_module.device_setting.power

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityPowerOptimizeBinding
import com.pelmenex.device_module.device_setting.configure.DeviceSettingLocal
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz
import com.pelmenex.device_module.device_setting.configure.DeviceUtils
import com.pelmenex.device_module.device_setting.power.adapter.PowerOptimizeAdapter
import com.pelmenex.device_module.device_setting.power.item.Af24OptimizeItem
import com.pelmenex.device_module.device_setting.power.item.BaseOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.GestureOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.PlaceOptimizeItem
import com.pelmenex.device_module.device_setting.power.item.WatchModelOptimizeItem
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PowerOptimizeActivity : DeviceModuleBaseActivity() {
    private lateinit var mBinding: DeviceModuleActivityPowerOptimizeBinding
    private lateinit var mViewModel: PowerOptimizeViewModel
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Holds the most recently created dialog so that its own confirm callback can dismiss it
     * before the view model call starts.
     */
    private var mBlurDialog: CustomBlurBgDialog? = null
    /**
     * Filled either by the delayed snapshot in initData or lazily on the first on-list tap. The
     * show*Dialog methods are only reached through that tap handler, so it is set before they read
     * it.
     */
    private lateinit var mBlurBitmap: Bitmap

    /**
     * Both lists are the live backing data of their adapters and are changed in place. Every
     * change must be followed by notifyDataSetChanged on the matching adapter.
     */
    private val mOptimizeOnDataList = mutableListOf<BaseOptimizeItem>()
    private val mOptimizeOffDataList = mutableListOf<BaseOptimizeItem>()
    private var mOptimizeOnAdapter: PowerOptimizeAdapter = PowerOptimizeAdapter(mOptimizeOnDataList)
    private var mOptimizeOffAdapter: PowerOptimizeAdapter = PowerOptimizeAdapter(mOptimizeOffDataList)

    /**
     * Assigned only in initOptimizeItem. The apply button and the dialog confirm callbacks read
     * it, so they depend on initData having finished.
     */
    private lateinit var mDeviceSettingLocal: DeviceSettingLocal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DeviceModuleActivityPowerOptimizeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // NewInstanceFactory builds the view model through its no-argument constructor. The
        // instance lives in this activity's store and survives configuration changes.
        mViewModel = ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(PowerOptimizeViewModel::class.java)
        mLoadingDialog = LoadingDialog(this)
        // Adapters are attached and observers registered before initData starts loading, so the
        // first loading or error event is not missed.
        initView()
        initListener()
        initObserver()
        initData()
    }


    private fun initView() {
        initTitleBar()
        initRecyclerView()
    }

    private fun initListener() {
        // The row click flips the checkbox by hand and copies the new state into the item's
        // isSelected, which is what refreshButtonEnable reads.
        mOptimizeOffAdapter.setOnItemClickListener { adapter, view, position ->
            val cb = view.findViewById<CheckBox>(R.id.cb_power_optimize)
            cb.isChecked = !cb.isChecked
            (adapter.data[position] as BaseOptimizeItem).isSelected = cb.isChecked
            refreshButtonEnable()
        }
        // Nothing happens without a network connection. Otherwise the tap ensures a blur bitmap
        // exists and then picks the revert dialog by the item's concrete type.
        mOptimizeOnAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position: Int ->
            if (!mViewModel.checkNetworkState()) return@setOnItemClickListener
            if (!::mBlurBitmap.isInitialized) mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(mBinding.root), 0.05f, 9f)
            // Guards against a position that is no longer inside the list after a refresh.
            if (position < mOptimizeOnDataList.size) {
                val item = mOptimizeOnDataList[position]
                if (item is GestureOptimizeItem) {
                    showGestureOnDialog(item)
                } else if (item is Af24OptimizeItem) {
                    showAf24OnDialog(item)
                } else if (item is WatchModelOptimizeItem) {
                    showAutoLocationOnDialog(item)
                } else if (item is PlaceOptimizeItem) {
                    showPlaceCloseDialog(item)
                }
            }
        }

        // The whole off list is passed, selected or not. Which items are applied is up to the view
        // model, and the result comes back through the loading observer.
        mBinding.btnPowerOptimize.setOnClickListener {
            if (!mViewModel.checkNetworkState()) return@setOnClickListener
            mViewModel.powerOptimize(mOptimizeOffDataList, mDeviceSettingLocal)
        }

    }

    private fun initObserver() {
        // The lists are refreshed only when loading turns false while the dialog is showing. A
        // false value that arrives with no dialog on screen leaves the lists untouched.
        mViewModel.loading.observe(this) {
            if (it) {
                if (!mLoadingDialog.isShowing) mLoadingDialog.show()
            } else {
                if (mLoadingDialog.isShowing) {
                    refreshOptimizeList()
                    refreshButtonEnable()
                    mLoadingDialog.dismiss()
                }
            }
        }
        // Each error value from the view model is shown as a short toast.
        mViewModel.error.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initData() {
        // Item building reads device settings and the view model off the main thread. The adapters
        // are touched only after withContext returns, and views only on the main thread.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                initOptimizeItem()
            }
            mOptimizeOffAdapter.notifyDataSetChanged()
            mOptimizeOnAdapter.notifyDataSetChanged()
            // Blurred snapshot of the screen, used as the dialog background
            mBinding.root.postDelayed({
                // The show*Dialog methods read mBlurBitmap. A tap before this runs takes the snapshot itself.
                // The 100 ms delay lets the refreshed lists be drawn before the snapshot is taken.
                mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(mBinding.root), 0.05f, 9f)
            }, 100)
        }
    }

    private fun initTitleBar() {
        setTitleText(R.string.device_module_setting_power_optimize)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initRecyclerView() {
        with(mBinding.rvPowerOptimizeOff) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = mOptimizeOffAdapter
        }
        with(mBinding.rvPowerOptimizeOn) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = mOptimizeOnAdapter
        }
    }

    fun initOptimizeItem() {

        // Runs on the IO dispatcher from initData. Each item goes to exactly one list depending on
        // the current setting value.
        mDeviceSettingLocal = DeviceUtils.localDeviceSetting()
        val isPalmingGesture = mDeviceSettingLocal.isPalmingGesture
        val is24AfSwitch = mDeviceSettingLocal.isIs24AfSwitch
        // Any nonzero autoLocation value counts as switched on.
        val autoLocationSwitch = mDeviceSettingLocal.autoLocation != 0
        // Place power saving counts as active only when the endurance mode type equals 2.
        val place = mViewModel.getEnduranceModeType() == 2

        // Each item is added only if the device supports the setting with the given code. Code 78
        // gates both the auto-location item and the place item.
        if (DeviceSettingsBiz.getInstance().supportSomeSetting(1)) {
            // An enabled gesture still draws power, so it goes to the off list, unselected. A
            // disabled gesture is already optimized and goes to the on list.
            if (isPalmingGesture) {
                mOptimizeOffDataList.add(
                    GestureOptimizeItem(
                        getString(R.string.power_optimize_close_gesture),
                        getString(R.string.power_optimize_close_gesture_tip),
                        false,
                        false,
                        0
                    )
                )
            } else {
                mOptimizeOnDataList.add(
                    GestureOptimizeItem(
                        getString(R.string.power_optimize_close_gesture),
                        getString(R.string.power_optimize_close_gesture_tip),
                        true,
                        true,
                        0
                    )
                )
            }
        }

        if (DeviceSettingsBiz.getInstance().supportSomeSetting(41)) {
            if (is24AfSwitch) {
                mOptimizeOffDataList.add(
                    Af24OptimizeItem(
                        getString(R.string.power_optimize_close_af_24),
                        getString(R.string.power_optimize_close_af_24_tip),
                        false,
                        false,
                        1
                    )
                )
            } else {
                mOptimizeOnDataList.add(
                    Af24OptimizeItem(
                        getString(R.string.power_optimize_close_af_24),
                        getString(R.string.power_optimize_close_af_24_tip),
                        true,
                        true,
                        1
                    )
                )
            }
        }

        if (DeviceSettingsBiz.getInstance().supportSomeSetting(78)) {
            if (autoLocationSwitch) {
                mOptimizeOffDataList.add(
                    WatchModelOptimizeItem(
                        getString(R.string.power_optimize_close_watch_model),
                        getString(R.string.power_optimize_close_watch_model_tip),
                        false,
                        false,
                        2
                    )
                )
            } else {
                mOptimizeOnDataList.add(
                    WatchModelOptimizeItem(
                        getString(R.string.power_optimize_close_watch_model),
                        getString(R.string.power_optimize_close_watch_model_tip),
                        true,
                        true,
                        2
                    )
                )
            }
        }

        if (DeviceSettingsBiz.getInstance().supportSomeSetting(78)) {
            // This item is inverted compared with the others. An active place mode is the
            // optimized state and goes to the on list with the close wording. Otherwise it goes to
            // the off list with the open wording.
            if (place) {
                mOptimizeOnDataList.add(
                    PlaceOptimizeItem(
                        getString(R.string.power_optimize_close_place_power_saving),
                        getString(R.string.power_optimize_close_place_power_saving_tip),
                        true,
                        true,
                        3
                    )
                )
            } else {
                mOptimizeOffDataList.add(
                    PlaceOptimizeItem(
                        getString(R.string.power_optimize_open_place_power_saving),
                        getString(R.string.power_optimize_open_place_power_saving_tip),
                        false,
                        false,
                        3
                    )
                )
            }
        }

        // This method runs on an IO thread, so the view change is posted to the UI thread. The
        // "already optimized" header is shown only when the on list has items.
        runOnUiThread {
            if (mOptimizeOnDataList.isEmpty()) mBinding.tvPowerOptimizeAlready.visibility = View.GONE
            else mBinding.tvPowerOptimizeAlready.visibility = View.VISIBLE
        }

    }

    /**
     * Cancel has no handler and only closes the dialog. Confirm dismisses the dialog first, then
     * asks the view model to turn the gesture back on using the cached device settings.
     */
    private fun showGestureOnDialog(item: GestureOptimizeItem) {
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
            this,
            mBlurBitmap,
            getString(R.string.device_module_palming_gestures),
            getString(R.string.power_optimize_open_gesture_tip),
            getString(R.string.sport_module_cancel),
            getString(R.string.sport_module_ok),
            null,
            {
                mBlurDialog?.dismiss()
                mViewModel.turnOnGesture(item, mDeviceSettingLocal)
            }
        )
        mBlurDialog?.show()
    }

    /**
     * Same flow as the gesture dialog, but for the always-on item; confirm calls turnOnAf24 with
     * the cached settings.
     */
    private fun showAf24OnDialog(item: Af24OptimizeItem) {
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
            this,
            mBlurBitmap,
            getString(R.string.device_module_setting_auto_af),
            getString(R.string.power_optimize_open_af_24_tip),
            getString(R.string.sport_module_cancel),
            getString(R.string.sport_module_ok),
            null,
            {
                mBlurDialog?.dismiss()
                mViewModel.turnOnAf24(item, mDeviceSettingLocal)
            }
        )
        mBlurDialog?.show()
    }

    /**
     * Confirm calls turnOnAutoLocation with the item alone; the device settings are not passed.
     */
    private fun showAutoLocationOnDialog(item: WatchModelOptimizeItem) {
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
            this,
            mBlurBitmap,
            getString(R.string.g4_auto_location_txt),
            getString(R.string.power_optimize_open_watch_model_tip),
            getString(R.string.sport_module_cancel),
            getString(R.string.sport_module_ok),
            null,
            {
                mBlurDialog?.dismiss()
                mViewModel.turnOnAutoLocation(item)
            }
        )
        mBlurDialog?.show()
    }

    /**
     * Confirm turns place power saving off, which moves the item back to the off list once loading
     * ends.
     */
    private fun showPlaceCloseDialog(item: PlaceOptimizeItem) {
        mBlurDialog = CustomBlurBgDialogFactory.instance.createTwoButtonDialog(
            this,
            mBlurBitmap,
            getString(R.string.power_optimize_close_place_power_saving),
            getString(R.string.power_optimize_close_place_power_saving_tip),
            getString(R.string.sport_module_cancel),
            getString(R.string.sport_module_ok),
            null,
            {
                mBlurDialog?.dismiss()
                mViewModel.turnOffPlace(item)
            }
        )
        mBlurDialog?.show()
    }

    /**
     * Both loops walk a copy, so removing from the real list while iterating does not fail.
     * Example: off holds gesture (on=true) and af24 (on=false), and on holds place. The result is
     * off = [af24] and on = [gesture, place], in that order by sort. A moved PlaceOptimizeItem
     * refreshes its own text.
     */
    private fun refreshOptimizeList() {
        mOptimizeOffDataList.toMutableList().forEach {
            if (it.optimizeOn) {
                mOptimizeOffDataList.remove(it)
                mOptimizeOnDataList.add(it)
                if (it is PlaceOptimizeItem) it.refreshText()
            }
        }
        mOptimizeOnDataList.toMutableList().forEach {
            if (!it.optimizeOn) {
                mOptimizeOnDataList.remove(it)
                mOptimizeOffDataList.add(it)
                if (it is PlaceOptimizeItem) it.refreshText()
            }
        }
        // Both lists are then ordered by sort, so moved items return to their fixed positions.
        if (mOptimizeOffDataList.size > 1) mOptimizeOffDataList.sortBy { it.sort }
        if (mOptimizeOnDataList.size > 1) mOptimizeOnDataList.sortBy { it.sort }
        mOptimizeOffAdapter.notifyDataSetChanged()
        mOptimizeOnAdapter.notifyDataSetChanged()
        // The same header rule as in initOptimizeItem, applied here on the main thread.
        if (mOptimizeOnDataList.isEmpty()) mBinding.tvPowerOptimizeAlready.visibility = View.GONE
        else mBinding.tvPowerOptimizeAlready.visibility = View.VISIBLE
    }

    /**
     * The button is enabled only when at least one off-list item is selected. An empty off list or
     * no selection leaves it disabled.
     */
    private fun refreshButtonEnable() {
        if (mOptimizeOffDataList.isEmpty()) {
            mBinding.btnPowerOptimize.isEnabled = false
        } else {
            for (item in mOptimizeOffDataList) {
                if (item.isSelected) {
                    mBinding.btnPowerOptimize.isEnabled = true
                    return
                }
            }
            mBinding.btnPowerOptimize.isEnabled = false
        }
    }
}
