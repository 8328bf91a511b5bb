/*
 * Lets the user pick one country from a list grouped under letter headers and returns it to the
 * caller on leaving. Country records come either from the launching intent or from local data
 * through CountrySelectHelper. They are grouped under headers on an IO thread and added to
 * mDataList, which the main adapter shares. A side letter list scrolls the main list to the
 * matching header. Typing in the search box replaces the adapter's data with filtered rows that
 * have no headers. mSelectPosition refers to a row of the adapter's current data, so each search
 * resets it, and back() reports a result only when it points inside that data.
 */
package com.pelmenex.device_module.device_setting.apn

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModuleActivityCountrySelectBinding
import com.pelmenex.device_module.device_setting.apn.adapter.CountryLetterAdapter
import com.pelmenex.device_module.device_setting.apn.adapter.CountrySelectAdapter
import com.pelmenex.device_module.device_setting.apn.bean.CountryData
import com.pelmenex.device_module.device_setting.apn.bean.CountrySelectData
import com.pelmenex.device_module.device_setting.apn.helper.CountrySelectHelper
import com.pelmenex.lib_common.toast.IvUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.Locale

class CountrySelectActivity : DeviceModuleBaseActivity() {

    /**
     * COUNTRY_DATA_FROM picks where the countries come from. EXTRA_APN carries the list when that
     * source is not TYPE_LOCAL, and EXTRA_COUNTRY holds the chosen country in the result.
     */
    companion object {
        const val COUNTRY_DATA_FROM = "COUNTRY_DATA_FROM"
        const val EXTRA_APN = "EXTRA_APN"
        const val EXTRA_COUNTRY = "EXTRA_COUNTRY"

        const val TYPE_LOCAL = 0
        const val TYPE_NET = 1
    }

    private lateinit var mBinding: DeviceModuleActivityCountrySelectBinding

    private val mHelper = CountrySelectHelper()

    /**
     * mDataList keeps the full grouped list for the life of the screen. mFilterDataList is reused
     * for each search result and is what the adapter shows after the first text change.
     */
    private val mDataList: MutableList<CountrySelectData> = mutableListOf()
    private val mFilterDataList: MutableList<CountrySelectData> = mutableListOf()
    private val mAdapter = CountrySelectAdapter(mDataList)

    private val mLetterAdapter = CountryLetterAdapter()

    /**
     * Index of the selected row in the adapter's current data, or -1 when nothing is selected.
     */
    private var mSelectPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DeviceModuleActivityCountrySelectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initView()
        initListener()
        initData()
    }

    private fun initView() {
        initTitleBar()
        initRecyclerView()
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data
            val countryData = data[position]
            // Header rows cannot be selected. Only one country row is marked at a time, and only
            // the old and new rows are redrawn.
            if (!countryData.isHeader) {
                // 记录上一次的Item位置
                if (mSelectPosition != -1) {
                    data[mSelectPosition].isSelect = false
                    mAdapter.notifyItemChanged(mSelectPosition)
                }
                // 刷新被选中Item的状态
                countryData.isSelect = true
                mSelectPosition = position
                mAdapter.notifyItemChanged(position)
            }
        }

        mLetterAdapter.setOnItemClickListener { _, _, position ->
            val letterData = mLetterAdapter.data[position] as String

            val countryDataList = mAdapter.data

            // Scrolls the first header whose text equals the tapped letter to the top. If no
            // header matches, as while a search shows only country rows, the tap does nothing.
            for (countryData in countryDataList) {
                if (countryData.isHeader && countryData.header == letterData) {
                    val index: Int = countryDataList.indexOf(countryData)
                    (mBinding.recyclerViewCountry.layoutManager as LinearLayoutManager).apply {
                        scrollToPositionWithOffset(index, 0)
                    }
                    break
                }
            }
        }

        mBinding.edtCountrySelectSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                changeAdapterView(s.toString())
            }

        })

        mBinding.tvCountrySelectCancel.setOnClickListener {
            mBinding.edtCountrySelectSearch.setText("")
        }

    }

    private fun initTitleBar() {
        setTitleText(R.string.apn_country)
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initRecyclerView() {
        with(mBinding.recyclerViewCountry) {
            layoutManager = LinearLayoutManager(this@CountrySelectActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
            // With no item animator, notifyItemChanged redraws a row without the change animation.
            itemAnimator = null
        }

        with(mBinding.recyclerViewLetter) {
            layoutManager = LinearLayoutManager(this@CountrySelectActivity, LinearLayoutManager.VERTICAL, false)
            adapter = mLetterAdapter
        }
        val letterList = mutableListOf<String>("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
        mLetterAdapter.setNewData(letterList)
    }

    private fun initData() {
        // 加载网上获取的数据
        val countryDataList: List<CountryData>
        // Any value other than TYPE_LOCAL, including TYPE_NET, reads the country list from
        // EXTRA_APN. A missing COUNTRY_DATA_FROM extra falls back to local data.
        if (intent.getIntExtra(COUNTRY_DATA_FROM, TYPE_LOCAL) != TYPE_LOCAL) {
            countryDataList = mHelper.loadCountryData(intent.getParcelableArrayListExtra(EXTRA_APN))
        } else {
            // 加载本地数据
            countryDataList = mHelper.loadCountryData(this)

        }
        lifecycleScope.launchWhenCreated {
            val countrySelectDataList = withContext(Dispatchers.IO) {
                // Under the China locale the headers are built from pinyin names, and otherwise
                // from English names, so the letter grouping follows the name form in use.
                val countryNameList = if (Locale.getDefault() == Locale.CHINA) {
                    countryDataList.map { it.countryPinyinName }
                } else {
                    countryDataList.map { it.countryEnglishName }
                }
                val countryFirstCharList = mHelper.generateCountryFirstCharList(countryNameList)
                val list = mHelper.generateCountrySelectDataList(countryFirstCharList, countryDataList)
                return@withContext list
            }
            mDataList.addAll(countrySelectDataList)
            mAdapter.notifyDataSetChanged()
        }
    }


    private fun changeAdapterView(searchString: String) {
        // Every search clears the selection, because row positions change once the adapter's data
        // is replaced.
        mDataList.forEach { it.isSelect = false }
        mSelectPosition = -1

        mFilterDataList.clear()

        if (searchString.isNullOrEmpty()) {
            // 如果搜索框清空了，再次显示所有国家名列表
            mFilterDataList.addAll(mDataList)
        } else {
            val isChina = Locale.getDefault() == Locale.CHINA
            mDataList.filter { !it.isHeader }.forEach {
                // The field searched depends on the query. A query that IvUtils.isEnglishStr
                // accepts is matched against pinyin or English names, by locale, and any other
                // query against Chinese names. Matching ignores case, so in an English locale
                // "chi" matches a name containing "China".
                val countryName = if (IvUtils.isEnglishStr(searchString)) {
                    if (isChina) {
                        it.t.countryPinyinName
                    } else {
                        it.t.countryEnglishName
                    }
                } else {
                    it.t.countryChineseName
                }
                if (!it.isHeader && countryName.contains(searchString, true)) {
                    mFilterDataList.add(it)
                }
            }
        }
        mAdapter.setNewData(mFilterDataList)
    }

    override fun back() {
        val data = mAdapter.data
        val countryListCount = data.size
        // A result is set only for a selection inside the current data. Otherwise the caller gets
        // no result from this screen.
        if (mSelectPosition in 0 until countryListCount) {
            val countrySelectData = data[mSelectPosition]
            val intent = Intent().apply {
                // The country record itself, not the list row, is returned, cast to Serializable.
                putExtra(EXTRA_COUNTRY, countrySelectData.t as Serializable)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.back()
    }
}
