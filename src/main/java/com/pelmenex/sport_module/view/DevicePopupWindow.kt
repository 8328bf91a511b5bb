/*
 * Shows a popup of device names anchored to a view, with one TextView per name added to
 * devicePopLayout and the currently chosen name highlighted. The list overload of showAsDropDown
 * wires clicks that dismiss the popup and report a different choice through the callback stored by
 * setDeviceSelectListener. The single-name overload shows that name and only logs clicks. Both
 * overloads defer showing through anchor.post and measure the content with unconstrained specs to
 * compute the offsets.
 */
package com.pelmenex.sport_module.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.pelmenex.awlog.AwLog
import com.pelmenex.sport_module.R

class DevicePopupWindow(val context:Context):PopupWindow(context) {

    private var tvValue: TextView?
    private var nowDevice:String = ""

    private val devicePopLayout: LinearLayout
    /**
     * Starts at 20, but init replaces it with 10dp converted to pixels before any entry is built.
     */
    private var textPading= 20

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = LayoutInflater.from(context).inflate(R.layout.sport_module_popupwindow_device,null) // 设置加载的布局
        setBackgroundDrawable(ColorDrawable(0x00000000)) //设置背景
        isOutsideTouchable = false //设置除了点击popWindown外的部分是否可以让popWindown消失。
        isFocusable = true //设置此参数获得焦点

         val tvValue = contentView.findViewById<TextView>(R.id.tv_value)
        this.tvValue = tvValue

        val devicePopLayout = contentView.findViewById<View>(R.id.devicePopLayout) as LinearLayout
        this.devicePopLayout = devicePopLayout
        textPading = ConvertUtils.dp2px(10f)

    }

    private fun addOneTextView(deviceName:String){
        val deviceNameTV = TextView(context)
        deviceNameTV.textSize = 13f
        // Vertical padding is 12/20 of the horizontal padding under integer division, so 30 px
        // horizontal gives 18 px vertical.
        deviceNameTV.setPadding(textPading,textPading * 12/20,textPading,textPading * 12/20)
        // The entry equal to nowDevice gets a fixed highlight text color and a low-alpha
        // background. Every other entry uses the resource color on a transparent background.
        if (nowDevice == deviceName){
            deviceNameTV.setTextColor(0xff447cee.toInt())
            deviceNameTV.setBackgroundColor(0x15447cee)
        }else{
            deviceNameTV.setTextColor(context.getColor(R.color.device_popup_window_text))
            deviceNameTV.setBackgroundColor(0x00000000)
        }
        deviceNameTV.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        deviceNameTV.text = deviceName
        devicePopLayout.addView(deviceNameTV)
    }

    fun showAsDropDown(anchor: View?,deviceNameList: List<String>?,choseName:String) {
        // A null or empty list returns before anything changes, so the previous entries and
        // nowDevice stay as they were.
        if (deviceNameList.isNullOrEmpty()){
            return
        }
        // Must be set before the entries are built, because addOneTextView compares each name with
        // it to choose the highlight.
        nowDevice = choseName
        devicePopLayout.removeAllViews()
        for (deviceName in deviceNameList){
            addOneTextView(deviceName)
        }

        // The x offset centers the popup under the anchor. For example, 200 px of content under a
        // 100 px anchor gives -100 + 50 = -50. The y offset is a fifth of the anchor height.
        anchor?.post { val w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED
        )
            val h =   View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED
            )
            contentView.measure(w,h)
            val measuredWidth = contentView.measuredWidth

            showAsDropDown(anchor, -measuredWidth / 2 + anchor.width / 2, anchor.height / 5)
        }
            // Listeners are attached synchronously, before the posted show runs. Tapping the
            // already chosen name only dismisses the popup without calling deviceSelect.
            for (i in 0 until devicePopLayout.childCount){
                devicePopLayout.getChildAt(i).setOnClickListener {
                    if (it is TextView){
                       dismiss()
                        if (nowDevice != it.text.toString()){
                            deviceSelect?.invoke(it.text.toString())
                        }

                    }

                }
            }



        }

    fun showAsDropDown(anchor: View?,deviceName: String?) {
        if (deviceName.isNullOrEmpty()){
            return
        }
        anchor?.post {
            tvValue?.setText(deviceName)
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val measuredWidth = contentView.measuredWidth

            // Places the popup's right edge 10dp past the anchor's horizontal center, since x =
            // -width + 10dp + anchor.width / 2. The popup drops a third of the anchor height.
            showAsDropDown(anchor, -measuredWidth  + ConvertUtils.dp2px(10f) + anchor.width / 2, anchor.height / 3)
        }

        // Replaces the entries with the single name. nowDevice is not updated here, so this entry
        // is highlighted only if it equals the last list choice.
        devicePopLayout.removeAllViews()
        addOneTextView("" + deviceName)

        for (i in 0 until devicePopLayout.childCount){
            devicePopLayout.getChildAt(i).setOnClickListener {
                if (it is TextView){
                    AwLog.i("SampleDev","点击的datafrom是>- "+ it.text)

                }
            }
        }

    }

    /**
     * Stays null until setDeviceSelectListener runs, and until then the ?.invoke in the list
     * overload skips the notification.
     */
    private var deviceSelect:((selectValue:String)->Unit)? = null

    fun setDeviceSelectListener(remindSelect:(mshis:String)->Unit) {
    deviceSelect = remindSelect

    }
}
