/*
 * Renders one FallQuestionData as a titled question with a vertical list of options, and writes
 * the user's picks back into the data's chooseResult as option indices. addQuestionView is called
 * once after construction. It uses radio buttons for type 0 and checkboxes for any other type,
 * pre-checks entries already in chooseResult, and only then sets hasInit. The checkbox listener
 * ignores changes until hasInit is true, so restoring saved answers never edits chooseResult.
 * Among checkboxes the last option is exclusive: picking it unchecks the rest, and picking any
 * other option unchecks it.
 */
package com.pelmenex.device_module.device_setting.fall_detection.view

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelmenex.device_module.R
import com.pelmenex.device_module.device_setting.fall_detection.data.FallQuestionData

class FallQuestionLayout(val mContext: Context) : LinearLayout(mContext) {

    lateinit var titleView: TextView
    lateinit var unitView: TextView
    lateinit var addLayout: LinearLayout

    var hasInit = false

    var mQuestionData: FallQuestionData? = null

    init {
        // initView runs in the constructor, so titleView, unitView and addLayout are set before
        // addQuestionView can use them.
        initView(mContext)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.device_module_fall_question_item, this)
        titleView = findViewById<TextView>(R.id.fallQuestionTitle)
        unitView = findViewById<TextView>(R.id.fallQuestionUnit)
        addLayout = findViewById<LinearLayout>(R.id.fallQuestionItemLayout)
    }

    fun addQuestionView(questionData: FallQuestionData) {
        mQuestionData = questionData
        titleView.text = questionData.questionTitle
        if (questionData.type == 0) {
            unitView.text = "【${mContext.getString(R.string.fall_question_single)}】"
            addRadioGroupView(questionData)
        } else {
            unitView.text = "【${mContext.getString(R.string.fall_question_multiple)}】"
            addCheckBoxGroupView(questionData)
        }
        // Blocks the calling thread for 80 ms before hasInit turns on the checkbox listener.
        SystemClock.sleep(80)
        hasInit = true
    }

    private fun addRadioGroupView(questionData: FallQuestionData) {
        val radioGroup = RadioGroup(mContext)
        radioGroup.orientation = RadioGroup.VERTICAL
        var rbLength = questionData.questionList.size
        for (i in 0 until rbLength) {
            val item = questionData.questionList[i]
            val radioButton = RadioButton(mContext)
            radioButton.id = View.generateViewId()
            radioButton.text = item
            radioButton.setButtonDrawable(R.drawable.radio_select_bg)
            // The tag holds the option index, and the group listener copies it into chooseResult,
            // because view ids come from generateViewId and do not match indices.
            radioButton.tag = i
            radioButton.setTextColor(ContextCompat.getColor(mContext, R.color.radio_text_color))
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            radioButton.setPadding(15, 15, 15, 15)
            // Only the first entry of chooseResult counts for a single choice; e.g. chooseResult
            // [2] checks the third button.
            if (questionData.chooseResult.size > 0 && questionData.chooseResult[0] == i) {
                radioButton.isChecked = true
            }
            radioGroup.addView(radioButton)
        }

        // Attached after the buttons are checked and added, so restoring a saved answer does not
        // rewrite chooseResult; each new pick replaces the list with that one index.
        radioGroup.setOnCheckedChangeListener { radioGroup, i ->
            val rb = radioGroup.findViewById<RadioButton>(i)
            rb?.let { rButton ->
                questionData.chooseResult.clear()
                questionData.chooseResult.add(rButton.tag as Int)
            }
        }

        addLayout.addView(radioGroup)
    }

    private fun addCheckBoxGroupView(questionData: FallQuestionData) {
        // A working copy of the saved answers: each match is removed, so later boxes scan fewer
        // entries and a duplicated index checks its box only once; e.g. [1, 3] leaves [3] after
        // box 1.
        val list = arrayListOf<Number>()
        list.addAll(questionData.chooseResult)

        for (i in 0 until questionData.questionList.size) {
            val item = questionData.questionList[i]
            val checkBox = CheckBox(mContext)
            checkBox.id = View.generateViewId()
            checkBox.text = item
            checkBox.setButtonDrawable(R.drawable.radio_select_bg)
            checkBox.tag = i
            checkBox.setTextColor(ContextCompat.getColor(mContext, R.color.radio_text_color))
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            checkBox.setPadding(15, 15, 15, 15)
            // The listener is attached before the restore check below, but hasInit is still false
            // then, so that check is not handled as a user pick.
            checkBox.setOnCheckedChangeListener(checkedChangeListener)
            for (answer in list) {
                if (answer.toInt() == i) {
                    checkBox.isChecked = true
                    list.remove(answer)
                    break
                }
            }
            addLayout.addView(checkBox)
        }
    }

    // check 选择是否联动
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, isSelect ->
        if (!hasInit) return@OnCheckedChangeListener
        mQuestionData?.let { item ->
            val index = button.tag as Int
            if (isSelect) {
                // the last answer "None" is selected: clear all other answers
                if (index == item.questionList.size - 1) {
                    item.chooseResult.clear()
                    clearAllCheckBoxNoLast()
                } else {
                    // clear last answer "None" is selected
                    item.chooseResult.remove(item.questionList.size - 1)
                    // unselect "None" but other select not change
                    clearLastCheckBox()
                }
                item.chooseResult.add(button.tag as Int)
            } else {
                // when an answer is unselected
                item.chooseResult.remove(button.tag as Int)
            }
        }
    }

    private fun clearAllCheckBoxNoLast() {
        // Unchecks children from index 1 up to, but not including, the last; e.g. five children
        // clears positions 1 to 3. Each unchecked box re-enters the listener and removes its own
        // index.
        val lastPos = addLayout.childCount - 1
        for (i in 1 until lastPos) {
            val child = addLayout.getChildAt(i)
            if (child is CheckBox)
                child.isChecked = false
        }
    }

    private fun clearLastCheckBox() {
        // The cast throws unless the last child of addLayout is a CheckBox.
        val lastChild = addLayout.getChildAt(addLayout.childCount - 1)
        (lastChild as CheckBox).isChecked = false
    }
}
