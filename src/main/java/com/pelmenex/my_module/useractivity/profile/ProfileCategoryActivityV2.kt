/*
 * Collects gender, height, weight and birthday on one screen, saves them, and then opens goal
 * setting. Height and weight are always held in centimetres and kilograms. The two sliders show
 * metric or imperial values, depending on the stored preferred unit, which initHeight and
 * initWeight re-read each time the unit is switched. Saving first writes a local UserInfoEntity
 * and then either goes straight to goal setting or sends the profile and a weight record to the
 * server. The save button stays disabled from the tap until startGoalSettingActivity runs.
 */
package com.pelmenex.my_module.useractivity.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.utils.CustomBlurBgDialog
import com.pelmenex.lib_common.utils.CustomBlurBgDialogFactory
import com.pelmenex.lib_common.utils.MeasureTransform
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.databinding.MyModuleActivityProfileCategoryV2Binding
import com.pelmenex.my_module.dialog.BirthdayDialogV2
import com.pelmenex.my_module.dialog.LengthUnitDialogV2
import com.pelmenex.my_module.dialog.WeightUnitDialogV2
import com.pelmenex.my_module.healthy.network.request.WeightSend
import com.pelmenex.my_module.model.response.ReturnCode
import com.pelmenex.my_module.model.response.UserInfo
import com.pelmenex.my_module.network.UserService
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2
import com.uber.autodispose.AutoDispose
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCategoryActivityV2 : BaseActivity() {
    /**
     * Slider bounds and steps for each unit system, passed to setValue as min, max and interval:
     * metric height in cm and weight in kg, imperial height in feet and weight in lbs, matching
     * the unit labels set in initHeight and initWeight.
     */
    companion object {
        // 公制单位
        private const val METRIC_MAX_HEIGHT = 270
        private const val METRIC_MIN_HEIGHT = 90
        private const val METRIC_INTERVAL_HEIGHT = 10

        private const val METRIC_MAX_WEIGHT = 255
        private const val METRIC_MIN_WEIGHT = 25
        private const val METRIC_INTERVAL_WEIGHT = 5

        // 英制单位
        private const val IMPERIAL_MAX_HEIGHT = 8
        private const val IMPERIAL_MIN_HEIGHT = 3
        private const val IMPERIAL_INTERVAL_HEIGHT = 1

        private const val IMPERIAL_MAX_WEIGHT = 560
        private const val IMPERIAL_MIN_WEIGHT = 50
        private const val IMPERIAL_INTERVAL_WEIGHT = 10
    }

    private lateinit var binding: MyModuleActivityProfileCategoryV2Binding
    /**
     * Null until initHeight and initWeight run from onCreate. If the preference is neither Metric
     * nor Imperial, the slider listeners ignore changes.
     */
    private var unitMode: EnumMeasureUnit? = null

    private val mUserService: UserService by lazy {
        createUserService()
    }

    private val dateUtil = DateUtil()

    /**
     * Property initializers and init blocks run in declaration order, so this runs after dateUtil
     * is created and before mDefaultBirthday is built. Year Y becomes Y-21, month 1, day 1, and
     * both default birthday strings see the shifted date.
     */
    init {
        dateUtil.year -= 21
        dateUtil.month = 1
        dateUtil.day = 1
    }

    private val mDefaultHeight = 170F
    private val mDefaultWeight = 50F
    private val mDefaultBirthday: String = "${dateUtil.year}.${dateUtil.month}.${dateUtil.day}"

    /**
     * Decimal places used when rounding height and weight for saving; nothing in this class
     * changes them from 1.
     */
    private var mCurrentHeightScale = 1
    private var mCurrentWeightScale = 1

    /**
     * Stored in cm and kg whatever the display unit, because the imperial slider values are
     * converted with feet2Cm and lbs2Kg before being stored.
     */
    private var mHeight: Float = mDefaultHeight
    private var mWeight: Float = mDefaultWeight
    /**
     * The y_M_D form is what gets saved, while the birthday label shows the dotted year.month.day
     * form.
     */
    private var mBirthday: String = dateUtil.y_M_D

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        hideTitleBar()
        binding = MyModuleActivityProfileCategoryV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
        initView()
        // Posted with a delay so the root view has been laid out before showTipsDialog captures it
        // as a bitmap.
        binding.lottieSave.postDelayed({
            showTipsDialog()
        }, 300)
    }

    private fun initListener() {
        // The two checkboxes act as a radio pair: clicking one checks it and unchecks the other,
        // and clicking an already checked box keeps it checked. If neither is checked, saving
        // sends gender 2.
        binding.layoutGender.cbMale.setOnClickListener {
            binding.layoutGender.cbMale.isChecked = true
            binding.layoutGender.cbFemale.isChecked = false
        }
        binding.layoutGender.cbFemale.setOnClickListener {
            binding.layoutGender.cbFemale.isChecked = true
            binding.layoutGender.cbMale.isChecked = false
        }
        // In metric the label is rounded to whole cm, so 172.6 shows "173". In imperial it shows
        // feet to one decimal, so 5.74 shows "5.7". Going through value.toString() makes
        // BigDecimal round the printed decimal, not the exact binary float.
        binding.sbHeight.setValueChangedListener { value, valueIndex ->
            if (unitMode == EnumMeasureUnit.Metric) {
                mHeight = value
                binding.tvHeight.text = value.roundToInt().toString()
            } else if (unitMode == EnumMeasureUnit.Imperial) {
                mHeight = MeasureTransform.feet2Cm(value)
                binding.tvHeight.text = BigDecimal(value.toString())
                    .setScale(1, RoundingMode.HALF_UP)
                    .toFloat().toString()
            }
        }
        binding.tvHeightUnit.setOnClickListener {
            // When isVitality is true, the unit cannot be changed here.
            if (AppConfigUtil.isVitality()) {
                return@setOnClickListener
            }
            val dialog = LengthUnitDialogV2(this, unitMode!!)
            dialog.setItemClickListener(LengthUnitItemClickListener(this))
            dialog.show()
        }
        // In metric, kg are shown to one decimal, so 70.25 shows "70.3". In imperial, lbs are
        // rounded to an integer. mWeight always gets kg.
        binding.sbWeight.setValueChangedListener { value, valueIndex ->
            if (unitMode == EnumMeasureUnit.Metric) {
                mWeight = value
                binding.tvWeight.text = BigDecimal(value.toString())
                    .setScale(1, RoundingMode.HALF_UP)
                    .toFloat().toString()
            } else if (unitMode == EnumMeasureUnit.Imperial) {
                mWeight = MeasureTransform.lbs2Kg(value)
                binding.tvWeight.text = value.roundToInt().toString()
            }
        }
        binding.tvWeightUnit.setOnClickListener {
            if (AppConfigUtil.isVitality()) {
                return@setOnClickListener
            }
            val dialog = WeightUnitDialogV2(this, unitMode!!)
            dialog.setItemClickListener(WeightUnitItemClickListener(this))
            dialog.show()
        }
        // The dialog is given the shared dateUtil and the label is rebuilt from it on dismiss, so
        // the dialog's picks must land in that same object. Dismissing without a change rewrites
        // the same values.
        binding.tvBirthday.setOnClickListener {
            BirthdayDialogV2(this, dateUtil).apply {
                setOnDismissListener {
                    val birthday = "${dateUtil.year}.${dateUtil.month}.${dateUtil.day}"
                    binding.tvBirthday.text = birthday
                    mBirthday = dateUtil.y_M_D
                }
            }.show()
        }
        // Disabled to stop repeated saves; only startGoalSettingActivity enables it again.
        binding.lottieSave.setOnClickListener {
            it.isEnabled = false
            saveProfileCategory()
        }
    }

    private fun showTipsDialog() {
        // The current screen is captured and blurred to serve as the dialog's background.
        val bitmap = ImageUtils.view2Bitmap(binding.root)
        val blurBitmap = ImageUtils.fastBlur(bitmap, 0.05f, 9f)
        // Declared before creation so the button lambda can reach the dialog and dismiss it.
        var dialog: CustomBlurBgDialog? = null
        dialog = CustomBlurBgDialogFactory.instance.createSingleButtonDialog(
            this, blurBitmap,
            getString(R.string.sport_module_prompt),
            getString(R.string.device_user_data_title),
            getString(R.string.sport_module_ok), {
                val height = bitmap.height
                dialog?.dismiss()
            })

        dialog?.show()
    }

    private fun initView() {
        initHeight()
        initWeight()
        binding.tvBirthday.text = mDefaultBirthday
    }

    /**
     * Ignores unitName and simply toggles the stored preference to the other system. It then
     * redraws both sliders, so height and weight always switch together. Because mHeight and
     * mWeight stay in cm and kg, nothing is lost in the switch.
     */
    private inner class LengthUnitItemClickListener constructor(val activity: Activity) :
        LengthUnitDialogV2.OnItemClickListener {
        override fun onItemClicked(unitName: String?) {
            if (unitMode == EnumMeasureUnit.Imperial) {//英制---->公制
                GlobalUserDataFetcher.setPreferredMeasureUnit(activity, EnumMeasureUnit.Metric)
            } else if (unitMode == EnumMeasureUnit.Metric) {//公制---->英制
                GlobalUserDataFetcher.setPreferredMeasureUnit(activity, EnumMeasureUnit.Imperial)
            }
            initHeight()
            initWeight()
        }
    }

    /**
     * Re-reads the preferred unit and sets the label and slider from mHeight, converting cm to
     * feet for imperial.
     */
    internal fun initHeight() {
        this@ProfileCategoryActivityV2.unitMode =
            GlobalUserDataFetcher.getPreferredMeasureUnit(this@ProfileCategoryActivityV2)
        if (unitMode == EnumMeasureUnit.Metric) {
            binding.tvHeightUnit.setText(R.string.sport_module_unit_cm)
            binding.sbHeight.setValue(
                mHeight,
                METRIC_MIN_HEIGHT,
                METRIC_MAX_HEIGHT,
                METRIC_INTERVAL_HEIGHT
            )
        } else if (unitMode == EnumMeasureUnit.Imperial) {
            binding.tvHeightUnit.setText(R.string.lib_common_feet)
            binding.sbHeight.setValue(
                MeasureTransform.cm2Feet(mHeight), IMPERIAL_MIN_HEIGHT,
                IMPERIAL_MAX_HEIGHT, IMPERIAL_INTERVAL_HEIGHT
            )
        }
    }

    /**
     * Identical in effect to the length listener, so either unit dialog changes both height and
     * weight.
     */
    private inner class WeightUnitItemClickListener constructor(val activity: Activity) :
        WeightUnitDialogV2.OnItemClickListener {
        override fun onItemClicked(unitName: String?) {
            if (unitMode == EnumMeasureUnit.Imperial) {//英制---->公制
                GlobalUserDataFetcher.setPreferredMeasureUnit(activity, EnumMeasureUnit.Metric)
            } else if (unitMode == EnumMeasureUnit.Metric) {//公制---->英制
                GlobalUserDataFetcher.setPreferredMeasureUnit(activity, EnumMeasureUnit.Imperial)
            }
            initHeight()
            initWeight()
        }
    }

    /**
     * Mirrors initHeight for weight, converting kg to lbs for imperial.
     */
    internal fun initWeight() {
        this@ProfileCategoryActivityV2.unitMode =
            GlobalUserDataFetcher.getPreferredMeasureUnit(this@ProfileCategoryActivityV2)
        if (unitMode == EnumMeasureUnit.Metric) {
            binding.tvWeightUnit.setText(R.string.my_module_unit_kg)
            binding.sbWeight.setValue(
                mWeight,
                METRIC_MIN_WEIGHT,
                METRIC_MAX_WEIGHT,
                METRIC_INTERVAL_WEIGHT
            )
        } else if (unitMode == EnumMeasureUnit.Imperial) {
            binding.tvWeightUnit.setText(R.string.unit_lbs)
            binding.sbWeight.setValue(
                MeasureTransform.kg2Lbs(mWeight), IMPERIAL_MIN_WEIGHT,
                IMPERIAL_MAX_WEIGHT, IMPERIAL_INTERVAL_WEIGHT
            )
        }
    }

    private fun saveProfileCategory() {
        // Throws if no current uid is stored. The local save always happens before the branch.
        val uid = GlobalUserDataFetcher.getCurrentUid(this)!!
        val gender = if (binding.layoutGender.cbMale.isChecked) 1 else 2
        saveBaseUserInfo2Db(uid, gender)
        // When AppConfigUtil.localUser equals the stored email, no network calls are made.
        if (AppConfigUtil.localUser == GlobalUserDataFetcher.getEmail(this)) {
            startGoalSettingActivity()
        } else {
            updateUserInfo(uid, gender)
        }
    }

    private fun saveBaseUserInfo2Db(uid: Long, gender: Int) {
        val userInfoEntity = UserInfoEntity()
        userInfoEntity.setUid(uid)
        userInfoEntity.setGender(gender)
        userInfoEntity.setHeight(
            BigDecimal(mHeight.toString())
                .setScale(mCurrentHeightScale, RoundingMode.HALF_UP).toFloat()
        )
        userInfoEntity.setWeight(
            BigDecimal(mWeight.toString())
                .setScale(mCurrentWeightScale, RoundingMode.HALF_UP).toFloat()
        )
        userInfoEntity.setBirthday(mBirthday)
        // Updates the row whose uid matches, or inserts one. Values are rounded to one decimal, so
        // 172.46 is saved as 172.5.
        userInfoEntity.saveOrUpdate("uid=?", uid.toString())
    }

    private fun updateUserInfo(uid: Long, gender: Int) {
        val userInfo = UserInfo()
        userInfo.uid = uid
        userInfo.gender = gender
        userInfo.height = BigDecimal(mHeight.toString()).setScale(mCurrentHeightScale, RoundingMode.HALF_UP).toFloat()
        userInfo.weight = BigDecimal(mWeight.toString()).setScale(mCurrentWeightScale, RoundingMode.HALF_UP).toFloat()
        // A fixed time and offset are appended to the y_M_D birthday to form the timestamp string
        // sent to the server.
        userInfo.birthday = mBirthday + "T16:05:20.000+0000"
        // Vitality builds post to a different endpoint; both return a ReturnCode stream.
        val observable = if (AppConfigUtil.isVitality()) mUserService.postHealthyProfileByRx(userInfo) else mUserService.updateUserInfoV2(userInfo)
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<ReturnCode>(this.scopeProvider))
            .subscribe(object : Observer<ReturnCode> {
                override fun onSubscribe(d: Disposable) {

                }

                // The ReturnCode is not inspected. Both success and error continue to
                // postHealthyWeight, so a failed profile upload never blocks the flow.
                override fun onNext(t: ReturnCode) {
                    postHealthyWeight(uid, gender)
                }

                override fun onError(t: Throwable) {
                    postHealthyWeight(uid, gender)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Sends a one-element list holding the current weight, stamped with the local time now. Height
     * is truncated to whole cm, so 172.9 is sent as 172.
     */
    private fun postHealthyWeight(uid: Long, gender: Int) {
        val weightSend = WeightSend()
        weightSend.setUid(uid)
        weightSend.setWeight(
            BigDecimal(mWeight.toString())
                .setScale(mCurrentWeightScale, RoundingMode.HALF_UP).toFloat()
        )
        weightSend.setData_from("手动录入")
        val date = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        weightSend.setRecord_date(format.format(date))
        weightSend.setHeight(mHeight.toInt())
        weightSend.setGender(gender)
        val sends = ArrayList<WeightSend>()
        sends.add(weightSend)
        mUserService.postMyWeightData(uid, sends)
            .enqueue(object : Callback<ReturnCode> {
                // Success and failure both open goal setting. Retrofit on Android delivers these
                // callbacks on the main thread, which startGoalSettingActivity needs because it
                // touches the button.
                override fun onResponse(
                    call: Call<ReturnCode>,
                    response: Response<ReturnCode>
                ) {
                    startGoalSettingActivity()
                }

                override fun onFailure(call: Call<ReturnCode>, t: Throwable) {
                    startGoalSettingActivity()
                }
            })
    }


    /**
     * Re-enables the save button, records login status 2 and opens goal setting in its initial
     * mode. This activity is not finished, so it stays on the back stack.
     */
    private fun startGoalSettingActivity() {
        binding.lottieSave.isEnabled = true
        GlobalDataUpdater.setLoginStatus(this, 2)
        val intent = Intent(this, GoalSettingActivityV2::class.java)
        intent.putExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, GoalSettingActivityV2.GOAL_INITIAL_STATUS)
        startActivity(intent)
    }

}
