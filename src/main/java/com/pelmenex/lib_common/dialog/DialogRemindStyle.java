package com.pelmenex.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A reminder: a message with OK and Cancel (or OK alone); a callback hears which was tapped. */
public class DialogRemindStyle extends Dialog {
    public interface ClickCallBack {
        void onOk();

        void onCancel();
    }

    private final String message;
    private ClickCallBack clickCallBack;
    private boolean onlyOneBT;

    public DialogRemindStyle(Context context, String message) {
        super(context);
        this.message = message;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /** True shows the OK button alone. */
    public void setOnlyOneBT(boolean onlyOneBT) {
        this.onlyOneBT = onlyOneBT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onOk();
        });
        root.addView(ok);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setVisibility(onlyOneBT ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (clickCallBack != null) clickCallBack.onCancel();
        });
        root.addView(cancel);
        setContentView(root);
    }
}
