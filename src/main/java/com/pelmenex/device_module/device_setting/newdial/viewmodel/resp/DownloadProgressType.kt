/*
 * Labels which download or merge stage a progress callback reports.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel.resp

enum class DownloadProgressType {
  BIN,
  BG,
  LIST,
  MERGE_IMAGE,
}
