// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;

public class Toggle extends Controller<Toggle> {

    Toggle(ControlP5 theControlP5, String theName) {
        super(theControlP5, theName);
    }

    public Toggle setValue(boolean theValue) {
        return setValue(theValue ? 1 : 0);
    }

    @Override
    public Toggle setValue(float theValue) {
        return super.setValue(theValue != 0 ? 1 : 0);
    }

    @Override
    void mousePressed(int theX) {
        setValue(value == 0);
    }

    @Override
    void draw(PApplet p) {
        p.noStroke();
        p.fill(value != 0 ? colorActive : colorBackground);
        p.rect(x, y, width, height);
        super.draw(p);
    }
}
