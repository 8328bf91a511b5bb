/*
 * Lets the user choose new parameters for one eye massager mode item from horizontal rows of
 * preset values, then hands the edited item back. setData must be called before the dialog is
 * shown, because onStart reads the item to choose the massage layout (time and level rows) or the
 * hot compress layout (time and temperature rows), and to mark each row's current value. Each
 * row's Adapter keeps two indexes: currentPos, the value the item already has, and adjustPos, the
 * value the user tapped. On save, the tapped strings are parsed to Int and written into the same
 * item object, which is then passed to the confirm listener.
 */
package com.pelmenex.device_module.device_setting.eye_massager.widget

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.HotItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2

/**
 * 按摩、热敷模式参数设置 Dialog
 */
class EyeMassagerModeSettingDialog2(context: Context, private val supportConfig: ModeSettingItem.SupportConfig) : AbsCustomDialogV2(context) {
    /**
     * Each list is read from supportConfig on first use. Entries are matched with indexOf against
     * the item's values on start and parsed with toInt on save, so a non-numeric entry throws
     * NumberFormatException when it is saved.
     */
    private val mEyeMassagerTimes: List<String> by lazy { supportConfig.eyeMassagerTime }
    private val mEyeMassagerLevels: List<String> by lazy { supportConfig.eyeLevel }
    private val mHotTimes: List<String> by lazy { supportConfig.hotTime }
    private val mHotTemperatures: List<String> by lazy { supportConfig.hotTemperature }

    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvSave: TextView
    private lateinit var tvTimeLabel: TextView
    private lateinit var tvLevelLabel: TextView
    private lateinit var tvTemperatureLabel: TextView
    private lateinit var rvTime: RecyclerView
    private lateinit var rvLevel: RecyclerView
    private lateinit var rvTemperature: RecyclerView

    /**
     * Replaced by setData. Its type decides which rows onStart shows and which fields the save
     * click writes.
     */
    private var item: BaseModeSettingItem = MassageItem(1, 0, 5, 2)
    /**
     * timeAdapter serves both modes, and onStart reloads it with either the massage or the hot
     * time list.
     */
    private val timeAdapter = Adapter()
    private val levelAdapter = Adapter()
    private val temperatureAdapter = Adapter()
    private var mConfirmClickListener: ((BaseModeSettingItem) -> Unit)? = null

    override fun initData() {
    }

    override fun getLayoutResID(): Int = R.layout.device_module_layout_eye_massager_mode_setting_dialog2

    override fun initView() {
        tvCancel = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog2_cancel)
        tvTitle = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog2_title)
        tvSave = findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog2_ok)
        tvTimeLabel = findViewById(R.id.time_label)
        tvLevelLabel = findViewById(R.id.level_label)
        tvTemperatureLabel = findViewById(R.id.temperature_label)

        // One listener serves all three adapters. It redraws only the previously tapped row and
        // the new one so their labels swap, and it ignores a second tap on the row already chosen.
        // Tapping the current value's row sets adjustPos equal to currentPos, which save treats as
        // no change.
        val listener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if (adapter is Adapter && adapter.adjustPos != position) {
                adapter.notifyItemChanged(adapter.adjustPos)
                adapter.adjustPos = position
                adapter.notifyItemChanged(position)
            }
        }

        rvTime = findViewById(R.id.rv_layout_eye_massager_mode_setting_dialog2_time)
        rvTime.adapter = timeAdapter
        rvTime.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Adds 14dp to the right edge of each item, the last one included.
        rvTime.addItemDecoration(ItemDecoration(SizeUtils.dp2px(14f)))
        timeAdapter.setOnItemClickListener(listener)

        rvLevel = findViewById(R.id.rv_layout_eye_massager_mode_setting_dialog2_level)
        rvLevel.adapter = levelAdapter
        rvLevel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvLevel.addItemDecoration(ItemDecoration(SizeUtils.dp2px(14f)))
        levelAdapter.setOnItemClickListener(listener)

        rvTemperature = findViewById(R.id.rv_layout_eye_massager_mode_setting_dialog2_temperature)
        rvTemperature.adapter = temperatureAdapter
        rvTemperature.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvTemperature.addItemDecoration(ItemDecoration(SizeUtils.dp2px(14f)))
        temperatureAdapter.setOnItemClickListener(listener)
    }

    override fun initListener() {
        val dialog = this
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvSave.setOnClickListener {
            // The local copy lets the is-checks below smart cast the mutable field.
            val item = item
            if (item is MassageItem) {
                // When both indexes equal the current ones there is nothing new to send, so the
                // dialog just closes without calling the listener.
                if (timeAdapter.adjustPos == timeAdapter.currentPos && levelAdapter.adjustPos == levelAdapter.currentPos) {
                    dialog.dismiss()
                } else {
                    // An index of -1 means no tap in this row, so the field keeps its value.
                    // Example: with times ["5","10","15"] and an item time of 10, currentPos is 1;
                    // tapping index 2 sets time to 15.
                    if (timeAdapter.adjustPos != -1) {
                        (item as MassageItem).time = mEyeMassagerTimes[timeAdapter.adjustPos].toInt()
                    }
                    if (levelAdapter.adjustPos != -1) {
                        (item as MassageItem).level = mEyeMassagerLevels[levelAdapter.adjustPos].toInt()
                    }
                    // dialog.item is the object just edited, so the listener receives the new
                    // values. Because setData stores the reference it was given, the caller's
                    // object holds them too.
                    mConfirmClickListener?.invoke(dialog.item)
                    dialog.dismiss()
                }
            } else if (item is HotItem) {
                if (timeAdapter.adjustPos == timeAdapter.currentPos && temperatureAdapter.adjustPos == temperatureAdapter.currentPos) {
                    dialog.dismiss()
                } else {
                    if (timeAdapter.adjustPos != -1) {
                        (item as HotItem).time = mHotTimes[timeAdapter.adjustPos].toInt()
                    }
                    if (temperatureAdapter.adjustPos != -1) {
                        (item as HotItem).temperature = mHotTemperatures[temperatureAdapter.adjustPos].toInt()
                    }
                    mConfirmClickListener?.invoke(dialog.item)
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Runs each time the dialog is shown, so taps from an earlier showing are cleared here before
     * the rows are rebuilt.
     */
    override fun onStart() {
        super.onStart()
        timeAdapter.adjustPos = -1
        levelAdapter.adjustPos = -1
        temperatureAdapter.adjustPos = -1
        val massageItem = (item as? MassageItem)
        if (massageItem != null) {
            tvTemperatureLabel.visibility = View.GONE
            rvTemperature.visibility = View.GONE
            tvLevelLabel.visibility = View.VISIBLE
            rvLevel.visibility = View.VISIBLE
            tvTitle.text = context.getString(R.string.eye_massager_massage)
            // indexOf returns -1 when the item's value is not in the list. In that case no row
            // carries the current label.
            timeAdapter.currentPos = mEyeMassagerTimes.indexOf(massageItem.time.toString())
            timeAdapter.setNewData(mEyeMassagerTimes)
            levelAdapter.currentPos = mEyeMassagerLevels.indexOf(massageItem.level.toString())
            levelAdapter.setNewData(mEyeMassagerLevels)
        }
        val hotItem = (item as? HotItem)
        // Hot mode swaps the level row for the temperature row and reuses timeAdapter with the hot
        // time list.
        if (hotItem != null) {
            tvLevelLabel.visibility = View.GONE
            rvLevel.visibility = View.GONE
            tvTemperatureLabel.visibility = View.VISIBLE
            rvTemperature.visibility = View.VISIBLE
            tvTitle.text = context.getString(R.string.eye_massager_hot)

            timeAdapter.currentPos = mHotTimes.indexOf(hotItem.time.toString())
            timeAdapter.setNewData(mHotTimes)
            temperatureAdapter.currentPos = mHotTemperatures.indexOf(hotItem.temperature.toString())
            temperatureAdapter.setNewData(mHotTemperatures)
        }
    }

    /**
     * Must be called before show, because onStart reads the item only when the dialog starts.
     */
    fun setData(item: BaseModeSettingItem) {
        this.item = item
    }

    fun setOnConfirmListener(listener: (BaseModeSettingItem) -> Unit) {
        mConfirmClickListener = listener
    }

    /**
     * Bottom-sheet layout: full width and 240dp tall, anchored to the bottom, with slide
     * animation, and closable by the back key or an outside touch.
     */
    override fun getHeight(): Int = ConvertUtils.dp2px(240f)

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWindowAnimationsResId(): Int? = R.style.BottomDialogAnim

    override fun getCancelable(): Boolean = true

    override fun getCanceledOnTouchOutside(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    private inner class Adapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.device_module_adapter_eye_massager_mode_setting_dialog2) {
        /**
         * Index of the item's existing value, or -1 when that value is not in the list.
         */
        var currentPos = -1
        /**
         * Index the user tapped, or -1 until the first tap after onStart.
         */
        var adjustPos = -1

        override fun convert(helper: BaseViewHolder, item: String) {
            // The row's position is compared with the two stored indexes to pick its label.
            val position = helper.layoutPosition
            val value = helper.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_dialog2_value)
            val label = helper.getView<TextView>(R.id.tv_adapter_eye_massager_mode_setting_dialog2_label)
            value.text = item
            // currentPos is checked first, so a tapped row that is also the current one keeps the
            // current label and stays disabled. Only a tapped row that differs from the current
            // one is enabled.
            when (position) {
                currentPos -> {
                    value.isEnabled = false
                    label.text = mContext.getString(R.string.step_current_txt)
                }
                adjustPos -> {
                    value.isEnabled = true
                    label.text = mContext.getString(R.string.step_adjustment_txt)
                }
                else -> {
                    value.isEnabled = false
                    label.text = ""
                }
            }
        }
    }

    /**
     * Adds space only on the right of each child, with no left or vertical gap.
     */
    class ItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.right = space
        }
    }
}
