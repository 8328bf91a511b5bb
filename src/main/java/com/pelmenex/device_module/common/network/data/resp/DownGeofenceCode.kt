/*
 * Response that reuses the geofence upload body as its "Data" payload, which may be null.
 */
package com.pelmenex.device_module.common.network.data.resp

import com.pelmenex.data_link.sport_data.ReturnUpCode as ReturnCode
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest

data class DownGeofenceCode(val Data: UploadGeofenceRequest?) : ReturnCode()
