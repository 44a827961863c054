// Stand-in for CustomGauge (pl.pawelkleczkowski.customgauge), which no registry serves here.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc gauge for a value from 0 to 100: a grey track of 270 degrees open at the bottom, and over
 * it an arc up to the value, shaded from the start colour to the end colour.
 */
public class CustomGauge extends View {

	private static final int START_VALUE = 0;
	private static final int END_VALUE = 100;
	private static final float START_ANGLE = 135;
	private static final float SWEEP_ANGLE = 270;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int value = START_VALUE;
	private int strokeColor = Color.LTGRAY;
	private int pointStartColor = Color.GREEN;
	private int pointEndColor = Color.GREEN;

	public CustomGauge(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
	}

	public CustomGauge(Context context, AttributeSet attrs) {
		// The stub hands the attributes only to View and reads no gauge settings from them,
		// whereas the library's CustomGauge takes its range, angles, stroke width and colours from
		// layout attributes; here those stay fixed or come from the setters.
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	public void setPointStartColor(int color) {
		pointStartColor = color;
		invalidate();
	}

	public void setPointEndColor(int color) {
		pointEndColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		float half = stroke / 2;
		oval.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
				getHeight() - getPaddingBottom() - half);
		paint.setStrokeWidth(stroke);
		paint.setShader(null);
		paint.setColor(strokeColor);
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, paint);
		int shown = Math.max(START_VALUE, Math.min(END_VALUE, value));
		paint.setShader(new LinearGradient(oval.left, 0, oval.right, 0, pointStartColor, pointEndColor,
				Shader.TileMode.CLAMP));
		canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * (shown - START_VALUE) / (END_VALUE - START_VALUE), false,
				paint);
	}
}
