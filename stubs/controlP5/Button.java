// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;

public class Button extends Controller<Button> {

    Button(ControlP5 theControlP5, String theName) {
        super(theControlP5, theName);
        captionLabel.align(PApplet.CENTER, PApplet.CENTER);
    }

    @Override
    void mousePressed(int theX) {
        // Fires on press. ControlP5 buttons fire on release by default.
        cp5.broadcast(this);
    }

    @Override
    void draw(PApplet p) {
        p.noStroke();
        p.fill(colorForeground);
        p.rect(x, y, width, height);
        super.draw(p);
    }
}
