/*
 * Lists, adds, edits, switches and deletes the watch's alarms. onCreate loads the stored list into
 * alarms, and show renders one row per alarm sorted by time; tapping a row or the add button opens
 * edit's dialog. Each change path first calls connected(), then sends the alarm through write or
 * closeAlarm and stores the whole list with save. Where the set of alarms or their order can
 * change, it also re-renders with show. Rows and dialogs hold the AlarmItem objects of alarms
 * itself, so their changes reach the list that save stores.
 */
package com.pelmenex.device_module.device_alarm_schedule.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.common.sql.TB_Alarmstatue
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.device_alarm_schedule.common.AlarmCommandUtil
import com.pelmenex.device_module.device_alarm_schedule.view.widgets.ShSwitchView
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.ToastUtils
import org.litepal.crud.DataSupport
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * The watch's alarms: each is written to the linked watch in its own protocol (AlarmCommandUtil) and kept for
 * the user and device (TB_Alarmstatue, the list as JSON); switching one off or deleting it closes it on the watch.
 */
class AlarmScheduleActivity : DeviceModuleBaseActivity() {

    /** One alarm: its slot on the watch (hand), time, repeat days (AlarmCommandUtil's bits, 0 once) and label. */
    class AlarmItem(var hand: Int = 0, var hour: Int = 0, var minute: Int = 0, var repeat: Int = 0,
                    var text: String = "", var open: Boolean = true)

    private lateinit var list: LinearLayout
    private lateinit var empty: TextView
    private lateinit var alarms: MutableList<AlarmItem>
    /**
     * Indexed by Calendar day numbers, which is how each DAYS entry picks its short name.
     */
    private val dayNames = DateFormatSymbols.getInstance().shortWeekdays

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_module_alarm_schedule)
        setTitleText(R.string.device_module_setting_alarm_schedule)
        setLeftBackTo()
        setRightText(getString(R.string.device_module_alarm_add)) { edit(null) }
        list = findViewById(R.id.alarmList)
        empty = findViewById(R.id.alarmEmptyText)
        alarms = load()
        show()
    }

    /**
     * The selection and its two arguments are spread into both the query and saveOrUpdate, so load
     * and save address the same row per user and device.
     */
    private fun where() = arrayOf("UID=? and data_from=?", UserConfig.getInstance().getNewUID().toString(),
        ContextUtil.getMyCacheDevice())

    private fun load(): MutableList<AlarmItem> {
        val kept = DataSupport.where(*where()).findFirst(TB_Alarmstatue::class.java)?.content
        // No row or empty content gives an empty, mutable list, so edit can add to it.
        return if (kept.isNullOrEmpty()) mutableListOf() else JsonUtils.getListJson(kept, AlarmItem::class.java)
    }

    private fun save() {
        // Each save writes the entire list as one JSON string into that row, updating it or
        // inserting it when none matches.
        TB_Alarmstatue().apply {
            UID = UserConfig.getInstance().getNewUID()
            data_from = ContextUtil.getMyCacheDevice()
            content = JsonUtils.toJson(alarms)
        }.saveOrUpdate(*where())
    }

    private fun show() {
        // Clears old rows first; without this each call would append a second copy.
        list.removeAllViews()
        empty.visibility = if (alarms.isEmpty()) View.VISIBLE else View.GONE
        // Sorts a copy by minutes since midnight, so alarms itself keeps insertion order. For
        // example, 07:30 (450) shows before 23:05 (1385).
        alarms.sortedBy { it.hour * 60 + it.minute }.forEach { alarm ->
            val row = layoutInflater.inflate(R.layout.device_module_alarm_item, list, false)
            // Locale.US keeps the digits ASCII and zero-padded, so 7 and 5 give 07:05.
            row.findViewById<TextView>(R.id.alarmTimeText).text =
                String.format(Locale.US, "%02d:%02d", alarm.hour, alarm.minute)
            row.findViewById<TextView>(R.id.alarmRepeatText).text =
                listOf(repeatText(alarm.repeat), alarm.text).filter { it.isNotEmpty() }.joinToString("  ")
            val switch = row.findViewById<ShSwitchView>(R.id.alarmSwitch)
            switch.isOn = alarm.open
            switch.setOnSwitchStateChangeListener { on ->
                if (connected()) {
                    alarm.open = on
                    write(alarm)
                    save()
                } else {
                    // With no connection the switch is turned back, leaving alarm.open and the
                    // watch unchanged.
                    switch.isOn = !on
                }
            }
            row.setOnClickListener { edit(alarm) }
            list.addView(row)
        }
    }

    /**
     * Only the low seven bits count: 0 means once, 0x7F means all seven days, and otherwise the
     * set days are named in DAYS order. For example, 0x41 gives Monday's and Sunday's short names.
     */
    private fun repeatText(repeat: Int): String = when (repeat and 0x7F) {
        0 -> getString(R.string.device_module_alarm_once)
        0x7F -> getString(R.string.device_module_alarm_every_day)
        else -> DAYS.filter { repeat and bit(it) != 0 }.joinToString(" ") { dayNames[it] }
    }

    /** An alarm (a new one when null): its time, days and label; saving writes it to the watch. */
    private fun edit(alarm: AlarmItem?) {
        // An existing alarm keeps its slot, and a new one takes the lowest free hand, for example
        // 2 when 0, 1 and 3 are used. With all eight taken the result is null and no dialog opens.
        val hand = alarm?.hand ?: (0 until SLOTS).firstOrNull { h -> alarms.none { it.hand == h } }
        if (hand == null) {
            ToastUtils.showShortToast(getString(R.string.device_module_alarm_full))
            return
        }
        val now = DateUtil()
        val time = TimePicker(this).apply {
            setIs24HourView(true)
            this.hour = alarm?.hour ?: now.hour
            this.minute = alarm?.minute ?: now.minute
        }
        val days = LinearLayout(this)
        // Boxes are made in DAYS order, so boxes[i] belongs to DAYS[i], which the save handler
        // relies on.
        val boxes = DAYS.map { day ->
            CheckBox(this).apply {
                text = dayNames[day]
                isChecked = alarm != null && alarm.repeat and bit(day) != 0
                days.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        val label = EditText(this).apply {
            setHint(R.string.device_module_alarm_label_hint)
            setText(alarm?.text)
        }
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(time)
            addView(days)
            addView(label)
        }
        val dialog = AlertDialog.Builder(this)
            .setView(form)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.pelmenex_save) { _, _ ->
                if (!connected()) return@setPositiveButton
                // A new item joins alarms only on save, so cancelling leaves the list untouched,
                // while an existing one is changed in place.
                val item = alarm ?: AlarmItem(hand).also { alarms.add(it) }
                item.hour = time.hour
                item.minute = time.minute
                // The bits are distinct, so their sum equals their OR. Monday and Friday give 0x40
                // + 0x04 = 0x44, and no ticked box gives 0 (once).
                item.repeat = DAYS.indices.filter { boxes[it].isChecked }.sumOf { bit(DAYS[it]) }
                item.text = label.text.toString()
                item.open = true
                write(item)
                save()
                show()
            }
        if (alarm != null) {
            dialog.setNeutralButton(R.string.device_module_delete) { _, _ ->
                if (!connected()) return@setNeutralButton
                // Closing on the watch and removing the alarm from the list frees its slot for the
                // next new alarm.
                AlarmCommandUtil.closeAlarm(alarm.hand)
                alarms.remove(alarm)
                save()
                show()
            }
        }
        dialog.show()
    }

    private fun write(alarm: AlarmItem) {
        if (alarm.open) {
            AlarmCommandUtil.writeAlarm(alarm.hand, alarm.repeat, alarm.hour, alarm.minute, alarm.text)
        } else {
            AlarmCommandUtil.closeAlarm(alarm.hand)
        }
    }

    /** AlarmCommandUtil drops what it can't send: the user is told instead. */
    private fun connected(): Boolean {
        // Every change path calls this before touching alarms, so a missing connection leaves both
        // the list and the watch as they were.
        if (BluetoothOperation.isConnected()) return true
        ToastUtils.showShortToast(getString(R.string.device_module_schedule_msg_no_connect))
        return false
    }

    /**
     * bit traced: Calendar.MONDAY is 2, so 0x80 shr 1 = 0x40, and SATURDAY is 7, so 0x80 shr 6 =
     * 0x02. SUNDAY is special-cased to 0x01, so the seven bits together make 0x7F.
     */
    companion object {
        /** Alarms a watch keeps: slots (hands) 0 to 7. */
        private const val SLOTS = 8

        /** Monday first, as Calendar numbers the days. */
        private val DAYS = intArrayOf(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY)

        /** AlarmCommandUtil's bit of a day: 0x01 Sunday, 0x40 Monday ... 0x02 Saturday. */
        private fun bit(day: Int) = if (day == Calendar.SUNDAY) 0x01 else 0x80 shr (day - 1)
    }
}
