/*
 * Binds device header cards for a multi-type list built on BaseMultiItemQuickAdapter, choosing
 * each row's layout from the item's itemType. Type 1 cards show a nickname, an image, a device
 * name, battery and a connection-status block whose tappable views report through the single
 * callback given to setChildItemClickListener. Type 2 cards show only text fields. Cards of both
 * types are sized from values computed once in init, so changing adapterWidth or adapterHeight
 * later affects only rows bound afterwards. Taps made before a callback is set still swap in the
 * spinner but notify no one.
 */
package com.pelmenex.device_module.device_setting.fragment.device_head

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.bean.G4DeviceEvent
import com.pelmenex.lib_common.DensityUtil

class Device4gHeadAdapter(
    val mContext: Context, data: List<Device4gHeadItem>,
) : BaseMultiItemQuickAdapter<Device4gHeadItem, BaseViewHolder>(data) {

    private var mOnItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener? = null

    /**
     * Card size in pixels, applied to every type 1 and type 2 row; init replaces the 200 defaults
     * before any bind.
     */
    var adapterWidth = 200
    var adapterHeight = 200
    /**
     * One callback shared by both tappable views of a type 1 card; it receives the position at tap
     * time and the tapped view, so the receiver tells them apart by the view.
     */
    private var childItemClick: ((Int, View) -> Unit)? = null

    init {
        // Type 0 gets a layout here, but convert binds nothing for it, so it shows as inflated.
        addItemType(0, R.layout.device_module_head_4g_add_item)
        addItemType(1, R.layout.device_module_head_4g_main_item)
        addItemType(2, R.layout.device_module_head_mattress_main_item)
        // The width is the screen width less 55dp of margin; for example, a 1080px screen at
        // density 3 gives about 1080 - 165 = 915px.
        adapterWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 55f)
        adapterHeight = DensityUtil.dip2px(mContext, 150f)
    }

    fun setChildItemClickListener(childItemClick: (Int, View) -> Unit) {
        this.childItemClick = childItemClick
    }

    fun beginShowStatusType() {
    }

    /**
     * Holders are recycled between rows, so each bind sets text, visibility and listeners again; a
     * branch that skipped one would leave the previous row's state showing.
     */
    override fun convert(helper: BaseViewHolder, item: Device4gHeadItem) {
        if (item.itemType == 1) {
            val mainParentLayout = helper.getView<ConstraintLayout>(R.id.head4gParentLayout)
            mainParentLayout.layoutParams.width = adapterWidth
            mainParentLayout.layoutParams.height = adapterHeight
            helper.getView<TextView>(R.id.head4gNickNameView).text =
                item.nickName.ifEmpty { "暂未填写" }
            //展示手环 还是 床垫
            if (ContextUtil.isMattressDeviceFromName(item.deviceName)) {
                helper.getView<ImageView>(R.id.head4gImageView)
                    .setImageResource(R.mipmap.mattress_head_img)
            } else {
                helper.getView<ImageView>(R.id.head4gImageView)
                    .setImageResource(R.mipmap.watch_2x_1)
            }

            helper.getView<TextView>(R.id.head4gWatchView).text = item.deviceName

            val powerView = helper.getView<TextView>(R.id.head4gPowTextView)
            // A power of 0 is treated as unknown and shown as --, so a real 0% reading looks the
            // same.
            if (item.power == 0) {
                powerView.text = "--"
            } else {
                powerView.text = item.power.toString() + "%"
            }

            val statusView = helper.getView<TextView>(R.id.head4gStatusTextView)
            val powView = helper.getView<LinearLayout>(R.id.head4gPowLayout)
            val clientView = helper.getView<TextView>(R.id.head4gClientView)
            val clientProgressView = helper.getView<ProgressBar>(R.id.head4gProgress)
            AwLog.i("ZhangSan", "这里有刷新了一下下哦 ${helper.bindingAdapterPosition} + ${item.status}")
            // Online shows battery, not active shows red text and the client view, and any other
            // status code counts as offline with a question-mark icon.
            if (item.status == G4DeviceEvent.TYPE_ONLINE) {
                statusView.setTextColor(mContext.getColor(R.color.textColor))
                statusView.text = mContext.getString(R.string.g4_online_true)
                statusView.setCompoundDrawables(null, null, null, null)
                powView.visibility = View.VISIBLE
                clientView.visibility = View.GONE
                clientProgressView.visibility = View.GONE
            } else if (item.status == G4DeviceEvent.TYPE_NOT_ACTIVE) {
                statusView.setTextColor(mContext.getColor(R.color.red))
                statusView.text = mContext.getString(R.string.device_not_active_sample)
                statusView.setCompoundDrawables(null, null, null, null)
                powView.visibility = View.GONE
                clientView.visibility = View.VISIBLE
                clientProgressView.visibility = View.GONE
            } else {
                statusView.setTextColor(mContext.getColor(R.color.textColor))
                statusView.text = mContext.getString(R.string.g4_online_false)
                val drawable = AppCompatResources.getDrawable(mContext, R.mipmap.offline_question_50)
                // setCompoundDrawables uses the drawable's bounds as they are, so they are set
                // first from its own minimum size.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                statusView.setCompoundDrawables(null, null, drawable, null)
                powView.visibility = View.GONE
                clientView.visibility = View.VISIBLE
                clientProgressView.visibility = View.GONE
            }
            // On a card that is not online, tapping the client view swaps it for the progress bar.
            // INVISIBLE keeps its space, so the card does not shift. The spinner stays until the
            // row is bound again, when each branch above resets it to GONE.
            clientView.setOnClickListener {
                if (item.status != G4DeviceEvent.TYPE_ONLINE) {
                    clientProgressView.visibility = View.VISIBLE
                    clientView.visibility = View.INVISIBLE
                    if (childItemClick != null) {
                        // bindingAdapterPosition is read at tap time, so it reflects moves since
                        // binding and may be NO_POSITION (-1) if the row is gone.
                        childItemClick?.invoke(helper.bindingAdapterPosition, it)
                    }
                }
            }

            //点击问号   通信
            statusView.setOnClickListener {
                // The status text reacts only when the card is not online, and unlike the client
                // view it leaves the spinner alone.
                if (item.status != G4DeviceEvent.TYPE_ONLINE) {
                    if (childItemClick != null) {
                        childItemClick?.invoke(helper.bindingAdapterPosition, it)
                    }
                }
            }
        } else if (item.itemType == 2) {
            // Type 2 cards take the same computed size, with no status, battery or tap handling.
            val mainParentLayout = helper.getView<ConstraintLayout>(R.id.headMattressParentLayout)
            mainParentLayout.layoutParams.width = adapterWidth
            mainParentLayout.layoutParams.height = adapterHeight
            helper.getView<TextView>(R.id.headMattressNickNameView).text =
                item.nickName.ifEmpty { "暂未填写" }


            helper.getView<TextView>(R.id.headMattressView).text = item.deviceName

            helper.getView<TextView>(R.id.headSnTextView).text = item.deviceId

        }
    }


}
