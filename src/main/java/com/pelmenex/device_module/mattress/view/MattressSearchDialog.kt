/*
 * Bottom dialog that lets the user pick one BLE device name in a NumberPicker and passes the
 * chosen picker index to the listener. showMyDialog shows the dialog with the picker hidden.
 * addDialogData then fills the picker with a single name, shows it and preselects index 0.
 * Scrolling updates mInterval. Connect reports mInterval only when it is 0 or more, and both
 * buttons close the dialog.
 */
package com.pelmenex.device_module.mattress.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleMatSearchDialogBinding
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

class MattressSearchDialog(context: Context,length :Int)
    : AbsCustomDialogV2(context) {
    private lateinit var binding: DeviceModuleMatSearchDialogBinding
    var lengthSelectedListener: OnSelectedListener? = null
    private var mLength:Int = 170
    private var mMax:Int = 230
    private var mMin:Int = 80
    private var mInterval:Int = -1 //-1表示未選擇
    override fun getLayoutResID(): Int {
        return R.layout.device_module_mat_search_dialog
    }

    init {
        mLength = length
    }

    /**
     * The binding is assigned here, so any method that touches binding needs this to have run
     * first.
     */
    override fun initView() {
        binding = DeviceModuleMatSearchDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setCanceledOnTouchOutside(false)
    }
    private val deviceList = mutableListOf<String>()
    /**
     * This only replaces the stored list and leaves the picker as it is; addDialogData clears this
     * list again before it shows anything.
     */
    fun setDialogDataList(bandList: MutableList<String>) {
        deviceList.clear()
        deviceList.addAll(bandList)
    }

    fun addDialogData(band: String){
        // The list is cleared first, so the picker always holds exactly the latest name: one entry
        // gives maxValue 1-1 = 0.
        deviceList.clear()
        deviceList.add(band)
        binding.matPickerBle.visibility = View.VISIBLE
        val ss = deviceList.toTypedArray()
        // The range is set to 0..0 before displayedValues, so the one-element array covers the
        // whole range.
        binding.matPickerBle.minValue = 0
        AwLog.i("DevTag","这里添加的设备2222: ${ss.size}")
        binding.matPickerBle.maxValue = ss.size-1
        // The picker starts on its only entry without firing the change listener, so the index is
        // set by hand here; otherwise Connect would see -1 and report nothing.
        mInterval = 0
        binding.matPickerBle.displayedValues = ss
    }

    override fun initData() {
        var list = ArrayList<String>()
        list.add("2222")
        list.add("23")
        list.add("23243")

    }

    override fun initListener() {
        binding.matPickerBle.setOnValueChangedListener { picker, oldVal, newVal ->
            AwLog.i("DevTag","选中的是: ${newVal}")
            mInterval = newVal
        }

        binding.matBleCancel.setOnClickListener { dismiss() }
        binding.matBleConnect.setOnClickListener {
            // The listener receives the picker index and not a length; with the default -1 it is
            // skipped and the dialog still closes.
            if(mInterval>=0) lengthSelectedListener?.onLengthSelected(mInterval)
            dismiss()
        }
    }
    /**
     * The picker is hidden after show() so it stays invisible until addDialogData supplies an
     * entry.
     */
    fun showMyDialog(){
        show()
        binding.matPickerBle.visibility = View.INVISIBLE
    }

    override fun onStop() {
        super.onStop()
    }

    override fun getWindowAnimationsResId(): Int? {
        return R.style.BottomDialogAnim
    }

    fun setSelectedListener(listener: OnSelectedListener){
        lengthSelectedListener = listener
    }

    override fun getCancelable(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    interface OnSelectedListener{
        fun onLengthSelected(length:Int)
    }

}
