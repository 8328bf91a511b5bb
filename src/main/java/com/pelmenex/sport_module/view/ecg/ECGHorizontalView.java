/*
 * Draws a filtered ECG trace as a horizontal polyline that the user scrolls sideways by dragging.
 * setData runs the raw samples through EcgFilteringUtil.lvbo, divides them by maxADValus into
 * data, and reads the trace direction from the same filter. On the first draw after that,
 * getDrawData builds the segment array, and DrawChart paints it around the vertical middle.
 * onTouchEvent collects the drag between finger down and up and applies it with scrollTo on
 * release, clamped by the endX that getDrawData sets.
 */
package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;

import java.util.ArrayList;
import java.util.List;

public class ECGHorizontalView extends View {



    /**
     * 水平滑动视图 横向数据显示
     */

    private int xori;               // 在onlayout初始化

    private float multiple_for_rect_width;  //每个取样区域的放大倍数，多注意//在onlayout初始化
    private float gap_grid, gap_x ;
    private int grid_hori, grid_ver;        //的横向和竖向格子数目//在onlayout初始化
    private int width, height;              //本视图(画布)的宽度，高度 //在onlayout初始化
    private int dataNum_per_grid = 18;
    private int data_num = 6750;
    private float offset_x_max;
    private float x_change;   //两次onTouch之间x位移。
    /**
     * Static, so every ECGHorizontalView shares it; DrawECGWave adds x_change to it on each draw
     * and clamps it between offset_x_max and xori.
     */
    private static float x_changed = 0;  //手指抬起后x位移
    /**
     * Static and shared by all instances; set on ACTION_DOWN and used as the base for every later
     * ACTION_MOVE.
     */
    private static float startX;        // 手指按下的点为(x1, y1);

    private int rect_high = 0;
    private float rect_gap_x;
    private float rect_width;// 后面代码要用到。其定义在onLayout()中。
    private float y_center;            // 在onlayout初始化
    /**
     * Right end of the last segment, truncated to int; onTouchEvent uses it as the content width
     * when it clamps the scroll.
     */
    private int endX;
    /**
     * Filtered samples divided by maxADValus; getDrawData turns them into segments.
     */
    float[]data;
    private float[] drawData;
    /**
     * Filtered integer samples from the last setData; while it is empty, DrawECGWave draws
     * nothing.
     */
    private List<Integer> dataValue = new ArrayList<>();

    /**
     * Used as the colour of the wave line in DrawChart.
     */
    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);//方格默认颜色
    EcgNewFiltering filtering = new EcgNewFiltering();
    /**
     * Taken from the filter after filtering: below zero the samples are drawn as given, otherwise
     * they are negated.
     */
    private int direction;
    protected int mSGridWidth = 5;//微小方格宽度
    private boolean hasData;
    private Context context;

    public ECGHorizontalView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
        this.context = context;
    }

    public ECGHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
        this.context = context;
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (changed) {
            //本视图在屏幕中的位置改变时才进行这些初始化工作。

            xori = 0;   // 没有滑动时，初始x坐标。
            gap_grid = 30;

            width = getWidth();
            height = getHeight();
            grid_hori = height/(int)gap_grid;
            grid_ver = width/(int)gap_grid;
            y_center = (height - rect_high)/2;
            gap_x = gap_grid/dataNum_per_grid ;
            x_change = 0;
            x_changed = 0;

            // With gap_grid 30 and 18 samples per cell, gap_x is about 1.667, so 6750 samples span
            // 11250 px; at width 1080 this gives -10170, the lowest value x_changed may take.
            offset_x_max = width - gap_x * data_num;


            rect_gap_x = width /(float)data_num;
            // At width 1080, rect_gap_x is 0.16, rect_width is 1080*1080/11250 = 103.68 and
            // multiple_for_rect_width is 11250/1080, about 10.42.
            rect_width = width*width/( data_num * gap_x);
            multiple_for_rect_width = width / rect_width;
        }

        super.onLayout(changed, left, top, right, bottom);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        DrawECGWave(canvas);
    }



    private void DrawECGWave(Canvas canvas) {
        //先更新隐形矩形位置;
        x_changed = x_changed + x_change;
        if( x_changed > xori){
            x_changed = xori;
        }else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }
        // setData sets drawData to null, so the segments are rebuilt once on the first draw after
        // new data and reused on later draws.
        if (drawData == null) {
            getDrawData();
        }

        // hasData only says getDrawData ran; dataValue shows whether the last setData stored
        // samples, so older values left in data are not drawn.
        if (hasData && dataValue != null && dataValue.size() > 0) {
            DrawChart(canvas);

        }

    }


    public void DrawChart(Canvas canvas){
        /** 画线 **/
        Paint paint = new Paint();
        paint.setColor(mGridColor);
        paint.setStrokeWidth(4);
        // Moves y = 0 to the middle of the view so signed heights swing around the centre; the
        // canvas is not restored, so this must stay the last drawing step.
        canvas.translate(0, height / 2);
        canvas.drawLines(drawData,paint);
    }

    /**
     * Fills drawData with one segment per pair of neighbouring samples, from sample i to sample i+1, in the x0,y0,x1,y1
     * layout canvas.drawLines expects. space is a tenth of a 10 dp cell, e.g. 3 px at 30 px per
     * cell. A value of 0.1 spans one cell. The last sample only ends the last segment.
     */
    public boolean getDrawData() {
        if(data == null){
            return false;
        }
        // Ten dp converted to pixels on each call, e.g. 30 px at density 3.
        mSGridWidth = DensityUtil.dip2px(context, 10);//微小方格宽

        int count = data.length;
        hasData = true;
        float space = (float) mSGridWidth * 1f / 10f;
        // Holds four floats per segment: n samples give n-1 segments, so a single sample gives an
        // empty array.
        drawData = new float[(count - 1) * 4];

        for (int i = 0; i < count - 1; i++) {
            // After the loop this holds (count-1)*space truncated, e.g. 1000 samples at 3 px give
            // 2997.
            endX = (int) ((i + 1) * space);
            //把描绘数据分别添加到数组
            drawData[i * 4] = (float) i * space;
            // Canvas y grows downward, so direction of zero or more negates the value to draw
            // positive samples upward.
            if( direction<0 )
                drawData[i * 4 + 1] = data[i] / 0.1f * mSGridWidth;
            else
                drawData[i * 4 + 1] = -data[i] / 0.1f * mSGridWidth;
            drawData[i * 4 + 2] = (float) (i + 1) * space;
            if (i + 1 == count) break;
            if( direction<0 )
                drawData[i * 4 + 3] = data[i + 1] / 0.1f * mSGridWidth;
            else
                drawData[i * 4 + 3] = -data[i + 1] / 0.1f * mSGridWidth;
        }
        return hasData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE: {
                // Measured from startX, so this is the whole drag since ACTION_DOWN and not the
                // step since the last move.
                x_change = event.getX() - startX;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                x_change = 0;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A drag to the left gives a negative x_change and a larger scroll. E.g. scrollX
                // 0, drag -500, endX 2997, width 1080: the target is 500, inside [0, 1917], so the
                // view scrolls 500 px. Content narrower than the view clamps to 0.
                int targetX = getScrollX() - (int) x_change;
                targetX = Math.max(0, Math.min(targetX, Math.max(0, endX - getWidth())));
                scrollTo(targetX, 0);
                invalidate();
                break;
            }
        }

        // Consuming every event keeps ACTION_MOVE and ACTION_UP arriving after ACTION_DOWN.
        return true;
    }


    public void toInitPosition(){
        scrollTo(0,0);
        invalidate();
    }

    /**
     * 找到大于等于data_num的最小的能整除5的数
     */
    public void findNextMultipleOfFive(int data_num) {
        // 调整data_num为大于等于它的最小能被5整除的数
        data_num = ((data_num + 4) / 5) * 5;
        // E.g. 6751 becomes 6755 and 6750 stays 6750; only the values onLayout derives from
        // data_num use it, on the next changed layout.
        this.data_num = data_num;
    }


    public void setData(List<Integer> datas, float maxADValus ) {
        try {
            // Clearing drawData and dataValue first means that null input, or 750 samples or
            // fewer, leaves nothing to draw.
            drawData = null;
            dataValue.clear();
            scrollTo(0,0);
            List<Integer> temp = new ArrayList<>();

            if( null == datas ){
                return;
            }
            if (datas.size() > 750)
            {
                // The member filter is initialised and passed to lvbo, so the direction read below
                // comes from the instance that processed this data set.
                filtering.init();

                List<Integer> integList = EcgFilteringUtil.lvbo(datas, filtering);
                AwLog.v("EcgLogTag", "ecg横向设置的内容是： " + integList.size());
                if (integList.size() > 0) {
                    for (int j = 0, len = integList.size(); j < len; j++) {
                        dataValue.add(integList.get(j));
                    }
                    data = new float[dataValue.size()];

                    for (int i = 0; i < dataValue.size(); i++) {
                        int strResult = dataValue.get(i);

                        // a is strResult again as a float, so data[i] is strResult / maxADValus,
                        // e.g. 512 with 2048 gives 0.25, drawn 2.5 cells from the centre.
                        float a = strResult / maxADValus * maxADValus;

                        float p = a/maxADValus;
                        data[i] = p * 1;

                    }

                }
                else {
                    data = new float[6750];
                    for (int i = 0; i < 6750; i++)
                        data[i] = 0;
                }
                direction = filtering.EcgGetDirection();
                postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
