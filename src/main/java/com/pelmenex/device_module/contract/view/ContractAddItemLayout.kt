/*
 * Provides one contact entry form with name and phone inputs under a numbered title. The (Context,
 * id) constructor stores the id, which becomes the title suffix. Every constructor inflates the
 * layout into this LinearLayout and binds both EditTexts before any getter can run. Callers check
 * messageIsOk before reading the trimmed values.
 */
package com.pelmenex.device_module.contract.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmenex.device_module.R

@SuppressLint("ViewConstructor")
class ContractAddItemLayout : LinearLayout {

    /**
     * This id is appended to the title text; the three framework constructors leave it at 0.
     */
    private var mId: Int = 0

    private lateinit var nameEdit: EditText
    private lateinit var phoneEdit: EditText

    constructor(context: Context) : super(context){
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView(context)
    }

    constructor(context: Context,id:Int) : super(context){
        // mId must be assigned before initView, because initView builds the title from it.
        mId = id
        initView(context)
    }

    private fun initView(context: Context){
        LayoutInflater.from(context).inflate(R.layout.device_module_contract_add_item,this)

        val titleId = findViewById<TextView>(R.id.phoneAddTitle)
        titleId.text = getTitleName()

        nameEdit = findViewById(R.id.phoneNameEdt)
        phoneEdit = findViewById(R.id.phoneNumberEdt)
    }

    fun getNameString():String{
        return nameEdit.text.toString().trim()
    }

    fun getPhoneString():String{
        return phoneEdit.text.toString().trim()
    }

    fun getTitleName():String{
        return context.getString(R.string.contract_name_title_txt) + mId
    }

    /**
     * Whitespace-only input counts as empty, which matches the trimmed getters.
     */
    fun messageIsOk():Boolean{
        if (nameEdit.text.toString().trim().isNotEmpty()
            && phoneEdit.text.toString().trim().isNotEmpty()){
            return true
        }

        return false
    }

}
