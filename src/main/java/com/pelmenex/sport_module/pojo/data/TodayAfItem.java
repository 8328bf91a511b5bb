/*
 * A list item of type 106 that holds today's AF result for the current user. getAfDeviceData fills
 * timeStr, hasData and afResult in one of two ways. It uses a stored TB_af_result row when one
 * exists; otherwise it works the result out from today's RRI data through NetImpl, which reports
 * back through onAfResult. getResultString turns a result code into display text.
 */
package com.pelmenex.sport_module.pojo.data;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.af.presenter.data.AfDataImpl;
import com.pelmenex.sport_module.ui.af.presenter.net.INet;
import com.pelmenex.sport_module.ui.af.presenter.net.NetImpl;

import org.litepal.crud.DataSupport;

import java.util.List;

public class TodayAfItem implements MultiItemEntity,
        INet.INetListener {

    public String timeStr;
    public boolean hasData = false;
    public int afResult = -1;

    /**
     * getAfByLocal tells the worked-out result here (its return value only says whether it ran).
     */
    @Override
    public void onAfResult(int afResult) {
        this.afResult = afResult;
    }

    public void getAfDeviceData() {
        final DateUtil dateUtil = new DateUtil();
        final List<String> rriDataFroms = ModuleRouterRRIService.getInstance().
                getRRIHasDataFrom(UserConfig.getInstance().getNewUID(), dateUtil.getSyyyyMMddDate(),
                        UserConfig.getInstance().getDevice());
        // Uses the first source that has RRI data today, or the configured device when no source
        // has any.
        final String rriDataFrom = rriDataFroms.size() > 0 ? rriDataFroms.get(0) : UserConfig.getInstance().getDevice();

        long uid = UserConfig.getInstance().getNewUID();
        // A stored result for this user, source and day takes priority and ends the method.
        TB_af_result sql = DataSupport.where("uid=? and data_From=? and record_date=?",
                "" + uid, rriDataFrom, dateUtil.getSyyyyMMddDate())
                .findFirst(TB_af_result.class);
        if (sql != null) {
            //有数据
            AwLog.v("GuanFengJun", "房颤的返回的数据: " + sql.getAf_ai_result() + " da: " + rriDataFrom);
            afResult = sql.getAf_ai_result();
            hasData = true;
            timeStr = "today";
            return;
        }

        // The card is built off the main thread: today's RRI data is read and checked here, so the
        // card shows its result the first time it is built (a day without RRI data has none).
        AfDateInfo info = new AfDataImpl<>(uid, rriDataFrom).getRriList(dateUtil.getSyyyyMMddDate()).get(1);
        // Takes the element at index 1 of getRriList's list. hasData is set from whether that
        // element has AF data, before any result is worked out.
        hasData = !info.getAfData().isEmpty();
        NetImpl net = new NetImpl(TodayAfItem.this, UserConfig.getInstance().getNewUID(), rriDataFrom);
        net.getAfByLocal(info, rriDataFrom, dateUtil.getSyyyyMMddDate());
        AwLog.i("GuanFengJun", "主页房颤的计算结果> " + afResult + " == " + info.getType() + " -= " +info.getAfData().size());
        timeStr = "today";
    }

    @Override
    public int getItemType() {
        return 106;
    }

    /**
     * Codes 0 to 6 have their own text, with 3 and 6 sharing one, and 2 to 6 are prefixed with the
     * suspected label. Any other code, including the starting -1, falls through to the default
     * string.
     */
    public String getResultString(Context mContext, int type) {
        switch (type) {
            case 2:
                return mContext.getString(R.string.ecg_report_suspected) + mContext.getString(R.string.af_result_by_calc_2_card);
            case 1:
                return mContext.getString(R.string.af_result_by_calc_2);
            case 3:
            case 6:
                return mContext.getString(R.string.ecg_report_suspected) + mContext.getString(R.string.af_result_by_calc_3_card);
            case 4:
                return mContext.getString(R.string.ecg_report_suspected) + mContext.getString(R.string.af_result_by_calc_4_card);
            case 5:
                return mContext.getString(R.string.ecg_report_suspected) + mContext.getString(R.string.af_result_by_calc_5_card);
            case 0:
                return mContext.getString(R.string.apg_unknown);
            default:
                return mContext.getString(R.string.af_result_by_calc_3);
        }
    }
}
