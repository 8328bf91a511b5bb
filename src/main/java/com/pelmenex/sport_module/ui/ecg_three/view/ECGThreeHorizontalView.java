/*
 * Renders an ECG strip as a custom Android view: a faint two-level grid, an optional title, and a
 * waveform polyline. Callers pass integer samples to setData, which scales them to pixel heights
 * and requests a redraw. Each onDraw draws the grid first; drawGrid leaves the canvas translated
 * to the vertical centre, so the wave is drawn around that midline. Every draw also rebuilds the
 * segment array from the scaled data in getDrawData before DrawChart strokes it. onLayout computes
 * scroll and rectangle metrics that feed only the clamping of the shared static x_changed.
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
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;

import java.util.ArrayList;
import java.util.List;

public class ECGThreeHorizontalView extends View {

    private float gap_grid;//多少个小格子，一个小格子高度=>消耗的毫米数
    /**
     * Samples already scaled to pixel heights by setData; getDrawData reads them on every draw,
     * and they are kept when setData receives null.
     */
    float[] data;
    private int dataNum_per_grid = 18;
    private int rect_high = 0;
    /**
     * Raw samples from the last setData call; the wave is drawn only while this list is non-empty.
     */
    private List<Integer> dataValue = new ArrayList<Integer>();

    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);
    EcgNewFiltering filtering = new EcgNewFiltering();
    private Context context;

    protected int mSGridWidth = 5;
    protected int mGridWidth = 5 * 5;
    private String title = "";
    private int direction;
    private float[] drawData;
    private boolean hasData;

    /**
     * Size of one small grid square in dp. It is static, so a change affects every instance, but
     * only views constructed afterwards pick it up.
     */
    public static float oneGrid = 3.0f;

    public ECGThreeHorizontalView(Context context) {
        super(context);
        this.context = context;
        // The small square in pixels sets the scale for the grid, the vertical scaling in setData
        // and the time axis in getDrawData.
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
    }

    public ECGThreeHorizontalView(Context context ,String title) {
        super(context);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
        this.title = title;
    }

    public ECGThreeHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, oneGrid);
    }


    public void toInitPosition() {
        scrollTo(0, 0);
        invalidate();
    }

    // 刷新界面相关

    private int width;
    private int height;
    private int xori;//起始真实坐标原点
    private float x_change;
    private float gap_x;
    private float offset_x_max;
    private float rect_gap_x;
    private float y_center;
    private float rect_width;
    private float multiple_for_rect_width;
    private static float startX;
    private static float x_changed;
    private int endX;

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        // Metrics are recomputed only when the layout actually changed, so data_num set later
        // takes effect on the next layout change.
        if (b) {
            xori = 0;
            gap_grid = 10 * 3;
            width = getWidth();
            height = getHeight();
            y_center = (height - rect_high) / 2;
            gap_x = gap_grid / dataNum_per_grid;
            x_change = 0;
            x_changed = 0;
            // With gap_grid 30 and 18 points per grid, gap_x is about 1.667 px, so 6750 points
            // need 11250 px and offset_x_max = width - 11250.
            offset_x_max = width - gap_x * data_num;
            rect_gap_x = width * 1.0f / data_num;
            rect_width = width * width * 1.0f / (gap_x * data_num);
            multiple_for_rect_width = width / rect_width;
        }
        super.onLayout(b, l, t, r, b1);
    }

    // 绘制相关

    private int data_num = 6750;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        DrawECGWave(canvas);
    }

    /**
     * 画网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        Paint gridPaint = new Paint();
        int w = getWidth();
        int h = getMeasuredHeight();//视图的高度
        // The translation is not restored, so the title and the wave that follow use y = 0 at the
        // view's vertical centre.
        canvas.translate(0, h * 1.0f / 2);
        mGridWidth = mSGridWidth * 5;
        int w_num = (w) / mSGridWidth;//视图宽度能画多少个小格
        int h_num = h / mSGridWidth;

        gridPaint.setColor(0x09FFFFFF);
        gridPaint.setStrokeWidth(1);

        //加1次，如数组下标是从0开始，画线也是从0开始画
        for (int j = 0; j < w_num + 1; j++)//先画列的线
            canvas.drawLine(j * mSGridWidth, -h * 1.0f / 2, j * mSGridWidth, h * 1.0f / 2, gridPaint);
        // Small horizontal lines are mirrored above and below the centre, starting one square away
        // from it.
        for (int i = 1; i <= h_num / 2 + 1; i++) {//再画行
            canvas.drawLine(0, i * mSGridWidth, w, i * mSGridWidth, gridPaint);
            canvas.drawLine(0, -i * mSGridWidth, w, -i * mSGridWidth, gridPaint);
        }

        w_num = (w) / mGridWidth;//视图宽度能画多少个大格
        h_num = h / mGridWidth;

        gridPaint.setColor(0x10FFFFFF);
        gridPaint.setTextSize(40);
        gridPaint.setStrokeWidth(3);
        for (int j = 0; j < w_num + 1; j++)//先画列的线
            canvas.drawLine(j * mGridWidth, -h * 1.0f / 2, j * mGridWidth, h * 1.0f / 2, gridPaint);
        // Starting at i = 0 also draws the centre line as a major line.
        for (int i = 0; i < h_num / 2 + 1; i++) {//再画行
            canvas.drawLine(0, i * mGridWidth, w, i * mGridWidth, gridPaint);
            canvas.drawLine(0, -i * mGridWidth, w, -i * mGridWidth, gridPaint);
        }
        gridPaint.setColor(0xAFFFFFFF);//半透明白色
        // After the translation, -h/2 + 30 places the title 30 px below the top edge.
        canvas.drawText(title, 30, -h * 1.0f / 2 + 30, gridPaint);
    }

    /**
     * 画波形
     *
     * @param canvas
     */
    private void DrawECGWave(Canvas canvas) {
        // x_changed is static and shared by all instances; x_change stays 0 here, so this step
        // only clamps it between offset_x_max and xori.
        x_changed += x_change;
        if (x_changed > xori) {
            x_changed = xori;
        } else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }
        //获取波形数据
        getDrawData(canvas);
        if (hasData && dataValue != null && dataValue.size() > 0) {
            DrawChart(canvas);
        }
    }

    /**
     * 根据获取的绘制数据画线
     *
     * @param canvas
     */

    public void DrawChart(Canvas canvas) {
        Paint linePaint = new Paint();
        //画线
        linePaint.setColor(mGridColor);
        linePaint.setStrokeWidth(3);
        // drawLines reads drawData in groups of four floats (x0, y0, x1, y1), one segment per
        // group.
        canvas.drawLines(drawData, linePaint);
    }


    /**
     * Samples per second; 500 samples span 25 small squares, or five large ones.
     */
    public static int numberHz = 500;

    /**
     * 获取绘画用的数据
     *
     * @param canvas
     */
    public boolean getDrawData(Canvas canvas) {
        if (data == null) {
            return false;
        }
        int dataNumLong = data.length;
        hasData = true;
        // With mSGridWidth = 9 px, one point is 9 * 25 / 500 = 0.45 px wide.
        float onePointWidth = mSGridWidth * 5 * 5 / (float) numberHz;//一个点所占的宽度
        drawData = new float[dataNumLong * 4];
        Paint topPaint = new Paint();
        topPaint.setColor(Color.WHITE);
        topPaint.setTextSize(30);
        topPaint.setStrokeWidth(3);
            // Each segment joins sample x to sample x + 1, and y is negated so that positive
            // values rise above the midline.
            for (int x = 0; x < dataNumLong - 1; x++) {
                drawData[x * 4] = (x + 1) * onePointWidth;
                drawData[x * 4 + 1] = -data[x];
                drawData[x * 4 + 2] = (x + 2) * onePointWidth;
                drawData[x * 4 + 3] = -data[x + 1];
            }


        return hasData;
    }


    /***           ↓↓↓- 波形绘制相关 -↓↓↓         ****/



    /**
     * 外部调用：设置绘制数据
     */
    public void setData(List<Integer> data, float multiple) {
        try {
            drawData = null;
            dataValue.clear();
            // Resets any scroll so the new trace starts at the left edge.
            scrollTo(0, 0);
            if (data == null) return;
            dataValue.addAll(data);
            this.data = new float[dataValue.size()];
            final int k = 10;
            for (int i = 0; i < dataValue.size(); i++)
                this.data[i] = (dataValue.get(i) * k*mSGridWidth)/multiple;
            direction = 1;
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找不小于原始数组长度且是5的整数倍的最小数
     *
     * @param originalNumber 原始数组的长度
     */
    public void findNextMultipleOfFive(int originalNumber) {
        // Rounds up to a multiple of five: 6748 gives 6752 / 5 * 5 = 6750, and 6750 stays 6750.
        data_num = (originalNumber + 4) / 5 * 5; // 计算不小于原始数字且是5的整数倍的最小数字
    }

}
