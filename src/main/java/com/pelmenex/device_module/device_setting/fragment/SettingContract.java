package com.pelmenex.device_module.device_setting.fragment;

/** What a watch-settings screen shows while its settings are read and written. */
public class SettingContract {

    public interface Presenter {
    }

    public interface View {
        void setPresenter(Presenter presenter);

        void connectStatue(boolean b);

        void connectingView(int code);

        void keyDownDismissDialog();

        void updateConfigUi(String des);

        void updateFirmwareUpgradeSuccess();

        void upDateFirmwareUi(String string, int length, int total);

        void upDateCtpUi(int length, String type);
    }
}
