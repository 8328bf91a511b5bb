/*
 * Defines the presenter and view contract for the long-sit screen, which share LongSitStatue
 * settings that the presenter saves and returns.
 */
package com.pelmenex.device_module.device_long_sit.activity;

import com.pelmenex.device_module.common.BasePresenter;
import com.pelmenex.device_module.common.BaseView;
import com.pelmenex.device_module.device_long_sit.bean.LongSitStatue;

public class LongSeatContract {

    interface Presenter extends BasePresenter {
        void saveLongSeatStatue(LongSitStatue longSitStatue);

        LongSitStatue longSeatStatue();

        void writeSedentaryIfLunchBreak(LongSitStatue longSitStatue);

        /**
         * Takes a start hour and minute and returns a one-byte state.
         */
        byte judgeWhatState(int startHour, int startMinute);

    }

    interface View extends BaseView<Presenter>{

        /**
         * Receives a boolean success result from the presenter side.
         */
        void sendCmdCallback(boolean success);

    }

}
