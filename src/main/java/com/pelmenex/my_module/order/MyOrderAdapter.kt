/*
 * Binds each MyOrderDataItem to the single order row layout and wires the row's buttons. convert
 * fills in the id, count, price and time text and styles the status badge from orderType. It also
 * sets click listeners that copy the id, open the service dialog or start activation. Activation
 * stores the row's id in mOrderId and then calls the listener set through setMyChooseListener, so
 * the caller can read mOrderId when its request finishes.
 */
package com.pelmenex.my_module.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.dialog.OrderServiceDialog

class MyOrderAdapter(data: List<MyOrderDataItem>) : BaseMultiItemQuickAdapter<MyOrderDataItem, BaseViewHolder>(data) {

    private var serviceDialog: OrderServiceDialog? = null

    /**
     * Id of the row whose activation button was last tapped; it stays empty until a tap happens.
     */
    var mOrderId: String = ""
    init {
        // Type 0 is the only registered layout, matching what MyOrderDataItem.getItemType returns.
        addItemType(0, R.layout.my_module_order_item)
    }

    override fun convert(helper: BaseViewHolder, item: MyOrderDataItem) {
        helper.apply {
            getView<TextView>(R.id.orderIdView).text = item.orderId
            val orderTypeView = getView<TextView>(R.id.orderTypeView)
            val orderActivationView = getView<TextView>(R.id.orderActivationView)
            val orderDesc = "心电图AI分析服务-" + item.count + "次"
            // money is multiplied by 0.01 and formatted to two decimals, so 2970 becomes ￥29.70.
            val monetDesc = "￥" + String.format("%.2f", item.money.toFloat() * 0.01F)
            getView<TextView>(R.id.orderCountView).text = orderDesc
            getView<TextView>(R.id.orderMoneyView).text = monetDesc
            getView<TextView>(R.id.orderTimeView).text = item.timeStr
            // Only orderType 1 shows the activation button. A value of 2 shows finished, and any
            // other value shows cancelled.
            when {
                item.orderType == 1 -> {
                    orderTypeView.setBackgroundColor(Color.RED)
                    orderTypeView.text = "未完成"
                    orderTypeView.setTextColor(-0x424443)
                    orderActivationView.visibility = View.VISIBLE
                }
                item.orderType == 2 -> {
                    orderTypeView.setBackgroundColor(Color.TRANSPARENT)
                    orderTypeView.text = "完成"
                    orderTypeView.setTextColor(-0x424443)
                    orderActivationView.visibility = View.INVISIBLE
                }
                else -> {
                    orderTypeView.setBackgroundColor(Color.TRANSPARENT)
                    orderTypeView.text = "已取消"
                    orderTypeView.setTextColor(-0x424443)
                    orderActivationView.visibility = View.INVISIBLE
                }
            }

            // Listeners are set again on each bind so they capture the item currently bound to
            // this holder.
            getView<TextView>(R.id.orderCopyView).setOnClickListener {
                val clipData = ClipData.newPlainText("orderId", item.orderId)
                val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(clipData)
                ToastUtils.showShortToast("已复制到粘贴板")
            }

            getView<TextView>(R.id.orderActivationView).setOnClickListener {
                mOrderId = item.orderId
                // mOrderId is set before the listener runs; if no listener was set, only mOrderId
                // changes.
                activationSelect?.invoke(this@MyOrderAdapter.mOrderId)
            }

            getView<TextView>(R.id.orderServiceView).setOnClickListener {
                showServiceDialog(item.orderType)
            }
        }

    }

    private fun showServiceDialog(orderType: Int) {
        // The dialog is built once per adapter with an empty click listener, and its activation
        // view is hidden each time it is shown.
        if (this.serviceDialog == null) {
            this.serviceDialog = OrderServiceDialog(mContext)
            serviceDialog?.setMyClickListener {
            }
        }
        serviceDialog?.show()
        serviceDialog?.setActivationViewShow(false)
    }

    private var activationSelect : ((orderId: String) -> Unit)? = null
    fun setMyChooseListener(activationSelect : ((orderId: String) -> Unit)) {
        this.activationSelect = activationSelect
    }

}
