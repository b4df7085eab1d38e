// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;

public class Textlabel extends Controller<Textlabel> {

    Textlabel(ControlP5 theControlP5, String theName) {
        super(theControlP5, theName);
        valueLabel.align(PApplet.LEFT, PApplet.TOP);
    }

    public Textlabel setValue(String theText) {
        valueLabel.text = theText;
        return this;
    }

    @Override
    void draw(PApplet p) {
        p.fill(colorForeground);
        captionLabel.draw(p, this);
        valueLabel.draw(p, this);
    }
}
