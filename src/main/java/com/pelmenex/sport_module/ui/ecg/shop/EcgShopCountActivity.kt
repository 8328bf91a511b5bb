/*
 * Runs a screen for buying a number of ECG AI analysis uses through WeChat Pay. The count comes
 * from the text field, the preset cards or the plus and minus buttons, and is priced with a unit
 * price fetched from the server. Paying follows a fixed chain: WeChat authorization posts
 * WxLoginEvent, then a server order is created, then a WeChat prepay order, then the WeChat
 * payment request. When payment succeeds, the purchased uses are credited by a final server call.
 * If no WxPayEvent arrives before the screen resumes, the order status is polled from the server
 * instead.
 */
package com.pelmenex.sport_module.ui.ecg.shop

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.eventbus.WxLoginEvent
import com.pelmenex.data_link.eventbus.WxPayEvent
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.network.data.req.EcgCountOrderReq
import com.pelmenex.device_module.common.network.data.req.EcgCountWeiChatOrderReq
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.EcgCountWeiChatPurchaseReq
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.databinding.SportModuleEcgShopCountMainBinding
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.ui.SportTipsDialog
import com.pelmenex.vitality.wxUtil.WxAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shared state preOrder, wxPrepayCode, hasEnterPay and wxHasBack carry one purchase across
 * asynchronous callbacks and EventBus events.
 */
class EcgShopCountActivity : BaseActivity() {



    private lateinit var binding: SportModuleEcgShopCountMainBinding


    // 默认购买次数
    private var ecgBuyCount = 20

    // 每次加 和 减 的个数
    private val unitCount = 5

    /**
     * Server order id for the purchase in progress. Empty means no order is active; it is cleared
     * only after the uses are credited.
     */
    private var preOrder = ""
    private var mDialog: SportTipsDialog? = null
    /**
     * Stays -1 until the server returns a price. It is in hundredths of the displayed currency
     * unit, since the UI multiplies it by 0.01.
     */
    private var onePrice = -1

    /**
     * Set when the WeChat payment request is sent, so onResume knows to poll the order status.
     */
    private var hasEnterPay = false
    /**
     * True once WxPayEvent has arrived, so the status poll does not repeat its work.
     */
    private var wxHasBack = false
    private var errorTimes = 0
    private var loadingDialog: LoadingDialog? = null
    /**
     * Kept so the "重新支付" dialog button can resend the same prepay request without creating a new
     * order.
     */
    var wxPrepayCode: WxPrepayCode? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleEcgShopCountMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar()
        initEvent()
        // Registration is undone in onDestroy; until then the WxLoginEvent and WxPayEvent handlers
        // below drive the payment chain.
        EventBus.getDefault().register(this)
    }

    private fun initToolBar() {
        setStatusColor(R.color.windowBackGround)
        setToolBarColor(R.color.windowBackGround)
        setToolBarTitle("心电图AI分析服务")
        setLeftClick { finish() }
    }

    private fun initEvent() {
        binding.ecgShopCountView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Calling setText inside this callback re-enters it, so each branch ends with text
            // that parses cleanly or is empty.
            override fun afterTextChanged(s: Editable) {
                val length = s.toString().length
                if (length == 0) {
                    // An empty field sets the count to 0, which the pay button rejects with a
                    // prompt.
                    ecgBuyCount = 0
                    binding.ecgPayMoneyText.setText("￥0.0元")
                    return
                }
                val parseInt = s.toString().toInt()
                // Typing "0" clears the field, which re-enters with length 0 and shows the zero
                // price.
                if (parseInt == 0) {
                    binding.ecgShopCountView.setText("")
                } else if (parseInt < 1 || parseInt > 1000) {
                    ToastUtils.showShortToast("输入范围是 1-1000")
                    // Out-of-range input restores the previous valid count. For example, typing
                    // "1500" while the count is 20 puts "20" back.
                    binding.ecgShopCountView.setText("" + ecgBuyCount)
                } else {
                    ecgBuyCount = parseInt
                    // Strips leading zeros, for example "05" becomes "5". The rewrite re-enters
                    // with "5" and takes the else branch again.
                    if (s.toString().startsWith("0")) {
                        binding.ecgShopCountView.setText("" + ecgBuyCount)
                    }
                    // Passes false so the field is not rewritten here, which would loop through
                    // this watcher.
                    changeSelectUi(ecgBuyCount, false)
                }
            }
        })
        // 初始化 10,20,50,100 按钮事件
        binding.ecgShop10Buy.setOnClickListener { changeSelectUi(10, true) }
        binding.ecgShop20Buy.setOnClickListener { changeSelectUi(20, true) }
        binding.ecgShop50Buy.setOnClickListener { changeSelectUi(50, true) }
        binding.ecgShop100Buy.setOnClickListener { changeSelectUi(100, true) }

        // +-num 事件
        binding.ecgCountAddView.setOnClickListener {
            // Steps up by unitCount and clamps at 1000, for example 998 + 5 = 1003 becomes 1000.
            ecgBuyCount = (ecgBuyCount + unitCount).coerceAtMost(1000)
            if (ecgBuyCount == 1000) {
                ToastUtils.showShortToast("输入范围是 1-1000")
            }
            changeSelectUi(ecgBuyCount, true)
        }

        binding.ecgCountSubView.setOnClickListener {
            // Clamps at 1, for example 3 − 5 = −2 becomes 1.
            ecgBuyCount = (ecgBuyCount - unitCount).coerceAtLeast(1)
            if (ecgBuyCount == 1) {
                ToastUtils.showShortToast("输入范围是 1-1000")
            }
            changeSelectUi(ecgBuyCount, true)
        }

        // 购买按钮
        binding.ecgPayBtn.setOnClickListener {
            // Without a known price no amount can be computed, so the fetch is retried instead of
            // starting payment.
            if (onePrice == -1) {
                ToastUtils.showShortToast("价格确认中，请稍后再试！")
                getNetOnePrice()
            } else {
                if (ecgBuyCount == 0) {
                    ToastUtils.showShortToast("请输入要购买的次数")
                } else {
                    startWxActivity()
                }
            }
        }
        getNetOnePrice()
    }

    /**
     * Posts to the UI thread so network callbacks can call it. The single LoadingDialog is created
     * lazily and reused.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        runOnUiThread {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this);
            }
            if (isShow) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }

    }

    /**
     * Starts the chain only when WeChat is installed. The result comes back as WxLoginEvent,
     * handled in onEventMainThread.
     */
    private fun startWxActivity() {
        //微信支付跳转 微信登陆授权，成功后 会发送 WxLoginEvent 事件
        if (WxAPI.getIwxapi(this).isWXAppInstalled) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "com.kunekt.healthy.vitality";
            WxAPI.getIwxapi(this).sendReq(req)
        } else {
            ToastUtils.showShortToast("请先安装微信")
        }
    }

    /**
     * Also stores the count, so the preset and plus/minus buttons update ecgBuyCount through here.
     * Only an exact 10, 20, 50 or 100 highlights a card.
     */
    private fun changeSelectUi(count: Int, needChangeEdit: Boolean) {
        ecgBuyCount = count
        binding.ecgShop10Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card)
        binding.ecgShop20Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card)
        binding.ecgShop50Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card)
        binding.ecgShop100Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card)
        if (needChangeEdit) {
            binding.ecgShopCountView.setText("" + count)
        }
        when (count) {
            10 -> binding.ecgShop10Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card_down)
            20 -> binding.ecgShop20Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card_down)
            50 -> binding.ecgShop50Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card_down)
            100 -> binding.ecgShop100Buy.setBackgroundResource(R.drawable.lib_common_ecgs_shop_card_down)
        }
        // Negative onePrice is clamped to 0, so the total reads "0.00" before the price loads.
        // Example: 20 uses × 50 × 0.01 = "￥10.00元".
        val allPrice = count * onePrice.coerceAtLeast(0) * 0.01f
        val s = String.format("%.2f", allPrice)
        binding.ecgPayMoneyText.setText("￥" + s + "元")
    }


    private fun getNetOnePrice() {
        showLoadingDialog(true)
        // Asks for the price of commodity 1. On success it redraws the current count with the new
        // total; non-zero return codes leave onePrice unchanged.
        NetFactory.getInstance().getClient(object : MyCallback<OnePriceCode>() {
            override fun onSuccess(result: OnePriceCode) {
                showLoadingDialog(false)
                if (result.returnCode == 0) {
                    onePrice = result.data
                    changeSelectUi(ecgBuyCount, true)
                }
            }

            override fun onFail(e: Throwable) {
                showLoadingDialog(false)
            }
        }).getOneCommodityPrice(1)
    }

    /**
     * Reached only after successful WeChat authorization. The returned order id feeds
     * createWeiChatPayOrder.
     */
    private fun createEcgBuyOrder() {
        val ecgCountOrderReq = EcgCountOrderReq(UserConfig.getInstance().newUID, ecgBuyCount)
        NetFactory.getInstance().getClient(object : MyCallback<EcgCountOrderCode>() {
            override fun onSuccess(result: EcgCountOrderCode) {
                AwLog.i("PayFlowTag", "预生成的订单已完成: ")
                if (result.returnCode == 0) {
                    preOrder = result.data
                    createWeiChatPayOrder()
                }
            }

            override fun onFail(e: Throwable) {
                ToastUtils.showShortToast("上传数据失败，请稍后重试!")
            }
        }).createBuyEcgOrder(ecgCountOrderReq)
    }

    /**
     * Builds the WeChat prepay request from preOrder, the stored WeChat openid and token, and the
     * current count.
     */
    private fun createWeiChatPayOrder() {
        if (preOrder.isEmpty()) {
            ToastUtils.showShortToast("订单信息为空，请重试!")
            return
        }

        if (UserConfig.getInstance().wxOpenId == null || UserConfig.getInstance().wxOpenId.isEmpty()) {
            ToastUtils.showShortToast("微信授权失败，请重新授权")
        }
        showLoadingDialog(true)
        val reqs = EcgCountWeiChatOrderReq()
        reqs.orderid = preOrder
        reqs.openid = UserConfig.getInstance().wxOpenId
        reqs.desc = "买入ecg-$ecgBuyCount-次数"
        // The amount is not scaled by 0.01, so it is in the same unit as onePrice. Example: 20 ×
        // 50 = 1000.
        val allPrice = ecgBuyCount * onePrice.coerceAtLeast(0)
        reqs.money = allPrice
        reqs.count = ecgBuyCount
        reqs.token = UserConfig.getInstance().wxToken
        NetFactory.getInstance().getClient(object : MyCallback<WxPrepayCode>() {
            override fun onSuccess(result: WxPrepayCode) {
                AwLog.i("PayFlowTag", "预生成的微信订单已完成: ")
                // Stored before paying so a failed or abandoned payment can be retried from the
                // dialog.
                wxPrepayCode = result
                payMoneyFromWX(result)
            }

            override fun onFail(e: Throwable) {
                showLoadingDialog(false)
                ToastUtils.showShortToast("创建订单失败，请重试!")
            }
        }).createWeiChatPayOrder(reqs)
    }


    /**
     * Resets wxHasBack so a later onResume poll is not skipped. The payment result arrives as
     * WxPayEvent.
     */
    fun payMoneyFromWX(result: WxPrepayCode) {
        hasEnterPay = true
        wxHasBack = false
        val wepayReq: PayReq = PayReq()
        wepayReq.appId = "YOUR_WX_APP_ID"
        wepayReq.partnerId = "YOUR_WX_PARTNER_ID"
        wepayReq.prepayId = result.data.prepayid
        wepayReq.packageValue = "Sign=WXPay"
        wepayReq.nonceStr = result.data.noncestr
        wepayReq.timeStamp = result.data.timestamp
        wepayReq.sign = result.data.sign
        WxAPI.getIwxapi(this).sendReq(wepayReq)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(loginEvent: WxLoginEvent) {
        // Only a successful authorization continues to server order creation.
        if (loginEvent.ok) {
            createEcgBuyOrder()
        } else {
            ToastUtils.showShortToast("微信授权失败，请重新授权")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayMainThread(payEvent: WxPayEvent) {
        // Ignores pay results when no order of this screen is pending.
        if (preOrder.isEmpty()) {
            return
        }
        // Marks the callback as received so the onResume poll stops, and clears hasEnterPay to
        // avoid scheduling another poll.
        wxHasBack = true
        hasEnterPay = false
        if (payEvent.ok) {
            // Cleared on success so the retry dialog cannot resend an already paid prepay request.
            wxPrepayCode = null
            addOrderCountToNet()
        } else {
            showPayJumpDialog(false, 1)
        }
    }

    // 发送购买的次数到服务器
    fun addOrderCountToNet() {
        // Credits the uses for preOrder on the server; it is also the retry target of the type 2
        // dialog.
        val reqs = EcgCountWeiChatPurchaseReq()
        reqs.orderid = preOrder
        NetFactory.getInstance().getClient(object : MyCallback<ReturnUpCode>() {
            override fun onSuccess(result: ReturnUpCode) {
                AwLog.i("PayFlowTag", "服务器的次数增加了: ")
                AwLog.i("PayFlowTag", result)
                showLoadingDialog(false)
                // Return codes 0 and 10203 are both handled as credited. Any other code shows the
                // retry dialog with preOrder kept.
                if (result.returnCode != 10203 && result.returnCode != 0) {
                    errorTimes++
                    showPayJumpDialog(false, 2)
                } else {
                    preOrder = ""
                    wxPrepayCode = null
                    showPayJumpDialog(true, 2)
                }
            }

            override fun onFail(e: Throwable) {
                errorTimes++
                showPayJumpDialog(false, 2)
            }
        }).purchaseWeiChatPayOrder(reqs)
    }

    /**
     * Fallback when the app resumes without a WxPayEvent. It asks the server for the WeChat trade
     * state of preOrder.
     */
    private fun searchWxOrderStatus() {
        if (preOrder.isEmpty()) {
            AwLog.i("PayFlowTag", "查询的时候: preOrder 为空了哦--> ")
            return
        }
        if (wxHasBack) {
            AwLog.i("PayFlowTag", "查询的时候: 微信已经回调了哦--> ")
            return
        }
        NetFactory.getInstance().getClient(object : MyCallback<WxOrderStatusCode>() {
            override fun onSuccess(result: WxOrderStatusCode) {
                wxHasBack = false
                AwLog.i("PayFlowTag", "查询到服务器结果: ")
                AwLog.i("PayFlowTag", result)
                showLoadingDialog(false)
                if (result.returnCode == 0) {
                    // Only a trade_state of "SUCCESS", compared case-insensitively, counts as paid
                    // and goes on to crediting. Every other outcome offers re-payment.
                    if (result.data != null && result.data.trade_state.uppercase(Locale.ROOT) == "SUCCESS") {
                        // 成功
                        addOrderCountToNet()
                        return
                    }
                }
                showPayJumpDialog(false, 1)
            }

            override fun onFail(e: Throwable) {
                wxHasBack = false
                showLoadingDialog(false)
                showPayJumpDialog(false, 1)
            }
        }).searchWXOrderStatus(preOrder)

    }

    override fun onResume() {
        super.onResume()
        if (hasEnterPay) {
            // Delayed by 1000 ms, which gives a WxPayEvent arriving right after resume time to set
            // wxHasBack and make the poll return early.
            binding.ecgShopCountView.postDelayed({
                searchWxOrderStatus()
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * uiType 1 offers re-payment; uiType 2 reports the crediting result. A single SportTipsDialog
     * is reused.
     */
    private fun showPayJumpDialog(netOk: Boolean, uiType: Int) {
        runOnUiThread {
            showLoadingDialog(false)
            if (mDialog == null) {
                mDialog = SportTipsDialog(this@EcgShopCountActivity, binding.root)
            }
            // The listener is replaced on every call, so the captured netOk always belongs to the
            // latest dialog shown.
            mDialog?.setChoseListener { ok: Boolean, type: Int ->
                when (type) {
                    1 -> {
                        if (ok) {
                            // 支付流程
                            if (wxPrepayCode != null) {
                                // Does nothing once wxPrepayCode has been cleared after a
                                // successful payment.
                                payMoneyFromWX(wxPrepayCode!!)
                            }
                        }
                    }
                    2 -> {
                        if (ok) {
                            // 添加次数流程
                            if (netOk) {
                                finish()
                            } else {
                                // Retries crediting with the same preOrder; finish() is called
                                // only after a successful credit.
                                addOrderCountToNet()
                            }
                        }
                    }
                }
            }
            when (uiType) {
                1 -> {
                    mDialog?.showCustomDialog(uiType, "支付遇到困难？\n")
                    mDialog?.setOnlyOneBtn(false)
                    mDialog?.setRightBtnText("重新支付")
                }
                2 -> {
                    if (netOk) {
                        mDialog?.showCustomDialog(uiType, "购买成功\n\n")
                        mDialog?.setOnlyOneBtn(true)
                        mDialog?.setRightBtnText("确定")
                    } else {
                        // The failure variant does not call setOnlyOneBtn, so the button layout
                        // stays as the previous display set it.
                        mDialog?.showCustomDialog(uiType, "支付已完成，次数增加失败，请重试!\n")
                        mDialog?.setRightBtnText("重试")
                    }
                }
            }
        }
    }
}
