package com.pelmenex.my_module.contract

/** Told the uid each time the "my" tab reads the signed-in user, so a host can refresh its services. */
interface IvServiceBackPresenter {
    fun getServiceCallBack(uid: Long)
}
