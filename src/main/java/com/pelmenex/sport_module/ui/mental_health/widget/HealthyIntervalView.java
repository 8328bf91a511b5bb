/*
 * Shows up to five labelled interval segments, each a text paired with a bar view, inflated from
 * one layout. The constructor inflates the layout, then reads the type attribute and hides or
 * relabels segments for that type. A caller then builds the ordered list of active segments with
 * initList and highlights one with set_text_view_color, which works from the text colors already
 * set, for instance by noDataUi. set_text_view_color does nothing until initList has filled the
 * lists.
 */
package com.pelmenex.sport_module.ui.mental_health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmenex.sport_module.R;

import java.util.ArrayList;

public class HealthyIntervalView extends RelativeLayout {

    private TextView healthy_interval_text1,healthy_interval_text2,healthy_interval_text3,healthy_interval_text4,healthy_interval_text5;
    private View healthy_interval_view1,healthy_interval_view2,healthy_interval_view3,healthy_interval_view4,healthy_interval_view5;

    /**
     * View.inflate with this as root adds the layout's children here and returns this, so mView is
     * this view itself.
     */
    private View mView;

    /**
     * Active segments in display order, filled by initList; position i in both lists is the same
     * segment, and set_text_view_color uses list positions, so with type 1 position 2 is segment
     * 5.
     */
    private ArrayList<TextView> arrayList_text=new ArrayList<>();
    private ArrayList<View> arrayList_view=new ArrayList<>();

    public HealthyIntervalView(Context context) {
        this(context, null);
    }

    public HealthyIntervalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //初始化相关资源
    public HealthyIntervalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // initView must run first because initUi writes to the views it looks up.
        initView(context);
        getCustomStyle(context, attrs);
    }

    private void initView(Context context) {
        mView = View.inflate(context, R.layout.sport_module_healthy_interval_view, this);

        healthy_interval_text1 = (TextView) mView.findViewById(R.id.healthy_interval_text1);
        healthy_interval_text2 = (TextView) mView.findViewById(R.id.healthy_interval_text2);
        healthy_interval_text3 = (TextView) mView.findViewById(R.id.healthy_interval_text3);
        healthy_interval_text4 = (TextView) mView.findViewById(R.id.healthy_interval_text4);
        healthy_interval_text5 = (TextView) mView.findViewById(R.id.healthy_interval_text5);
        healthy_interval_view1 = mView.findViewById(R.id.healthy_interval_view1);
        healthy_interval_view2 = mView.findViewById(R.id.healthy_interval_view2);
        healthy_interval_view3 = mView.findViewById(R.id.healthy_interval_view3);
        healthy_interval_view4 = mView.findViewById(R.id.healthy_interval_view4);
        healthy_interval_view5 = mView.findViewById(R.id.healthy_interval_view5);

    }



    private void getCustomStyle(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.sport_module_healthyIntervalView);
        // An absent attribute gives type 1, which initUi does not handle, so the layout keeps its
        // own texts and all five segments.
        int type = a.getInteger(R.styleable.sport_module_healthyIntervalView_sport_module_type, 1);
        initUi(type,-1);
        a.recycle();
    }



    /**
     * Type 0 hides segments 3 and 4, types 3 to 5 hide segment 4, and types 0 and 2 to 5 set
     * labels from string resources; any other value changes nothing.
     */
    private void initUi(int type,int linkageType) {
        if(type==0) {
            healthy_interval_text3.setVisibility(GONE);
            healthy_interval_text4.setVisibility(GONE);
            healthy_interval_view3.setVisibility(GONE);
            healthy_interval_view4.setVisibility(GONE);

            healthy_interval_text1.setText(R.string.mental_health_card_text8);
            healthy_interval_text2.setText(R.string.mental_health_card_text9);
            healthy_interval_text5.setText(R.string.mental_health_card_text10);
        }else if(type==2){
            healthy_interval_text1.setText(R.string.mental_health_card_text16_1);
            healthy_interval_text2.setText(R.string.mental_health_card_text17_1);
            healthy_interval_text3.setText(R.string.mental_health_card_text18);
            healthy_interval_text4.setText(R.string.mental_health_card_text19);
            healthy_interval_text5.setText(R.string.mental_health_card_text20_1);
        }else if(type==3){

            healthy_interval_text4.setVisibility(GONE);
            healthy_interval_view4.setVisibility(GONE);


            healthy_interval_text1.setText(R.string.mental_health_card_text16_1);
            healthy_interval_text2.setText(R.string.mental_health_card_text17);
            healthy_interval_text3.setText(R.string.mental_health_card_text18);
            healthy_interval_text5.setText(R.string.mental_health_card_text19);
        }else if(type==4){
            healthy_interval_text4.setVisibility(GONE);
            healthy_interval_view4.setVisibility(GONE);
            healthy_interval_text1.setText(R.string.mental_health_card_text19);
            healthy_interval_text2.setText(R.string.mental_health_card_text18);
            healthy_interval_text3.setText(R.string.mental_health_card_text17);
            healthy_interval_text5.setText(R.string.mental_health_card_text15);
        }else if(type==5){
            healthy_interval_text4.setVisibility(GONE);
            healthy_interval_view4.setVisibility(GONE);
            healthy_interval_text1.setText(R.string.mental_health_card_text20);
            healthy_interval_text2.setText(R.string.mental_health_card_text19);
            healthy_interval_text3.setText(R.string.mental_health_card_text18);
            healthy_interval_text5.setText(R.string.mental_health_card_text15);
        }
    }

    /**
     * For each active segment, reads its current text color as hex ARGB and, when it has eight
     * digits, replaces the alpha with ff for the chosen index and 33 for the rest, so 0x33EA495A
     * becomes ffea495a when chosen. Only colors whose alpha is 0x10 or more print eight digits;
     * others reach parseColor unchanged. An index outside the list, such as -1, dims every
     * segment.
     */
    public void set_text_view_color(int index){
        for(int i=0;i<arrayList_text.size();i++) {
            String cl = Integer.toHexString(arrayList_text.get(i).getCurrentTextColor());
            if(index==i){
                if(cl.length()>=8) {
                    cl="ff"+cl.substring(2,8);
                }
            }
            else{
                if(cl.length()>=8) {
                    cl = "33" + cl.substring(2, 8);
                }
            }
            arrayList_text.get(i).setTextColor(Color.parseColor("#"+cl));
            // The first and last segments use drawables, their _select variants when chosen,
            // instead of a color, so only the middle bars take the recolored text color.
            if(i ==0){
                if(index==i){
                    arrayList_view.get(i).setBackground(getResources().getDrawable(R.drawable.interval_view1_select));
                }else {
                    arrayList_view.get(i).setBackground(getResources().getDrawable(R.drawable.interval_view1));
                }
            }
            else if(i ==arrayList_text.size()-1){
                if(index==i){
                    arrayList_view.get(i).setBackground(getResources().getDrawable(R.drawable.interval_view5_select));
                }else {
                    arrayList_view.get(i).setBackground(getResources().getDrawable(R.drawable.interval_view5));
                }
            }
            else {
                // Middle bars reuse the text's new hex, so bar and label share color and alpha.
                arrayList_view.get(i).setBackgroundColor(Color.parseColor("#" + cl));
            }
        }
    }

    /**
     * Appends pairs and never clears, so a second call adds them again and the lists grow. Type 1
     * adds segments 1, 2 and 5, types 2 and 3 add all five, types 4 to 6 add segments 1, 2, 3 and
     * 5, and any other type adds nothing.
     */
    public void initList(int type){
        if(type==1){
            arrayList_text.add(healthy_interval_text1);
            arrayList_text.add(healthy_interval_text2);
            arrayList_text.add(healthy_interval_text5);

            arrayList_view.add(healthy_interval_view1);
            arrayList_view.add(healthy_interval_view2);
            arrayList_view.add(healthy_interval_view5);
        }else if(type==2||type==3){
            arrayList_text.add(healthy_interval_text1);
            arrayList_text.add(healthy_interval_text2);
            arrayList_text.add(healthy_interval_text3);
            arrayList_text.add(healthy_interval_text4);
            arrayList_text.add(healthy_interval_text5);

            arrayList_view.add(healthy_interval_view1);
            arrayList_view.add(healthy_interval_view2);
            arrayList_view.add(healthy_interval_view3);
            arrayList_view.add(healthy_interval_view4);
            arrayList_view.add(healthy_interval_view5);
        }else if(type==4||type==5||type==6){
            arrayList_text.add(healthy_interval_text1);
            arrayList_text.add(healthy_interval_text2);
            arrayList_text.add(healthy_interval_text3);
            arrayList_text.add(healthy_interval_text5);

            arrayList_view.add(healthy_interval_view1);
            arrayList_view.add(healthy_interval_view2);
            arrayList_view.add(healthy_interval_view3);
            arrayList_view.add(healthy_interval_view5);
        }
    }

    /**
     * Sets every text to a faint 0x33-alpha color and the end bars to their unselected drawables;
     * these eight-digit colors give set_text_view_color RGB values it can brighten later by
     * swapping the alpha.
     */
    public void noDataUi() {
        healthy_interval_text1.setTextColor(Color.parseColor("#33EA495A"));
        healthy_interval_text2.setTextColor(Color.parseColor("#33FFBD49"));
        healthy_interval_text3.setTextColor(Color.parseColor("#3360A2F9"));
        healthy_interval_text4.setTextColor(Color.parseColor("#3311E4E7"));
        healthy_interval_text5.setTextColor(Color.parseColor("#3318C66C"));

        healthy_interval_view1.setBackground(getResources().getDrawable(R.drawable.interval_view1));
        healthy_interval_view2.setBackgroundColor(Color.parseColor("#33FFBD49"));
        healthy_interval_view3.setBackgroundColor(Color.parseColor("#3360A2F9"));
        healthy_interval_view4.setBackgroundColor(Color.parseColor("#3311E4E7"));
        healthy_interval_view5.setBackground(getResources().getDrawable(R.drawable.interval_view5));
    }
}
