package com.pelmenex.device_module.common.network.data.req

/** An order of ECG analyses paid through WeChat. */
class EcgCountWeiChatOrderReq {
    var orderid: String? = null
    var openid: String? = null
    var desc: String? = null
    var money: Int = 0
    var count: Int = 0
    var token: String? = null
}
