package com.pelmenex.device_module.device_setting.mtkdial.model

/**
 * 同步状态
 */
enum class SyncType {
    /**
     * Values are declared in sync order: JSON download, image download, then install.
     */
    DEFAULT,
    DOWNLOAD_JSON,     //下载json文件
    DOWNLOAD_IMG,      //进行中
    DOWNLOAD_IMG_FINISH,      //下载完成
    INSTALL_IMG,        //安装进行中
    INSTALL_IMG_FINISH  //安装完成
}
