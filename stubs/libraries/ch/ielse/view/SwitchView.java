// Stand-in for SwitchView (ch.ielse.view): an on/off switch that toggles when clicked, before the click
// listener runs.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(opened ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = opened ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - 2f * getResources().getDisplayMetrics().density, paint);
    }
}
