/*
 * Shows the personal-center tab: a header with the user's name, portrait and sign-up button, a
 * feedback robot icon, and a vertical list of menu rows that open other screens. onCreateView
 * builds the fixed rows and adapter first, then creates the view model and the MainPersonalImpl
 * helper and subscribes to three subjects. Each onResume asks the helper for user info, shop
 * availability and unread feedback, and the answers come back through those subjects on the main
 * thread to update the header, add, update or remove a shop row, and flag the help row. Every row
 * click is routed by its data type to a target activity.
 */
package com.pelmenex.my_module.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.pelmenex.data_link.eventbus.FeedbackServiceEvent
import com.pelmenex.data_link.eventbus.LogOutEventBus
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.DensityUtil
import com.pelmenex.lib_common.base.BaseFragment
import com.pelmenex.lib_common.utils.WindowUtil
import com.pelmenex.my_module.R
import com.pelmenex.my_module.contract.MainPersonViewModel
import com.pelmenex.my_module.contract.MainPersonalImpl
import com.pelmenex.my_module.data.PersonalDataItem
import com.pelmenex.my_module.databinding.MyModuleMainPersonalBinding
import com.pelmenex.my_module.feedback.FbWebViewActivity
import com.pelmenex.my_module.healthy.HealthyLoginActivity
import com.pelmenex.my_module.order.MyOrderActivity
import com.pelmenex.my_module.settingactivity.AppSettingActivityV2
import com.pelmenex.my_module.settingactivity.AppSettingGuideActivityV2
import com.pelmenex.my_module.settingactivity.CustomWebViewActivity
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2
import com.pelmenex.my_module.settingactivity.Link3rdPartyActivity
import com.pelmenex.my_module.settingactivity.Link3rdPartyActivityV2
import com.pelmenex.my_module.settingactivity.PersonCenterActivityV2
import com.pelmenex.my_module.useractivity.LoginActivityV2
import com.pelmenex.my_module.widget.RecycleViewDivider
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class MainPersonalFragment : BaseFragment(), View.OnClickListener {

    /**
     * View binding, set in onCreateView; the subscriptions and click handlers read it, so they
     * only run after inflation.
     */
    private lateinit var binding: MyModuleMainPersonalBinding
    private lateinit var personViewModel: MainPersonViewModel
    private lateinit var personalImpl: MainPersonalImpl

    /**
     * Backing list for the adapter; row positions in it are what the item-click handler and
     * refreshFeedbackView index into.
     */
    private val dataViewList: MutableList<PersonalDataItem> = ArrayList()
    private lateinit var personalAdapter: PersonalAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the framework to add.
        binding = MyModuleMainPersonalBinding.inflate(layoutInflater)
        // Top padding equal to the status bar height keeps the header below the status bar.
        binding.root.setPadding(0, WindowUtil.getStatusBarHeight(), 0, 0)
        // initView must run before initEvent: the subscriptions use personalAdapter and
        // dataViewList, which are lateinit or empty until initView fills them.
        initView()
        initEvent()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val frequentPage = GuidePage.newInstance()
        frequentPage.setLayoutRes(R.layout.my_module_personal_guide)
        // Shows the one-page overlay from the personal guide layout over this fragment; the label
        // "guide" names this guide to the NewbieGuide library.
        NewbieGuide.with(this)
            .setLabel("guide")
            .addGuidePage(frequentPage).show()
    }

    fun initEvent() {
        // NewInstanceFactory builds MainPersonViewModel through its no-argument constructor,
        // scoped to this fragment, so it survives configuration changes with it.
        personViewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[MainPersonViewModel::class.java]
        // The helper receives the application context rather than the fragment's, plus the view
        // model whose subjects it feeds.
        personalImpl = MainPersonalImpl(requireContext().applicationContext, personViewModel)
        initViewSubscribe()
    }

    private fun initViewSubscribe() {
        // Results are moved to the main thread because every handler touches views, and
        // AutoDispose ties each subscription to the scope from scopeProvider.
        personViewModel.personalSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                binding.personNameTxt.text = it.name
                // Gender 1 picks the male portrait; 0 or any other value falls to the female one.
                if (it.gender == 1) {
                    binding.personPhoneImg.setBackgroundResource(R.mipmap.ic_portrait_male_on)
                } else {
                    binding.personPhoneImg.setBackgroundResource(R.mipmap.ic_portrait_female_on)
                }
                // loginType 1 hides the sign-up button; any other value, for example 0, shows it.
                if (it.loginType == 1) {
                    binding.personalSignUp.visibility = View.GONE
                } else {
                    binding.personalSignUp.visibility = View.VISIBLE
                }
            }

        personViewModel.shopSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // A null or empty emission means no shop: the SHOP row, if present, is removed;
                // the loop breaks right after the remove so it does not keep iterating the list it
                // just changed.
                if (it.isNullOrEmpty()) {
                    for (dt in dataViewList) {
                        if (dt.dataType == PersonalDataItem.PersonalDataType.SHOP) {
                            dataViewList.remove(dt)
                            personalAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                } else {
                    // A fresh SHOP item is built only to test with contains whether a SHOP row is
                    // already listed.
                    val item = PersonalDataItem(
                        PersonalDataItem.PersonalDataType.SHOP,
                        R.string.shopping, R.mipmap.person_shop
                    )
                    if (dataViewList.contains(item)) {
                        //进行赋值
                        for (i in dataViewList.size - 1 downTo 1) {
                            if (dataViewList[i].dataType == PersonalDataItem.PersonalDataType.SHOP) {
                                val item = dataViewList[i]
                                // Updates the stored shop URL in place; the SHOP click handler
                                // reads content as the page URL.
                                item.content = it
                                return@subscribe
                            }
                        }
                    } else {
                        item.content = it
                        // First non-empty emission appends the SHOP row at the end of the list.
                        dataViewList.add(item)
                        personalAdapter.notifyDataSetChanged()
                    }

                }
            }

        personViewModel.feedbackSubject
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                // The emitted Boolean says whether unread feedback exists.
                refreshFeedbackView(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires the header clicks, hides sign-up until personalSubject reports the login type, and
     * builds the fixed menu rows.
     */
    private fun initView() {
        binding.personPhoneImg.setOnClickListener(this)
        binding.personNameTxt.setOnClickListener(this)
        binding.personalSignUp.setOnClickListener(this)
        binding.personRobotImg.setOnClickListener(this)

        binding.personalSignUp.visibility = View.GONE

        val goalItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.GOAL,
            R.string.profile_goal_setting,
            R.mipmap.goal_icon_3x
        )
        val guideItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.GUIDE,
            R.string.profile_101guide,
            R.mipmap.guide101_icon_3x
        )
        val helpItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.HELP,
            R.string.profile_help, R.mipmap.help_icon_3x
        )
        val linkItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.LINK,
            R.string.profile_link, R.mipmap.link_icon_3x
        )
        val settingItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.SETTING,
            R.string.setting_title, R.mipmap.setting_icon_3x
        )
        val backgroundItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.BACKGROUND,
            R.string.my_module_app_background, R.mipmap.app_background_setting
        )
        val orderItem = PersonalDataItem(
            PersonalDataItem.PersonalDataType.ORDER,
            R.string.my_order_txt, R.mipmap.person_order
        )

        // The add order sets the row indices: goal 0, guide 1, order 2, help 3, link 4, setting 5,
        // background 6; clear() keeps a rebuilt view from duplicating rows.
        dataViewList.clear()
        dataViewList.add(goalItem)
        dataViewList.add(guideItem)
        dataViewList.add(orderItem)
        dataViewList.add(helpItem)
        dataViewList.add(linkItem)
        dataViewList.add(settingItem)
        dataViewList.add(backgroundItem)
        personalAdapter = PersonalAdapter(dataViewList)
        binding.personalRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Draws a 1 dp divider, converted to pixels, between rows in the ship_gray color.
        binding.personalRecycler.addItemDecoration(
            RecycleViewDivider(
                requireContext(), RecyclerView.VERTICAL, DensityUtil.dip2px(requireContext(), 1F), ContextCompat.getColor(
                    requireContext(),
                    R.color.ship_gray
                )
            )
        )
        binding.personalRecycler.adapter = personalAdapter
        // Looks the row up in dataViewList by position, so any insert or remove in that list must
        // be matched by an adapter notification.
        personalAdapter.setOnItemClickListener { adapter, view, position ->
            val personalData = dataViewList[position]
            goOtherActivity(personalData)
        }
    }


    /**
     * Treats uiType 1 on the last row as the marker that the sign-in row is shown; showing appends
     * it at the end, hiding removes it only if the last row carries that marker. The list must not
     * be empty, since the last index is read first.
     */
    private fun showSignInBtn(isShow: Boolean) {
        val dataItem = dataViewList[dataViewList.size - 1]
        if (isShow) {
            if (dataItem.uiType != 1) {
                val item = PersonalDataItem(
                    PersonalDataItem.PersonalDataType.SIGN_IN,
                    R.string.logout, R.mipmap.app_background_setting
                )
                item.uiType = 1
                dataViewList.add(item)
                personalAdapter.notifyItemInserted(dataViewList.size - 1)
            }
        } else {
            if (dataItem.uiType == 1) {
                dataViewList.removeAt(dataViewList.size - 1)
                // the removed item was at the old last position, which equals the new size
                personalAdapter.notifyItemRemoved(dataViewList.size)
            }
        }
    }

    private fun goOtherActivity(data: PersonalDataItem) {
        when (data.dataType) {
            PersonalDataItem.PersonalDataType.GOAL -> {
                val intent = Intent(activity, GoalSettingActivityV2::class.java)
                intent.putExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, GoalSettingActivityV2.GOAL_EDIT_STATUS)
                startActivity(intent)
            }

            PersonalDataItem.PersonalDataType.GUIDE -> {
                val intent = Intent(activity, CustomWebViewActivity::class.java)
                // The guide URL is chosen by the first matching region or brand flag; if none
                // matches, no url extra is put and only the title is passed.
                if (AppConfigUtil.isRussia(activity)) {
                    intent.putExtra("url", " https://search.vendor.example/guide/bracelet/bracelet.html#/")
                } else if (AppConfigUtil.isCareFit()) {
                    intent.putExtra(
                        "url",
                        "https://api4.vendor.example/guide/bracelet/bracelet.html#/zhp"
                    )
                } else if (AppConfigUtil.isVitality(context)) {
                    intent.putExtra("url", "https://api1.vendor.example/guide/dist/index.html#/zhushou")
                }
                intent.putExtra("title", requireContext().getString(R.string.profile_101guide))
                startActivity(intent)
            }

            PersonalDataItem.PersonalDataType.HELP -> {
                startActivity(Intent(activity, FbWebViewActivity::class.java))
            }

            // The vitality build opens the older third-party link screen; all others open the V2
            // one.
            PersonalDataItem.PersonalDataType.LINK -> {
                if (AppConfigUtil.isVitality(requireContext())) {
                    startActivity(Intent(activity, Link3rdPartyActivity::class.java))
                } else {
                    startActivity(Intent(activity, Link3rdPartyActivityV2::class.java))
                }
            }

            PersonalDataItem.PersonalDataType.SETTING -> {
                startActivity(Intent(activity, AppSettingActivityV2::class.java))
            }

            PersonalDataItem.PersonalDataType.BACKGROUND -> {
                startActivity(Intent(activity, AppSettingGuideActivityV2::class.java))
            }

            PersonalDataItem.PersonalDataType.SHOP -> {
                val intent = Intent(activity, CustomWebViewActivity::class.java)
                intent.putExtra("title", requireContext().getString(R.string.shopping))
                // Uses the URL last delivered by shopSubject and stored on this row.
                intent.putExtra("url", data.content)
                startActivity(intent)
            }

            PersonalDataItem.PersonalDataType.ORDER -> {
                startActivity(Intent(activity, MyOrderActivity::class.java))
            }

            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping either the portrait or the name opens the personal center.
            R.id.personPhoneImg, R.id.personNameTxt -> {
                val intent = Intent(activity, PersonCenterActivityV2::class.java)
                startActivity(intent)
            }

            R.id.personalSignUp -> {
                goLoginActivity()
            }

            R.id.personRobotImg -> {
                // The robot icon opens the same feedback page as the HELP row.
                startActivity(Intent(activity, FbWebViewActivity::class.java))
            }
        }
    }

    private fun goLoginActivity() {
        // Saves the user config before posting the logout event, then opens the login screen that
        // fits the build.
        UserConfig.getInstance().save()
        LogOutEventBus.userLogOut()
        if (AppConfigUtil.isVitality()) {
            startActivity(Intent(requireContext(), HealthyLoginActivity::class.java))
        } else {
            startActivity(Intent(requireContext(), LoginActivityV2::class.java))
        }
    }


    fun sendBleClose() {
        // Resets the helper's shopTime counter to zero.
        personalImpl.shopTime = 0
    }


    override fun onResume() {
        super.onResume()
        // All three requests run on every resume, so returning from any opened screen refreshes
        // the header, shop row and feedback flag.
        personalImpl.getUserInfo()
        personalImpl.checkShopNeedShow()
        personalImpl.getFeedbackNoReadType()
    }

    private fun refreshFeedbackView(haveData: Boolean) {
        if (haveData) {
            binding.personRobotImg.setImageResource(R.mipmap.robot_has_new3x)
            // Posts FeedbackServiceEvent 1 when unread feedback exists and 2 when none, alongside
            // swapping the robot icon.
            EventBus.getDefault().post(FeedbackServiceEvent(1))
        } else {
            binding.personRobotImg.setImageResource(R.mipmap.robot_no_new3x)
            EventBus.getDefault().post(FeedbackServiceEvent(2))
        }
        // Index 3 is the HELP row, the feedback page whose unread answers the flag tells of.
        if (dataViewList.size > 3) {
            dataViewList[3].hasNewMsg = haveData
            personalAdapter.notifyItemChanged(3)
        }
    }


}
