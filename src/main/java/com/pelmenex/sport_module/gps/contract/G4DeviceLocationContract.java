/*
 * Declares the view and presenter roles for loading a G4 device's location records from the
 * server. The presenter takes a device id, and the view receives either the location list or a
 * failure signal.
 */
package com.pelmenex.sport_module.gps.contract;

import com.pelmenex.sport_module.gps.data.G4LocationDown;

import java.util.List;

public class G4DeviceLocationContract {

    public interface  G4DeviceLocationView{
        void loadServiceDataSuccess(List<G4LocationDown.DataDTO> dataDTOList );

        void loadDataFail();

    }

    public interface  G4DeviceLocationPresenter{

        void getG4DeviceLocationServer(long g4DeviceId);
    }

}
