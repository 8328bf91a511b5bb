package com.pelmenex.lib_common.dialog;

import android.content.Context;

/** A question with OK and Cancel that answers true (OK) or false (Cancel). */
public class TitleContactsDialog extends DialogRemindStyle {

    public interface Consumer<T> {
        void accept(T data);
    }

    public TitleContactsDialog(Context context, boolean cancelable) {
        super(context, cancelable, cancelable);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setOnConfirmButtonClickListener(Consumer<Boolean> consumer) {
        setClickCallBack(new ClickCallBack() {
            @Override
            public void onOk() {
                consumer.accept(true);
            }

            @Override
            public void onCancel() {
                consumer.accept(false);
            }
        });
    }
}
