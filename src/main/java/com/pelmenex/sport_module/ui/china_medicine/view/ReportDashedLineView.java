/*
 * Draws one grey dashed horizontal line across the view's full width at its vertical middle.
 */
package com.pelmenex.sport_module.ui.china_medicine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class ReportDashedLineView extends View {

    private Paint paint;
    private Path path;
    private PathEffect effects;

    /**
     * Only the layout-inflation constructor exists, so the view is created from XML.
     */
    public ReportDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFA4A4A4);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels, not scaled for screen density.
        paint.setStrokeWidth(3.0f);
        path = new Path();
        //intervals的数值依次表示实线的长度和空白的长度，这里分别是10和13
        //public DashPathEffect (float[] intervals, float phase)  phase表示偏移量
        effects = new DashPathEffect(new float[]{10, 13}, 0);
        paint.setPathEffect(effects);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset on each draw so line segments do not build up across redraws.
        path.reset();
        path.moveTo(0,getHeight()/2);
        path.lineTo(getWidth(),getHeight()/2);
        canvas.drawPath(path,paint);
    }
}
