package com.pelmenex.my_module.healthy

import com.pelmenex.my_module.useractivity.LoginActivityV2

/** The e-mail login screen under the name the Vitality build starts it by. */
class HealthyLoginActivity : LoginActivityV2()
