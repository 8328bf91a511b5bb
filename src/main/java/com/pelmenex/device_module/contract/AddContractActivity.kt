/*
 * Screen for picking contacts to add to the device contact list, which is capped at 8 together
 * with the contacts already present. ContractViewModel publishes the sectioned contact list. Each
 * emission replaces allDataList, the full data, and showList, the list the adapter draws. Search
 * text and the letter index only reshape or scroll showList. Row selections write status back into
 * allDataList. The OK action totals the caller's existing contacts and the selected rows, stores
 * the selection through the view model and returns it to the caller.
 */
package com.pelmenex.device_module.contract

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.device_module.R
import com.pelmenex.device_module.contract.respository.bean.ContractInfo
import com.pelmenex.device_module.contract.respository.bean.SectionContractInfo
import com.pelmenex.device_module.contract.view.AddContractAdapter
import com.pelmenex.device_module.contract.view.ContractLetterAdapter
import com.pelmenex.device_module.contract.viewmodel.ContractViewModel
import com.pelmenex.device_module.contract.viewmodel.DB
import com.pelmenex.device_module.databinding.ActivityAddContractBinding
import com.pelmenex.device_module.databinding.ContractEmptyViewBinding
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.toast.IvUtils
import com.pelmenex.lib_common.utils.BitmapUtils
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory

const val CONTRACT_PARAMETER = "CONTRACT_PARAMETER"

/**
 * The code below compares against a literal 8 rather than this constant.
 */
const val CONTRACT_MAX_SIZE = 8

const val CONTRACT_EXIST_LIST = "CONTRACT_EXIST_LIST"

const val CONTRACT_REQUEST_CODE = 100

const val CONTRACT_RESULT_CODE = 101

class AddContractActivity : BaseActivity() {

    private lateinit var binding:ActivityAddContractBinding
    private lateinit var mAdapter:AddContractAdapter
    private val allDataList :MutableList<SectionContractInfo> = ArrayList()
    /**
     * The adapter is built on this list instance, so its contents are changed with clear and
     * addAll and never reassigned.
     */
    private var showList :MutableList<SectionContractInfo> = ArrayList()
    private lateinit var viewModel : ContractViewModel
    /**
     * Set only once the root view's post callback runs, and used as the dialog background.
     */
    private lateinit var blurBitmap: Bitmap

    //已存在的列表信息
    private var existList : ArrayList<ContractInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddContractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ContractViewModel::class.java)
        initToolBar()
        // initView must run before initListener, because the LiveData observer calls mAdapter.
        initView()
        initLetterView()
        initListener()
        existList = intent.getParcelableArrayListExtra("CONTRACT_EXIST_LIST")
        viewModel.handlerOsContract(existList)
        // Deferred with post so the root view is captured after layout, then blurred for the limit
        // dialogs.
        binding.root.post {
            blurBitmap = ImageUtils.fastBlur(BitmapUtils.getBitmapView(binding.root,true),0.1f,10f)
        }
    }

    private fun initListener() {
        viewModel.contactAddLiveData.observe(this, Observer {
            showList.clear()
            allDataList.clear()
            allDataList.addAll(it)
            showList.addAll(it)
            //对整体的列表进行赋值
            mAdapter.notifyDataSetChanged()
        })
        binding.contractClearImg.setOnClickListener {
            binding.contractSearchEdit.setText("")
        }
        binding.contractSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                //change adapter data
                changeAdapterView(s.toString())
            }
        })
    }

    /**
     * An empty query restores every row. A query that IvUtils.isEnglishStr accepts is matched
     * case-insensitively against pinyin. Any other query is matched against name or simplePhone.
     * Entries with a null t are dropped from search results.
     */
    private fun changeAdapterView(searchStr: String) {
        showList.clear()
        if(searchStr.isEmpty()){
            binding.contractClearImg.visibility = View.INVISIBLE
            showList.addAll(allDataList)
        }else{
            binding.contractClearImg.visibility = View.VISIBLE
            if(IvUtils.isEnglishStr(searchStr)){//pinyin
                allDataList.forEach {
                    if( it.t != null && it.t.pinyin.contains(searchStr,true)){
                        showList.add(it)
                    }
                }
            }else{//name or phone
                allDataList.forEach {
                    if( it.t != null && (it.t.name.contains(searchStr,true) || it.t.simplePhone.contains(searchStr,true))){
                        showList.add(it)
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarTitle(resources.getString(R.string.device_module_setting_contract))
        setNeedBack(true)
        setNeedRightView(true)
        setToolBarColor(R.color.windowBackGround)
        setRightTitle(getString(R.string.sport_module_ok))
        // For example, 5 existing contacts plus 4 selected gives 9, which is over 8, so the dialog
        // shows and the screen stays open.
        setRightClick {
            //根据现有的列表进行一次限制
            if(getExistSize() > 8){
                CustomBlurBgDialogFactory.instance.createSingleButtonDialog(this,blurBitmap,"",getString(R.string.contact_max_tips,"8"),getString(R.string.common_cormfir),null).show()
                return@setRightClick
            }
            val intent = Intent()
            val list = getSelectTempList()
            //将t存进去
            viewModel.operationDb(DB.ADD,null,list)
            // The result carries only the newly selected contacts, not existList, with result code
            // 101, which equals CONTRACT_RESULT_CODE.
            intent.putParcelableArrayListExtra("CONTRACT_PARAMETER", list)
            setResult(101, intent)
            finish()
        }
    }

    /**
     * The total counts the caller's existing contacts plus the currently selected rows. A null or
     * empty existList counts as 0.
     */
    private fun getExistSize():Int{
        var existListSize = 0
        if(existList != null && existList!!.isNotEmpty()){
            existListSize = existList!!.size
        }
        return existListSize + getSelectTempList().size
    }

    /**
     * Scans allDataList rather than showList, so selections hidden by the current search are still
     * counted and returned.
     */
    private fun getSelectTempList():ArrayList<ContractInfo>{
        val list = ArrayList<ContractInfo>()
        allDataList.forEach {
            if( !it.isHeader && it.t.status){
                list.add(it.t)
            }
        }
        return list
    }

    private fun initLetterView() {
        // The letter strip itself cannot scroll vertically.
        val llm = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.contractSelectRecycle.layoutManager = llm
        val letter = mutableListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "[")
        val letterAdapter = ContractLetterAdapter(letter)
        binding.contractSelectRecycle.adapter = letterAdapter
        // Finds the first header row in the visible list whose header equals the tapped letter and
        // puts it at the top with offset 0. Letters with no matching header do nothing.
        letterAdapter.onSelectListener {
            //找出对应的pinyin首字母相同的项目
            var position = -1
            for (index in showList.indices) {
                if (showList[index].isHeader && it == showList[index].header) {
                    position = index
                    break
                }
            }
            if (position != -1) {
                scrollItemToTop(position)
            }
        }
    }

    private fun scrollItemToTop(position: Int) {
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    private fun initView() {
        val llm = LinearLayoutManager(this)
        mAdapter = AddContractAdapter(showList)
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = mAdapter
        mAdapter.openLoadAnimation()
        mAdapter.setEmptyView(ContractEmptyViewBinding.inflate(layoutInflater).root)
        // The click is assumed to have already flipped status on showList[position].t. If the new
        // total exceeds 8, that selection is undone.
        mAdapter.setOnSelectedListener { position ->
            //新加的需要有个限制
            if(getExistSize()> 8){
                CustomBlurBgDialogFactory.instance.createSingleButtonDialog(this,blurBitmap,"",getString(R.string.contact_max_tips,"8"),getString(R.string.common_cormfir),null).show()
                showList[position].t.status = false
                //更新刷新
                mAdapter.notifyDataSetChanged()
                return@setOnSelectedListener
            }
            //更新所有列表的信息
            allDataList.filter {
                it.t?.let {info ->
                    info == showList[position].t
                } ?:let{
                    false
                }
            }.let { sList ->
                sList.forEach { info ->
                    info.t.status = showList[position].t.status
                }
            }
        }
    }

}
