/*
 * Shows the recommended device settings and a preview image for one body area, and opens its video
 * in an external viewer when the image is tapped. onCreate runs initViewAndData, which reads the
 * "typeStr" extra sent by PhysiotherapyActivity. That value becomes the title and the key of a
 * when that builds a PhyVideoData. The chosen record fills the image and the four settings texts.
 * It is kept in phyData, which openUrl later reads for the link.
 */
package com.pelmenex.device_module.device_physiotherapy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity
import com.pelmenex.device_module.databinding.DeviceModulePhysiotherapySetMainBinding

class PhysiotherapyVideoActivity : DeviceModuleBaseActivity() {
    private lateinit var binding: DeviceModulePhysiotherapySetMainBinding
    /**
     * Assigned in initViewAndData before the image click listener is registered, so openUrl only
     * runs once it holds a value.
     */
    private lateinit var phyData: PhyVideoData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceModulePhysiotherapySetMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setLeftBackTo()
        initViewAndData()
    }

    private fun initViewAndData() {
        // Prefixing with "" turns a missing extra into the text "null" rather than a null value;
        // that text becomes the title and selects the else branch.
        val typeStr = "" + intent.getStringExtra("typeStr")
        setTitleText(typeStr)
        // Each case fixes the video link, image, and the gear, movement, speed and duration texts
        // for one label; matching is exact string equality, so a label spelled differently gets
        // the default.
        phyData = when (typeStr) {
            "面部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/m35069k7tzj.html",
                    R.mipmap.phy_video_neck, "2档", "直线往返移动", "慢速", "10分钟"
                )
            }
            "颈部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/m35069k7tzj.html",
                    R.mipmap.phy_video_neck, "4档", "直线往返移动", "中速", "15分钟"
                )
            }
            "肩部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/l3506vmtqmp.html",
                    R.mipmap.phy_video_shoulder, "6档", "直线往返移动", "慢速", "15分钟"
                )
            }
            "背部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/a35075j9s4w.html",
                    R.mipmap.phy_video_back, "6档", "直线往返移动", "中速", "20分钟"
                )
            }
            "手部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/t3507l6nljx.html",
                    R.mipmap.phy_video_hand, "4档", "圆周定点治疗和直线往返移动", "中速", "20分钟"
                )
            }
            "肘部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/t35076yzdy9.html",
                    R.mipmap.phy_video_elbow, "4档", "圆周定点治疗和直线往返移动", "中速", "15分钟"
                )
            }
            "腰部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/u3507goebpb.html",
                    R.mipmap.phy_video_loin, "6档", "直线往返移动", "中速", "20分钟"
                )
            }
            "腹部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/l3507yi7ubf.html",
                    R.mipmap.phy_video_abdomen, "6档", "直线往返移动", "中速", "20分钟"
                )
            }
            "腿部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/v3507ij32zc.html",
                    R.mipmap.phy_video_legs1, "6档", "直线往返移动", "慢速", "20分钟"
                )
            }
            "膝部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/r3507gwuv6f.html",
                    R.mipmap.phy_video_legs2, "4档", "圆周定点治疗和直线往返移动", "中速和慢速", "15分钟"
                )

            }
            "臀部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/k3507qdvi1l.html",
                    R.mipmap.phy_video_pygal, "6档", "直线往返移动", "慢速", "20分钟"
                )

            }
            "足部" -> {
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/r3507gwuv6f.html",
                    R.mipmap.phy_video_foot, "4档", "圆周定点治疗和直线往返移动", "慢速", "15分钟"
                )

            }
            else -> {
                // Default for any unmatched label, including the "null" text from a missing extra.
                PhyVideoData(
                    typeStr, "https://v.qq.com/x/page/m35069k7tzj.html",
                    R.mipmap.phy_video_shoulder, "4档", "直线往返移动", "中速", "15分钟"
                )
            }
        }

        // Copies the chosen record into the views; the texts are shown exactly as stored.
        binding.phyVideoUrlView.setImageResource(phyData.imgResId)
        binding.gearContent.text = phyData.gear
        binding.moveTypeContent.text = phyData.moveType
        binding.moveSpeedContent.text = phyData.moveSpeed
        binding.userTimeContent.text = phyData.userTime
        // Tapping the preview image leaves this screen for the video link.
        binding.phyVideoUrlView.setOnClickListener {
            openUrl()
        }

    }

    /**
     * Builds an implicit VIEW intent from phyData.videoUrl, so the system picks an app able to
     * open that web link.
     */
    private fun openUrl() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(phyData.videoUrl)
        startActivity(intent)
    }


}
