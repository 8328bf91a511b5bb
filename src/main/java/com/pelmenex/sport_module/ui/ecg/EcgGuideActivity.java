/*
 * Presents a six-page swipeable guide for ECG measurement, each page pairing a title, an
 * illustration and a description. onCreate sets up the title bar. initView then builds every page
 * up front from two string arrays and attaches the adapter, and initEvent links swipe progress to
 * the slide indicator. The adapter serves these prebuilt views instead of inflating pages on
 * demand.
 */
package com.pelmenex.sport_module.ui.ecg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmenex.lib_common.views.SlideVpIndicator;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EcgGuideActivity extends BaseActivity {

    private ViewPager pager;
    private SlideVpIndicator slide;

    private CharSequence[] titles = null;
    private CharSequence[] contents = null;

    /**
     * Holds every page view for the activity's lifetime; the adapter adds and removes these same
     * instances.
     */
    private List<View> vp_views = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_ecg_guide);
        setLeftBackTo();
        setTitleBarBG(ContextCompat.getColor(this, R.color.heart_top));
        setTitleTextID(R.string.sport_module_page_ecg_guide_1);
        initView();
        initEvent();
    }

    private void initEvent() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes a fractional page index so the indicator moves with the finger; halfway
                // from page 1 to page 2 gives 1.5.
                slide.setMoveOffset(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        slide = (SlideVpIndicator) findViewById(R.id.ecg_indicator);
        pager = (ViewPager) findViewById(R.id.ecg_guide_vp);
        initEcgGuide();
        // The adapter is attached only if pages were built.
        if (vp_views.size() > 0) {
            pager.setAdapter(new GuidePagerAdapter());
            pager.setCurrentItem(0);
        }
    }


    public String[] getArray(int array){
        return getResources().getStringArray(array);
    }

    private void initEcgGuide() {
        titles = getArray(R.array.sport_module_ecg_guide_title);
        contents = getArray(R.array.sport_module_ecg_guide_info);
        // Fixed at six pages, so both string arrays need at least six entries or indexing throws.
        for (int i = 0; i < 6; i++) {
            View view = View.inflate(this, R.layout.sport_module_ecg_guide_ecg, null);
            TextView title = (TextView) view.findViewById(R.id.guide_item_title);
            ImageView image = (ImageView) view.findViewById(R.id.guide_image_view);
            TextView guideText = (TextView) view.findViewById(R.id.guide_ecg_text);
            title.setText(titles[i]);
            guideText.setText(contents[i]);
            // Each index gets its own illustration, matching the six passes of the loop.
            if (i == 0) {
                image.setBackgroundResource(R.mipmap.guide_ecg_1);
            } else if (i == 1) {
                image.setBackgroundResource(R.mipmap.guide_ecg_2);
            } else if (i == 2) {
                image.setBackgroundResource(R.mipmap.guide_ecg_3);
            } else if (i == 3) {
                image.setBackgroundResource(R.mipmap.guide_ecg_4);
            } else if (i == 4) {
                image.setBackgroundResource(R.mipmap.guide_ecg_5);
            } else if (i == 5) {
                image.setBackgroundResource(R.mipmap.guide_ecg_6);
            }
            vp_views.add(view);
        }
    }


    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return vp_views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the view itself, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in vp_views, so it can be added again when the page
            // comes back into range.
            container.removeView(vp_views.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Adds the cached view and returns it as the page key.
            container.addView(vp_views.get(position));
            return vp_views.get(position);

        }

    }



}
