/*
 * Shows a dialog where the user picks one of four blood-sugar measurement statuses and reports the
 * choice through a callback. showMyDialog shows it, stores the starting status and highlights the
 * matching option. Tapping an option only changes showType and moves the highlight. OK dismisses
 * and passes the current showType to the callback, while cancel dismisses without calling it.
 * binding is lateinit and is created in initView, so initListener and the highlight code need
 * initView to have run first.
 */
package com.pelmenex.sport_module.ui.blood_sugar

import android.content.Context
import android.view.View
import com.pelmenex.lib_common.dialog.AbsCustomDialogV2
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleSugarDialogBinding
import com.pelmenex.sport_module.ui.blood_sugar.bean.SugarItemData

class SugarStatusDialog(context: Context) : AbsCustomDialogV2(context), View.OnClickListener {

	private lateinit var binding: SportModuleSugarDialogBinding

	private var showType: Int = 0
	/**
	 * Stays null until setSugarDialogListener is called; OK then only dismisses the dialog.
	 */
	private var selectType: ((Int) -> Unit)? = null

	fun setSugarDialogListener(selectType: ((Int) -> Unit)) {
		this.selectType = selectType
	}

	override fun getLayoutResID(): Int {
		return R.layout.sport_module_sugar_dialog
	}

	override fun initView() {
		binding = SportModuleSugarDialogBinding.inflate(layoutInflater)
		setContentView(binding.root)
	}

	override fun initData() {
	}

	override fun initListener() {
		binding.sugarDialogTxt1.setOnClickListener(this)
		binding.sugarDialogTxt2.setOnClickListener(this)
		binding.sugarDialogTxt3.setOnClickListener(this)
		binding.sugarDialogTxt4.setOnClickListener(this)
		binding.sugarDialogCancel.setOnClickListener(this)
		binding.sugarDialogOk.setOnClickListener(this)
	}

	/**
	 * Option taps change only the pending selection, so nothing is reported until OK is tapped.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			R.id.sugarDialogTxt1 -> {
				showType = SugarItemData.STATUS_FASTING
				resrhSelectView()
			}
			R.id.sugarDialogTxt2 -> {
				showType = SugarItemData.STATUS_MEAL_HOUR1
				resrhSelectView()
			}
			R.id.sugarDialogTxt3 -> {
				showType = SugarItemData.STATUS_MEAL_HOUR2
				resrhSelectView()
			}
			R.id.sugarDialogTxt4 -> {
				showType = SugarItemData.STATUS_MEDICINE
				resrhSelectView()
			}
			R.id.sugarDialogCancel -> {
				dismiss()
			}
			R.id.sugarDialogOk -> {
				// The callback gets showType as it stands when OK is tapped, for example
				// STATUS_MEAL_HOUR1 after tapping sugarDialogTxt2.
				dismiss()
				selectType?.invoke(showType)
			}
		}
	}

	// Clears all option backgrounds and highlights the one matching showType
	private fun resrhSelectView() {
		binding.sugarDialogTxt1.setBackgroundColor(context.getColor(R.color.transparent))
		binding.sugarDialogTxt2.setBackgroundColor(context.getColor(R.color.transparent))
		binding.sugarDialogTxt3.setBackgroundColor(context.getColor(R.color.transparent))
		binding.sugarDialogTxt4.setBackgroundColor(context.getColor(R.color.transparent))
		// A showType that matches none of the four statuses, such as STATUS_NONE, leaves every
		// option unhighlighted.
		if (showType == SugarItemData.STATUS_FASTING) {
			binding.sugarDialogTxt1.setBackgroundColor(0xFF575757.toInt())
		} else if (showType == SugarItemData.STATUS_MEAL_HOUR1) {
			binding.sugarDialogTxt2.setBackgroundColor(0xFF575757.toInt())
		} else if (showType == SugarItemData.STATUS_MEAL_HOUR2) {
			binding.sugarDialogTxt3.setBackgroundColor(0xFF575757.toInt())
		} else if (showType == SugarItemData.STATUS_MEDICINE) {
			binding.sugarDialogTxt4.setBackgroundColor(0xFF575757.toInt())
		}
	}

	/**
	 * A type outside the four statuses shows no highlight, and OK then returns that value
	 * unchanged unless an option is tapped.
	 */
	fun showMyDialog(type: Int) {
		show()
		showType = type
		resrhSelectView()
	}


}
