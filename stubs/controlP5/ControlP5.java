// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;
import processing.core.PFont;
import processing.event.MouseEvent;

public class ControlP5 {

    final PApplet papplet;
    final PFont font;
    final List<Controller<?>> controllers = new ArrayList<>();
    Controller<?> pressed;

    public ControlP5(PApplet theApplet) {
        papplet = theApplet;
        font = theApplet.createFont("SansSerif", 11);
        // draw runs after the sketch's own draw(), so the controls lie on top of it
        theApplet.registerMethod("draw", this);
        theApplet.registerMethod("mouseEvent", this);
    }

    public Toggle addToggle(String theName) {
        return add(new Toggle(this, theName));
    }

    public Slider addSlider(String theName) {
        return add(new Slider(this, theName));
    }

    public Button addButton(String theName) {
        return add(new Button(this, theName));
    }

    public Textlabel addTextlabel(String theName) {
        return add(new Textlabel(this, theName));
    }

    private <C extends Controller<?>> C add(C theController) {
        controllers.add(theController);
        return theController;
    }

    public Controller<?> getController(String theName) {
        for (Controller<?> c : controllers) {
            if (c.getName().equals(theName)) {
                return c;
            }
        }
        return null;
    }

    public void draw() {
        papplet.pushStyle();
        for (Controller<?> c : controllers) {
            if (c.visible) {
                c.draw(papplet);
            }
        }
        papplet.popStyle();
    }

    public void mouseEvent(MouseEvent theEvent) {
        if (theEvent.getAction() == MouseEvent.PRESS) {
            pressed = null;
            // hidden controls take no clicks
            for (Controller<?> c : controllers) {
                if (c.visible && c.inside(theEvent.getX(), theEvent.getY())) {
                    pressed = c;
                }
            }
            if (pressed != null) {
                pressed.mousePressed(theEvent.getX());
            }
        } else if (theEvent.getAction() == MouseEvent.DRAG && pressed != null) {
            pressed.mouseDragged(theEvent.getX());
        } else if (theEvent.getAction() == MouseEvent.RELEASE) {
            pressed = null;
        }
    }

    /**
     * Calls the sketch's method named after the controller, in the form the sketch declares it,
     * then the sketch's controlEvent.
     */
    void broadcast(Controller<?> theController) {
        try {
            for (Method m : papplet.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                // This stub skips handlers that take a float, so only no-argument, boolean and int
                // handlers run; ControlP5 also calls a handler with one float parameter and passes
                // the unrounded value.
                if (!m.getName().equals(theController.getName()) || types.length > 1) {
                    continue;
                }
                if (types.length == 0) {
                    m.invoke(papplet);
                } else if (types[0] == boolean.class) {
                    m.invoke(papplet, theController.value != 0);
                } else if (types[0] == int.class) {
                    m.invoke(papplet, Math.round(theController.value));
                }
            }
            // If the sketch has no public controlEvent(ControlEvent), getMethod throws and this
            // stub fails every broadcast with a RuntimeException, whereas ControlP5 simply skips
            // that call.
            papplet.getClass().getMethod("controlEvent", ControlEvent.class)
                    .invoke(papplet, new ControlEvent(theController));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
