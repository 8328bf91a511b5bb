/*
 * Draws a single ECG waveform over a two-level grid centred vertically, with no title. setData
 * keeps the raw samples in dataValue and a scaled float copy in data, then requests a redraw.
 * onDraw draws the grid, which moves the origin to the vertical centre, then rebuilds and draws
 * the line segments from data. onLayout derives grid counts, a scroll limit and rectangle
 * proportions from the view size and data_num. Horizontal spacing depends on
 * ECGThreeHorizontalView.numberHz.
 */
package com.pelmenex.sport_module.ui.ecg_three.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;

import java.util.ArrayList;
import java.util.List;

public class ECGThreeHorizontalTwoView extends View {

    private Context context;

    private int xori;  //原点坐标, 最左边

    private static float startX;
    private float x_change; //X轴实际变化值
    /**
     * Static, so every instance shares this offset and each onLayout resets it.
     */
    private static float x_changed = 0; //X轴相对变化值

    //根据数据的长度来算
    private float offset_x_max;  //最多滑动到什么时候

    private int grid_hori;  //一共多少个水平小格
    private int grid_ver;  //一共多少个竖直小格

    //调节每格点数，计算X轴实际变化值
    private int dataNum_per_grid = 18;
    private int data_num = 6750;

    private float y_center; //水平居中

    private float gap_grid; //每个小格子的height  单位是px
    private float gap_x; //每个下标变化的x,y轴坐标变化
    private int width, height;
    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);

    EcgNewFiltering filtering = new EcgNewFiltering();

    private float rect_width;  //黑色矩形的大小根据数据的配置计算
    private float multiple_for_rect_width;
    private float rect_gap_x;

    private int rect_high = 0;

    protected int mSGridWidth = 5; //小格子的px
    protected int mGridWidth = 5 * 5; //大格子的px

    private int direction; //波形的方向：1：往右

    private int endX;

    private boolean hasData;
    float[] data;
    private float[] drawData; //画图数据

    public ECGThreeHorizontalTwoView(Context context) {
        super(context);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, 6.1f);
    }

    public ECGThreeHorizontalTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mSGridWidth = DensityUtil.dip2px(context, 6.1f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            xori = 0;
            gap_grid = 30;

            width = this.getWidth();
            height = this.getHeight();

            // These are counts of whole 30 px cells, so a 1080 × 300 view gives 10 rows and 36
            // columns.
            grid_hori = height / (int) gap_grid;
            grid_ver = width / (int) gap_grid;

            // rect_high is 0, so this is half the height; the division is integer, so a height of
            // 301 gives 150.
            y_center = (height - rect_high) / 2;

            gap_x = gap_grid / dataNum_per_grid;

            x_change = 0;
            x_changed = 0;

            offset_x_max = width - gap_x * data_num;

            // With width 1080, data_num 6750 and gap_x ≈ 1.667: rect_gap_x = 0.16 px per sample
            // and the data spans 11250 px. That gives rect_width = 1080·1080/11250 ≈ 103.7 px and
            // multiple_for_rect_width ≈ 10.42, the ratio of the data span to the view width.
            rect_gap_x = 1f*width/data_num;
            rect_width = width * 1f * width / (data_num * gap_x) ;//比例(view的width/点的数据*true宽度)
            multiple_for_rect_width = 1f * width / rect_width;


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

        float cy = 1f * height / 2;

        // The translation is kept for the rest of onDraw, so the waveform's y = 0 is the centre
        // line.
        canvas.translate(0f, cy);

        int gridWidth = mSGridWidth;
        mGridWidth = mSGridWidth * 5;

        int xNum = width / gridWidth; //竖着画多少个格子
        int yNum = height / gridWidth;  //横着画多少个格子

        int color = Color.argb(24, 255, 255, 255);
        paint.setColor(color);

        paint.setStrokeWidth(1);

        for (int i = 0; i < xNum + 1; i++) {
            canvas.drawLine(gridWidth * i, -cy, gridWidth * i, cy, paint);
        }
        // Lines are mirrored above and below the centre, half the cell count each way plus one to
        // reach the edges.
        for (int i = 1; i <= yNum / 2 + 1; i++) {
            canvas.drawLine(0, gridWidth * i, width, gridWidth * i, paint);
            canvas.drawLine(0, -gridWidth * i, width, -gridWidth * i, paint);
        }


        xNum = width / mGridWidth; //竖着画多少个格子
        yNum = height / mGridWidth;  //横着画多少个格子

        color = Color.argb(32, 255, 255, 255);
        paint.setColor(color);
        paint.setTextSize(30);

        paint.setStrokeWidth(3);

        for (int i = 0; i < xNum + 1; i++) {
            canvas.drawLine(mGridWidth * i, -cy, mGridWidth * i, cy, paint);
        }
        for (int i = 0; i < yNum / 2 + 1; i++) {
            canvas.drawLine(0, mGridWidth * i, width, mGridWidth * i, paint);
            canvas.drawLine(0, -mGridWidth * i, width, -mGridWidth * i, paint);
        }


    }

    private void DrawECGWave(Canvas canvas) {
        x_changed += x_change;

        // Holds the accumulated offset between offset_x_max and xori.
        if (x_changed > xori) {
            x_changed = xori;
        } else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }
        boolean hasData = getDrawData(canvas);

        if (hasData) {
            // A rejected setData call empties dataValue but leaves the previous data array, so
            // getDrawData still returns true. This guard is what keeps the old waveform from being
            // drawn.
            if (null != dataValue && dataValue.size() > 0) {
                DrawChart(canvas);
            }
        }
    }

    public void DrawChart(Canvas canvas) {
        Paint paint = new Paint();

        paint.setColor(mGridColor);
        paint.setStrokeWidth(4f);
        canvas.drawLines(drawData, paint);

    }


    public boolean getDrawData(Canvas canvas) {


        // Returns false only until setData has accepted a list; once data is set, it stays set.
        if (null == data) {
            return false;
        } else {
            int gxSum = data.length;
            hasData = true;
            // 一个大格子(25个点)的宽度按numberHz个点均分
            float gap_x = 1f * mSGridWidth * 25 / ECGThreeHorizontalView.numberHz;
            AwLog.i("EcgThreeView","每个大格子的宽度: "+ECGThreeHorizontalView.numberHz*gap_x);
            // Four floats per segment (x1, y1, x2, y2); n samples fill n−1 segments, and y is
            // negated so positive samples rise above the centre line.
            drawData = new float[gxSum*4];

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);

            paint.setTextSize(30);
            paint.setStrokeWidth(3);


            for (int i = 0; i < data.length-1; i++) {
                drawData[i*4] = xori + gap_x*(i+1);
                drawData[i*4+1] = 0-data[i];
                drawData[i*4+2] = xori + gap_x*(i+2);
                drawData[i*4+3] = 0-data[i+1];

            }

        }


        return hasData;
    }

    private List<Integer> dataValue = new ArrayList<>();

    public void toInitPosition() {

        scrollTo(0, 0);

        invalidate();

    }

    public void findNextMultipleOfFive(int number) {

        // Rounds up to a multiple of five (7 → 10, 10 → 10); the change affects offset_x_max and
        // the rect values only after the next onLayout with changed set.
        data_num = ((number + 4) / 5) * 5;
    }


    public void setData(List<Integer> data, float ecgGain) {

        try {
            drawData = null;
            dataValue.clear();
            scrollTo(0, 0);

            // A null list, or one with 750 samples or fewer, is rejected after dataValue has been
            // cleared. That keeps DrawECGWave from drawing, even though data keeps its earlier
            // contents.
            if (null == data) return;
            if (data.size() <= 750) return;
            dataValue.addAll(data);
            this.data = new float[dataValue.size()];

            // Ten minor cells in px: a sample equal to ecgGain is drawn ten minor cells above the
            // centre.
            int drawUnit = mSGridWidth * 5 * 2/1;

            for (int i = 0; i < dataValue.size(); i++) {
                this.data[i] = 1f * dataValue.get(i) * drawUnit / ecgGain;
            }

            direction = 1;     //往右
            // postInvalidate may run off the UI thread; onDraw then rebuilds drawData from data.
            postInvalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
