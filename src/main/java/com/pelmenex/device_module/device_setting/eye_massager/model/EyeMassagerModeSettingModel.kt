/*
 * Reads and writes the eye massager's mode, music and heat settings in a LitePal database, keyed
 * by uid and the data_from column, which holds the device name. Each method runs its single query
 * inside async within coroutineScope. Because coroutineScope waits for its children, the returned
 * Deferred has already finished when the method returns. No dispatcher is given, so the database
 * work runs on the caller's coroutine context.
 */
package com.pelmenex.device_module.device_setting.eye_massager.model

import com.pelmenex.device_module.common.sql.TB_eye_massager_hot_setting
import com.pelmenex.device_module.common.sql.TB_eye_massager_mode_setting
import com.pelmenex.device_module.common.sql.TB_eye_massager_music_setting
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.litepal.crud.DataSupport

class EyeMassagerModeSettingModel {

    /**
     * Returns every mode row for this uid and device. The uid goes in as a string because the
     * where arguments are strings.
     */
    suspend fun checkoutModeSettingsAsync(uid: Long, deviceName: String): Deferred<List<TB_eye_massager_mode_setting>?> {
        return coroutineScope {
            return@coroutineScope async {
                return@async DataSupport.where("uid=? and data_from=?", uid.toString(), deviceName).find(TB_eye_massager_mode_setting::class.java)
            }
        }
    }

    /**
     * If several rows match, only the first is returned.
     */
    suspend fun checkoutMusicSettingAsync(uid: Long, deviceName: String): Deferred<TB_eye_massager_music_setting?> {
        return coroutineScope {
            return@coroutineScope async {
                return@async DataSupport.where("uid=? and data_from=?", uid.toString(), deviceName).findFirst(TB_eye_massager_music_setting::class.java)
            }
        }
    }

    suspend fun checkoutHotSettingAsync(uid: Long, deviceName: String): Deferred<TB_eye_massager_hot_setting?> {
        return coroutineScope {
            return@coroutineScope async {
                return@async DataSupport.where("uid=? and data_from=?", uid.toString(), deviceName).findFirst(TB_eye_massager_hot_setting::class.java)
            }
        }
    }

    /**
     * An empty list returns false and leaves the database unchanged, because uid and data_from are
     * taken from the first element. The result is true once all rows have been saved, whatever
     * each save() returned.
     */
    suspend fun saveModeSettingsAsync(tbEyeMassagerModeSettingList: List<TB_eye_massager_mode_setting>): Deferred<Boolean> {
        return coroutineScope {
            return@coroutineScope async {
                if (tbEyeMassagerModeSettingList.isEmpty())
                    return@async false
                // Replace every stored mode setting of this user and device with the given list
                DataSupport.deleteAll(TB_eye_massager_mode_setting::class.java, "uid=? and data_from=?", tbEyeMassagerModeSettingList.first().uid.toString(), tbEyeMassagerModeSettingList.first().data_from)
                tbEyeMassagerModeSettingList.forEach {
                    it.save()
                }
                return@async true
            }
        }
    }

    /**
     * Passes on the Boolean from saveOrUpdate, which inserts the row or updates the stored one.
     */
    suspend fun saveMusicSettingAsync(tbEyeMassagerMusicSetting: TB_eye_massager_music_setting): Deferred<Boolean> {
        return coroutineScope {
            return@coroutineScope async {
                return@async tbEyeMassagerMusicSetting.saveOrUpdate()
            }
        }
    }

    suspend fun saveHotSettingAsync(tbEyeMassagerHotSetting: TB_eye_massager_hot_setting): Deferred<Boolean> {
        return coroutineScope {
            return@coroutineScope async {
                return@async tbEyeMassagerHotSetting.saveOrUpdate()
            }
        }
    }

}
