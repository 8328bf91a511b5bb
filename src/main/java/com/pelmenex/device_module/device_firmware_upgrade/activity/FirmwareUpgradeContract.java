package com.pelmenex.device_module.device_firmware_upgrade.activity;

import com.pelmenex.device_module.common.network.data.resp.FwUpdateReturnDetail;
import com.pelmenex.device_module.device_firmware_upgrade.dwonloadBiz.CallbackHandler;

/**
 * The earphone firmware screen and its presenter: the presenter runs a step and answers with the
 * next step (pGoToStep) or the failed one (pUpdateUI with isError).
 */
public class FirmwareUpgradeContract {

    public interface View {
        void setPresenter(Presenter presenter);

        void pGoToStep(int step);

        void pUpdateUI(int step, boolean isError);
    }

    public interface Presenter {
        void subscribe();

        void unsubscribe();

        /** Asks the firmware server for a newer release; answers the step that follows. */
        int checkVersion();

        /** The release the server offered, as kept (never null). */
        FwUpdateReturnDetail fwUpdateDetail();

        void saveFwUpdateDetail(FwUpdateReturnDetail detail);

        void uploadUserInfo();

        void downloadUserInfo();

        void createFileDir();

        /** Downloads the release into the firmware file; the handler hears progress and the result. */
        void downloadUpgradle(String url, CallbackHandler handler);

        boolean isNordic();

        boolean isDialog();
    }
}
