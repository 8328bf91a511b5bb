/*
 * Fetches the health-feature configuration for a device MAC address and passes the result to the
 * HealthConfigContract.HealthModel given at construction. getHealthConfig picks one of two network
 * requests based on AppConfigUtil.isHealthy(). Both requests send Util.getCountryCode() and the
 * MAC through the NetFactory client and get their reply asynchronously through a MyCallback. The
 * overseas reply is converted into the same HealthConfigBean shape as the domestic one, so the
 * model always receives one type, with null standing for failure.
 */
package com.pelmenex.sport_module.Fragment.data.mvp;

import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean;
import com.pelmenex.device_module.common.network.data.resp.HealthConfigOverseaBean;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.sport_module.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HealthConfigSetting {
    /**
     * Receives every result of the requests below; it is set once in the constructor and never
     * replaced.
     */
    private HealthConfigContract.HealthModel healthModel;
    public HealthConfigSetting(HealthConfigContract.HealthModel healthModel) {
        this.healthModel=healthModel;
    }

    public void getHealthConfig(String mac) {
        if (AppConfigUtil.isHealthy()) {
            getHealthConfigChina(mac);
        }else {
            getHealthConfigOverSea(mac);
        }
    }

    private void getHealthConfigChina(String mac) {
        NetFactory netFactory=NetFactory.getInstance();
        MyCallback<HealthConfigBean>myCallback=new MyCallback<HealthConfigBean>() {
            @Override
            public void onSuccess(HealthConfigBean data) {
                // The domestic reply is passed on unchanged, whatever its ret code.
                healthModel.getHealthConfig(data);
            }

            @Override
            public void onFail(Throwable e) {
                healthModel.getHealthConfig(null);
            }
        };
        // The request is fired here, and the model is called back later from onSuccess or onFail.
        netFactory.getClient(myCallback).getDeviceConfig(Util.getCountryCode(),mac);
    }

    private void getHealthConfigOverSea(String mac) {
        // Without protobuf support the method returns before any request, so the model gets no
        // callback at all, not even null.
        if (!BluetoothOperation.isProtoBuf()){return;}
        L.file("健康:请求网络返回开始: "+mac,3);

        NetFactory netFactory=NetFactory.getInstance();
        MyCallback<HealthConfigOverseaBean> myCallback=new MyCallback<HealthConfigOverseaBean>() {
            @Override
            public void onSuccess(HealthConfigOverseaBean data) {
                // Only ret code 0 is converted, and the new bean's ret code is copied from it, so
                // it is always 0 here.
                if(data.getRetCode() == 0) {
                    HealthConfigBean b=new HealthConfigBean();
                    b.setRetCode(data.getRetCode());
                    List<HealthConfigBean.DataBean> list=new ArrayList<>();
                    for(HealthConfigOverseaBean.OverseaConfigBean bean:data.getData().getConfigs()) {
                        // Each overseas config becomes one DataBean, with its fields passed in
                        // constructor order (model, hr, br, hrv and so on), so list order follows
                        // the server's config order.
                        HealthConfigBean.DataBean dataBean=new HealthConfigBean.DataBean(bean.getDeviceModel(),
                                bean.getHr(),
                                bean.getBr(),
                                bean.getHrv(),
                                bean.getMood(),
                                bean.getPressure(),
                                bean.getBodyfat(),
                                bean.getMeditation(),
                                bean.getEcg(),
                                bean.getAf(),
                                bean.getSpo2(),
                                bean.getBp(),
                                bean.getApg());
                        list.add(dataBean);
                        L.file("健康:请求网络返回: "+bean.getDeviceModel(),3);
                    }
                    b.setData(list);
                    healthModel.getHealthConfig(b);
                }else {
                    L.file("健康:网络失败11: ",3);
                    // A non-zero ret code is reported the same way as a transport failure, as a
                    // null bean.
                    healthModel.getHealthConfig(null);
                }
            }

            @Override
            public void onFail(Throwable e) {
                    L.file("健康:网络失败2222onFail: ",3);
                    healthModel.getHealthConfig(null);
            }
        };
        netFactory.getClient(myCallback).getDeviceConfigOversea(Util.getCountryCode(),mac);
    }
}
