/*
 * Shows dial groups in a RecyclerView, opens a detail screen for a tapped dial and moves a
 * "selected" mark (selectIndex 0) when a dial is installed or a DialChooseEvent arrives. onCreate
 * sets up the view model, list and empty view, subscribes to dialStoreSubject and then asks the
 * view model to load. Each emission replaces the shared dialStoreList in place and triggers
 * getDialStore and getDialInfo. basePosition and childPosition remember the last tap for
 * onActivityResult, and lastBasePosition remembers which group holds the mark so it can be
 * cleared. Network changes put the empty view back into loading and reload.
 */
package com.pelmenex.device_module.device_setting.newdial.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.pelmenex.data_link.eventbus.DialChooseEvent
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.ActivityDialStoreBinding
import com.pelmenex.device_module.databinding.ActivityDialStoreEmptyViewBinding
import com.pelmenex.device_module.device_setting.newdial.adapter.DialStoreBaseAdapter
import com.pelmenex.device_module.device_setting.newdial.adapter.DialStoreChildAdapter
import com.pelmenex.device_module.device_setting.newdial.adapter.OnChildItemClickListener
import com.pelmenex.device_module.device_setting.newdial.model.DialStoreModel
import com.pelmenex.device_module.device_setting.newdial.model.DialType
import com.pelmenex.device_module.device_setting.newdial.viewmodel.DialStoreViewModel
import com.pelmenex.lib_common.base.BaseActivity
import com.pelmenex.lib_common.lottie.GuideVpShowHelper
import com.pelmenex.lib_common.lottie.IGuideAnimController
import com.pelmenex.lib_common.lottie.LottieAnimController
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class DialStoreActivity : BaseActivity(), OnChildItemClickListener,
    NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * onActivityResult reads FREE_RESULT under RESULT_CODE_FREE and AI_RESULT under
     * RESULT_CODE_AI; other result codes are ignored.
     */
    companion object {
        const val FREE_RESULT = "result"
        const val AI_RESULT = "ai_result"
        const val RESULT_CODE_FREE = 1
        const val RESULT_CODE_AI = 2
    }

    private lateinit var dialStoreList: MutableList<DialStoreModel>
    /**
     * Group and child indices of the last tapped dial, read back in onActivityResult.
     */
    private var basePosition = 0
    private var childPosition = 0
    /**
     * Group whose child currently carries selectIndex 0, so the old mark can be cleared when
     * another group is marked.
     */
    private var lastBasePosition = 0
    private lateinit var binding: ActivityDialStoreBinding
    private lateinit var emptyView: ActivityDialStoreEmptyViewBinding
    private lateinit var viewModel: DialStoreViewModel
    private lateinit var adapter: DialStoreBaseAdapter
    private var mGuideAnimControllers = mutableListOf<IGuideAnimController>()
    private val mGuideVpShowHelper = GuideVpShowHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDialStoreBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Created before initRecyclerView because the adapter is given this same instance; later
        // updates use clear/addAll on it instead of replacing it.
        dialStoreList = mutableListOf()
        // Lets onReceiveDialIndexEvent receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        //init viewmodel
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(DialStoreViewModel::class.java)
        //init toolbar
        initToolBar()
        //init recycler
        initRecyclerView()
        //init data
        initObserver()
        // Runs after initObserver, so the subscription already exists when loading starts.
        viewModel.handleDialStoreToLocalAndAiDial()
    }

    private fun initToolBar() {
        this.setStatusColor(R.color.color_186EDC)
        this.setToolBarColor(R.color.color_186EDC)
        this.setToolBarTitle(getString(R.string.dial_store_title))
        setNeedBack(true)
        setLeftClick { finish() }
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = DialStoreBaseAdapter(dialStoreList)
        binding.recyclerView.adapter = adapter
        adapter.setOnChildItemClickListener(this)

        emptyView = ActivityDialStoreEmptyViewBinding.inflate(layoutInflater)
        initLottie()
        // The empty view starts in loading mode, with the progress animation shown and the message
        // hidden.
        showNetOrTimeOut(true)
        // Retry downloads again only when connected; otherwise it opens the system wireless
        // settings.
        emptyView.btRetry.setOnClickListener {
            if (NetworkUtils.isConnected()) {
                emptyView.progress.visibility = View.VISIBLE
                emptyView.llEmptyView.visibility = View.GONE
                viewModel.downloadStoreInfoByNetWork()
            } else {
                NetworkUtils.openWirelessSettings()
            }
        }
        // The adapter shows this view while dialStoreList is empty.
        adapter.setEmptyView(emptyView.root)
    }

    /**
     * With isLoading true it shows only the progress and returns. With false it shows the message,
     * worded by connectivity: connected gives the fetch error with a refresh button, disconnected
     * gives the network error with a settings button.
     */
    private fun showNetOrTimeOut(isLoading: Boolean = false) {
        if (isLoading) {
            emptyView.llEmptyView.visibility = View.GONE
            emptyView.progress.visibility = View.VISIBLE
            return
        } else {
            emptyView.llEmptyView.visibility = View.VISIBLE
            emptyView.progress.visibility = View.GONE
        }

        if (NetworkUtils.isConnected()) {
            emptyView.imageView.visibility = View.VISIBLE
            emptyView.imageViewNetStatus.visibility = View.GONE
            emptyView.textView.text = getString(R.string.dial_store_get_dial_error)
            emptyView.btRetry.text = getString(R.string.refresh_txt)
        } else {
            emptyView.imageView.visibility = View.GONE
            emptyView.imageViewNetStatus.visibility = View.VISIBLE
            emptyView.btRetry.text = getString(R.string.set_network)
            emptyView.textView.text = getString(R.string.dial_store_get_dial_net_error)
        }
    }

    private fun initLottie() {
        // One looping progress animation at 0.4 speed; it is the only controller added, so
        // start(0) in the delayed post below refers to it.
        val controller = LottieAnimController(emptyView.progress)
        controller.setLottiedAssetsPath("airbnb_progress/")
            .setLottiedJsonName("progress.json")
            .setRepeatCount(ValueAnimator.INFINITE)
            .setSpeed(0.4f)
        mGuideAnimControllers.add(controller)
        // 初始化
        mGuideVpShowHelper.initAll(mGuideAnimControllers)
        // 启动第一个动画
        emptyView.progress.postDelayed({
            mGuideVpShowHelper.start(0)
        }, 200)
    }

    private fun initObserver() {
        // Emissions less than 100 ms apart collapse into the last one. Results are handled on the
        // main thread and disposed with the activity's scopeProvider.
        viewModel.dialStoreSubject
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {

                // The default false ends loading mode, so an empty result leaves the error message
                // visible.
                showNetOrTimeOut()
                dialStoreList.clear()
                dialStoreList.addAll(it)
                adapter.notifyDataSetChanged()

                //request dial info
                viewModel.getDialStore()
                // The footer layout is inflated again and set on every emission.
                val footerView = layoutInflater.inflate(R.layout.activity_dial_store_foot_view, null)
                adapter.setFooterView(footerView)

                viewModel.getDialInfo()
            }
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    /**
     * Saves the tapped positions for onActivityResult. The AI group opens DialAiActivity, and
     * other groups open DialFreeActivity with the tapped child's custom info as a Parcelable. Both
     * use request code 0, so results are told apart only by resultCode.
     */
    override fun onclick(childAdapter: DialStoreChildAdapter, basePosition: Int, childPosition: Int) {

        this.basePosition = basePosition
        this.childPosition = childPosition

        val dialStoreModel = dialStoreList[basePosition]
        if (dialStoreModel.dialType == DialType.AI) {
            startActivityForResult(Intent(this, DialAiActivity::class.java), 0)
        } else {
            val intent = Intent(this, DialFreeActivity::class.java)
            intent.putExtra("DIAL_CUSTOM_INFO", dialStoreModel.customDialInfo[childPosition] as Parcelable)
            startActivityForResult(intent, 0)
        }
    }


    /**
     * Sets selectIndex to -1 on every child of the group. It does nothing on an empty list, but
     * otherwise basePosition must be a valid index.
     */
    private fun clearSelectIndex(basePosition: Int) {
        if (!dialStoreList.isNullOrEmpty()) {
            dialStoreList[basePosition].customDialInfo.forEach { c ->
                c.selectIndex = -1
            }
        }
    }

    /**
     * Undoes the animation, EventBus and network registrations made during setup.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGuideVpShowHelper.cancelAll()
        mGuideAnimControllers.clear()
        EventBus.getDefault().unregister(this)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_CODE_FREE -> {
                // For this result code, data is expected to be non-null.
                val downOk = data!!.getBooleanExtra(FREE_RESULT, false)
                if (downOk) {
                    // If the list shrank since the tap, for example after a reload, the data is
                    // reloaded instead of indexing a missing group.
                    if (basePosition >= dialStoreList.size) {
                        viewModel.handleDialStoreToLocalAndAiDial()
                        return
                    }
                    // Clears both the tapped group and the previously marked group, then marks the
                    // tapped child. Example: the mark was in group 2 and the user installs group
                    // 1, child 3. Groups 1 and 2 are cleared, group 1 child 3 gets 0, and
                    // lastBasePosition becomes 1.
                    clearSelectIndex(basePosition)
                    clearSelectIndex(lastBasePosition)
                    dialStoreList[basePosition].customDialInfo[childPosition].selectIndex = 0

                    //安装次数自动自增1
                    dialStoreList[basePosition].customDialInfo[childPosition].let {
                        it.install_times++
                    }

                    // Both groups are refreshed because the mark may have left one and entered the
                    // other.
                    dialStoreList[basePosition].childAdapter?.notifyDataSetChanged()
                    dialStoreList[lastBasePosition].childAdapter?.notifyDataSetChanged()
                    lastBasePosition = basePosition
                    //update DB
                    viewModel.saveOrUpdateDb(dialStoreList)
                }
            }
            RESULT_CODE_AI -> {
                val downOk = data!!.getBooleanExtra(AI_RESULT, false)
                if (downOk) {
                    // The AI dial is taken to be child 0 of group 0. That group is marked the same
                    // way as in the free-dial branch, but the list is not saved to the database
                    // here.
                    viewModel.changedAiBean(dialStoreList[0])
                    clearSelectIndex(basePosition = 0)
                    clearSelectIndex(basePosition = lastBasePosition)

                    dialStoreList[0].customDialInfo[0].selectIndex = 0
                    dialStoreList[0].childAdapter?.notifyDataSetChanged()
                    dialStoreList[lastBasePosition].childAdapter?.notifyDataSetChanged()
                    lastBasePosition = 0
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveDialIndexEvent(dialChooseEvent: DialChooseEvent) {
        if (dialStoreList.isNullOrEmpty()) return
        // 255 selects the AI dial in the first group
        if (dialChooseEvent.dialIndex == 255) {
            clearSelectIndex(basePosition = 0)
            clearSelectIndex(lastBasePosition)
            dialStoreList[0].customDialInfo[0].selectIndex = 0
            dialStoreList[0].childAdapter?.notifyDataSetChanged()
            dialStoreList[lastBasePosition].childAdapter?.notifyDataSetChanged()
            lastBasePosition = 0
        } else {
            // Returns the group index at [0] and the child index at [1] for the dial index; the
            // same clear, mark and refresh sequence then follows.
            val positionArray = viewModel.getPositionByDialId(dialChooseEvent.dialIndex)

            clearSelectIndex(positionArray[0])
            clearSelectIndex(lastBasePosition)
            dialStoreList[positionArray[0]].customDialInfo[positionArray[1]].selectIndex = 0
            dialStoreList[positionArray[0]].childAdapter?.notifyDataSetChanged()
            dialStoreList[lastBasePosition].childAdapter?.notifyDataSetChanged()
            lastBasePosition = positionArray[0]
        }
    }

    /**
     * A disconnect shows loading and reloads through the same path used in onCreate.
     */
    override fun onDisconnected() {
        LogUtils.i("网络已经断开")
        showNetOrTimeOut(true)
        viewModel.handleDialStoreToLocalAndAiDial()
    }

    /**
     * A new connection does the same, so the store is reloaded once the network returns.
     */
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        LogUtils.i("网络状态: ${networkType?.name}")
        showNetOrTimeOut(true)
        viewModel.handleDialStoreToLocalAndAiDial()
    }
}
