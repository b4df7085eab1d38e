// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import processing.core.PApplet;
import processing.core.PFont;

public class Label {

    // the vertical alignment that the sketch passes as 13: just below the control
    static final int BELOW = 13;

    String text;
    boolean visible = true;
    PFont font;
    int alignX = PApplet.LEFT, alignY = BELOW, paddingX;

    Label(String theText) {
        text = theText;
    }

    public Label setVisible(boolean theFlag) {
        visible = theFlag;
        return this;
    }

    public Label setFont(PFont theFont) {
        font = theFont;
        return this;
    }

    public Label align(int theX, int theY) {
        alignX = theX;
        alignY = theY;
        return this;
    }

    public Label setPaddingX(int thePadding) {
        paddingX = thePadding;
        return this;
    }

    /** Draws the text in the current fill, placed against the controller's box. */
    void draw(PApplet p, Controller<?> c) {
        if (!visible || text.isEmpty()) {
            return;
        }
        p.textFont(font != null ? font : c.cp5.font);
        p.textAlign(alignX, alignY == BELOW ? PApplet.TOP : alignY);
        float tx = alignX == PApplet.LEFT ? c.x + paddingX
                : alignX == PApplet.RIGHT ? c.x + c.width - paddingX : c.x + c.width / 2f;
        float ty = alignY == BELOW ? c.y + c.height + 3 : alignY == PApplet.TOP ? c.y : c.y + c.height / 2f;
        p.text(text, tx, ty);
    }
}
