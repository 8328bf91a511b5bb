package com.pelmenex.my_module.data

/** What the "my" tab shows of the signed-in user. */
class UserViewData {
    var uid: Long = 0
    var name: String? = null
    var email: String? = null
    var gender: Int = 0
    /** 1: signed in with an account; 0: used without one. */
    var loginType: Int = 0
}
