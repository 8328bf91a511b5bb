/*
 * Draws an ECG chart: a two-level grid with a title, then the heart trace as connected line
 * segments. setData scales the raw integer samples by view height into charData and drops any
 * cached segments. The next onDraw then calls getDrawData to build drawLines coordinates and
 * paints them. drawGrid leaves the canvas translated to the vertical middle, so the trace's y
 * values are offsets from the centre line. Grid spacing and sample spacing both come from the view
 * width.
 */
package com.pelmenex.sport_module.ui.ecg_three;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelmenex.lib_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合心电详情界面中心电图的View
 */
public class EcgGridView extends View {
    private float x_change;

    private int dataNum_per_grid = 18;// 一格内数据点个数
    private int data_num = 252;// 一幅图内数据点总个数
    private float gap_grid;//每个格子的高
    private float gap_x;//两个数据点之间的距离
    public static int itemCount = 12;//每页X轴内容
    public static int heightCount = 6;//每页Y轴内容
    private int rect_high = 0;

    private List<Integer> dataValue = new ArrayList<>();//数据源，作为获取心电数据的原始数据

    private boolean hasData;

    private int grid_hori;//横向的格子个数
    private int grid_ver;//竖向的格子个数
    private int xori;
    private float y_center;
    private int width;
    private int height;
    /**
     * Samples already scaled to pixels by setData; getDrawData reads them to build segments.
     */
    float[] charData;
    private int direction;
    private String title;
    private float offset_x_max;

    public EcgGridView(Context context, String title) {
        super(context);
        this.title = title;
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
    }
    /**
     * Raw sample units per big grid row; setData uses it to scale values.
     */
    private float oneBigHeight = 1000;
    /**
     * Despite its name, this colour paints the wave, not the grid.
     */
    protected int mGridColor = getResources().getColor(R.color.color_FF72AA);
    protected float mSGridWidth = 5f;

    public EcgGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = "";
        setBackgroundColor(getResources().getColor(com.pelmenex.sport_module.R.color.sport_module_ecg_4));
    }

    /**
     * Metrics are recomputed only when the bounds change, using a fixed 30 px cell; for example, a
     * 600 px tall view gives grid_hori 20.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            xori = 0;
            gap_grid = 30;
            width = this.getWidth();
            height = this.getHeight();
            grid_hori = height / (int) gap_grid;
            grid_ver = width / (int) gap_grid;
            y_center = (height - rect_high) / 2;
            gap_x = gap_grid / (float) dataNum_per_grid;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);//固化不变的东西，
        drawECGWave(canvas);//活性变化的东西
    }

    /**
     * 绘制背景
     *
     * @param canvas {@link Canvas}
     */
    private void drawGrid(Canvas canvas) {
        Paint paint = new Paint();
        int width = getWidth();
        float height = getMeasuredHeight() * 1.0f / 2;
        // The canvas is not restored afterwards, so drawECGWave also draws with y measured from
        // the vertical centre.
        canvas.translate(0, height);
        //************************************小格子********************************************
        float graphWidth = width * 1.0f / itemCount;
        //距离左边没有间隙
        //以大格子宽度的五分之一为小格子的边长
        mSGridWidth = graphWidth / 5f;
        //小格子的列数和行数
        int verSmallCount = itemCount * 5;
        int horSmallCount = heightCount * 5;
        paint.setColor(0x15FFFFFF);
        paint.setStrokeWidth(1);
        //画小格的列,从左到右
        for (int i = 0; i < verSmallCount + 1; i++) {
            canvas.drawLine(i * mSGridWidth, -height, i * mSGridWidth, height, paint);
        }
        //画小格的行,从中线向上下
        for (int i = 1; i < horSmallCount / 2 + 2; i++) {
            canvas.drawLine(0, i * mSGridWidth, width, i * mSGridWidth, paint);
            canvas.drawLine(0, -i * mSGridWidth, width, -i * mSGridWidth, paint);
        }
        //大格子的列数和行数
        int verGridCount = itemCount;
        int horGridCount = heightCount;
        //************************************大格子********************************************
        paint.setColor(0x20FFFFFF);
        paint.setTextSize(30);
        paint.setStrokeWidth(3);
        //画大格子的列
        for (int i = 0; i < verGridCount + 1; i++) {
            canvas.drawLine(i * graphWidth, -height, i * graphWidth, height, paint);
        }
        //画大格子的行
        for (int i = 0; i<horGridCount / 2 + 1; i++) {
            canvas.drawLine(0, i * graphWidth, width, i * graphWidth, paint);
            canvas.drawLine(0, -i * graphWidth, width, -i * graphWidth, paint);
        }
        //************************************写字********************************************
        paint.setColor(0xAFFFFFFF);
        // After the translate, -height is the top edge, so the title sits 40 px below it.
        canvas.drawText(title, 20, -height + 40, paint);
    }

    private void drawECGWave(Canvas canvas) {
        // x_changed is static and clamped between offset_x_max and xori.
        x_changed = x_changed + x_change;
        if (x_changed > xori) {
            x_changed = xori;
        } else if (x_changed < offset_x_max) {
            x_changed = offset_x_max;
        }
        // setData nulls drawData, so segments are rebuilt at most once per data set.
        if (drawData == null && charData != null) {
            getDrawData();
        }
        // An empty setData leaves dataValue empty, so nothing is drawn even if an older charData
        // exists.
        if(hasData && dataValue != null && dataValue.size() > 0){
            DrawChart(canvas);
        }
    }
    private float []drawData;
    public void DrawChart(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(mGridColor);
        paint.setStrokeWidth(4);
        canvas.drawLines(drawData, paint);
    }
    /**
     * 计算绘制用的线段数据
     */
    public boolean getDrawData() {
        int verSmallCount = this.charData.length;
        hasData = true;
        //两个数据点之间的水平距离
        float segmentSmallViewWidth =  this.getWidth() * 1.0f / itemCount * 5 / 500;
        drawData = new float[verSmallCount * 4];
        // n samples yield n-1 segments, each from sample j to sample j+1.
        for (int j = 0; j < verSmallCount - 1; j++) {
            drawData[4 * j] = j * segmentSmallViewWidth;
            // Negated because canvas y grows downward, so positive samples rise above the centre
            // line.
            drawData[4 * j + 1] = - charData[j];
            drawData[4 * j + 2] = (j + 1) * segmentSmallViewWidth;
            drawData[4 * j + 3] = - charData[j + 1 ];
        }
        return hasData;
    }

    /**
     * Static, so the value is shared by every instance.
     */
    private static float x_changed;

    private static float startX;

    public  void toInitPosition(){
        scrollTo(0, 0);
        invalidate();
    }
    public void setData(List<Integer> data, int direction){
        try {
            drawData = null;
            dataValue.clear();
            scrollTo(0,0);

            // Null input returns after the clear but without posting a redraw.
            if(data == null)  return;
            if (data.size() >0) {
                // Maps ±3000 raw units onto half the view height; at 600 px, 300/3000 gives 0.1,
                // so 1000 becomes 100 px. A view not yet laid out has height 0 and gets a flat
                // trace.
                float ratio = 1.0f * getHeight() / 2 / (this.oneBigHeight * heightCount/2);
                dataValue.addAll(data);
                charData = new float[dataValue.size()];
                for (int i = 0; i < dataValue.size(); i++) {
                    charData[i] =  (dataValue.get(i) * ratio) ;
                }
            }
            this.direction = direction;
            // postInvalidate lets this be called from a non-UI thread.
            postInvalidate();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
