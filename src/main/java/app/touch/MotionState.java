/*
 * Mutable holder with public fields for an offset, a zoom value, a start time and an index.
 */
package app.touch;

    public class MotionState {
        public float offsetX = 0;
        public float offsetY = 0;
        public float zoom = 10;
        /**
         * Set once, when the object is built, to the wall-clock time in milliseconds.
         */
        public long startTime = System.currentTimeMillis();
        public int index = 0;
    }
