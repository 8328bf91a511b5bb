/*
 * Builds the guide dialog from a Builder that onCreate reads, so setBuilder and
 * setOnButtonListener belong before show. onCreate inflates the binding, sets the optional bitmap
 * as window background, and picks text mode (type 1) or pager mode (any other type). PageAdapter
 * builds each page in code from its ViewPagerInfo. Confirm, cancel and page-switch events all go
 * to the one OnButtonListener.
 */
package com.pelmenex.lib_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.databinding.CommonLibViewpageDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide dialog over a (blurred) picture of the screen: type 0 pages through ViewPagerInfo pages
 * (picture, title, text, an optional switch), type 1 shows one scrolling text. The button confirms.
 */
public class CustomViewPageDialog extends Dialog {

    /**
     * What the dialog's buttons and page switches report; confirm closes the dialog by default,
     * the others do nothing.
     */
    public interface OnButtonListener {
        /**
         * An override that does not call dismiss keeps the dialog open after confirm.
         */
        default void onConfirmListener(CustomViewPageDialog dialog) {
            dialog.dismiss();
        }

        /**
         * Called from the dialog's cancel listener, as on back or an outside touch, and not on
         * confirm or a plain dismiss.
         */
        default void onCancelListener(CustomViewPageDialog dialog) {
        }

        /**
         * position is the page index of the switch, and isChecked is its new state.
         */
        default void onButtonClick(int position, boolean isChecked) {
        }
    }

    /** One page: picture, title, message and content, and whether it shows a switch (1). */
    public static class ViewPagerInfo {
        private int imageIcon;
        private String title;
        private String message;
        private String content;
        /**
         * Only the value 1 adds a switch; any other value leaves it out.
         */
        private int showSwitch;

        public int getImageIcon() { return imageIcon; }
        public void setImageIcon(int imageIcon) { this.imageIcon = imageIcon; }
        public void setTitle(String title) { this.title = title; }
        public void setMessage(String message) { this.message = message; }
        public void setContent(String content) { this.content = content; }
        public void setShowSwitch(int showSwitch) { this.showSwitch = showSwitch; }
    }

    /** What the dialog shows. */
    public static class Builder {
        private int type;
        private String text_Str;
        private Bitmap imageBg;
        /**
         * Never null, because setViewpagerList swaps a null argument for an empty list.
         */
        private List<ViewPagerInfo> viewpagerList = new ArrayList<>();

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setText_Str(String text) {
            this.text_Str = text;
            return this;
        }

        /** Lines such as AiAnalysisResult's {names, descriptions}; null entries are left out. */
        public Builder setText_Str(String[] lines) {
            // {"A", null, "B"} gives "A\nB", and a null array gives an empty string.
            StringBuilder text = new StringBuilder();
            for (String line : lines == null ? new String[0] : lines) {
                if (line == null) continue;
                if (text.length() > 0) text.append('\n');
                text.append(line);
            }
            return setText_Str(text.toString());
        }

        public Builder setImageBg(Bitmap imageBg) {
            this.imageBg = imageBg;
            return this;
        }

        public Builder setViewpagerList(List<ViewPagerInfo> list) {
            this.viewpagerList = list == null ? new ArrayList<>() : list;
            return this;
        }
    }

    private Builder builder = new Builder();
    private OnButtonListener listener;
    private CommonLibViewpageDialogBinding binding;

    public CustomViewPageDialog(Context context) {
        super(context, R.style.common_CustomDialog);
        // Registered once here, this reads listener at the moment of the cancel, so a listener set
        // later still hears it.
        setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancelListener(this);
            }
        });
    }

    public CustomViewPageDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    public CustomViewPageDialog setOnButtonListener(OnButtonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonLibViewpageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // Full width, with the height fitted to the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (builder.imageBg != null) {
                // The given bitmap becomes the decor view's background, stretched behind the
                // content.
                getWindow().getDecorView().setBackground(new BitmapDrawable(getContext().getResources(), builder.imageBg));
            }
        }
        boolean textOnly = builder.type == 1;
        binding.ecgGuideVp.setVisibility(textOnly ? View.GONE : View.VISIBLE);
        // The page indicator shows only in pager mode and only with at least two pages.
        binding.ecgIndicator.setVisibility(textOnly || builder.viewpagerList.size() < 2 ? View.GONE : View.VISIBLE);
        binding.dialogText.setVisibility(textOnly ? View.VISIBLE : View.GONE);
        binding.dialogContent.setText(builder.text_Str);
        if (!textOnly) {
            binding.ecgGuideVp.setAdapter(new PageAdapter());
            binding.ecgGuideVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Feeds the indicator a fractional page: page 1 dragged 40% toward page 2
                    // gives 1.4.
                    binding.ecgIndicator.setMoveOffset(position + positionOffset);
                }
            });
        }
        // With no listener, confirm just closes the dialog; with one, the listener decides, and
        // its default also closes.
        binding.btConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmListener(this);
            } else {
                dismiss();
            }
        });
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Pages come straight from the builder's list at the time of the call.
            return builder.viewpagerList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key object: instantiateItem returns it and destroyItem
            // removes it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewPagerInfo info = builder.viewpagerList.get(position);
            Context context = container.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER_HORIZONTAL);
            // A zero icon means no picture. The picture gets height 0 with weight 1, so it takes
            // whatever height the texts and switch leave.
            if (info.imageIcon != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(info.imageIcon);
                page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
            }
            // Title, message and content are added in that order, each only when it is neither
            // null nor empty.
            for (String text : new String[]{info.title, info.message, info.content}) {
                if (!TextUtils.isEmpty(text)) {
                    TextView view = new TextView(context);
                    view.setText(text);
                    page.addView(view);
                }
            }
            if (info.showSwitch == 1) {
                Switch toggle = new Switch(context);
                // The switch starts unchecked whenever the page is built, since no checked state
                // is kept and ViewPager rebuilds pages it has dropped.
                toggle.setOnCheckedChangeListener((button, checked) -> {
                    if (listener != null) {
                        listener.onButtonClick(position, checked);
                    }
                });
                page.addView(toggle);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
