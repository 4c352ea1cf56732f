package app.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.InputStream;

/**
 * The text item placed over a picture in both editors: a TextView inside a frame that draws a
 * dashed border while the item is selected and moves with the finger. Its style lives in a
 * {@link TextInfo}: text colour and opacity (percent), shadow colour, size and offset, font from
 * assets/fonts, letter and line spacing, and a background that is either a colour or an image from
 * assets/background (colour 0 with image "0" means none) drawn with an alpha of 0..255.
 */
public class BorderedItemView extends FrameLayout {

    /** The style of one text item; the editors keep a copy of the last values they applied. */
    public static class TextInfo {
        public String text = "";
        public String fontName = "";
        public int textColor = Color.BLACK;
        /** Percent, 0..100. */
        public int textAlpha = 100;
        public int shadowColor = Color.BLACK;
        /** Shadow blur radius in px; 0 draws no shadow. */
        public int shadowProg = 0;
        /** Shadow offset in px on both axes. */
        public int shadowOffset = 0;
        public int bgColor = 0;
        public String bgDrawable = "0";
        /** 0..255. */
        public int bgAlpha = 255;
        /** Letter spacing in ems. */
        public float charSpacing = 0f;
        /** Extra px between lines. */
        public float lineSpacing = 0f;
    }

    public final TextView textView;
    public TextInfo textInfo;
    public boolean borderVisible = true;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float[] touchState = new float[3];

    public BorderedItemView(Context context, TextInfo info) {
        super(context);
        this.textInfo = info != null ? info : new TextInfo();
        setWillNotDraw(false);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(28);
        textView.setText(textInfo.text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        initBorderPaint(borderPaint, getResources().getDisplayMetrics().density);
        setTextFont(textInfo.fontName);
        applyTextColor();
        applyShadow();
        applyBackground();
        textView.setLetterSpacing(textInfo.charSpacing);
        textView.setLineSpacing(textInfo.lineSpacing, 1f);
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public void setTextColor(int color) {
        textInfo.textColor = color;
        applyTextColor();
    }

    /** @param percent 0 (invisible) to 100 (opaque) */
    public void setTextAlpha(int percent) {
        textInfo.textAlpha = percent;
        applyTextColor();
    }

    public void setTextShadowColor(int color) {
        textInfo.shadowColor = color;
        applyShadow();
    }

    public void setTextShadowProg(int radius) {
        textInfo.shadowProg = radius;
        applyShadow();
    }

    public void setTextShadowXY(int offset) {
        textInfo.shadowOffset = offset;
        applyShadow();
    }

    /** A name from assets/fonts; an empty or unknown name gives the default typeface. */
    public void setTextFont(String fontName) {
        textInfo.fontName = fontName;
        Typeface typeface = Typeface.DEFAULT;
        if (fontName != null && !fontName.isEmpty()) {
            try {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        textView.setTypeface(typeface);
    }

    public void setCharSpacing(float spacing) {
        textInfo.charSpacing = spacing;
        textView.setLetterSpacing(spacing);
    }

    public void setLineSpacing(float spacing) {
        textInfo.lineSpacing = spacing;
        textView.setLineSpacing(spacing, 1f);
    }

    public int getBgColor() {
        return textInfo.bgColor;
    }

    /** A colour background replaces a background image. */
    public void setBgColor(int color) {
        textInfo.bgColor = color;
        textInfo.bgDrawable = "0";
        applyBackground();
    }

    public String getBgDrawable() {
        return textInfo.bgDrawable;
    }

    /** An image from assets/background replaces a colour background; "0" removes it. */
    public void setBgDrawable(String name) {
        textInfo.bgDrawable = name;
        textInfo.bgColor = 0;
        applyBackground();
    }

    /** @param alpha 0 (transparent) to 255 (opaque) */
    public void setBgAlpha(int alpha) {
        textInfo.bgAlpha = alpha;
        applyBackground();
    }

    void applyTextColor() {
        int alpha = Math.max(0, Math.min(100, textInfo.textAlpha)) * 255 / 100;
        int c = textInfo.textColor;
        textView.setTextColor(Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c)));
    }

    void applyShadow() {
        if (textInfo.shadowProg > 0) {
            textView.setShadowLayer(textInfo.shadowProg, textInfo.shadowOffset, textInfo.shadowOffset, textInfo.shadowColor);
        } else {
            textView.setShadowLayer(0, 0, 0, 0);
        }
    }

    void applyBackground() {
        Drawable background = null;
        if (textInfo.bgDrawable != null && !textInfo.bgDrawable.equals("0")) {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getAssets().open("background/" + textInfo.bgDrawable)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                BitmapDrawable image = new BitmapDrawable(getResources(), bitmap);
                image.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                background = image;
            }
        } else if (textInfo.bgColor != 0) {
            background = new ColorDrawable(textInfo.bgColor);
        }
        if (background != null) {
            background.setAlpha(Math.max(0, Math.min(255, textInfo.bgAlpha)));
        }
        textView.setBackground(background);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (borderVisible) {
            drawBorder(canvas, this, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragItem(this, event, touchState);
    }

    static void initBorderPaint(Paint paint, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        paint.setPathEffect(new DashPathEffect(new float[]{8 * density, 5 * density}, 0));
    }

    static void drawBorder(Canvas canvas, View view, Paint paint) {
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, view.getWidth() - inset, view.getHeight() - inset, paint);
    }

    /**
     * Selects the touched item (its border on, the border of every other item beside it off) and
     * moves it with the finger; a touch that does not move is a click. state holds the last raw
     * x, y and whether the touch has moved.
     */
    static boolean dragItem(View view, MotionEvent event, float[] state) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                state[0] = event.getRawX();
                state[1] = event.getRawY();
                state[2] = 0;
                if (view.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        if (child instanceof BorderedItemView) {
                            ((BorderedItemView) child).setBorderVisibility(child == view);
                        } else if (child instanceof BorderedTextView) {
                            ((BorderedTextView) child).setBorderVisibility(child == view);
                        }
                    }
                }
                view.bringToFront();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - state[0];
                float dy = event.getRawY() - state[1];
                if (state[2] == 0 && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                state[2] = 1;
                view.setX(view.getX() + dx);
                view.setY(view.getY() + dy);
                state[0] = event.getRawX();
                state[1] = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (state[2] == 0) {
                    view.performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
