/*
 * Copies the incoming list into the shared tempList and rebuilds the view model's dialStoreList
 * from the valid entries, using the isShowAi flag. It then returns the dial JSON request from the
 * view model's dialModel.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.newdial.model.DataCustom
import io.reactivex.ObservableSource

internal class DownloadStoreInfoMapper(
    private val tempList: MutableList<DataCustom>,
    private val viewModel: DialStoreViewModel,
    private val isShowAi: Boolean
) : (List<DataCustom>) -> ObservableSource<out DialJsonBean> {
    override fun invoke(it: List<DataCustom>): ObservableSource<out DialJsonBean> {
        tempList.clear()
        tempList.addAll(it)
        val list = viewModel.getValidList(tempList)

        viewModel.dialStoreList.clear()
        viewModel.dialStoreList.addAll(viewModel.transferListToDialStoreModel(list,isShowAi))
        // The URL comes from the first entry of the unfiltered list, so an empty input makes
        // tempList[0] throw IndexOutOfBoundsException.
        return viewModel.dialModel.getDialJson(tempList[0].config_url)
    }

}
