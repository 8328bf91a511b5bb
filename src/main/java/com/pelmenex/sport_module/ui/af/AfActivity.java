/*
 * Shows the AF review for one day at a time. onCreate creates the data reader, with the progress
 * bar, and the checker for the current user and device, then loads the first day through
 * changeDay(0). changeDay resets the status and count, then asks the reader for the day. The
 * reader answers in onAllFinish, which sets the source name and count, and in onFilterFinish,
 * which hands the flagged segments to the checker. The checker reports back through onAfResult.
 * onDestroy releases both helpers.
 */
package com.pelmenex.sport_module.ui.af;

import android.os.Bundle;
import android.view.View;

import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.databinding.SportModuleActivityAfBinding;
import com.pelmenex.sport_module.pojo.data.TodayAfItem;
import com.pelmenex.sport_module.ui.af.presenter.data.AfDataImpl;
import com.pelmenex.sport_module.ui.af.presenter.data.IAfData;
import com.pelmenex.sport_module.ui.af.presenter.net.INet;
import com.pelmenex.sport_module.ui.af.presenter.net.NetImpl;

/**
 * AF review of one day (the home AF card's target): the day's RRI data of the current device is
 * read by AfDataImpl, and the segments it flags are checked by NetImpl's native AF check, which
 * stores the result and shows it here.
 */
public class AfActivity extends BaseActivity implements INet.INetListener, IAfData.OnFinishListenr {
    private SportModuleActivityAfBinding binding;
    /**
     * The shown day, moved in place by addDay.
     */
    private final DateUtil mDateUtil = new DateUtil();
    private AfDataImpl<View> afData;
    private NetImpl net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SportModuleActivityAfBinding.inflate(getLayoutInflater());
        setContentLayout(binding.getRoot(), 0);
        setTitleText(getString(R.string.sport_module_af));
        setLeftBackTo();
        long uid = UserConfig.getInstance().getNewUID();
        String dataFrom = UserConfig.getInstance().getDevice();
        afData = new AfDataImpl<>(this, uid, dataFrom, binding.progressBar);
        net = new NetImpl(this, uid, dataFrom);
        // The arrows shift the shown day by one day back or forward.
        binding.afLayoutCalendar.ivLast.setOnClickListener(v -> changeDay(-1));
        binding.afLayoutCalendar.ivNext.setOnClickListener(v -> changeDay(1));
        // Zero loads the current day without moving it.
        changeDay(0);
    }

    private void changeDay(int addDay) {
        mDateUtil.addDay(addDay);
        // Next is hidden on today, so the screen cannot step into the future.
        binding.afLayoutCalendar.ivNext.setVisibility(mDateUtil.isToday() ? View.INVISIBLE : View.VISIBLE);
        binding.afLayoutCalendar.tvDate.setText(mDateUtil.getMMddDate().replace("-", "/"));
        // Passing -1 through the normal result path resets the status text before the new day's
        // result arrives.
        onAfResult(-1);
        binding.tvChatValue.setText("0");
        afData.getRealData(mDateUtil.getSyyyyMMddDate(), this);
    }

    @Override
    public void onAllFinish(AfDateInfo info) {
        binding.tvChatName.setText(info.getDateFrom());
        binding.tvChatValue.setText(String.valueOf(info.getAfData().size()));
    }

    @Override
    public void onFilterFinish(AfDateInfo info) {
        // The check is asked with age 0.
        net.getAfResult(mDateUtil.getSyyyyMMddDate(), 0, info);
    }

    @Override
    public void onAfResult(int afResult) {
        binding.tvChatStatus.setText(new TodayAfItem().getResultString(this, afResult));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are released after the base teardown.
        afData.onDestroy();
        net.onDestory();
    }
}
