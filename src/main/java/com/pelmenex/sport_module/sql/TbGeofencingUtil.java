/*
 * Reads and writes TB_geofencing rows keyed by device id through LitePal. Local edits go through
 * the two updateOrSave methods, which set the upload flag and then insert or update depending on
 * whether the row has an id yet. getOneTbGeofencing returns either the stored row or a fresh
 * unsaved one, so its result can go straight into those save methods. saveNetGeofenceData converts
 * a server geofence into a row, but only when the device has none stored, so an existing local row
 * is not replaced by server data.
 */
package com.pelmenex.sport_module.sql;

import com.pelmenex.data_link.sport_data.gps.IvLatLng;
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest;
import com.pelmenex.device_module.common.network.data.resp.DownGeofenceCode;
import com.pelmenex.lib_common.network.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TbGeofencingUtil {

    /**
     * Behaves the same as updateOrSaveGeofence: passing true stores upload 1, and passing false
     * stores 2.
     */
    public void updateupdateOrSaveGeofenceFromAmap(TB_geofencing data, boolean b) {
        data.setUpload(b? 1 : 2);
        // A row not yet in the table has id 0 and is inserted; otherwise the existing row is
        // updated by its id.
        if (data.getId() == 0) {
            data.save();
        } else {
            data.update(data.getId());
        }
    }

    public void updateOrSaveGeofence(TB_geofencing data, boolean b) {
        data.setUpload(b? 1 : 2);
        if (data.getId() == 0) {
            data.save();
        } else {
            data.update(data.getId());
        }
    }

    public boolean hasGeofencing(String deviceid) {
        return DataSupport.isExist(TB_geofencing.class, "device_id=?", deviceid);
    }

    public TB_geofencing getOneTbGeofencing( String device_id) {
        // findFirst gives null when no row matches, so the method returns a new unsaved entity
        // with id 0 instead, never null.
        TB_geofencing data = DataSupport.where("device_id=?",device_id ).findFirst(TB_geofencing.class);
        if (data == null) {
            data = new TB_geofencing();
        }
        return data;
    }

    public void saveNetGeofenceData(DownGeofenceCode response, String data_from) {
        // Does nothing unless the return code is 0 and data is present; if a row already exists
        // for the device, it is left as it is rather than merged.
        if (response.getReturnCode() == 0 && response.getData() != null) {
            if (!DataSupport.isExist(TB_geofencing.class, "device_id=?", response.getData().getDeviceid())) {
                UploadGeofenceRequest request = response.getData();

                TB_geofencing entity = new TB_geofencing();
                entity.setData_from(data_from);
                entity.setUpload(1);
                entity.setDevice_id(request.getDeviceid());
                // Seconds, not milliseconds.
                entity.setSave_time(System.currentTimeMillis() / 1000);
                // A server end time of 23:59 is stored as 24:00, so a 00:00–23:59 window is saved
                // as 00:00–24:00.
                if ("23:59".equalsIgnoreCase(request.getEnd_time()))
                    entity.setEnd_time("24:00");
                else
                    entity.setEnd_time(request.getEnd_time());
                entity.setStart_time(request.getStart_time());
                List<IvLatLng> list = new ArrayList<>();
                // Shape 3 gives three points and shape 4 gives four; shapes above 4 still give
                // three, and any shape below 3 stores an empty list.
                if (request.getShape() >= 3) {
                    list.add(new IvLatLng(request.getLat1(), request.getLon1()));
                    list.add(new IvLatLng(request.getLat2(), request.getLon2()));
                    list.add(new IvLatLng(request.getLat3(), request.getLon3()));
                    if (request.getShape() == 4) {
                        list.add(new IvLatLng(request.getLat4(), request.getLon4()));
                    }
                }
                entity.setGps_str(JsonUtils.toJson(list));
                // Any open value other than 1 is stored as 2.
                entity.setOpen(request.getOpen() == 1 ? 1 : 2);
                entity.setTime_zone(request.getTimezone());
                entity.setShape(request.getShape());
                entity.save();
            }
        }
    }
}
