/*
 * A LitePal row for a watch face offered to a device model. It holds the face's dial_id and type,
 * four file URLs, its name, device_version, an edit value and ts.
 */
package com.pelmenex.device_module.common.sql

import org.litepal.crud.DataSupport

/** A watch face offered for a model and firmware version, with its files. */
class TB_dial_data() : DataSupport() {
    var id: Long = 0
    var type: Int = 0
    var dial_id: Int = 0
    var config_url: String? = null
    var default_url: String? = null
    var upper_url: String? = null
    var proto_url: String? = null
    var name: String? = null
    var device_version: String? = null
    var model: String? = null
    var edit: Int = 0
    var ts: String? = null

    /**
     * Sets only type, dial_id and the four URLs. name, device_version, model, edit and ts stay
     * null or 0 until they are set separately.
     */
    constructor(type: Int, dial_id: Int, config_url: String?, default_url: String?, upper_url: String?, proto_url: String?) : this() {
        this.type = type
        this.dial_id = dial_id
        this.config_url = config_url
        this.default_url = default_url
        this.upper_url = upper_url
        this.proto_url = proto_url
    }
}
