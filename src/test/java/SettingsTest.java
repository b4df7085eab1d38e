/*
 * Runs the Settings sketch through RunningSettings, which starts it on an edited copy of the
 * settings file and snapshots each frame. Each test then checks snapshot pixels, the settingsout
 * array or the rewritten file after simulated clicks, and stop() exits the sketch when the test
 * ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class SettingsTest {

    static final int GREEN = 0xff00ff00;

    RunningSettings sketch;

    @After
    public void stop() {
        // sketch stays null when the constructor threw, for example when the frame wait timed out,
        // so there is nothing to exit.
        if (sketch != null) {
            sketch.exit();
        }
    }

    @Test
    public void startShowsTheSavedValues() throws Exception {
        sketch = new RunningSettings("7=false", "1=540", "15=3", "21=false");
        assertEquals(450, sketch.width);
        assertEquals(675, sketch.height);
        assertNotEquals(GREEN, sketch.pixel(175, 95));
        assertEquals(GREEN, sketch.pixel(75, 95));
        // 540 lies at 360 of the 900 degrees, so the bar fills 100 of its 250 pixels
        assertNotEquals(sketch.pixel(198, 400), sketch.pixel(202, 400));
        // The fill edge at 200 means the bar starts at x 100: 198 is inside the fill, 202 is past
        // it, and 120 shares the fill colour.
        assertEquals(sketch.pixel(120, 400), sketch.pixel(198, 400));
        assertEquals(GREEN, sketch.pixel(325, 210));
        assertNotEquals(GREEN, sketch.pixel(125, 210));
        assertNotEquals(GREEN, sketch.pixel(225, 210));
        assertFalse(sketch.drawn(100, 340, 250, 20));
    }

    @Test
    public void applyWritesTheFileThatSetupReads() throws Exception {
        sketch = new RunningSettings("2=true", "13=250");
        List<String> before = Files.readAllLines(sketch.file);
        sketch.click(75, 50);
        sketch.click(150, 500);
        assertFalse(sketch.drawn(178, 610, 90, 30));
        // The box at (178, 610) is blank until this click draws something there, and the later
        // click at (175, 50) clears it again.
        sketch.click(100, 625);
        assertTrue(sketch.drawn(178, 610, 90, 30));
        List<String> after = Files.readAllLines(sketch.file);
        // Only the two lines changed by the clicks may differ from the copied file; any other
        // rewritten line breaks the list equality.
        before.set(2, "false");
        before.set(13, "180");
        assertEquals(before, after);
        sketch.click(175, 50);
        assertFalse(sketch.drawn(178, 610, 90, 30));
    }

    @Test
    public void displayTogglesFlipTheirLines() throws Exception {
        sketch = new RunningSettings("2=true", "11=false", "17=true");
        sketch.click(75, 50);
        assertEquals("false", sketch.settingsout[2]);
        sketch.click(75, 50);
        assertEquals("true", sketch.settingsout[2]);
        // the hidden ebrake toggle lies under Clutch Light
        sketch.click(175, 140);
        assertEquals("false", sketch.settingsout[17]);
        assertEquals("false", sketch.settingsout[11]);
    }

    @Test
    public void sliderWritesTheSnappedValueUnderTheMouse() throws Exception {
        sketch = new RunningSettings("1=900");
        // x 233 lies at 658.8 degrees on the 180 to 1080 bar
        sketch.click(233, 400);
        // Snapping 658.8 to the slider's nearest tick gives 660, and that snapped value is what
        // gets stored.
        assertEquals("660", sketch.settingsout[1]);
    }

    @Test
    public void layoutModeKeepsExactlyOneOn() throws Exception {
        sketch = new RunningSettings("15=1");
        // The second pass presses the mode that is already on, and it must stay on rather than
        // switch off.
        for (int i = 0; i < 2; i++) {
            sketch.click(225, 210);
            assertEquals("2", sketch.settingsout[15]);
            assertEquals(GREEN, sketch.pixel(225, 210));
            assertNotEquals(GREEN, sketch.pixel(125, 210));
            assertNotEquals(GREEN, sketch.pixel(325, 210));
        }
    }

    @Test
    public void gBallTraceShowsAndHidesTraceLength() throws Exception {
        sketch = new RunningSettings("21=true", "22=120");
        sketch.click(125, 280);
        assertEquals("false", sketch.settingsout[21]);
        assertFalse(sketch.drawn(100, 340, 250, 20));
        sketch.click(300, 350);
        assertEquals("120", sketch.settingsout[22]);
        sketch.click(125, 280);
        assertTrue(sketch.drawn(100, 340, 250, 20));
    }

    @Test
    public void exitEndsTheSketch() throws Exception {
        sketch = new RunningSettings();
        sketch.click(350, 625);
        // RunningSettings overrides exitActual so that it only sets the flag, and this poll allows
        // about five seconds for it.
        for (int i = 0; !sketch.exited && i < 500; i++) {
            Thread.sleep(10);
        }
        assertTrue(sketch.exited);
    }
}
