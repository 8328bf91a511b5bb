/*
 * Draws a fixed ECG strip over a measured grid. setData copies the caller's samples unchanged into
 * charData and stores the direction the caller passes. Each onDraw draws the grid first and then
 * the trace. The grid pass sets mSGridWidth from the view width, and getDrawData uses it to scale
 * sample heights when it builds the segment array on the first draw after setData. DrawChart
 * paints those segments around the vertical middle, and only setData and toInitPosition change the
 * scroll position, resetting it to 0.
 */
package com.pelmenex.sport_module.view.ecg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.R;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;

import java.util.ArrayList;
import java.util.List;

public class ECGShortView extends View {

    /**
     * 水平滑动视图 横向数据显示
     */
    public static int itemCount = 10;
    private int xori;               // 在onlayout初始化

    private float multiple_for_rect_width;
    private float gap_grid, gap_x ;
    private int grid_hori, grid_ver;        //的横向和竖向格子数目//在onlayout初始化
    private int width, height;              //本视图(画布)的宽度，高度 //在onlayout初始化

    private float x_change;   //两次onTouch之间x位移。
    /**
     * Static, so all ECGShortView instances share it; DrawECGWave adds x_change and clamps it.
     */
    private static float x_changed = 0;  //手指抬起后x位移
    private static float startX;        // 手指按下的点为(x1, y1);
    /**
     * Right end of the last segment, truncated to int, written by getDrawData.
     */
    private int endX;
    float[] charData;
    private float[] drawData;
    private List<Integer> dataValue = new ArrayList<>();
    /**
     * Set by getDrawData once charData has been turned into segments.
     */
    private boolean hasData;
    private Context context;

    public ECGShortView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
        this.context = context;
    }

    public ECGShortView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
        this.context = context;
    }

    private int dataNum_per_grid = 18;
    private int data_num = 252;
    private float offset_x_max;
    private int rect_high = 0;
    private float rect_gap_x;
    private float rect_width;
    private float y_center;            // 在onlayout初始化

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AwLog.v("EcgLogTag", "ecg已经修改了changed");
        if (changed) {
            //本视图在屏幕中的位置改变时才进行这些初始化工作。
            xori = 0;   // 没有滑动时，初始x坐标。
            gap_grid = 30;

            width = getWidth();
            height = getHeight();
            grid_hori = height/(int)gap_grid;
            grid_ver = width/(int)gap_grid;
            y_center = (height-rect_high)/2;
            gap_x = gap_grid/dataNum_per_grid ;

        }

        super.onLayout(changed, left, top, right, bottom);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid must come first: it sets mSGridWidth, which getDrawData needs for scaling, and
        // it must run before DrawChart translates the canvas.
        drawGrid(canvas);
        DrawECGWave(canvas);
    }

    private void drawGrid(Canvas canvas ){

        Paint paint = new Paint();
        Paint pp = new Paint();

        int width = getWidth();
        int height = getMeasuredHeight();
        // itemCount large cells fill the width, each split into 5 small cells, e.g. width 1000
        // gives 100 px large cells and 20 px small cells.
        float gridWidth = width*1f/itemCount;

        mSGridWidth = gridWidth/5;//微小方格宽度

        int xbig = itemCount;	// 大格横向数量

        int xli = xbig*5;
        // There are 20 small rows, that is 4 large rows, drawn from the top whatever the height,
        // e.g. 400 px tall at width 1000.
        int count = 20 ;

        //绘制微格
        paint.setColor(0x15FFFFFF);
        paint.setStrokeWidth(1);

        // The loop draws xli+1 lines so both outer edges get one: 51 thin vertical lines for 10
        // large cells.
        for(int j = 0; j < xli + 1; j++){
            canvas.drawLine(mSGridWidth * j, 0, mSGridWidth * j , height, paint);
        }
        for(int k = 0; k < count + 1; k++){
            canvas.drawLine(0, mSGridWidth * k, width , mSGridWidth * k, paint);
        }

        //绘制大格
        int xl = itemCount;		// 大格横向数量
        int yl = 4;			// 大格纵向数量
        // Large-cell lines are drawn after the small ones, with a more opaque colour and a thicker
        // stroke, so they show on top.
        paint.setColor(0x20FFFFFF);
        paint.setStrokeWidth(3);

        for (int j = 0; j < xl + 1; j++) {
            canvas.drawLine(gridWidth * j, 0, gridWidth * j, height, paint);
        }
        for (int k = 0; k < yl + 1; k++) {
            canvas.drawLine(0, gridWidth * k, width, gridWidth * k, paint);
        }
        canvas.save();
        canvas.restore();

    }


    private void DrawECGWave(Canvas canvas) {
        //先更新隐形矩形位置;
        x_changed = x_changed + x_change;
        // x_change is never set in this class and offset_x_max stays 0, so this clamp keeps
        // x_changed at 0.
        if( x_changed > xori){
            x_changed = xori;
        }else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }
        // setData nulls drawData, so the segments are built once per data set, after drawGrid has
        // set mSGridWidth.
        if (drawData == null) {
            getDrawData();
        }

        if (hasData && dataValue != null && dataValue.size() > 0) {
            DrawChart(canvas);

        }

    }

    /**
     * Keeps the value 5 until drawGrid replaces it with a fifth of a large cell.
     */
    protected float mSGridWidth = 5.0f;

    public void DrawChart(Canvas canvas){
        /** 画线 **/
        Paint paint = new Paint();
        paint.setColor(mGridColor);
        paint.setStrokeWidth(4);
        // Puts y = 0 at the middle of the view; the canvas is not restored afterwards.
        canvas.translate(0, height / 2);
        canvas.drawLines(drawData,paint);
    }
    /**
     * Used as the colour of the wave line in DrawChart.
     */
    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);//方格默认颜色
    EcgNewFiltering filtering = new EcgNewFiltering();
    /**
     * Passed in by setData; below zero the samples are drawn as given, otherwise they are negated.
     */
    private int direction;
    /**
     * space = width / (itemCount * 50) gives 50 samples per large cell and 10 per small cell, e.g.
     * 2 px at width 1000. A value of 200 spans one small cell. The last sample only ends the last
     * segment.
     */
    public boolean getDrawData() {
        if (charData == null) {
            return false;
        }

        int count = charData.length;
        hasData = true;
        // Reads the width at build time; drawData is kept until the next setData, so a later width
        // change does not rescale it. 500 samples fill the width.
        float space = (float) getWidth() * 1f / (itemCount*50);
        drawData = new float[(count - 1) * 4];

        for (int i = 0; i < count - 1; i++) {
            endX = (int) ((i + 1) * space);
            //把描绘数据分别添加到数组
            drawData[i * 4] = (float) i * space;
            // Canvas y grows downward, so direction of zero or more negates the value to draw
            // positive samples upward.
            if( direction<0 )
                drawData[i * 4 + 1] = charData[i] / 200 * mSGridWidth;
            else
                drawData[i * 4 + 1] = -charData[i] / 200 * mSGridWidth;
            drawData[i * 4 + 2] = (float) (i + 1) * space;
            if (i + 1 == count) break;
            if( direction<0 )
                drawData[i * 4 + 3] = charData[i + 1] / 200 * mSGridWidth;
            else
                drawData[i * 4 + 3] = -charData[i + 1] / 200 * mSGridWidth;
        }
        return hasData;
    }


    public void toInitPosition(){
        scrollTo(0,0);
        invalidate();
    }


    public void setData(List<Integer> datas, int direction ) {
        try {
            AwLog.v("EcgLogTag", "ecg设置的内容是： " + (datas == null ? null : datas.size()) + " // " + direction);
            // Resetting first means null input leaves nothing to draw, and no redraw is posted for
            // it.
            drawData = null;
            dataValue.clear();
            scrollTo(0,0);
            List<Integer> temp = new ArrayList<>();

            if( null == datas ){
                return;
            }

            // Samples are stored as given, without filtering or scaling; an empty list gives 6750
            // zeros in charData, but dataValue stays empty, so nothing is drawn.
            if (datas.size() > 0) {
                for (int j = 0; j < datas.size(); j++) {
                    dataValue.add(datas.get(j));
                }
                charData = new float[dataValue.size()];

                for (int i = 0; i < dataValue.size(); i++) {
                    float strResult = dataValue.get(i);
                    charData[i] = strResult*1f;
                }

            } else {
                charData = new float[6750];
                for (int i = 0; i < 6750; i++)
                    charData[i] = 0;
            }
            this.direction = direction;
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

}
