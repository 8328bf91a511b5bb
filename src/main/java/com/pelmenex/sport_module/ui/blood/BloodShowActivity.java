/*
 * Shows one day of blood pressure readings. onCreate wires the arrows to move the day and
 * re-render, then renders once. showDay asks the route service for the user's readings from the
 * day's zero time to 24 hours later. It keeps only the readings whose source matches the current
 * device, ignoring case, builds the list rows, and fills the large values from the last reading
 * kept. The shown day is the only state between renders.
 */
package com.pelmenex.sport_module.ui.blood;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import com.pelmenex.data_link.sport_data.Bp_data_sport;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.databinding.SportModuleFragmentBloodBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The blood pressure card's screen: one day's readings of the current device (latest on top,
 * "HH:mm  systolic/diastolic"), the latest of them large; the arrows move a day back or forward.
 */
public class BloodShowActivity extends BaseActivity {
    private SportModuleFragmentBloodBinding binding;
    /**
     * Moved in place by the arrows, and read again by every render.
     */
    private final DateUtil day = new DateUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SportModuleFragmentBloodBinding.inflate(getLayoutInflater());
        setContentLayout(binding.getRoot(), 0);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        setTitleTextID(R.string.sport_module_blood_rate);
        binding.bloodLayoutCalendar.ivLast.setOnClickListener(v -> {
            day.addDay(-1);
            showDay();
        });
        binding.bloodLayoutCalendar.ivNext.setOnClickListener(v -> {
            day.addDay(1);
            showDay();
        });
        showDay();
    }

    private void showDay() {
        binding.bloodLayoutCalendar.tvDate.setText(day.getMMddDate().replace("-", "/"));
        // Next is hidden when the shown day is today.
        binding.bloodLayoutCalendar.ivNext.setVisibility(
                DateUtil.isSameDay(new Date(), day.toDate()) ? View.INVISIBLE : View.VISIBLE);
        String device = UserConfig.getInstance().getDevice();
        List<String> rows = new ArrayList<>();
        Bp_data_sport latest = null;
        for (Bp_data_sport bp : ModuleRouteSportService.getInstance().getAllDataBlood(
                UserConfig.getInstance().getNewUID(), day.getZeroTime(), day.getZeroTime() + 24 * 3600)) {
            // Readings with no source, or from another device, are skipped.
            if (bp.getDataFrom() != null && bp.getDataFrom().equalsIgnoreCase(device)) {
                // Inserting at 0 reverses the service's order, and latest becomes the last reading
                // kept, so the top row and the large values match. A row looks like "08:15
                // 120/80".
                rows.add(0, new DateUtil(bp.getBpTime(), true).getHHmmDate() + "  " + bp.getSbp() + "/" + bp.getDbp());
                latest = bp;
            }
        }
        // A new adapter is built on every render.
        binding.sportModuleBloodlist.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // With no reading kept, the screen shows the no-data text, "--" placeholders and empty
        // device and time texts.
        binding.bloodLayoutCalendar.tvDeviceNameView.setText(latest == null ? "" : device);
        binding.tvNoData.setVisibility(latest == null ? View.VISIBLE : View.GONE);
        binding.bloodPressureSystolic.setText(latest == null ? "--" : String.valueOf(latest.getSbp()));
        binding.bloodPressureDiastolic.setText(latest == null ? "--" : String.valueOf(latest.getDbp()));
        binding.tvBloodBPtime.setText(latest == null ? "" : new DateUtil(latest.getBpTime(), true).getHHmmDate());
    }
}
