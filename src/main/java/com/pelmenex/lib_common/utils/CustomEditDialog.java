/*
 * Shows a centred alert dialog with a title, status text, an input field, a pair of buttons and an
 * optional rounded background picture, all filled from a Builder given to setBuilder before show.
 * Each onStart looks the views up again and copies the builder's values onto them. After a short
 * delay for layout, it crops the picture around its centre to the root view's measured size and
 * rounds its corners. Status text can carry clickable links placed at %s marks, and buttons
 * without their own listener dismiss the dialog. Callers read the input through getEditText once
 * the dialog has started.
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
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ConvertUtils;
import com.pelmenex.lib_common.R;

import java.util.List;
import java.util.Objects;

public class CustomEditDialog extends AlertDialog {
    private TextView tvTitle, tvStatus;
    private View rootView;
    private Button btnLeft, btnRight;
    private EditText editText;

    /**
     * Stored as given, not copied, and read on every start. It must be set before the first show,
     * because initView reads its fields.
     */
    private Builder builder;

    /**
     * Used by either button when the builder has no listener for it; a caller's listener replaces
     * it and closes the dialog only if it does so itself.
     */
    private View.OnClickListener defaultClickListener = view -> dismiss();

    public CustomEditDialog(@NonNull Context context) {
        super(context, R.style.common_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_curstom_edit_dialog);
    }

    @Override
    protected void onStart() {
        // Only height and gravity are set here; the width stays as the dialog style and window
        // give it.
        WindowManager.LayoutParams params = Objects.requireNonNull(getWindow()).getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        onWindowAttributesChanged(params);
        initView();
        initListener();
    }

    /**
     * Runs on every start, so the edit field reference is replaced by the layout's view each time.
     * A view passed to setEditText therefore lasts only until the next start.
     */
    private void initView() {

        tvTitle = findViewById(R.id.tv_title);
        rootView = findViewById(R.id.rootView);
        tvStatus = findViewById(R.id.tv_status);
        editText = findViewById(R.id.tvEditView);
        btnLeft = findViewById(R.id.edit_btn_left);
        btnRight = findViewById(R.id.edit_btn_right);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initContentText();
        // A null or empty title hides the title row. Otherwise titleDrawable, a resource id where
        // 0 means none, is placed on the title's left.
        if (builder.title == null || builder.title.equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(builder.title);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(builder.titleDrawable, 0, 0, 0);
        }
        // Both texts are needed; with either one missing, both buttons are hidden.
        if (builder.leftText != null && builder.rightText != null) {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight.setVisibility(View.VISIBLE);
            btnLeft.setText(builder.leftText);
            btnRight.setText(builder.rightText);
        } else {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);

        }
        // An imageIcon of 0 clears any icon from an earlier start. A location of 0 puts the icon
        // above the status text; any other value puts it below.
        if (builder.imageIcon == 0) {
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            if (builder.location == 0) {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, builder.imageIcon, 0, 0);
            } else {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, builder.imageIcon);
            }
        }
        // Without a picture the root keeps the background from its layout.
        if (builder.bitmap == null) {
            return;
        }
        // Delayed because the crop uses rootView's measured size, which is 0 before layout. The
        // rounded picture alone becomes the root's background.
        rootView.postDelayed(() -> {
            Drawable drawable = ConvertUtils.bitmap2Drawable(getRoundedCornerBitmap(getBitmapView(builder.bitmap,
                    rootView.getMeasuredWidth(), rootView.getMeasuredHeight()), 20));
            rootView.setBackground(drawable);
        }, 100);
    }

    /**
     * Chooses linked text when linkText is non-empty and status is set, then statusStyleTxt, then
     * plain status. If none applies, the view keeps its previous text.
     */
    private void initContentText() {
        if (builder.linkText != null && builder.linkText.size() > 0 && builder.status != null) {
            // Every link shares this span and calls linkClickListener with the TextView. No colour
            // span is added, so the links take the TextView's link colour.
            ClickableSpan spanLink = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (builder.linkClickListener != null) builder.linkClickListener.onClick(view);
                }
            };
            // Each %s marks the next link. For example, "Tap %s." with one link gives the pieces
            // "Tap " and ".", and the link goes between them. Trailing empty pieces are dropped by
            // split, and surplus links are left out.
            String[] strings = builder.status.split("%s");
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            for (int i = 0; i < strings.length; i++) {
                spanString.append(strings[i]);
                if (i < builder.linkText.size()) {
                    SpannableString clickString = new SpannableString(builder.linkText.get(i));
                    clickString.setSpan(spanLink, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.append(clickString);
                }
            }
            tvStatus.setText(spanString);
            tvStatus.setMovementMethod(new LinkMovementMethod());
        } else if (builder.statusStyleTxt != null)
            tvStatus.setText(builder.statusStyleTxt);
        else if (builder.status != null) tvStatus.setText(builder.status);
    }

    /**
     * Runs after initView on every start, so listeners changed on the builder between shows take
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
    }

    public CustomEditDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    public Builder getBuilder() {
        return builder;
    }

    /**
     * Centred crop: a 1080x1920 picture and an 864x600 view give offsets x = 108 and y = 660.
     */
    private Bitmap getBitmapView(Bitmap bitmap, int width, int height) {
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return newbitmap;

    }

    /**
     * Draws an opaque rounded rectangle on a transparent canvas, then draws the source with SRC_IN
     * so that only pixels inside the rectangle survive. roundPx is in pixels.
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

    /**
     * Null until the dialog has first started; after that it is the layout's input field.
     */
    public EditText getEditText() {
        return this.editText;
    }

    /**
     * The next start replaces this reference with the layout's field again.
     */
    public void setEditText(EditText editview) {
        this.editText = editview;
    }

    /**
     * Holds the dialog's settings. Setters return the builder for chaining, and unset fields stay
     * null or 0, which the dialog treats as absent.
     */
    public static class Builder {
        private String leftText, rightText;
        private View.OnClickListener leftClickListener, rightClickListener;
        private Bitmap bitmap;
        private String title, status;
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

        public Builder setLinkClickListener(View.OnClickListener onClickListener) {
            this.linkClickListener = onClickListener;
            return this;
        }

        public Builder setImageLocation(int location) {
            this.location = location;
            return this;
        }
    }
}
