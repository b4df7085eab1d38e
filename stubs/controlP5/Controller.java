// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;

public class Controller<T extends Controller<T>> {

    final ControlP5 cp5;
    final String name;
    final Label captionLabel;
    final Label valueLabel = new Label("");
    float x, y, value;
    int width = 100, height = 20;
    boolean visible = true;
    int colorActive = 0xff00aaff, colorForeground = 0xff0074d9, colorBackground = 0xff003366;

    Controller(ControlP5 theControlP5, String theName) {
        cp5 = theControlP5;
        name = theName;
        captionLabel = new Label(theName);
    }

    @SuppressWarnings("unchecked")
    T self() {
        return (T) this;
    }

    public T setPosition(float theX, float theY) {
        x = theX;
        y = theY;
        return self();
    }

    public T setSize(int theWidth, int theHeight) {
        width = theWidth;
        height = theHeight;
        return self();
    }

    public T setVisible(boolean theFlag) {
        visible = theFlag;
        return self();
    }

    public T setValue(float theValue) {
        value = theValue;
        cp5.broadcast(this);
        return self();
    }

    public T setColorActive(int theColor) {
        colorActive = theColor;
        return self();
    }

    public T setColorForeground(int theColor) {
        colorForeground = theColor;
        return self();
    }

    public T setCaptionLabel(String theText) {
        captionLabel.text = theText;
        return self();
    }

    public Label getCaptionLabel() {
        return captionLabel;
    }

    public Label getValueLabel() {
        return valueLabel;
    }

    public String getName() {
        return name;
    }

    boolean inside(int theX, int theY) {
        return theX >= x && theX < x + width && theY >= y && theY < y + height;
    }

    void mousePressed(int theX) {
    }

    void mouseDragged(int theX) {
    }

    void draw(PApplet p) {
        p.fill(255);
        captionLabel.draw(p, this);
        valueLabel.draw(p, this);
    }
}
