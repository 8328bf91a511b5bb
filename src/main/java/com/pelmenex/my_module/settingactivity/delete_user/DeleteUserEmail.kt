package com.pelmenex.my_module.settingactivity.delete_user

/** Names the account to delete by its e-mail. */
class DeleteUserEmail {
    var email: String = ""
}
