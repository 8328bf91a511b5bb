/*
 * Shows a centred alert dialog whose title, status text, buttons, status icon, background picture
 * and optional Lottie animation all come from a Builder passed to setBuilder before show. Each
 * onStart sizes the window, looks the views up again and copies the builder's values onto them. A
 * dialog shown a second time therefore reflects whatever the builder holds at that point. Once
 * layout has run, the background bitmap is cropped around its centre to the root view's measured
 * size, given rounded corners and layered between a surface colour and a veil. Buttons without
 * their own listener dismiss the dialog, and show and dismiss start and stop the animation.
 */
package com.pelmenex.lib_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.pelmenex.lib_common.R;

import java.util.List;
import java.util.Objects;

public class CustomBlurBgDialog extends AlertDialog {
    private TextView tvTitle, tvStatus;
    private View rootView;
    private Button btnLeft, btnRight, btnSingle;
    /**
     * Holds every value the views are filled from. It is stored as given, not copied, and read on
     * each start and in show and dismiss. It must therefore be set before the first show, and
     * later changes to it appear the next time the dialog starts.
     */
    private com.pelmenex.lib_common.utils.CustomBlurBgDialog.Builder builder;
    private LottieAnimationView lottieView;

    /**
     * Fallback for any button whose builder listener is null. A listener the caller supplies
     * replaces this one, so that button closes the dialog only if the caller's own listener does.
     */
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public CustomBlurBgDialog(@NonNull Context context) {
        super(context, R.style.common_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only inflates the layout; the views are looked up and filled in onStart, so the view
        // fields stay null until the dialog has first been started.
        setContentView(R.layout.common_curstom_blur_dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Height wraps the content and the window is centred, four fifths of the screen wide, so a
        // short message leaves the two buttons room for their words and the blurred picture,
        // cropped to this size, stays within the captured screen. This runs on every onStart, so
        // views and listeners are re-read from the builder each time the dialog is shown again.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        // Multiplying before dividing keeps integer arithmetic from truncating 4/5 to 0: a 1080 px
        // wide screen gives 864 px.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        onWindowAttributesChanged(params);
        initView();
        initListener();
    }

    /**
     * Rebuilds the visible state from the builder on every start, in this order: status text,
     * title, buttons, status icon, background, then whether the status text or the animation is
     * shown.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        rootView = findViewById(R.id.rootView);
        tvStatus = findViewById(R.id.tv_status);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        btnSingle = findViewById(R.id.btn_single);
        lottieView =findViewById(R.id.lottie_view);
        initContentText();
        // A null or empty title hides the title row. Otherwise titleDrawable, a drawable resource
        // id, is placed on its left, and 0 means no drawable there.
        if (builder.title == null || builder.title.equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.title);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(builder.titleDrawable, 0, 0, 0);
        }
        // The pair appears only when both leftText and rightText are set, so a left text alone
        // does not show the left button. Failing that, singleText shows the single button, and
        // with neither, no button is visible.
        if (builder.leftText != null && builder.rightText != null) {
            btnSingle.setVisibility(View.GONE);
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText(builder.leftText);
            btnRight.setText(builder.rightText);
        } else if (builder.singleText != null) {
            btnSingle.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnSingle.setText(builder.singleText);
        } else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            btnSingle.setVisibility(View.GONE);
        }
        // An imageIcon of 0 clears any icon left from an earlier start. A location of 0 puts the
        // icon above the status text; any other value puts it below.
        if (builder.imageIcon == 0) {
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (builder.location == 0) {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, builder.imageIcon, 0, 0);
            } else {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, builder.imageIcon);
            }
        }
        // The crop needs rootView's measured size, which is 0 before the first layout pass, so the
        // background is built in a delayed post rather than at once.
        if (builder.bitmap != null) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Crops a rootView-sized area from the centre of the bitmap, then rounds it
                    // with a 20 px radius. That is the same radius as the surface and veil layers,
                    // so all three layers line up.
                    Drawable drawable = ConvertUtils.bitmap2Drawable(getRoundedCornerBitmap(getBitmapView(builder.bitmap,
                            rootView.getMeasuredWidth(), rootView.getMeasuredHeight()), 20));
                    // A screen whose root has no background of its own is captured transparent,
                    // so the skin's surface colour stands under the picture, as the window's
                    // background stands under the screen. Over the picture lies a light veil, in
                    // both skins, that keeps the dark texts and links readable (4.5:1 and more)
                    // even where the picture is black, and lets the picture show through.
                    GradientDrawable surface = new GradientDrawable();
                    surface.setColor(getContext().getResources().getColor(R.color.lib_common_surface, getContext().getTheme()));
                    surface.setCornerRadius(20);
                    GradientDrawable veil = new GradientDrawable();
                    veil.setColor(0xB3FFFFFF);
                    veil.setCornerRadius(20);
                    rootView.setBackground(new LayerDrawable(new Drawable[]{surface, drawable, veil}));
                }
            }, 100);
        }
        // The animation needs both asset names. When both are set, the status text is hidden and
        // the animation view takes its place; otherwise the reverse. The composition loads
        // asynchronously, so the view receives it only when loading finishes.
        if(builder.assetFileName!=null&&builder.assetsFolder!=null){
            LottieComposition.Factory.fromAssetFileName(getContext(), builder.assetFileName, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    lottieView.setComposition(composition);
                    lottieView.setImageAssetsFolder(builder.assetsFolder);
                    lottieView.setRepeatMode(LottieDrawable.RESTART);
                    lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieView.loop(true);
                    lottieView.enableMergePathsForKitKatAndAbove(true);
                }
            });
            tvStatus.setVisibility(View.GONE);
            lottieView.setVisibility(View.VISIBLE);
        }else {
            tvStatus.setVisibility(View.VISIBLE);
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on a view found in initView, so it works only after the dialog has started. The next
     * start rewrites the status text from the builder if the builder holds any.
     */
    public void setTvStatusStr(String str) {
        tvStatus.setText(str);
    }

    /**
     * Replaced again on the next start whenever the builder holds both button texts.
     */
    public void setBtnRightStr(String str) {
        btnRight.setText(str);
    }

    /**
     * Changes only the left button; the next start recomputes its visibility from the builder's
     * texts.
     */
    public void setLeftBtnVisible(boolean isVisible){
        int value = 0;
            value =  isVisible? View.VISIBLE:View.GONE;
        btnLeft.setVisibility(value);
    }

    /**
     * Applies one colour to every button, the title and the status text. Link parts of the status
     * keep their own colour, because a ForegroundColorSpan overrides the view's text colour.
     */
    public void setTextColor(int color) {
        btnLeft.setTextColor(color);
        btnSingle.setTextColor(color);
        btnRight.setTextColor(color);
        tvTitle.setTextColor(color);
        tvStatus.setTextColor(color);
    }

    /**
     * Chooses the status content in this order: linked text when linkText is non-empty and status
     * is set, then statusStyleTxt, then status. If none applies, the view keeps its previous text.
     */
    private void initContentText() {
        if (builder.linkText != null && builder.linkText.size() > 0 && builder.status != null) {
            // All links share this one span, so any of them calls the same linkClickListener with
            // the TextView. A click does nothing when that listener is null.
            ClickableSpan clickPrivacy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (builder.linkClickListener != null) {
                        builder.linkClickListener.onClick(widget);
                    }
                }
            };
            // Each %s marks where the next link goes. For "Read %s and %s." with links Terms and
            // Privacy, the pieces are "Read ", " and " and ".", giving "Read Terms and Privacy."
            // with both names clickable. Because split drops trailing empty pieces, "Read %s"
            // yields one piece that still gets its link. Links beyond the piece count are left
            // out.
            String[] strings = builder.status.split("%s");
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            for (int i = 0; i < strings.length; i++) {
                spanString.append(strings[i]);
                if (i < builder.linkText.size()) {
                    SpannableString clickString = new SpannableString(builder.linkText.get(i));
                    clickString.setSpan(clickPrivacy, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clickString.setSpan(new ForegroundColorSpan(0xFF122B6E), 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.append(clickString);
                }
            }
            tvStatus.setText(spanString);
            // Without a LinkMovementMethod the TextView does not route touches to its
            // ClickableSpans, so the links would not react.
            tvStatus.setMovementMethod(new LinkMovementMethod());
        }else if (builder.statusStyleTxt!=null)
            tvStatus.setText(builder.statusStyleTxt);
        else if (builder.status!=null)
            tvStatus.setText(builder.status);
    }

    /**
     * Runs after initView on every start, so listeners swapped on the builder between shows take
     * effect.
     */
    private void initListener() {
        if (builder.leftClickListener != null) {
            btnLeft.setOnClickListener(builder.leftClickListener);
        } else {
            btnLeft.setOnClickListener(defaultClickListener);
        }
        if (builder.rightClickListener != null) {
            btnRight.setOnClickListener(builder.rightClickListener);
        } else {
            btnRight.setOnClickListener(defaultClickListener);
        }
        if (builder.singleClickListener != null) {
            btnSingle.setOnClickListener(builder.singleClickListener);
        } else {
            btnSingle.setOnClickListener(defaultClickListener);
        }
    }


    public com.pelmenex.lib_common.utils.CustomBlurBgDialog setBuilder(com.pelmenex.lib_common.utils.CustomBlurBgDialog.Builder builder) {
        this.builder = builder;
        return this;
    }

    public com.pelmenex.lib_common.utils.CustomBlurBgDialog.Builder getBuilder() {
        return builder;
    }

    /**
     * The offsets are half the size difference on each axis. For example, a 1080x1920 picture and
     * an 864x600 view give x = 108 and y = 660.
     */
    private Bitmap getBitmapView(Bitmap bitmap, int width, int height) {
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return newbitmap;

    }

    /**
     * Draws an opaque rounded rectangle on a transparent ARGB_8888 canvas of the same size, then
     * draws the source with SRC_IN. SRC_IN keeps source pixels only where the rectangle left
     * alpha, so the corners outside its arcs stay transparent. roundPx is in pixels, not dp.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outBitmap;
    }

    @Override
    public void show() {
        super.show();
        if(builder.assetFileName!=null&&builder.assetsFolder!=null){
            lottieView.playAnimation();
        }
    }

    @Override
    public void dismiss() {
        // Stops the infinitely repeating animation after the window closes. The default button
        // listener also ends up here.
        super.dismiss();
        if(builder.assetFileName!=null&&builder.assetsFolder!=null){
            lottieView.cancelAnimation();
            lottieView.clearAnimation();
        }
    }

    /**
     * Holds the dialog's settings. Each setter returns the builder so calls can be chained, and
     * unset fields stay null or 0, which the dialog reads as absent.
     */
    public static class Builder {
        private String assetFileName,assetsFolder;
        private String leftText, rightText, singleText;
        private View.OnClickListener leftClickListener, rightClickListener, singleClickListener;
        private Bitmap bitmap;
        private String title, status;
        /**
         * Drawable resource ids; 0 means no drawable.
         */
        private int imageIcon, titleDrawable;
        /**
         * 0 places the status icon above the text; any other value places it below.
         */
        private int location;
        /**
         * Clickable texts, inserted in order at the %s marks of status.
         */
        private List<String> linkText;
        private View.OnClickListener linkClickListener;
        /**
         * Takes precedence over status, but is used only when the linked form does not apply.
         */
        private SpannableStringBuilder statusStyleTxt;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleDrawable(int titleDrawable) {
            this.titleDrawable = titleDrawable;
            return this;
        }

        public Builder setImageIcon(int imageIcon) {
            this.imageIcon = imageIcon;
            return this;
        }

        public Builder setImageBg(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setStatusStyleTxt(SpannableStringBuilder txt) {
            this.statusStyleTxt = txt;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setSingleText(String singleText) {
            this.singleText = singleText;
            return this;
        }

        public Builder setLinkText(List<String> linkText) {
            this.linkText = linkText;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener onClickListener) {
            this.leftClickListener = onClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener onClickListener) {
            this.rightClickListener = onClickListener;
            return this;
        }

        public Builder setSingleClickListener(View.OnClickListener onClickListener) {
            this.singleClickListener = onClickListener;
            return this;
        }

        public Builder setLinkClickListener(View.OnClickListener onClickListener) {
            this.linkClickListener = onClickListener;
            return this;
        }

        public Builder setImageLocation(int location) {
            this.location = location;
            return this;
        }

        /**
         * 设置 lottie 动画文件名
         * @param assetFileName lottie文件在项目Assets目录下的存放文件名
         */
        public Builder setAssetFilename(String assetFileName){
            // Has an effect only together with setAssetFolder; if either is missing, the plain
            // status text is shown.
            this.assetFileName = assetFileName;
            return this;
        }

        /**
         * 设置图片资源存放路径
         * @param assetsFolder lottie配对的图片资源文件夹
         */
        public Builder setAssetFolder(String assetsFolder){
            this.assetsFolder = assetsFolder;
            return this;
        }
    }
}
