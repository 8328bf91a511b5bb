/*
 * Builds the track map item on a bare activity and hands it three timed points of one day with
 * their bounding corners. It then checks that each point becomes a mark labelled with its hour
 * text, in the order given.
 */
package com.pelmenex.sport_module.ui.gps4g;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData;
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The day's track on the location track screen (job of RealtimeGpsActivity): each place the watch went to is a mark. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeGpsMapItemTest {

    @Test
    public void aMoveDueNorthIsAPlaceOfTheTrack() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RealtimeGpsMapItem map = new RealtimeGpsMapItem(host);
        map.initView(host, null);
        List<MapGpsData> day = new ArrayList<>();
        // Points are 300 s apart; the first two differ only in latitude, the last two only in
        // longitude.
        day.add(point(1765679400L, "10:00", 22.54, 113.95));
        day.add(point(1765679700L, "10:05", 22.55, 113.95)); // due north
        day.add(point(1765680000L, "10:10", 22.55, 113.96)); // then due east
        map.addPolylineList(new MapShowGpsData(day, new LongitudeAndLatitude(22.54, 113.95), new LongitudeAndLatitude(22.55, 113.96)), 0);

        assertEquals(3, map.getMarkList().size());
        assertEquals("10:00", map.getMarkList().get(0).getMarkStr());
        assertEquals("10:05", map.getMarkList().get(1).getMarkStr());
        assertEquals("10:10", map.getMarkList().get(2).getMarkStr());
    }

    /**
     * The full time text is the day and hour with seconds appended, as 12-14 10:05:00, while the
     * marks are expected to carry only the hour part, 10:05.
     */
    private static MapGpsData point(long time, String hour, double latitude, double longitude) {
        MapGpsData gps = new MapGpsData(time, "12-14 " + hour + ":00", new LongitudeAndLatitude(latitude, longitude));
        gps.setDayStr("12-14");
        gps.setHourStr(hour);
        return gps;
    }
}
