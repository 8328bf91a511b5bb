/*
 * Shows a centred, wrap-content dialog that offers three choices. Each choice is a text row paired
 * with an image, and the image's selected state marks the current choice. The caller sets the
 * preselected choice (1, 2 or 3) with setPosition, and initView reads it when it looks up the
 * views. Tapping a row moves the selection to that row's image, reports 1, 2 or 3 to the
 * OnItemClickListener if one is set, and dismisses the dialog. show keeps the window in immersive
 * fullscreen.
 */
package com.pelmenex.sport_module.ui.ecg_three.ecg_three_history;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmenex.lib_common.dialog.AbsCustomDialogV2;
import com.pelmenex.sport_module.R;

public class EcgTypeDialog extends AbsCustomDialogV2 implements View.OnClickListener{

    private OnLinkClickedListener mOnLinkClickedListener;
    private ImageView img_2_5,img_5,img_10;
    private TextView text1,text2,text3;
    private TextView cancel;
    private TextView title;
    private TextView content;

    public interface OnLinkClickedListener{
        void onLinkClicked();
    }
    boolean isCancel;
    /**
     * The listener is optional; without one, a tap still updates the selection and dismisses the
     * dialog.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnItemClickListener {
        void item(int position);
    }

    public OnLinkClickedListener getOnLinkClickedListener() {
        return mOnLinkClickedListener;
    }

    Context mContext;

    public EcgTypeDialog(Context context) {
        super(context);
    }

    /**
     * isCancel goes to setOutCancel and is also kept for isCancel(). mContext is only assigned
     * here, so it stays null when the one-argument constructor is used.
     */
    public EcgTypeDialog(Context mContext, boolean isCancel) {
        super(mContext);
        this.isCancel = isCancel;
        this.mContext = mContext;
        setOutCancel(isCancel);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.sport_module_ecg_three_dialog;
    }

    //设置窗口显示
    @Override
    public void show() {
        //显示前设置窗口不可获取焦点
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The window stays unfocusable while it is shown and while the immersive flags are applied
        // to the decor view, and it only becomes focusable afterwards. Clearing the flag earlier
        // would let the window take focus before the system bars are hidden.
        super.show();
        //设置窗口沉浸式全屏，隐藏navigationbar和状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        //设置窗口可以获取焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }


    @Override
    public void initView() {
        img_2_5 = findViewById(R.id.img_2_5);
        img_5 = findViewById(R.id.img_5);
        img_10 =  findViewById(R.id.img_10);

        text1 = findViewById(R.id.mv_2_5_text1);
        text2 = findViewById(R.id.mv_5_text1);
        text3 = findViewById(R.id.mv_10_text1);

        // position picks which image starts highlighted, with 1, 2 and 3 mapping to the three
        // rows. Any other value, including the default 0, leaves all three unselected, and onClick
        // never writes back to position.
        if(position==1){
            img_2_5.setSelected(true);
        }else if(position==2){
            img_5.setSelected(true);
        }else if(position==3){
            img_10.setSelected(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        text3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // All three images are cleared first so that only the tapped row's image ends up selected.
        // An unrecognised id leaves none selected and still dismisses the dialog.
        int id = v.getId();
        img_2_5.setSelected(false);
        img_5.setSelected(false);
        img_10.setSelected(false);
        if(id==R.id.mv_2_5_text1){
            img_2_5.setSelected(true);
            if(null!=onItemClickListener){
                onItemClickListener.item(1);
            }
        }else if(id==R.id.mv_5_text1){
            img_5.setSelected(true);
            if(null!=onItemClickListener){
                onItemClickListener.item(2);
            }
        }else if(id==R.id.mv_10_text1){
            img_10.setSelected(true);
            if(null!=onItemClickListener){
                onItemClickListener.item(3);
            }
        }
        // The dialog closes on every tap, after the listener has been called.
        dismiss();
    }

    public boolean isCancel() {
        return isCancel;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

}
