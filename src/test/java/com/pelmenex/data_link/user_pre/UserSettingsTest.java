/*
 * Checks how UserConfig and the shared preference helpers keep user data. reload clears the
 * singleton through reflection so that the next getInstance builds a new one, which lets the tests
 * tell saved from unsaved values. The tests cover the save step, importing profile and goals from
 * LitePal tables, the hold on device commands during a GPS search, and settings read through
 * GlobalUserDataFetcher and written through GlobalDataUpdater.
 */
package com.pelmenex.data_link.user_pre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.data_link.enumtype.EnumTemperature;
import com.pelmenex.data_link.utils.PreferenceUtility;

import java.lang.reflect.Field;

import org.junit.Test;
import org.litepal.tablemanager.Connector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Drops the in-memory instance, as a restart of the app would. */
    private static UserConfig reload() throws Exception {
        Field field = UserConfig.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        return UserConfig.getInstance();
    }

    @Test
    public void userConfigSurvivesARestartOnlyWhenSaved() throws Exception {
        UserConfig config = reload();
        config.setNewUID(123456L);
        config.setDevice("W7");
        // The save writes the state set before it as well, so the device set above survives the
        // reload below.
        config.saveTargetStepAndCalorie(12000, 350);
        assertEquals(123456L, reload().getNewUID());
        assertEquals(12000, UserConfig.getInstance().getTarget_step());
        // The calorie target reads back as a float.
        assertEquals(350f, UserConfig.getInstance().getTarget_cal(), 0f);
        assertEquals("W7", UserConfig.getInstance().getDevice());

        UserConfig.getInstance().setDevice("unsaved");
        // A setter alone does not persist: the reload brings back the last saved device.
        assertEquals("W7", reload().getDevice());
    }

    @Test
    public void profileAndGoalsSavedByTheMyModuleTellTheHomeCardsToReload() throws Exception {
        UserConfig config = reload();
        config.setNewUID(42L);
        // The result grows with the data found for UID 42: 0 with nothing, 1 with only the goal
        // row, 2 with both rows.
        assertEquals(0, config.initInfoFromOtherModule());
        SQLiteDatabase db = Connector.getDatabase();
        // The tables are created directly in the LitePal database, with only the columns the test
        // fills, for the same UID 42.
        db.execSQL("create table if not exists UserInfoEntity (id integer primary key, uid integer, nickname text, gender integer, birthday text, height real, weight real)");
        db.execSQL("create table if not exists HealthGoalEntity (id integer primary key, uid integer, target_step integer, target_calorie integer)");
        db.execSQL("insert into HealthGoalEntity (uid, target_step, target_calorie) values (42, 10000, 300)");
        assertEquals(1, config.initInfoFromOtherModule());
        assertEquals(10000, config.getTarget_step());

        db.execSQL("insert into UserInfoEntity (uid, nickname, gender, birthday, height, weight) values (42, 'Ann', 2, '1990-01-01', 165, 58.5)");
        assertEquals(2, config.initInfoFromOtherModule());
        // Gender 2 reads as not male.
        assertFalse(config.isMale());
        // The imported weight survives a reload, so the import also saves.
        assertEquals(58.5f, reload().getWeight(), 0f);
        assertEquals("Ann", UserConfig.getInstance().getNickName());
    }

    @Test
    public void deviceCommandsWaitWhileTheWatchLooksForGps() throws Exception {
        UserConfig config = reload();
        // With no GPS search under way, commands may go out.
        assertTrue(config.canSendDeviceCmd());
        config.setBeginfindGps(true);
        config.setFind4gDeviceTime(System.currentTimeMillis());
        // Right after a GPS search starts, commands are held back.
        assertFalse(config.canSendDeviceCmd());
        config.setFind4gDeviceTime(System.currentTimeMillis() - 63_000L);
        // A start time 63 s in the past ends the hold although the search flag is still set, so
        // the hold lasts less than 63 s.
        assertTrue(config.canSendDeviceCmd());
    }

    @Test
    public void sharedSettingsReadWhatSignUpAndSettingsWrote() throws Exception {
        // Nothing has been written yet, so the login status reads 0.
        assertEquals(0, GlobalUserDataFetcher.getLoginStatus(context));
        PreferenceUtility preferences = new PreferenceUtility(context);
        // Values written through PreferenceUtility under the keys uid and email are what
        // GlobalUserDataFetcher reads back.
        preferences.updateLongValueWithKey("uid", 987L);
        preferences.updateStrValueWithKey("email", "a@b.c");
        GlobalDataUpdater.setLoginStatus(context, 2);
        assertEquals(987L, GlobalUserDataFetcher.getCurrentUid(context));
        assertEquals("a@b.c", GlobalUserDataFetcher.getEmail(context));
        assertEquals(2, GlobalUserDataFetcher.getLoginStatus(context));

        UserConfig config = reload();
        assertTrue(config.isMertric());
        assertTrue(config.isCentigrade());
        GlobalUserDataFetcher.setPreferredMeasureUnit(context, EnumMeasureUnit.Imperial);
        GlobalDataUpdater.setTemperature(context, EnumTemperature.Fahrenheit);
        // The same config instance now answers differently without a reload, so these checks read
        // the preferences on each call.
        assertFalse(config.isMertric());
        assertFalse(config.isCentigrade());
    }
}
