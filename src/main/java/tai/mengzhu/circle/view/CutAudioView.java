package tai.mengzhu.circle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with two handles that the user drags to choose the part of the music to keep.
 */
public class CutAudioView extends View {
    public interface RangeChangeListener {
        void onRangeChange(int start, int end);
    }

    private final Paint paint = new Paint();
    private final float handleWidth = 8 * getResources().getDisplayMetrics().density;
    private int duration;
    private RangeChangeListener listener;
    // The handles as fractions of the track, 0 at its start and 1 at its end.
    private float start = 0;
    private float end = 1;
    private boolean draggingStart;

    public CutAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE53935);
    }

    public void setDuration(int duration, RangeChangeListener listener) {
        this.duration = duration;
        this.listener = listener;
        resetRange();
    }

    /**
     * Selects the whole track again.
     */
    public void resetRange() {
        start = 0;
        end = 1;
        notifyRange();
    }

    private void notifyRange() {
        invalidate();
        if (listener != null) {
            listener.onRangeChange(Math.round(start * duration), Math.round(end * duration));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track in grey, the kept part in light red between the two red handles.
        float track = getWidth() - handleWidth;
        canvas.drawColor(Color.LTGRAY);
        paint.setAlpha(80);
        canvas.drawRect(start * track, 0, end * track + handleWidth, getHeight(), paint);
        paint.setAlpha(255);
        canvas.drawRect(start * track, 0, start * track + handleWidth, getHeight(), paint);
        canvas.drawRect(end * track, 0, end * track + handleWidth, getHeight(), paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float track = getWidth() - handleWidth;
        if (track <= 0) {
            return false;
        }
        float position = Math.max(0, Math.min(1, (event.getX() - handleWidth / 2) / track));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle follows the finger; where both meet, the one on its side.
                draggingStart = position < start || Math.abs(position - start) < Math.abs(position - end);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingStart) {
                    start = Math.min(position, end);
                } else {
                    end = Math.max(position, start);
                }
                notifyRange();
                return true;
            default:
                return false;
        }
    }
}
