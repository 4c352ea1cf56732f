package app.brush;

/**
 * The colour and stroke width (px) that BrushPanel draws its next strokes with.
 */
public class Brush {
    public int brushColor;
    public float brushSize;

    public Brush(int brushColor, float brushSize) {
        this.brushColor = brushColor;
        this.brushSize = brushSize;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
    }
}
