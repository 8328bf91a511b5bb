/*
 * Keeps one screen's title-bar and status-bar settings in fields, and applies only the title,
 * once, in onPostCreate, after the content view exists. That pass either fills a title view
 * already in the layout, or wraps the layout under a freshly inflated common bar when it has none.
 * The colors, flags, icon and the three click listeners are only stored for getters to read back.
 * A title set after onPostCreate is not shown by this class. Rx code can subscribe through the
 * returned lifecycle subject or bind to scopeProvider.
 */
package com.pelmenex.lib_common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Base for screens. It stores toolbar and status-bar settings in plain fields; calling a
 * setter changes no view by itself, but once the screen is made the stored title shows in the
 * common title bar (lib_common_include_title): the layout's own, or one put above a layout that has none. It also exposes a lifecycle subject and an AutoDispose scope
 * for Rx streams.
 */
public class BaseActivity extends AppCompatActivity implements ActivityLifecycle {

    //状态栏颜色
    private int mStatusColor = R.color.color_0A1636;
    //Toolbar颜色
    private int mToolBarColor = R.color.color_0A1636;
    //标题
    private String mToolBarTitle = "";
    //右侧title
    private String mRightTitle = "";
    //右侧小图标
    private int mRightIcon = 0;
    //是否需要返回
    private boolean needBack = false;
    //是否需要右侧view
    private boolean needRightView = false;
    //是否需要信息小图标
    private boolean needInfoImg = false;

    /**
     * When true, onPostCreate never adds the common bar, but a title view already in the layout is
     * still filled.
     */
    private boolean isNotNeedToolBar = false;

    /**
     * Listeners are only stored here; setLeftClick also sets needBack, and setRightOnListener also
     * sets needRightView.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener infoImgListener;


    /**
     * A BehaviorSubject replays its latest event to each new subscriber; provideLifecycleSubject
     * hands out this one instance on every call.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Streams bound to this provider are disposed at ON_DESTROY, whichever lifecycle event they
     * were subscribed in.
     */
    protected AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after onCreate and onStart, so a layout set in a subclass's onCreate
        // is already under android.R.id.content.
        super.onPostCreate(savedInstanceState);
        TextView title = findViewById(R.id.toolbar_title);
        ViewGroup content = findViewById(android.R.id.content);
        // Example: setContentView with one layout and a title of "Profile" leaves content with one
        // child and no bar ids, so the layout is wrapped. A layout holding only toolbar_right is
        // left alone. The title must not be null when no title view exists, as isEmpty is called
        // on it.
        if (title == null && findViewById(R.id.toolbar_right) == null && !mToolBarTitle.isEmpty() && !isNotNeedToolBar && content.getChildCount() == 1) {
            // a screen that sets a title and whose layout holds no title bar gets the common one above it
            View screen = content.getChildAt(0);
            // The screen must leave content first, since a view that already has a parent cannot
            // be added to another one.
            content.removeView(screen);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            title = LibCommonIncludeTitleBinding.inflate(getLayoutInflater(), root, true).toolbarTitle;
            // Height 0 with weight 1 gives the screen all the height left under the bar.
            root.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content.addView(root);
        }
        // Only an empty title view is filled, so text given in the layout XML wins; with
        // mToolBarTitle empty the view stays blank.
        if (title != null && title.length() == 0) {
            title.setText(mToolBarTitle);
        }
    }

    @Override
    public  Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }


    public int getToolBarColor() {
        return mToolBarColor;
    }

    public void setToolBarColor(int mToolBarColor) {
        this.mToolBarColor = mToolBarColor;
    }

    public String getToolBarTitle() {
        return mToolBarTitle;
    }

    public void setToolBarTitle(String mToolBarTitle) {
        this.mToolBarTitle = mToolBarTitle;
    }

    public void setStatusColor(int color){
        this.mStatusColor = color;
    }

    public int getStatusColor() {
        return mStatusColor;
    }

    public boolean isNeedBack() {
        return needBack;
    }

    public void setNeedBack(boolean needBack) {
        this.needBack = needBack;
    }

    public boolean isNeedRightView() {
        return needRightView;
    }

    public void setNeedRightView(boolean needRightView) {
        this.needRightView = needRightView;
    }

    public boolean isNeedInfoImg() {
        return needInfoImg;
    }

    public void setNeedInfoImg(boolean needInfoImg) {
        this.needInfoImg = needInfoImg;
    }

    public View.OnClickListener getRightClick() {
        return rightListener;
    }

    public void setRightClick(View.OnClickListener onClick) {
        this.rightListener = onClick;
    }

    public void setRightOnListener(int rightIcon, View.OnClickListener rightClick){
        needRightView = true;

        this.mRightIcon = rightIcon;
        this.rightListener = rightClick;
    }

    public View.OnClickListener getLeftClick() {
        return leftListener;
    }

    public void setLeftClick(View.OnClickListener leftClick) {
        needBack = true;
        this.leftListener = leftClick;
    }

    public View.OnClickListener getInfoImgListener() {
        return infoImgListener;
    }

    public void setInfoImgListener(View.OnClickListener infoImgListener) {
        this.infoImgListener = infoImgListener;
    }

    public String getRightTitle() {
        return mRightTitle;
    }

    public void setRightTitle(String mRightTitle) {
        this.mRightTitle = mRightTitle;
    }

    public boolean isNotNeedToolBar() {
        return isNotNeedToolBar;
    }

    public void setNotNeedToolBar(boolean notNeedToolBar) {
        isNotNeedToolBar = notNeedToolBar;
    }

    public int getRightIcon() {
        return mRightIcon;
    }

    public void setRightIcon(int mRightIcon) {
        this.mRightIcon = mRightIcon;
    }
}
