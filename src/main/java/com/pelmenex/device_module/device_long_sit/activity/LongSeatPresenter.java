package com.pelmenex.device_module.device_long_sit.activity;

import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;

/** Keeps the sedentary reminder of the current watch and writes it to the watch (setting type 19). */
class LongSeatPresenter implements LongSeatContract.Presenter {
    /** Where a time of day lies against the lunch break (12:00-14:00). */
    static final byte BEFORE_LUNCH = 0;
    static final byte IN_LUNCH = 1;
    static final byte AFTER_LUNCH = 2;

    private final LongSeatContract.View view;

    LongSeatPresenter(LongSeatContract.View view) {
        this.view = view;
    }

    @Override
    public void saveLongSeatStatue(LongSitStatue longSitStatue) {
        DeviceUtils.saveLongSitStatue(longSitStatue);
    }

    @Override
    public LongSitStatue longSeatStatue() {
        return DeviceUtils.longSitStatue();
    }

    /** With the lunch break kept free, reminders that would start during it start when it ends. */
    @Override
    public void writeSedentaryIfLunchBreak(LongSitStatue longSitStatue) {
        if (longSitStatue.isLunchBreak()
                && judgeWhatState(longSitStatue.getStartHour(), longSitStatue.getStartMinute()) == IN_LUNCH) {
            longSitStatue.setStartHour(14);
            longSitStatue.setStartMinute(0);
        }
        saveLongSeatStatue(longSitStatue);
        DeviceUtils.writeCommandToDevice(19);
        view.sendCmdCallback(true);
    }

    @Override
    public byte judgeWhatState(int startHour, int startMinute) {
        int minute = startHour * 60 + startMinute;
        if (minute < 12 * 60) return BEFORE_LUNCH;
        return minute < 14 * 60 ? IN_LUNCH : AFTER_LUNCH;
    }
}
