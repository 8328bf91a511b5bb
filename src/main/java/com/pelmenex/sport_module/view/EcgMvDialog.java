/*
 * The constructor builds one centred text row per gain string in a vertical list and marks
 * position 2 as the default. setPosition recolours the rows. A row click runs setPosition, then
 * the listener, then dismiss, so the mark is already updated when the listener hears of it.
 */
package com.pelmenex.sport_module.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmenex.sport_module.R;

/**
 * Picks the ECG chart's gain: positions 0 to 4 are the five gains named by sport_module_page_ecg_43
 * to _47; the chosen one is marked and handed on through the item click listener.
 */
public class EcgMvDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int[] GAINS = {R.string.sport_module_page_ecg_43, R.string.sport_module_page_ecg_44,
            R.string.sport_module_page_ecg_45, R.string.sport_module_page_ecg_46, R.string.sport_module_page_ecg_47};

    private final TextView[] rows = new TextView[GAINS.length];
    private OnItemClickListener onItemClickListener;

    public EcgMvDialog(Context context, boolean cancelOutside) {
        super(context);
        setCanceledOnTouchOutside(cancelOutside);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // This converts 16 dp to pixels with truncation, so a density of 2.75 gives 44.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < GAINS.length; i++) {
            // A final copy of the loop index lets each click lambda report its own row.
            final int position = i;
            TextView row = new TextView(context);
            row.setText(GAINS[i]);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                setPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                dismiss();
            });
            rows[i] = row;
            list.addView(row);
        }
        setContentView(list);
        // Callers showing a different current gain must call setPosition after construction.
        setPosition(2);
    }

    /** Marks the gain now in use. */
    public void setPosition(int position) {
        for (int i = 0; i < rows.length; i++) {
            // At most one row is marked, and a position outside 0 to 4 leaves every row grey.
            rows[i].setTextColor(i == position ? Color.rgb(0xE5, 0x39, 0x35) : Color.DKGRAY);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
