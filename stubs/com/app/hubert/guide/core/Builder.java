// Stand-in for NewbieGuide (com.app.hubert.guide.core.Builder): shows the guide pages one after another over the activity's content, once
// per label (the label is remembered in shared preferences). Highlighted views stay visible through
// a clear hole in the background.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Fragment fragment;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * Returns this same Builder; in NewbieGuide, show() returns a Controller for the guide it
     * starts.
     */
    public Builder show() {
        Activity activity = fragment.getActivity();
        if (activity == null || pages.isEmpty()) {
            return this;
        }
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (label != null && prefs.getBoolean(label, false)) {
            return this;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        showPage(activity, (ViewGroup) activity.findViewById(android.R.id.content), 0);
        return this;
    }

    private void showPage(final Activity activity, final ViewGroup parent, final int index) {
        if (index >= pages.size()) {
            return;
        }
        final GuidePage page = pages.get(index);
        final FrameLayout layer = new FrameLayout(activity) {
            private final Paint clear = new Paint();

            {
                setWillNotDraw(false);
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(page.getBackgroundColor());
                int[] origin = new int[2];
                getLocationInWindow(origin);
                for (View v : page.getHighLights()) {
                    Rect r = new Rect();
                    if (v.getGlobalVisibleRect(r)) {
                        r.offset(-origin[0], -origin[1]);
                        canvas.drawRect(r, clear);
                    }
                }
            }
        };
        layer.setClickable(true);
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, false);
            layer.addView(content);
            for (int id : page.getClickToDismissIds()) {
                View button = content.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(v -> next(activity, parent, layer, index));
                }
            }
        }
        if (page.isEverywhereCancelable()) {
            layer.setOnClickListener(v -> next(activity, parent, layer, index));
        }
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next(Activity activity, ViewGroup parent, View layer, int index) {
        parent.removeView(layer);
        showPage(activity, parent, index + 1);
    }
}
