import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import processing.core.PApplet;
import processing.event.MouseEvent;

/** The Settings sketch, started on a copy of data/ in a temporary folder, with a snapshot of each frame. */
public class RunningSettings extends Settings {

    final Path file;
    volatile int[] shot;
    volatile boolean exited;

    /** Each edit, such as "21=false", replaces one line of the copied settings file. */
    RunningSettings(String... edits) throws Exception {
        // The sketch path points at this folder, so Apply writes here and the real data/settings
        // is never touched.
        Path dir = Files.createTempDirectory("settings");
        Files.createDirectory(dir.resolve("data"));
        Files.copy(Path.of("data", "Icon.png"), dir.resolve("data/Icon.png"));
        List<String> lines = Files.readAllLines(Path.of("data", "settings"));
        for (String edit : edits) {
            String[] kv = edit.split("=");
            // Indices count lines from 0 and must already exist. A value is cut at its first '='
            // after the key.
            lines.set(Integer.parseInt(kv[0]), kv[1]);
        }
        file = Files.write(dir.resolve("data/settings"), lines);
        PApplet.runSketch(new String[] { "--sketch-path=" + dir, "Settings" }, this);
        // Three frames let setup finish and post take a snapshot before a test reads any pixel.
        waitFrames(3);
    }

    public void setup() {
        super.setup();
        // post runs after draw and after the controls draw, so the snapshot shows the controls
        // too.
        registerMethod("post", this);
    }

    public void post() {
        loadPixels();
        // The copy leaves a fixed frame for the test thread while the next frame is drawn.
        shot = pixels.clone();
    }

    /**
     * PApplet's own exitActual ends the JVM. Setting a flag keeps the test run alive and lets
     * exitEndsTheSketch see the exit.
     */
    public void exitActual() {
        exited = true;
    }

    void waitFrames(int n) throws InterruptedException {
        int last = frameCount + n;
        // At most about 3000 polls of 10 ms, roughly 30 s. A finished sketch ends the wait early.
        for (int i = 0; frameCount < last && !finished; i++) {
            if (i > 3000) {
                throw new AssertionError("the sketch stopped drawing");
            }
            Thread.sleep(10);
        }
    }

    void click(int x, int y) throws InterruptedException {
        // Posted events are handled on the sketch thread, so waiting two frames lets the handler
        // run and a new snapshot be taken.
        postEvent(new MouseEvent(null, millis(), MouseEvent.PRESS, 0, x, y, LEFT, 1));
        postEvent(new MouseEvent(null, millis(), MouseEvent.RELEASE, 0, x, y, LEFT, 1));
        waitFrames(2);
    }

    int pixel(int x, int y) {
        // The snapshot is row-major, with width pixels to a row.
        return shot[y * width + x];
    }

    /** True where anything but the black background shows in the box. */
    boolean drawn(int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                // Only exact opaque black counts as background.
                if (pixel(i, j) != 0xff000000) {
                    return true;
                }
            }
        }
        return false;
    }
}
