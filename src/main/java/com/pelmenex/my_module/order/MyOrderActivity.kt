/*
 * Shows the orders for the UID held by UserConfig and lets an unfinished order be activated. On
 * creation the screen is put in a loading state, and getNetOrder fetches the orders through
 * Retrofit and RxJava. changeDataList turns the response into MyOrderDataItem rows in
 * dataViewList, a list the adapter shares by reference, and switches between the list and the
 * empty layout. Tapping an activation button makes the adapter record mOrderId and call
 * activationMyOrderCount, which posts to the purchase URL with OkHttp. dissDialog then marks that
 * row finished and redraws the list.
 */
package com.pelmenex.my_module.order

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmenex.data_link.BaseNetUrl
import com.pelmenex.data_link.sport_data.ReturnUpCode
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.lib_common.network.EcgCountWeiChatPurchaseReq
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.lib_common.toast.IvUtils
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.databinding.MyModuleOrderMainBinding
import com.pelmenex.my_module.model.response.MyOrderCode
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.widget.RecycleViewDivider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MyOrderActivity : BaseActivity() {

    private lateinit var binding: MyModuleOrderMainBinding
    private lateinit var myOrderAdapter: MyOrderAdapter
    /**
     * Backing list handed to MyOrderAdapter by reference, so changeDataList and dissDialog edit it
     * in place and then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    private var dataViewList: MutableList<MyOrderDataItem> = ArrayList()

    /**
     * Created on first use by getNetOrder, from the Retrofit instance MyRetrofitClient provides.
     */
    private val mService by lazy {
        MyRetrofitClient.getBaseNoVeuRetrofit().create(UserService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyModuleOrderMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        initTitleBar()
        myOrderAdapter = MyOrderAdapter(dataViewList)
        binding.orderRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.orderRecycler.addItemDecoration(RecycleViewDivider(
            this, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(this, 10F), ContextCompat.getColor(this, R.color.transparent)
        ))
        binding.orderRecycler.adapter = myOrderAdapter
        // Start in a loading state: only the progress bar shows until changeDataList picks either
        // the list or the empty layout.
        binding.orderProgressBar.visibility = View.VISIBLE
        binding.orderNoMsgLayout.visibility = View.GONE
        binding.orderRecycler.visibility = View.INVISIBLE
        // The adapter sets its mOrderId to the tapped row's id before calling this, and dissDialog
        // later relies on it to find the row to update.
        myOrderAdapter.setMyChooseListener {
            activationMyOrderCount(it)
        }
    }

    private fun initTitleBar() {
        setTitleText("我的订单")
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)
    }

    private fun initData() {
        getNetOrder()
    }

    /**
     * Kept so onDestroy can dispose the order request and stop onNext from touching the views
     * after the activity is gone.
     */
    private var orderDisposable: Disposable? = null

    private fun getNetOrder() {
        mService.getNetOrder(UserConfig.getInstance().newUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MyOrderCode> {
                override fun onSubscribe(d: Disposable) {
                    orderDisposable = d
                }

                override fun onError(e: Throwable) {
                    changeDataList(false, ArrayList())
                }

                override fun onComplete() {

                }

                // A returnCode of 10404 is handled like success with no orders, so the empty
                // layout shows. A code of 0 uses the returned data, with null treated as empty.
                // Any other code takes the failure path, which also ends on the empty layout.
                override fun onNext(response: MyOrderCode) {
                    if (response.returnCode == 10404) {
                        changeDataList(true, ArrayList())
                    } else if (response.returnCode == 0) {
                        changeDataList(true, response.data ?: ArrayList())
                    } else {
                        changeDataList(false, ArrayList())
                    }
                }
            })
    }

    /**
     * Clears the shared list and hides the progress bar. When isOk, it rebuilds the rows from
     * netDataList; on failure nothing is added, so the empty layout shows.
     */
    private fun changeDataList(isOk: Boolean, netDataList: List<MyOrderCode.MyOrderData>) {
        dataViewList.clear()
        binding.orderProgressBar.visibility = View.GONE
        if (isOk) {
            // Offset of the default time zone at this moment, in milliseconds, added to each
            // parsed timestamp before the display string and the sort key are read from it; in a
            // zone eight hours ahead of UTC it is 28,800,000.
            val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
            for (data in netDataList) {
                // Orders with status 0 are dropped, and every other status becomes a row whose
                // orderType is that status.
                if (data.status != 0) {
                    val util = DateUtil.parse(data.create_time, DateUtil.DateFormater.yyyyMMdd_HHmmss)
                    util.timestamp = util.timestamp + offset
                    // money is buy_count times price; for example, 3 times 990 gives 2970, which
                    // the adapter shows as ￥29.70.
                    val dataViewItem = MyOrderDataItem(data.orderId, data.status, data.buy_count,
                        data.buy_count * data.price, util.y_M_D_H_M_S, util.unixTimestamp)
                    dataViewList.add(dataViewItem)
                }
            }
            //时间排序
            if (dataViewList.size > 1) {
                // Sorting descending on time puts the newest order first.
                dataViewList.sortByDescending {
                    it.time
                }
            }
            myOrderAdapter.notifyDataSetChanged()
        }
        if (dataViewList.size == 0) {
            binding.orderRecycler.visibility = View.INVISIBLE
            binding.orderNoMsgLayout.visibility = View.VISIBLE
        } else {
            binding.orderRecycler.visibility = View.VISIBLE
            binding.orderNoMsgLayout.visibility = View.INVISIBLE
        }
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Called from OkHttp's callback thread, so the work is posted to the UI thread before the
     * dialog and views are touched. On success, the row whose orderId matches the adapter's
     * mOrderId gets orderType 2, which the adapter draws as finished with the activation button
     * hidden.
     */
    private fun dissDialog(isOk: Boolean) {
        runOnUiThread {
            loadingDialog?.dismiss()
            if (isOk) {
                for (myOrderDataItem in dataViewList) {
                    if (myOrderDataItem.orderId == myOrderAdapter.mOrderId) {
                        myOrderDataItem.orderType = 2
                        break
                    }
                }
                myOrderAdapter.notifyDataSetChanged()
                ToastUtils.showLongToast("次数已成功增加")
            } else {
                ToastUtils.showLongToast("激活失败，请重试！")
            }
        }
    }

    //订单激活
    private fun activationMyOrderCount(orderId: String) {
        // The loading dialog is created once and reused for later activations.
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
        val req = EcgCountWeiChatPurchaseReq()
        req.orderid = orderId
        // A new OkHttp client is built for each activation, with a 20 s connect timeout and a 15 s
        // read timeout, separate from the Retrofit service used for the order list.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .build()
        // The body is the JSON form of req, sent with a JSON media type.
        val body = FormBody.create(MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.toJson(req))
        // The X-Auth-Token header is Md5Message applied to the order id, a pipe and the user's
        // UID; for order A1 and UID 7, the string passed is A1|7.
        val request = Request.Builder()
            .url(BaseNetUrl.purchaseWeiUrl)
            .addHeader("X-Auth-Token", IvUtils.Md5Message(req.orderid + "|" + UserConfig.getInstance().newUID))
            .post(body)
            .build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                dissDialog(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // Only an HTTP 200 is parsed. A returnCode of 0 or 10203 counts as activated,
                // while a null parse result or any other code shows the failure toast.
                if (response.code() == 200) {
                    val responseData = response.body()!!.string()
                    val returnUpCode = JsonUtils.fromJson(responseData, ReturnUpCode::class.java)
                    dissDialog(returnUpCode?.returnCode == 0 || returnUpCode?.returnCode == 10203)
                } else {
                    // The response is closed here because its body is never read on this path.
                    response.close()
                    dissDialog(false)
                }
            }
        })
    }

    override fun onDestroy() {
        orderDisposable?.dispose()
        super.onDestroy()
    }

}
