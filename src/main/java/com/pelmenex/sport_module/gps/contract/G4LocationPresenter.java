/*
 * Fetches G4 device location records through the shared network client and reports the outcome to
 * the view passed to the constructor. A success payload is handed on only when it is a
 * G4LocationDown, while a failure logs the message and signals the view.
 */
package com.pelmenex.sport_module.gps.contract;

import android.util.Log;

import com.pelmenex.sport_module.gps.data.G4LocationDown;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

public class G4LocationPresenter implements G4DeviceLocationContract.G4DeviceLocationPresenter {
    private G4DeviceLocationContract.G4DeviceLocationView g4DeviceLocationView;

    public G4LocationPresenter(G4DeviceLocationContract.G4DeviceLocationView g4DeviceLocationView){
        this.g4DeviceLocationView = g4DeviceLocationView;
    }
    @Override
    public void getG4DeviceLocationServer(long g4DeviceId) {
        // The callback is registered when the client is obtained, and downloadG4Location then
        // starts the request for the given id.
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                Log.i("dataDTOList","dataDTOList="+o);
                // A success payload of any other type is only logged, and the view is not notified
                // at all.
                if(o instanceof G4LocationDown){
                    g4DeviceLocationView.loadServiceDataSuccess(((G4LocationDown) o).getData());

                }
            }

            @Override
            public void onFail(Throwable e) {
                // Failures of every kind reach the view as the same loadDataFail call, with no
                // detail passed along.
                Log.i("dataDTOList","dataDTOList="+e.getMessage());
                g4DeviceLocationView.loadDataFail();
            }
        }).downloadG4Location(g4DeviceId);
    }
}
