// Stand-in for the ControlP5 GUI library, written for this sketch: only the members it calls.
package controlP5;

public class ControlEvent {

    final Controller<?> controller;

    ControlEvent(Controller<?> theController) {
        controller = theController;
    }

    public Controller<?> getController() {
        return controller;
    }
}
