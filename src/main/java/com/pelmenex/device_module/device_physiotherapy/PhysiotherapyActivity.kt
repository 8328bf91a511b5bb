/*
 * Shows a three-column grid of body-area tiles and opens the video screen for the tapped tile.
 * onCreate inflates the binding and sets the title and back button. It then fills a list with
 * twelve fixed label and image pairs and hands that same list to PhysiotherapyAdapter. A tap
 * reports the tile's position, which is looked up in the list. The tile's label is passed as the
 * "typeStr" extra to PhysiotherapyVideoActivity, where it selects the settings shown.
 */
package com.pelmenex.device_module.device_physiotherapy

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModulePhysiotherapyMainBinding

class PhysiotherapyActivity : DeviceModuleBaseActivity() {
    private lateinit var binding:DeviceModulePhysiotherapyMainBinding
    private lateinit var adapter:PhysiotherapyAdapter
    /**
     * Shared with the adapter, so a click position indexes straight into this list.
     */
    private val dataList = mutableListOf<PhysionRecyData>()//图片数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModulePhysiotherapyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(getString(R.string.physiotherapy_text))
        setLeftBackTo()

        initViewAndData()
    }

    private fun initViewAndData(){
        // Each label must equal a case in PhysiotherapyVideoActivity's when, or that screen falls
        // back to its default settings; the order here is the grid order.
        dataList.add(PhysionRecyData("面部",R.mipmap.physiotherapy_face))
        dataList.add(PhysionRecyData("颈部",R.mipmap.physiotherapy_neck))
        dataList.add(PhysionRecyData("肩部",R.mipmap.physiotherapy_shoulder))
        dataList.add(PhysionRecyData("背部",R.mipmap.physiotherapy_back))
        dataList.add(PhysionRecyData("手部",R.mipmap.physiotherapy_hand))
        dataList.add(PhysionRecyData("肘部",R.mipmap.physiotherapy_elbow))
        dataList.add(PhysionRecyData("腰部",R.mipmap.physiotherapy_loin))
        dataList.add(PhysionRecyData("腹部",R.mipmap.physiotherapy_belly))
        dataList.add(PhysionRecyData("臀部",R.mipmap.physiotherapy_pygal))
        dataList.add(PhysionRecyData("腿部",R.mipmap.physiotherapy_legs1))
        dataList.add(PhysionRecyData("膝部",R.mipmap.physiotherapy_legs2))
        dataList.add(PhysionRecyData("足部",R.mipmap.physiotherapy_foot))

        adapter = PhysiotherapyAdapter(this@PhysiotherapyActivity,dataList,R.layout.device_module_physiotherapy_item)
        // Three columns with twelve tiles gives four full rows.
        val gridLayoutManager = GridLayoutManager(this@PhysiotherapyActivity,3)
        binding.physiotherRecycleVIew.layoutManager = gridLayoutManager
        binding.physiotherRecycleVIew.adapter = adapter
        // pos is the tapped tile's index in dataList; the second argument is unused.
        adapter.setOnItemClickListener { pos, _ ->
            AwLog.i("PhysioTag","点击的框框选项是: "+dataList[pos].name)
            goPhySettingActivity(dataList[pos].name)
        }
    }

    private fun goPhySettingActivity(typeStr:String){
        var intent = Intent(this@PhysiotherapyActivity,PhysiotherapyVideoActivity::class.java)
        // This key must match the one read in PhysiotherapyVideoActivity.initViewAndData.
        intent.putExtra("typeStr",typeStr)
        startActivity(intent)
    }

}
