/*
 * Draws an ECG chart: a two-level grid centred vertically with a title in its top-left corner,
 * then up to two waveform segments placed one after the other with a gap between them. setData or
 * setChartData scale the raw integer samples into pixel heights and request a redraw. Each onDraw
 * first draws the grid, which moves the canvas origin to the vertical centre, then rebuilds the
 * line arrays from the stored samples and draws them. onLayout caches the view size and a scroll
 * limit that DrawECGWave clamps against.
 */
package com.pelmenex.sport_module.ui.ecg_three.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class ECGThreeChartView extends View {
    /**
     * kong is static, so a change applies to every instance; its pixel width is kong times the
     * per-sample spacing computed in getDrawData.
     */
    public static int kong = 20; // 两段波形之间间隔的点数

    private Context context;
    private int xori;  //原点坐标, 最左边
    private static float startX;
    private float x_change; //X轴实际变化值
    /**
     * Static like startX, so every instance shares this value and any instance's onLayout resets
     * it.
     */
    private static float x_changed = 0; //X轴相对变化值

    private float offset_x_max;  //最多滑动到什么时候
    public static int numberHz = 250; //  一秒多少个点
    public static float oneGrid = 3; // 小格子的宽度(dp)

    //调节每格点数，计算X轴实际变化值
    private int dataNum_per_grid = 18;
    /**
     * Sample count used only for the scroll limit in onLayout; findNextMultipleOfFive replaces it.
     */
    private int data_num = 6750;

    private List<Float> dataValue1 = new ArrayList<>();
    private List<Float> dataValue2 = new ArrayList<>();

    private float[] drawData; //画图数据
    private float[] drawData2; //画图数据
    private float gap_grid; //每个小格子的height  单位是px
    private float gap_x; //每个下标变化的x,y轴坐标变化
    private int width, height;
    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);

    protected int mSGridWidth = 5; //小格子的px
    protected int mGridWidth = 5 * 5; //大格子的px

    private int direction; //波形的方向：1：往右

    private int endX;

    private boolean hasData;

    public ECGThreeChartView(Context context) {
        super(context);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
    }

    public ECGThreeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
    }


    private String title = "";

    public ECGThreeChartView(Context context, String title) {
        super(context);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
        this.title = title;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            xori = 0;
            gap_grid = 30;
            width = this.getWidth();
            height = this.getHeight();
            // gap_grid is fixed at 30 px, so this field gap_x is 30/18 ≈ 1.667 px. With width 1080
            // and data_num 6750, offset_x_max = 1080 − 11250 = −10170. Waveform spacing comes from
            // the local gap_x in getDrawData instead.
            gap_x = gap_grid / dataNum_per_grid;

            x_change = 0;
            x_changed = 0;

            offset_x_max = width - gap_x * data_num;

        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        DrawECGWave(canvas);
    }

    private void drawGrid(Canvas canvas) {

        Paint paint = new Paint();

        int width = getWidth();
        int height = getMeasuredHeight();

        float cx = 1f * height / 2;

        // The translation is not undone, so the waveform drawn next in onDraw also has y = 0 on
        // the vertical centre line.
        canvas.translate(0f, cx);

        int gridWidth = mSGridWidth;
        // Major lines fall every five minor cells; with a 9 px minor cell, major cells are 45 px.
        mGridWidth = mSGridWidth * 5;


        int xNum = width / gridWidth; //竖着画多少个格子
        int yNum = height / gridWidth;  //横着画多少个格子

        int color = Color.argb(9, 255, 255, 255);
        paint.setColor(color);
        paint.setStrokeWidth(1);


        for (int i = 0; i < xNum + 1; i++) {
            canvas.drawLine(gridWidth * i, -cx, gridWidth * i, cx, paint);
        }

        // Horizontal lines are drawn in pairs mirrored above and below the centre line, half the
        // cell count each way plus one so the edges are covered.
        for (int i = 1; i <= yNum / 2 + 1; i++) {
            canvas.drawLine(0, gridWidth * i, width, gridWidth * i, paint);
            canvas.drawLine(0, -gridWidth * i, width, -gridWidth * i, paint);
        }


        xNum = width / mGridWidth; //竖着画多少个格子
        yNum = height / mGridWidth;  //横着画多少个格子

        color = Color.argb(16, 255, 255, 255);
        paint.setColor(color);
        paint.setTextSize(40);
        paint.setStrokeWidth(3);

        for (int i = 0; i < xNum + 1; i++) {
            canvas.drawLine(mGridWidth * i, -cx, mGridWidth * i, cx, paint);
        }

        for (int i = 0; i < yNum / 2 + 1; i++) {
            canvas.drawLine(0, mGridWidth * i, width, mGridWidth * i, paint);
            canvas.drawLine(0, -mGridWidth * i, width, -mGridWidth * i, paint);
        }
        color = Color.argb(175, 255, 255, 255);
        paint.setColor(color);
        canvas.drawText(title, 30, -cx + 30, paint);

    }

    private void DrawECGWave(Canvas canvas) {
        x_changed += x_change;

        // Keeps the accumulated offset within [offset_x_max, xori]; onLayout resets x_change to 0.
        if (x_changed > xori) {
            x_changed = xori;
        } else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }

        boolean hasData = getDrawData();

        if (hasData) {
            if (dataValue1.size() > 0) {
                DrawChart(canvas);
            }
        }

    }

    public void DrawChart(Canvas canvas) {
        Paint paint = new Paint();

        paint.setColor(mGridColor);
        paint.setStrokeWidth(3f);
        canvas.drawLines(drawData, paint);
        canvas.drawLines(drawData2, paint);

    }

    public boolean getDrawData() {
        int dataListSize1 = dataValue1.size();
        if (dataListSize1 == 0) {
            hasData = false;
            return false;
        } else {
            hasData = true;

            // 一个大格子(25个点)的宽度按numberHz个点均分
            float gap_x = 1f * mSGridWidth * 25 / numberHz;
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            paint.setTextSize(30);
            paint.setStrokeWidth(3);


            // Each segment needs four floats (x1, y1, x2, y2). Samples i and i+1 form segment i,
            // so n samples fill n−1 segments. Y is negated because canvas y grows downward, so
            // positive samples rise above the centre line.
            drawData = new float[dataListSize1 * 4];

            for (int i = 0; i < dataListSize1 - 1; i++) {
                drawData[i * 4] = xori + gap_x * (i + 1);
                drawData[i * 4 + 1] = 0 - dataValue1.get(i);
                drawData[i * 4 + 2] = xori + gap_x * (i + 2);
                drawData[i * 4 + 3] = 0 - dataValue1.get(i + 1);
            }

            int dataListSize2 = dataValue2.size();

            // 第二段波形接在第一段末尾之后，中间空出kong个点
            float xx = xori + kong * gap_x + drawData[(dataListSize1 - 2) * 4 + 2];
            drawData2 = new float[dataListSize2 * 4];
            for (int i = 0; i < dataListSize2 - 1; i++) {
                drawData2[i * 4] = xx + gap_x * (i + 1);
                drawData2[i * 4 + 1] = 0 - dataValue2.get(i);
                drawData2[i * 4 + 2] = xx + gap_x * (i + 2);
                drawData2[i * 4 + 3] = 0 - dataValue2.get(i + 1);
            }
            return true;
        }
    }


    public void toInitPosition() {
        // Resets only the View's own scroll offset; the sample lists and x_changed are left as
        // they are.
        scrollTo(0, 0);
        invalidate();
    }

    /**
     * Rounds up to a multiple of five: 7 → 10, 10 → 10, 0 → 0. The new value reaches offset_x_max
     * only on the next onLayout with changed set.
     */
    public void findNextMultipleOfFive(int number) {


        data_num = ((number + 4) / 5) * 5;
    }


    /**
     * Loads a single segment. dataValue2 is emptied, so getDrawData builds an empty second array
     * and nothing is drawn for it. An exception is printed, and samples added before it stay in
     * dataValue1.
     */
    public void setData(List<Integer> dataList, float ecgGain) {
        try {
            drawData = null;
            dataValue1.clear();
            dataValue2.clear();


            scrollTo(0, 0);

            // drawUnit is ten minor cells in px, so a sample equal to ecgGain is drawn ten minor
            // cells tall, e.g. 90 px with 9 px cells.
            int drawUnit = mSGridWidth * 5 * 2 / 1;

            for (int i = 0; i < dataList.size(); i++) {
                dataValue1.add(1f * dataList.get(i) * drawUnit / ecgGain);
            }
            direction = 1;     //往右
            // postInvalidate may be called off the UI thread; the redraw rebuilds the line arrays
            // from the new lists.
            postInvalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike setData, this resets neither drawData nor the scroll position and catches nothing, so
     * a null list throws to the caller.
     */
    public void setChartData(List<Integer> dataList1, List<Integer> dataList2, float ecgGain) {

        dataValue1.clear();
        dataValue2.clear();
        int drawUnit = mSGridWidth * 5 * 2 / 1;


        for (int i = 0; i < dataList1.size(); i++) {
            dataValue1.add(1f * dataList1.get(i) * drawUnit / ecgGain);

        }

        for (int i = 0; i < dataList2.size(); i++) {
            dataValue2.add(1f * dataList2.get(i) * drawUnit / ecgGain);
        }

        direction = 1;
        postInvalidate();

    }


}
