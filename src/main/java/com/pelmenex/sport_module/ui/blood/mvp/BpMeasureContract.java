package com.pelmenex.sport_module.ui.blood.mvp;

import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.sport_module.ui.base.DBasePresenter;
import com.pelmenex.sport_module.ui.base.DBaseView;

/**
 * Contract pairing the blood pressure measuring screens with their presenter.
 */
public class BpMeasureContract {
    public interface BpDataView extends DBaseView<BpPresenter> {
        void finishBpActivity(int errorCode);

        void timeout();

        void showData(BpMeasureEvent event);

        void showBpMeasureSuccess(BpMeasureEvent event);
    }

    public interface BpPresenter extends DBasePresenter {
        /** Clears the stored samples of the last measurement before a new one. */
        void deleteDbData();

        /** Keeps the cuff's reference values and uploads them with the measurement's samples. */
        void writeToFile(int sbp, int dbp, int heart, String repeatDays);
    }
}
