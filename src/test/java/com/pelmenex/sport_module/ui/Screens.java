package com.pelmenex.sport_module.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.R;
import com.pelmenex.lib_common.date.DateUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper until a screen's background load has shown, and midday timestamps. */
public final class Screens {
    private Screens() {
    }

    /** What the app's start does before any screen: utilcode learns the application on the main thread. */
    public static void appStarted() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    public static void waitFor(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean() || System.currentTimeMillis() > end) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Screens that walk a month day by day over the network keep calling after a test's checks;
     * this returns once no call has been in flight for a while, so no late answer reaches the next test.
     */
    public static void waitForCalls() {
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("OkHttp http")) ? 0 : quiet[0] + 1) > 10);
    }

    /** The row the list's adapter binds at position i. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Unix seconds of the given hour on the day daysAgo days before today. */
    public static DateUtil day(int daysAgo, int hour) {
        DateUtil d = new DateUtil();
        d.addDay(-daysAgo);
        return new DateUtil(d.getZeroTime() + hour * 3600L, true);
    }

    /** The data tab, opened as the main screen's first tab. */
    public static MainDataFragment openDataTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainDataFragment tab = new MainDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** What the data tab's card with the given title shows, once it shows it. */
    public static String card(MainDataFragment tab, String title) {
        RecyclerView list = tab.requireView().findViewById(R.id.mainDataRecycler);
        String[] shown = {null};
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 6000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.mainBaseTitleTxt);
                if (name != null && title.contentEquals(name.getText())) {
                    shown[0] = ((TextView) list.getChildAt(i).findViewById(R.id.mainBaseContentTxt)).getText().toString();
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
