/*
 * Loads the current uid's profile row from the local LitePal table, or builds a default one
 * (gender 1, 170 cm, 60 kg) when no row exists, and shows it beside the account and uid. Each
 * picker writes its choice into info. saveProfile then stores the row, redraws the values and,
 * unless the signed-in e-mail equals AppConfigUtil.localUser, posts the profile to the account
 * server. Height and weight stay metric inside info; only the display and incoming imperial picks
 * are converted.
 */
package com.pelmenex.my_module.settingactivity

import android.os.Bundle
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.enumtype.EnumMeasureUnit
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.lib_common.utils.MeasureTransform
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.databinding.MyModuleActivityPersonCenterV2Binding
import com.pelmenex.my_module.dialog.BirthdayDialogV2
import com.pelmenex.my_module.dialog.GenderDialogV2
import com.pelmenex.my_module.dialog.LengthDialogV2
import com.pelmenex.my_module.dialog.WeightDialogV2
import com.pelmenex.my_module.model.response.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.litepal.crud.DataSupport

/**
 * Personal centre: account, uid and body profile. Each profile row opens its picker; a change is
 * kept on the phone and sent to the account server (Vitality: its health-profile call).
 */
class PersonCenterActivityV2 : BaseActivity() {
    private lateinit var binding: MyModuleActivityPersonCenterV2Binding
    /**
     * The single editable copy of the profile: every picker changes it, and saveProfile persists
     * and sends it.
     */
    private lateinit var info: UserInfoEntity
    /**
     * Read once in onCreate and used both as the LitePal lookup key and as the uid sent to the
     * server.
     */
    private var uid = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyModuleActivityPersonCenterV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitleText(R.string.device_user_data_title)
        setLeftBackTo()
        uid = GlobalUserDataFetcher.getCurrentUid(this)
        // findFirst returns null when no row matches the uid string. The default built here is not
        // written to the table until the first saveProfile.
        info = DataSupport.where("uid=?", uid.toString()).findFirst(UserInfoEntity::class.java)
            ?: UserInfoEntity().apply { setUid(uid); gender = 1; height = 170f; weight = 60f; birthday = DateUtil().y_M_D }
        val email = GlobalUserDataFetcher.getEmail(this)
        binding.tvAccount.text = email
        binding.tvUid.text = uid.toString()
        // Falls back to the account e-mail when no nickname is stored, whether it is null or
        // empty.
        binding.tvNickname.text = if (info.nickname.isNullOrEmpty()) email else info.nickname
        // Gender 1 selects the male portrait; any other value selects the female one.
        binding.ivPortrait.setImageResource(if (info.gender == 1) R.mipmap.ic_portrait_male_on else R.mipmap.ic_portrait_female_on)
        showProfile()
        binding.rlGender.setOnClickListener {
            GenderDialogV2(this, info.gender == 1).apply {
                setItemClickListener(object : GenderDialogV2.OnItemClickListener {
                    override fun onItemClicked(isMale: Boolean) {
                        // 1 means male and 2 female, matching showProfile and onCreate, which
                        // treat anything but 1 as female.
                        info.gender = if (isMale) 1 else 2
                        saveProfile()
                    }
                })
            }.show()
        }
        binding.rlBirthday.setOnClickListener {
            // The stored yyyy-MM-dd text is parsed into date and handed to the dialog. The dismiss
            // listener reads date back, so whatever it holds after the dialog closes is what gets
            // saved.
            val date = DateUtil.parse(info.birthday, DateUtil.DateFormater.dFyyyy_MM_dd)
            BirthdayDialogV2(this, date).apply {
                // Every dismissal saves and posts the profile, even when the date was left
                // unchanged.
                setOnDismissListener {
                    info.birthday = date.y_M_D
                    saveProfile()
                }
            }.show()
        }
        binding.rlHeight.setOnClickListener {
            LengthDialogV2(this, info.height).apply {
                lengthSelectedListener = object : LengthDialogV2.OnLengthSelectedListener {
                    override fun onLengthSelected(length: Float, unitMode: EnumMeasureUnit) {
                        // An imperial pick arrives in feet and is converted to centimetres, so
                        // info always keeps centimetres.
                        info.height = if (unitMode == EnumMeasureUnit.Imperial) MeasureTransform.feet2Cm(length) else length
                        saveProfile()
                    }
                }
            }.show()
        }
        binding.rlWeight.setOnClickListener {
            WeightDialogV2(this, info.weight).apply {
                weightSelectedListener = object : WeightDialogV2.OnWeightSelectedListener {
                    override fun onWeightSelected(weight: Float, unitMode: EnumMeasureUnit) {
                        // A pound value is converted to kilograms before storing, so info keeps
                        // kilograms whatever unit the picker showed.
                        info.weight = if (unitMode == EnumMeasureUnit.Imperial) MeasureTransform.lbs2Kg(weight) else weight
                        saveProfile()
                    }
                }
            }.show()
        }
    }

    private fun showProfile() {
        binding.tvGender.setText(if (info.gender == 1) R.string.my_module_male else R.string.my_module_female)
        binding.tvBirthday.text = info.birthday
        // The unit is re-read on every redraw, so the same stored values follow the user's current
        // preference.
        val imperial = GlobalUserDataFetcher.getPreferredMeasureUnit(this) == EnumMeasureUnit.Imperial
        // In metric, 170f is shown as 170cm and 60f as 60.0kg. String.format uses the default
        // locale, so some locales show a comma, as in 60,0kg.
        binding.tvHeight.text = if (imperial) String.format("%.1fft", MeasureTransform.cm2Feet(info.height))
        else String.format("%.0fcm", info.height)
        binding.tvWeight.text = if (imperial) String.format("%.1flbs", MeasureTransform.kg2Lbs(info.weight))
        else String.format("%.1fkg", info.weight)
    }

    /**
     * saveOrUpdate updates the row matching uid or inserts info if none matches. The first change
     * therefore creates the default profile's row.
     */
    private fun saveProfile() {
        info.saveOrUpdate("uid=?", uid.toString())
        showProfile()
        // For the locally kept account, the change stays on the phone and no request is made.
        if (AppConfigUtil.localUser == GlobalUserDataFetcher.getEmail(this)) return
        // Only uid, gender, height, weight and birthday are sent; the nickname stays local.
        val userInfo = UserInfo()
        userInfo.uid = uid
        userInfo.gender = info.gender
        userInfo.height = info.height
        userInfo.weight = info.weight
        userInfo.birthday = info.birthday
        // Vitality builds post through postHealthyProfileByRx and others through updateUserInfoV2,
        // both to POST user/info with the same body. The request runs on the io scheduler, the
        // success result is ignored, and an error shows network_error on the main thread.
        val service = createUserService()
        (if (AppConfigUtil.isVitality()) service.postHealthyProfileByRx(userInfo) else service.updateUserInfoV2(userInfo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { raiseErrorNotice(R.string.network_error) })
    }
}
