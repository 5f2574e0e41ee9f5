/*
 * Draws one detected text block on the camera overlay: a red outline around the whole block, and
 * each component's text in white at that component's own box. Detector coordinates are mapped to
 * view coordinates through translateX and translateY. contains uses the same mapping for
 * hit-testing. The two Paint objects are static, so the first constructor call creates them and
 * every later graphic reuses them. Building a graphic asks the overlay to redraw.
 */
package gr.cyvarix.tools.ui.ocr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;

import gr.cyvarix.tools.ui.camera.GraphicOverlay;

import java.util.List;

/**
 * A pairing between text coordinate data and the text string.
 */
public class OcrGraphic extends GraphicOverlay.Graphic {

    private static final int TEXT_COLOR = Color.WHITE;
    private static final int RECT_COLOR = Color.RED;
    /**
     * Shared by all instances and created lazily in the constructor, so any instance that reaches
     * draw finds them set.
     */
    private static Paint sRectPaint;
    private static Paint sTextPaint;
    private final TextBlock mText;
    /**
     * Holds 0 until setId is called; neither drawing nor hit-testing reads it.
     */
    private int mId;

    public OcrGraphic(GraphicOverlay overlay, TextBlock text) {
        super(overlay);

        mText = text;

        if (sRectPaint == null) {
            sRectPaint = new Paint();
            sRectPaint.setColor(RECT_COLOR);
            sRectPaint.setStyle(Paint.Style.STROKE);
            sRectPaint.setStrokeWidth(4.0f);
        }

        if (sTextPaint == null) {
            sTextPaint = new Paint();
            sTextPaint.setColor(TEXT_COLOR);
            sTextPaint.setTextSize(54.0f);
        }
        // Redraw the overlay, as this graphic has been added.
        postInvalidate();
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public TextBlock getTextBlock() {
        return mText;
    }

    @Override
    public boolean contains(float x, float y) {
        if (mText == null) {
            return false;
        }
        // Copying into a new RectF lets the edges be remapped without touching the block's own
        // Rect.
        RectF rect = new RectF(mText.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // The comparisons are strict, so a point on an edge counts as outside: with a mapped left
        // of 10, x = 10 returns false.
        return rect.left < x && rect.right > x && rect.top < y && rect.bottom > y;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the bounding box around the TextBlock.
        if (mText == null) {
            return;
        }
        RectF rect = new RectF(mText.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, sRectPaint);

        // Break the text into multiple lines and draw each one according to its own bounding box.
        List<? extends Text> textComponents = mText.getComponents();

        // drawText takes y as the baseline, so passing each line's bottom edge sets the text on
        // the bottom of its own box.
        for (Text text1 : textComponents) {
            float left = translateX(text1.getBoundingBox().left);
            float bottom = translateY(text1.getBoundingBox().bottom);
            canvas.drawText(text1.getValue(), left, bottom, sTextPaint);
        }
    }
}
