/*
 * A view that draws a ring: a filled circle of radius 20 in a color the caller chooses, with a
 * white circle of radius 15 drawn over it. Both circles are centred in the view.
 */
package gr.cyvarix.tools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import gr.cyvarix.activities.R;

public class Circle extends View {

    private Context context;
    private Paint paint;
    private Paint innerPaint;

    public Circle(Context context) {
        super(context);
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint();
        innerPaint.setStyle(Paint.Style.FILL);
    }

    public Circle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        innerPaint = new Paint();
        innerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the outer ring color. Until this is called, Paint's default black is used, and the
     * change shows only on the next draw.
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre uses integer division, so a view 41 pixels wide centres at 20. The radii are
        // fixed in pixels and do not scale with the view size.
        canvas.drawCircle(getWidth()/2, getHeight()/2, 20, paint);

        innerPaint.setColor(ContextCompat.getColor(context, R.color.white_ffffff));
        canvas.drawCircle(getWidth()/2, getHeight()/2, 15, innerPaint);
    }

}
