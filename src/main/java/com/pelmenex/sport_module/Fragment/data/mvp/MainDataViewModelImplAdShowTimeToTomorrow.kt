/*
 * Moves an ad's show_time to one day past DateUtil().zeroTime on the first TB_ad_url row whose
 * ad_id matches the argument, saved under that row's id.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.sql.TB_ad_url

import org.litepal.crud.DataSupport

internal object MainDataViewModelImplAdShowTimeToTomorrow : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        val url = DataSupport.where("ad_id=?", it).findFirst(TB_ad_url::class.java)
        if (null != url) {
            url.show_time = DateUtil().zeroTime + (24 * 60 * 60)
            url.update(url.id)
        }

        // True is returned whether or not a row was found.
        return true
    }
}
