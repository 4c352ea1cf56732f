/*
 * Turns a stream of touch events into a drag or a pinch and applies it to two matrices at once.
 * baseMatrix is in view coordinates; scaledMatrix gets the same moves and pivots multiplied by
 * scale. handleTouch must see each event of a gesture in order. A down event snapshots the
 * matrices and the touch point, and a second finger snapshots them again for zoom. Each move
 * restores the snapshots and applies the total movement since then, so rounding does not build up
 * over many moves. translation keeps the pan total across gestures, which lets clamping to plus or
 * minus limit hold between them. The whole state is written to a Parcel and read back in one fixed
 * field order.
 */
package app.template.photo;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

public class TransformState implements Parcelable {

    /**
     * Lets Parcel rebuild instances through the Parcel constructor, and make arrays of them.
     */
    public static final Parcelable.Creator<TransformState> CREATOR = new Parcelable.Creator<TransformState>() {

        @Override
        public TransformState createFromParcel(Parcel parcel) {
            return new TransformState(parcel);
        }

        @Override
        public TransformState[] newArray(int i) {
            return new TransformState[i];
        }
    };
    public boolean horizontalPan = true;
    public Matrix baseMatrix = new Matrix();
    public Matrix startMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a pinch begun with fingers more than 10 px apart.
     */
    public int mode = 0;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float startDistance = 1.0f;
    public float startAngle = 0.0f;
    public float angle = 0.0f;
    /**
     * Holds the two pointers' x and y from the last second-finger down; a down, up or pointer up
     * clears it, and rotation needs it set.
     */
    public float[] touchCoords = null;
    public boolean rotateEnabled = false;
    public boolean zoomEnabled = true;
    public boolean verticalPan = true;
    /**
     * Factor by which moves and pivots on scaledMatrix are multiplied; it is 1 unless the caller
     * sets it.
     */
    public float scale = 1.0f;
    public Matrix scaledMatrix = new Matrix();
    public Matrix scaledStartMatrix = new Matrix();
    /**
     * Largest pan distance either way along the clamped axis; it is read only while verticalPan or
     * horizontalPan is false.
     */
    public float limit = -1.0f;
    /**
     * Pan total at the last down, restored on each move before the new offset is added.
     */
    public PointF startTranslation = new PointF(0.0f, 0.0f);
    public PointF translation = new PointF(0.0f, 0.0f);


    /**
     * Must read the fields in exactly the order writeToParcel writes them; the four flags arrive
     * together in one boolean array.
     */
    public TransformState(Parcel parcel) {
        float[] baseValues = new float[9];
        parcel.readFloatArray(baseValues);
        Matrix base = new Matrix();
        this.baseMatrix = base;
        base.setValues(baseValues);
        float[] startValues = new float[9];
        parcel.readFloatArray(startValues);
        Matrix start = new Matrix();
        this.startMatrix = start;
        start.setValues(startValues);
        this.mode = parcel.readInt();
        this.startPoint = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.midPoint = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.startDistance = parcel.readFloat();
        this.startAngle = parcel.readFloat();
        this.angle = parcel.readFloat();
        boolean[] flags = new boolean[4];
        parcel.readBooleanArray(flags);
        this.rotateEnabled = flags[0];
        this.zoomEnabled = flags[1];
        this.verticalPan = flags[2];
        this.horizontalPan = flags[3];
        this.scale = parcel.readFloat();
        float[] scaledValues = new float[9];
        parcel.readFloatArray(scaledValues);
        Matrix scaled = new Matrix();
        this.scaledMatrix = scaled;
        scaled.setValues(scaledValues);
        float[] scaledStartValues = new float[9];
        parcel.readFloatArray(scaledStartValues);
        Matrix scaledStart = new Matrix();
        this.scaledStartMatrix = scaledStart;
        scaledStart.setValues(scaledStartValues);
        this.limit = parcel.readFloat();
        this.startTranslation = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
        this.translation = (PointF) parcel.readParcelable(PointF.class.getClassLoader());
    }

    public TransformState() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Averages the first two pointers; for (100, 200) and (300, 400) it gives (200, 300). The
     * event must have at least two pointers.
     */
    public final void calcMidPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set(motionEvent.getX(0) + motionEvent.getX(1), motionEvent.getY(0) + motionEvent.getY(1));
        pointF.set(pointF.x / 2.0f, pointF.y / 2.0f);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; for pointer 0
     * at (10, 10) and pointer 1 at (0, 0) it is 45.
     */
    public final float calcAngle(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * Sets both the current and the start copies, so a move that arrives before any down starts
     * from these matrices.
     */
    public void setMatrices(Matrix matrix, Matrix matrix2) {
        this.baseMatrix.set(matrix);
        this.startMatrix.set(matrix);
        this.scaledMatrix.set(matrix2);
        this.scaledStartMatrix.set(matrix2);
    }

    /**
     * Distance between the first two pointers; points 3 apart in x and 4 apart in y give 5.
     */
    public final float calcSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * The action is masked so the pointer index bits are ignored. Up and pointer up fall through
     * to reset mode to 0, so lifting one of two fingers ends the gesture instead of continuing a
     * pan.
     */
    public void handleTouch(MotionEvent motionEvent) {
        // Up and pointer up fall through with this 0 to reach the mode reset below.
        int newMode = 0;
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        float spacing = calcSpacing(motionEvent);
                        // Fingers closer than 10 px give an unstable ratio, so zoom mode starts
                        // only above that. startDistance is stored only then, so mode 2 always
                        // has a divisor over 10.
                        if (spacing > 10.0f) {
                            this.startDistance = spacing;
                            this.startMatrix.set(this.baseMatrix);
                            this.scaledStartMatrix.set(this.scaledMatrix);
                            calcMidPoint(this.midPoint, motionEvent);
                            this.mode = 2;
                        }
                        // The coordinates and the start angle are stored even when the fingers are
                        // too close for zoom, so rotation can still begin from them.
                        this.touchCoords = new float[]{motionEvent.getX(0), motionEvent.getX(1), motionEvent.getY(0), motionEvent.getY(1)};
                        this.startAngle = calcAngle(motionEvent);
                        return;
                    } else if (action != MotionEvent.ACTION_POINTER_UP) {
                        // Other actions, such as cancel, return without changing mode or the
                        // matrices.
                        return;
                    }
                } else {
                    int currentMode = this.mode;
                    if (currentMode == 1) {
                        // Each move restarts from the snapshot taken at down, so the offset below
                        // is the full distance since the finger touched.
                        this.baseMatrix.set(this.startMatrix);
                        this.scaledMatrix.set(this.scaledStartMatrix);
                        this.translation.set(this.startTranslation.x, this.startTranslation.y);
                        // Offset of the first pointer from where it went down; adding it to
                        // startTranslation gives the new pan total.
                        float x = motionEvent.getX() - this.startPoint.x;
                        float y = motionEvent.getY() - this.startPoint.y;
                        PointF trans = this.translation;
                        float newX = x + trans.x;
                        trans.x = newX;
                        float newY = y + trans.y;
                        trans.y = newY;
                        if (!this.verticalPan) {
                            float max = this.limit;
                            if (newY > max) {
                                // Only the part that stays inside the limit is applied. With limit
                                // 200, a start y of 150 and a move of 100, newY is 250, y becomes
                                // 50 and the total stops at 200.
                                y -= newY - max;
                                trans.y = max;
                            } else if (newY < (-max)) {
                                y -= newY + max;
                                trans.y = -max;
                            }
                            // With vertical clamping on, horizontal motion is dropped from the
                            // matrices.
                            x = 0.0f;
                        }
                        if (!this.horizontalPan) {
                            float max = this.limit;
                            if (newX > max) {
                                x -= newX - max;
                                trans.x = max;
                            } else if (newX < (-max)) {
                                x -= newX + max;
                                trans.x = -max;
                            }
                            // With horizontal clamping on, vertical motion is dropped, matching
                            // the branch above.
                            y = 0.0f;
                        }
                        this.baseMatrix.postTranslate(x, y);
                        Matrix scaled = this.scaledMatrix;
                        float factor = this.scale;
                        // The scaled matrix moves by the same offset times scale; with scale 2, a
                        // 50 px move shifts it 100 px.
                        scaled.postTranslate(x * factor, y * factor);
                        return;
                    } else if (currentMode == 2 && this.zoomEnabled) {
                        float spacing = calcSpacing(motionEvent);
                        if (spacing > 10.0f) {
                            this.baseMatrix.set(this.startMatrix);
                            this.scaledMatrix.set(this.scaledStartMatrix);
                            // The zoom is relative to the finger spacing at pointer down. Spacing
                            // that grows from 100 to 150 scales by 1.5 about the midpoint stored
                            // then.
                            float zoom = spacing / this.startDistance;
                            Matrix base = this.baseMatrix;
                            PointF mid = this.midPoint;
                            base.postScale(zoom, zoom, mid.x, mid.y);
                            Matrix scaled = this.scaledMatrix;
                            PointF scaledMid = this.midPoint;
                            float midX = scaledMid.x;
                            float factor = this.scale;
                            // The pivot is multiplied by scale so both matrices zoom about the
                            // same point in their own coordinates.
                            scaled.postScale(zoom, zoom, midX * factor, scaledMid.y * factor);
                        }
                        // Rotation needs rotateEnabled, the stored coordinates and exactly two
                        // pointers.
                        if (!this.rotateEnabled || this.touchCoords == null || motionEvent.getPointerCount() != 2) {
                            return;
                        }
                        float currentAngle = calcAngle(motionEvent);
                        this.angle = currentAngle;
                        // The midpoint is taken afresh for the rotation pivot, after the zoom
                        // above has already used the one stored at pointer down.
                        calcMidPoint(this.midPoint, motionEvent);
                        // The angle change since the second finger went down is applied to the
                        // restored start state.
                        float rotation = this.angle - this.startAngle;
                        Matrix base = this.baseMatrix;
                        PointF mid = this.midPoint;
                        base.postRotate(rotation, mid.x, mid.y);
                        Matrix scaled = this.scaledMatrix;
                        PointF scaledMid = this.midPoint;
                        float midX = scaledMid.x;
                        float factor = this.scale;
                        scaled.postRotate(rotation, midX * factor, scaledMid.y * factor);
                        return;
                    } else {
                        return;
                    }
                }
            }
        } else {
            // Snapshots the matrices, touch point and pan total that each later move starts from.
            this.startMatrix.set(this.baseMatrix);
            this.scaledStartMatrix.set(this.scaledMatrix);
            this.startPoint.set(motionEvent.getX(), motionEvent.getY());
            this.startTranslation.set(this.translation.x, this.translation.y);
            newMode = 1;
        }
        this.mode = newMode;
        this.touchCoords = null;
    }

    /**
     * Writes the fields in the fixed order that the Parcel constructor reads them; the four flags
     * go out as one boolean array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        float[] baseValues = new float[9];
        this.baseMatrix.getValues(baseValues);
        parcel.writeFloatArray(baseValues);
        float[] startValues = new float[9];
        this.startMatrix.getValues(startValues);
        parcel.writeFloatArray(startValues);
        parcel.writeInt(this.mode);
        parcel.writeParcelable(this.startPoint, i);
        parcel.writeParcelable(this.midPoint, i);
        parcel.writeFloat(this.startDistance);
        parcel.writeFloat(this.startAngle);
        parcel.writeFloat(this.angle);
        parcel.writeBooleanArray(new boolean[]{this.rotateEnabled, this.zoomEnabled, this.verticalPan, this.horizontalPan});
        parcel.writeFloat(this.scale);
        float[] scaledValues = new float[9];
        this.scaledMatrix.getValues(scaledValues);
        parcel.writeFloatArray(scaledValues);
        float[] scaledStartValues = new float[9];
        this.scaledStartMatrix.getValues(scaledStartValues);
        parcel.writeFloatArray(scaledStartValues);
        parcel.writeFloat(this.limit);
        parcel.writeParcelable(this.startTranslation, i);
        parcel.writeParcelable(this.translation, i);
    }
}
