// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;

public class Slider extends Controller<Slider> {

    float min = 0, max = 100;
    int tickMarks, decimalPrecision = 2;
    boolean tickMarksShown = true;

    Slider(ControlP5 theControlP5, String theName) {
        super(theControlP5, theName);
        valueLabel.align(PApplet.LEFT, PApplet.CENTER).setPaddingX(4);
        captionLabel.align(PApplet.RIGHT, Label.BELOW);
    }

    public Slider setRange(float theMin, float theMax) {
        min = theMin;
        max = theMax;
        return this;
    }

    /** The value snaps to this many evenly spaced values over the range. */
    public Slider setNumberOfTickMarks(int theNumber) {
        tickMarks = theNumber;
        return this;
    }

    public Slider showTickMarks(boolean theFlag) {
        tickMarksShown = theFlag;
        return this;
    }

    public Slider setDecimalPrecision(int thePrecision) {
        decimalPrecision = thePrecision;
        return this;
    }

    @Override
    public Slider setValue(float theValue) {
        float v = PApplet.constrain(theValue, min, max);
        if (tickMarks > 1) {
            float step = (max - min) / (tickMarks - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        return super.setValue(v);
    }

    @Override
    void mousePressed(int theX) {
        setValue(min + (theX - x) / width * (max - min));
    }

    @Override
    void mouseDragged(int theX) {
        mousePressed(theX);
    }

    @Override
    void draw(PApplet p) {
        p.noStroke();
        p.fill(colorBackground);
        p.rect(x, y, width, height);
        p.fill(colorForeground);
        p.rect(x, y, width * (value - min) / (max - min), height);
        if (tickMarksShown && tickMarks > 1) {
            p.stroke(255);
            for (int i = 0; i < tickMarks; i++) {
                float tx = x + i * width / (tickMarks - 1f);
                p.line(tx, y + height, tx, y + height + 3);
            }
        }
        valueLabel.text = value == Math.round(value) ? String.valueOf(Math.round(value))
                : PApplet.nf(value, 0, decimalPrecision);
        super.draw(p);
    }
}
