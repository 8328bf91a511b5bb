/*
 * Draws a four-column bar chart with a unit label, six numeric tick labels on the left and a
 * caption under each column. onMeasure splits the view into a grid of ninths across and tenths
 * down. onDraw places every label and bar in those grid units, with the baseline 8.5 units down.
 * refreshs stores the values, picks a tick step so the largest value fits at or under the top
 * tick, derives the bar scale from that step and asks for a redraw.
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

public class ColumnarView extends View {
    private Paint paint;
    /**
     * Filled by onMeasure; onDraw works only in width_item and height_item units, so with a 900 by
     * 600 px view one unit is 100 px across and 60 px down.
     */
    private int width,height,width_item,height_item;//测量后得到的尺寸
    private float[] column_value={0.2f,0.2f,0.2f,0.2f}; //数据集合
    private int[] column_color={R.color.sport_module_FFA937D0, R.color.sport_module_FF27B300, R.color.viewfinder_laser, R.color.heart_column_color2}; //颜色集合

    /**
     * Despite the name this is the step between tick labels: label i reads max_value * i, so a
     * step of 6 gives 0, 6, 12 and so on up to 30.
     */
    public int max_value=1;  //坐标刻度单位

    /**
     * A value v draws a bar v * uniform_value height units tall above the baseline; the defaults
     * here apply until refreshs is called.
     */
    public float uniform_value=1.0f;  //柱高缩放系数

    public ColumnarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint();
    }

    /**
     * Draws the axis labels first, then each column as a vertical gradient from its top to the
     * baseline with its caption below. It reads column_value indexes 0 to 3, so the stored array
     * must hold at least four values.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#A8A6B5"));
        paint.setTextSize(30);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // This overrides the 30 set just above, so the unit label and tick labels are drawn at
        // size 40.
        paint.setTextSize(40);

        int[] m_value=new int[6];
        m_value[0]=0;
        m_value[1]=max_value;
        m_value[2]=max_value*2;
        m_value[3]=max_value*3;
        m_value[4]=max_value*4;
        m_value[5]=max_value*5;

        canvas.drawText("ms2", 10,(height_item),paint);
        for(int i=0;i<6;i++){
            // Tick i sits 1.3 * i units above the baseline at 8.5, so label 0 is at 8.5 units and
            // label 5 at 2.0 units. After refreshs, a value of 5 * max_value scales to exactly
            // that height.
            canvas.drawText(m_value[i]+"",10,(height_item*8.5f-height_item*1.3f*i),paint);
        }

        paint.setTextSize(35);

        String[] column_text={"TP","VLF","LF","HF"};

        Paint paint1=new Paint();
        LinearGradient gradient = new LinearGradient(width_item, (height_item * (8.5f - column_value[0]*uniform_value)), width_item, height_item * 8.5f, new int[]{0xFFFBC2FB, 0xFFF68EF4}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // The bar spans x from 1 to 2 units and y from its scaled top to the baseline; each later
        // bar is shifted right by 1.5 units, the last spanning 5.5 to 6.5.
        RectF rectf=new RectF(width_item,(height_item * (8.5f - column_value[0]*uniform_value)), width_item * 2, height_item * 8.5f);
        float[] radiu={30,30,30,30,30,30,30,30};//四个圆角半径
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);//圆角路径
        canvas.drawPath(path,paint1);
        // The same rectangle is filled again, with 10 px corner radii over the 30 px path, using
        // the same gradient paint.
        canvas.drawRoundRect(rectf,10,10,paint1);
        // Subtracting the text width from 3 units and halving centers the caption on x = 1.5
        // units, the bar's middle. The later captions use 6, 9 and 12 for centers 3, 4.5 and 6,
        // and every caption sits at 9.2 units, below the baseline.
        canvas.drawText(column_text[0],(width_item*3-getTextWidth(column_text[0],paint))/2,(height_item*9.2f),paint);

        //第二个柱
        paint1=new Paint();
        gradient = new LinearGradient(width_item*2.5f, (height_item * (8.5f - column_value[1]*uniform_value)), width_item*2.5f, height_item * 8.5f, new int[]{0xFFD0F6B6, 0xFFA3EA7F}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        path = new Path();
        rectf=new RectF(width_item*2.5f,(height_item * (8.5f - column_value[1]*uniform_value)), width_item * 3.5f, height_item * 8.5f);
        radiu=new float[]{30,30,30,30,30,30,30,30};//四个圆角半径
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);//圆角路径
        canvas.drawPath(path,paint1);
        canvas.drawRoundRect(rectf,10,10,paint1);
        canvas.drawText(column_text[1],(width_item*6-getTextWidth(column_text[1],paint))/2,(height_item*9.2f),paint);

        //第三个柱
        paint1=new Paint();
        gradient = new LinearGradient(width_item*4f, (height_item * (8.5f - column_value[2]*uniform_value)), width_item*4f, height_item * 8.5f, new int[]{0xFFF68093, 0xFFEA495A}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        path = new Path();
        rectf=new RectF(width_item*4,(height_item * (8.5f - column_value[2]*uniform_value)), width_item * 5f, height_item * 8.5f);
        radiu=new float[]{30,30,30,30,30,30,30,30};
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);
        canvas.drawPath(path,paint1);
        canvas.drawRoundRect(rectf,10,10,paint1);
        canvas.drawText(column_text[2],(width_item*9-getTextWidth(column_text[2],paint))/2,(height_item*9.2f),paint);

        //第四个柱
        paint1=new Paint();
        gradient = new LinearGradient(width_item*5.5f, (height_item * (8.5f - column_value[3]*uniform_value)), width_item*5.5f, height_item * 8.5f, new int[]{0xFF78D7FF, 0xFF43AFFF}, new float[]{0f, 1.f}, Shader.TileMode.CLAMP);
        paint1.setShader(gradient);
        paint1.setStyle(Paint.Style.FILL);
        path = new Path();
        rectf=new RectF(width_item*5.5f,(height_item * (8.5f - column_value[3]*uniform_value)), width_item * 6.5f, height_item * 8.5f);
        radiu=new float[]{30,30,30,30,30,30,30,30};
        path.addRoundRect(rectf,radiu, Path.Direction.CCW);
        canvas.drawPath(path,paint1);
        canvas.drawRoundRect(rectf,10,10,paint1);
        canvas.drawText(column_text[3],(width_item*12-getTextWidth(column_text[3],paint))/2,(height_item*9.2f),paint);
    }


    /**
     * 获取字符串的宽度
     */
    private int getTextWidth(String str, Paint paint) {
        // getTextBounds gives the tight box around the drawn glyphs, so the width comes from that
        // box rather than from the advance width.
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }



    /**
     * Grid units come from the spec sizes whatever the measure mode, and integer division drops
     * the remainder, so a 1000 px width gives width_item 111.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width_item=MeasureSpec.getSize(widthMeasureSpec)/9;
        height_item=MeasureSpec.getSize(heightMeasureSpec)/10;
        width=MeasureSpec.getSize(widthMeasureSpec);
        height=MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Keeps the caller's array itself rather than a copy, so changes made to it later show on the
     * next redraw.
     */
    public void refreshs(float[] column_value) {
        max_value=5;
        this.column_value=column_value;
        // The maximum starts at 5, so an empty array or small values give ticks 0 to 5. A larger
        // value is rounded up, so 25.5 counts as 26.
        for(int i=0;i<column_value.length;i++){
            if(max_value<column_value[i]){
                max_value=(int)Math.ceil(column_value[i]);
            }
            Log.i("refresh","refreshs="+column_value[i]);
        }
        //坐标最大值应该是以5的倍数为单位显示
        max_value=((max_value-1)/5+1);
        // A value of 5 * max_value maps to 6.5 height units, with its top at 2.0 units. With a step
        // of 5 that is 6.5 / 25 = 0.26 units per value.
        uniform_value=6.5f/(max_value*5);//防止第一个图标超出第一个坐标点

        invalidate();
    }
}
