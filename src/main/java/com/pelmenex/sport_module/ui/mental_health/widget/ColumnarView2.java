/*
 * Draws a two-column bar chart with a unit label, six tick labels and a localized caption under
 * each column, on a grid of fifths across and tenths down with the baseline at 8.5 units. refresh
 * stores the values and sets the top tick to the largest value, at least 50. It then derives the
 * bar scale from that top tick and asks for a redraw, and onDraw places ticks and bars from those
 * fields.
 */
package com.pelmenex.sport_module.ui.mental_health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pelmenex.sport_module.R;

public class ColumnarView2 extends View {
    private Paint paint;
    private int width,height,width_item,height_item;//测量后得到的尺寸
    private int[] column_value={2,2}; //数据集合
    private int[] column_color={R.color.sport_module_FFA937D0, R.color.sport_module_FF27B300, R.color.viewfinder_laser, R.color.heart_column_color2}; //颜色集合

    /**
     * Top tick value; tick i shows max_value * i / 5 in integer arithmetic, so 64 gives 0, 12, 25,
     * 38, 51 and 64.
     */
    public int max_value=50;  //最大数值

    public float uniform_value=0.05f;  //柱高缩放系数

    public ColumnarView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
    }

    /**
     * Reads column_value indexes 0 and 1, so the stored array must hold at least two values; each
     * bar is a vertical gradient from its scaled top to the baseline at 8.5 units.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#A8A6B5"));
        paint.setTextSize(30);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(40);

        int[] m_value=new int[6];
        m_value[0]=0;
        m_value[1]=max_value/5;
        m_value[2]=max_value*2/5;
        m_value[3]=max_value*3/5;
        m_value[4]=max_value*4/5;
        m_value[5]=max_value*5/5;

        canvas.drawText("n.u.", 10,(height_item),paint);
        for(int i=0;i<6;i++){
            canvas.drawText(m_value[i]+"",10,(height_item*8.5f-height_item*1.3f*i),paint);
        }

        paint.setTextSize(35);

        String[] column_text={getResources().getString(R.string.columnarView2_text1), getResources().getString(R.string.columnarView2_text2)};

        Paint paint1=new Paint();
        LinearGradient gradient = new LinearGradient(width_item, (height_item * (8.5f - column_value[0]*uniform_value)), width_item, height_item * 8.5f, new int[]{0xFFF68093, 0xFFEA495A}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // Bar 0 spans 1 to 2 width units and bar 1 spans 2.5 to 3.5; with units of a fifth of the
        // width, that is 20 to 40 percent and 50 to 70 percent across.
        RectF rectf=new RectF(width_item,(height_item * (8.5f - column_value[0]*uniform_value)), width_item * 2, height_item * 8.5f);
        float[] radiu={30,30,30,30,30,30,30,30};//四个圆角半径
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);//圆角路径
        canvas.drawPath(path,paint1);
        canvas.drawRoundRect(rectf,15,15,paint1);
        // Captions are centered by (3 units - text width) / 2 and (6 units - text width) / 2, that
        // is on x = 1.5 and 3.0 units, the two bar midpoints.
        canvas.drawText(column_text[0],(width_item*3-getTextWidth(column_text[0],paint))/2,(height_item*9.2f),paint);

        //第二个柱
        paint1=new Paint();
        gradient = new LinearGradient(width_item*2.5f, (height_item * (8.5f - column_value[1]*uniform_value)), width_item*2.5f, height_item * 8.5f, new int[]{0xFF78D7FF, 0xFF43AFFF}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        path = new Path();
        rectf=new RectF(width_item*2.5f,(height_item * (8.5f - column_value[1]*uniform_value)), width_item * 3.5f, height_item * 8.5f);
        radiu=new float[]{30,30,30,30,30,30,30,30};//四个圆角半径
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);//圆角路径
        canvas.drawPath(path,paint1);
        canvas.drawRoundRect(rectf,15,15,paint1);
        canvas.drawText(column_text[1],(width_item*6-getTextWidth(column_text[1],paint))/2,(height_item*9.2f),paint);
    }

    /**
     * 获取字符串的宽度
     */
    private int getTextWidth(String str, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width of 1000 px gives width_item 200, so the second bar ends at 700 px.
        width_item=MeasureSpec.getSize(widthMeasureSpec)/5;
        height_item=MeasureSpec.getSize(heightMeasureSpec)/10;
        width=MeasureSpec.getSize(widthMeasureSpec);
        height=MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to it show on the next
     * redraw.
     */
    public void refresh(int[] column_value) {
        // Resetting on each call means an earlier, larger maximum does not carry over, and since
        // it is only ever raised, the top tick never drops below 50.
        max_value=50;
        this.column_value=column_value;
        for(int i=0;i<column_value.length;i++){
            if(max_value<column_value[i]){
                max_value=column_value[i];
            }
            Log.i("refresh","refresh=="+column_value[i]);
        }
        if(max_value>=50) {
            // The largest value maps to 6.5 height units. A maximum of 65 gives 0.1 units per value;
            // the floor of 50 gives 0.13.
            uniform_value = 6.5f / (max_value);//防止第一个图标超出第一个坐标点
        }
        invalidate();
    }
}
