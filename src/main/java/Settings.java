/*
 * Edits a settings text file, one setting per line, through a 450 by 675 ControlP5 window. setup
 * loads the file and parses the numeric lines and the mode, then drawControls builds toggles and
 * sliders seeded from those lines. Each control's name matches a method of this class, and
 * ControlP5 calls that method on every value change; the method writes the new value back as text
 * into settingsout at a fixed index. Because settingsout is the loaded array itself, lines no
 * control touches, such as 18 and 19, are written back unchanged when Apply saves the whole array.
 * The init flag must be true while controls are created or reset from code, so callbacks ignore
 * those changes.
 */
import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.Slider;
import controlP5.Textlabel;
import controlP5.Toggle;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

/**
 * Runs as its own Processing sketch: main passes this class name to PApplet.main, which calls
 * settings, then setup, then draw once per frame.
 */
public class Settings extends PApplet {

    ControlP5 cp5;
    /**
     * Set by Apply and cleared by controlEvent; draw reads it every frame to show or hide the
     * Applied label.
     */
    boolean changesApplied;
    /**
     * When true, setup and each callback print the values they read or write to the console.
     */
    boolean debugging = false;
    /**
     * Lines of the settings file, where index n holds setting n as text: booleans as "true" or
     * "false" and numbers as decimal integers.
     */
    String settingsin[];
    String settingsout[];
    /**
     * Parsed in setup only to seed the sliders and mode toggles; callbacks update settingsout, not
     * these fields.
     */
    int mode, steeringRot, maxRevs, maxSpeed, uiScale, traceLength;
    PFont p;
    /**
     * Boxed Booleans, and every callback's guard unboxes init, so setup assigns it before any
     * control exists to fire a callback.
     */
    Boolean fullModeOn, compactModeOn, wheelModeOn, init;



    public void setup(){

        PImage titlebaricon = loadImage("Icon.png");
        surface.setIcon(titlebaricon);
        surface.setTitle("DiRT Telemetry Tool - Settings");
        cp5 = new ControlP5(this);
        // loadStrings returns one element per line, and indexes up to 23 are read later. A file
        // with fewer than 24 lines therefore fails with ArrayIndexOutOfBoundsException, a missing
        // file gives null and fails at the first access, and a non-numeric numeric line makes
        // Integer.valueOf throw NumberFormatException.
        settingsin = loadStrings("settings");
        if (debugging) {
            for (int i = 0; i < settingsin.length; i++) {
                println("Setting in " + i + "  " + settingsin[i]);
            }
        }
        // Both names refer to the same array, so callback writes also land in settingsin; the
        // controls are all seeded before any callback can write, so their initial values still
        // come from the file.
        settingsout = settingsin;
        mode = Integer.valueOf(settingsin[15]);
        if (mode == 1) {
            fullModeOn = true;
            compactModeOn = false;
            wheelModeOn = false;
        } else if (mode == 2) {
            fullModeOn = false;
            compactModeOn = true;
            wheelModeOn = false;
        } else {
            fullModeOn = false;
            compactModeOn = false;
            wheelModeOn = true;
        }
        steeringRot = Integer.valueOf(settingsin[1]);
        maxRevs = Integer.valueOf(settingsin[12]);
        maxSpeed = Integer.valueOf(settingsin[13]);
        uiScale = Integer.valueOf(settingsin[14]);
        traceLength = Integer.valueOf(settingsin[22]);
        println(steeringRot);
        // suppress control callbacks while the controls are being created
        init = true;
        drawControls();
    } //end setup

    /**
     * Clears to black every frame, then shows the Applied label only while changesApplied holds,
     * so it appears after Apply and hides once controlEvent clears the flag.
     */
    public void draw() {
        background(0);
        if (changesApplied) {
            cp5.getController("Applied").setVisible(true);
        } else {
            cp5.getController("Applied").setVisible(false);
        }
    } //end draw

    /**
     * Creates every control and seeds it from settingsin or the parsed fields. ControlP5 calls the
     * method of the same name when setValue changes a value, so setup raises init first and each
     * callback's guard ignores these seeding calls.
     */
    public void drawControls() {

        PFont p = createFont("arial", 24, true);


        // Confirmation label with its caption hidden and its value text drawn in 24-point Arial;
        // draw overrides its visibility from the first frame on.
        Textlabel t = cp5.addTextlabel("Applied")
                .setColorForeground(color(255, 255, 255))
                .setPosition(178, 610)
                .setVisible(true);
        t.setValue("Applied!").setSize(50, 20);

        cp5.getController("Applied").getCaptionLabel().setVisible(false);
        cp5.getController("Applied").getValueLabel().setFont(p);
        // Each toggle's name is both its ControlP5 identifier and its callback method name.
        // Boolean.valueOf yields true only for "true" in any letter case, so a blank or misspelt
        // line seeds the toggle as off.
        cp5.addToggle("colorGear")
                .setPosition(50, 40)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[2]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel(" Color Gear");
        cp5.addToggle("colorPedals")
                .setPosition(150, 40)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[3]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Color Pedals");
        cp5.addToggle("colorSpeedo")
                .setPosition(250, 40)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[4]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Color Speedo");
        cp5.addToggle("colorRevs")
                .setPosition(350, 40)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[5]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel(" Color Revs");
        cp5.addToggle("showMax")
                .setPosition(50, 85)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[6]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("  Show Max");
        cp5.addToggle("showAvg")
                .setPosition(150, 85)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[7]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("  Show Avg");
        cp5.addToggle("showDist")
                .setPosition(250, 85)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[8]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("  Show Dist");
        cp5.addToggle("colorSusp")
                .setPosition(350, 85)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[9]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel(" Color Susp");
        cp5.addToggle("cKey")
                .setPosition(50, 130)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[16]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Chroma Key");
        cp5.addToggle("clutchIndicator")
                .setPosition(150, 130)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[17]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Clutch Light");
        cp5.addToggle("colorGball")
                .setPosition(250, 130)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[10]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Color G-Ball");
        cp5.addToggle("gballFlash")
                .setPosition(350, 130)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[0]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("G-Ball Flash");
        cp5.addToggle("showGTrace")
                .setPosition(100, 270)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[21]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel(" GBall Trace");
        cp5.addToggle("alwaysTop")
                .setPosition(200, 270)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[23]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("Always Top");
        cp5.addToggle("borderless")
                .setPosition(300, 270)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[20]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel(" Borderless");
        cp5.addToggle("ebrake")
                .setPosition(150, 130)
                .setSize(50, 20)
                .setValue(Boolean.valueOf(settingsin[11]))
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("ebrake joy")
                .setVisible(false);
        cp5.addToggle("fullMode")
                .setPosition(100, 200)
                .setSize(50, 20)
                .setValue(fullModeOn)
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("         Full");
        cp5.addToggle("compactMode")
                .setPosition(200, 200)
                .setSize(50, 20)
                .setValue(compactModeOn)
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("    Compact");
        cp5.addToggle("wheelMode")
                .setPosition(300, 200)
                .setSize(50, 20)
                .setValue(wheelModeOn)
                .setColorActive(color(0, 255, 0))
                .setCaptionLabel("       Wheel");
        // Setting tick marks makes ControlP5 snap the slider to them even though they are hidden:
        // 10 marks over 30 to 300 give 9 steps of 30, so the values are 30, 60 and so on up to
        // 300. The slider is visible only if the trace toggle was on in the file; showGTrace
        // changes that later.
        cp5.addSlider("traceLength")
                .setPosition(100, 340)
                .setSize(250,20)
                .setRange(30, 300)
                .setNumberOfTickMarks(10)
                .showTickMarks(false)
                .setValue(traceLength)
                .setVisible(Boolean.valueOf(settingsin[21]));
        cp5.getController("traceLength").getValueLabel().align(LEFT, 13).setPaddingX(0);
        cp5.getController("traceLength").getCaptionLabel().align(RIGHT, 13).setPaddingX(0);
        cp5.getController("traceLength").setCaptionLabel("Trace Length (Frames)");
        // 91 marks over 180 to 1080 degrees give 90 steps of 10 degrees.
        cp5.addSlider("steeringRot")
                .setPosition(100, 390)
                .setSize(250,20)
                .setRange(180, 1080)
                .setNumberOfTickMarks(91)
                .showTickMarks(false)
                .setValue(steeringRot);
        cp5.getController("steeringRot").getValueLabel().align(LEFT, 13).setPaddingX(0);
        cp5.getController("steeringRot").getCaptionLabel().align(RIGHT, 13).setPaddingX(0);
        cp5.getController("steeringRot").setCaptionLabel("Steering Rotation (Degrees)");
        // 29 marks over 4000 to 18000 give 28 steps of 500 revs.
        cp5.addSlider("maxRevs")
                .setPosition(100, 440)
                .setSize(250,20)
                .setRange(4000, 18000)
                .setNumberOfTickMarks(29)
                .showTickMarks(false)
                .setValue(maxRevs);
        cp5.getController("maxRevs").getValueLabel().align(LEFT, 13).setPaddingX(0);
        cp5.getController("maxRevs").getCaptionLabel().align(RIGHT, 13).setPaddingX(0);
        cp5.getController("maxRevs").setCaptionLabel("Max Revs");
        // 16 marks over 150 to 300 give 15 steps of 10 km/h.
        cp5.addSlider("maxSpeed")
                .setPosition(100, 490)
                .setSize(250,20)
                .setRange(150, 300)
                .setNumberOfTickMarks(16)
                .showTickMarks(false)
                .setValue(maxSpeed);
        cp5.getController("maxSpeed").getValueLabel().align(LEFT, 13).setPaddingX(0);
        cp5.getController("maxSpeed").getCaptionLabel().align(RIGHT, 13).setPaddingX(0);
        cp5.getController("maxSpeed").setCaptionLabel("Max Speed (Kph)");
        // 21 marks over 50 to 150 give 20 steps of 5 percent.
        cp5.addSlider("uiScale")
                .setPosition(100, 540)
                .setSize(250,20)
                .setRange(50, 150)
                .setNumberOfTickMarks(21)
                .showTickMarks(false)
                .setDecimalPrecision(100)
                .setValue(uiScale);
        cp5.getController("uiScale").getValueLabel().align(LEFT, 13).setPaddingX(0);
        cp5.getController("uiScale").getCaptionLabel().align(RIGHT, 13).setPaddingX(0);
        cp5.getController("uiScale").setCaptionLabel("UI Scale (%)");

        // The button names map to the Apply and Exit methods, which ControlP5 calls when each
        // button is pressed.
        cp5.addButton("Apply").setPosition(50, 605).setSize(100, 40);
        cp5.addButton("Exit").setPosition(300, 605).setSize(100, 40);

        // From here on, value changes reach the callbacks and are written into settingsout.
        init = false;
    }

    /**
     * Every boolean toggle callback follows this pattern: return while init is set, otherwise
     * store "true" or "false" at the setting's fixed index, here 0. That is the same text
     * Boolean.valueOf reads back in setup. Nothing reaches the disk until Apply.
     */
    public void gballFlash(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[0] = "true";
        } else {
            settingsout[0] = "false";
        }
        if(debugging){println("Setting gballFlash to " + theValue + " settingsout[0] = " + settingsout[0]);}
    }

    /**
     * Slider callbacks receive the snapped value as an int and store its decimal text. For
     * example, a drag to 900 degrees writes "900" at index 1, which Integer.valueOf parses on the
     * next load.
     */
    public void steeringRot(int theValue) {
        if(init) {return;}
        settingsout[1] = String.valueOf(theValue);
        if(debugging){println("SteeringRot " + theValue + " settingsout[1] =" + settingsout[1]);}
    }

    public void colorGear(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[2] = "true";
        } else {
            settingsout[2] = "false";
        }
        if(debugging){println("Setting colorGear to " + theValue + " settingsout[2] = " + settingsout[2]);}
    }

    public void colorPedals(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[3] = "true";
        } else {
            settingsout[3] = "false";
        }
        if(debugging){println("Setting colorPedals to " + theValue + " settingsout[3] = " + settingsout[3]);}
    }

    public void colorSpeedo(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[4] = "true";
        } else {
            settingsout[4] = "false";
        }
        if(debugging){println("Setting colorSpeedo to " + theValue + " settingsout[4] = " + settingsout[4]);}
    }

    public void colorRevs(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[5] = "true";
        } else {
            settingsout[5] = "false";
        }
        if(debugging){println("Setting colorRevs to " + theValue + " settingsout[5] = " + settingsout[5]);}
    }

    public void showMax(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[6] = "true";
        } else {
            settingsout[6] = "false";
        }
        if(debugging){println("Setting showMax to " + theValue + " settingsout[6] = " + settingsout[6]);}
    }

    public void showAvg(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[7] = "true";
        } else {
            settingsout[7] = "false";
        }
        if(debugging){println("Setting showAvg to " + theValue + " settingsout[7] = " + settingsout[7]);}
    }

    public void showDist(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[8] = "true";
        } else {
            settingsout[8] = "false";
        }
        if(debugging){println("Setting showDist to " + theValue + " settingsout[8] = " + settingsout[8]);}
    }

    public void colorSusp(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[9] = "true";
        } else {
            settingsout[9] = "false";
        }
        if(debugging){println("Setting ColorSusp to " + theValue + " settingsout[9] = " + settingsout[9]);}
    }

    public void colorGball(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[10] = "true";
        } else {
            settingsout[10] = "false";
        }
        if(debugging){println("Setting ColorGball to " + theValue + " settingsout[10] = " + settingsout[10]);}
    }

    public void clutchIndicator(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[17] = "true";
        } else {
            settingsout[17] = "false";
        }
        if(debugging){println("Setting clutchIndicator to " + theValue + " settingsout[17] = " + settingsout[17]);}
    }

    public void ebrake(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[11] = "true";
        } else {
            settingsout[11] = "false";
        }
        if(debugging){println("Setting ebrake to " + theValue + " settingsout[11] = " + settingsout[11]);}
    }

    public void maxRevs(int theValue) {
        if(init) {return;}
        settingsout[12] = String.valueOf(theValue);
        if(debugging){println("maxRevs " + theValue + " settingsout[12] =" + settingsout[12]);}
    }

    public void maxSpeed(int theValue) {
        if(init) {return;}
        settingsout[13] = String.valueOf(theValue);
        if(debugging){println("maxSpeed " + theValue + " settingsout[13] =" + settingsout[13]);}
    }

    public void uiScale(int theValue) {
        if(init) {return;}
        settingsout[14] = String.valueOf(theValue);
        if(debugging){println("uiScale " + theValue + " settingsout[14] =" + settingsout[14]);}
    }

    /**
     * Besides storing index 21, this shows or hides the trace length slider at once, so the slider
     * can be adjusted only while the trace is on. The value at index 22 is kept either way.
     */
    public void showGTrace(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[21] = "true";
        } else {
            settingsout[21] = "false";
        }
        cp5.getController("traceLength").setVisible(Boolean.valueOf(settingsout[21]));
        if(debugging){println("Setting showGTrace to " + theValue + " settingsout[21] = " + settingsout[21]);}
    }

    public void traceLength(int theValue) {
        if(init) {return;}
        settingsout[22] = String.valueOf(theValue);
        if(debugging){println("traceLength " + theValue + " settingsout[22] =" + settingsout[22]);}
    }

    public void borderless(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[20] = "true";
        } else {
            settingsout[20] = "false";
        }
        if(debugging){println("Setting borderless to " + theValue + " settingsout[20] = " + settingsout[20]);}
    }

    public void alwaysTop(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[23] = "true";
        } else {
            settingsout[23] = "false";
        }
        if(debugging){println("Setting AlwaysTop to " + theValue + " settingsout[23] = " + settingsout[23]);}
    }

    // the three mode toggles act as a radio group: one always stays selected
    public void fullMode(boolean theValue) {
        if(init) {return;}
        if (!theValue) {
            cp5.getController("fullMode").setValue(1);
        } else {
            // init is raised around the resets because compactMode and wheelMode would otherwise
            // see false, switch themselves back on and undo the selection; lowering it afterwards
            // restores normal handling.
            init = true;
            cp5.getController("compactMode").setValue(0);
            cp5.getController("wheelMode").setValue(0);
            init = false;
            settingsout[15] = "1";
            if(debugging){println("Setting fullMode to " + theValue + " settingsout[15] = " + settingsout[15]);}
        }
    }

    /**
     * Same radio logic as fullMode, storing "2" at index 15 when Compact becomes the selected
     * mode.
     */
    public void compactMode(boolean theValue) {
        if(init) {return;}
        if (!theValue) {
            cp5.getController("compactMode").setValue(1);
        } else {
            init = true;
            cp5.getController("fullMode").setValue(0);
            cp5.getController("wheelMode").setValue(0);
            init = false;
            settingsout[15] = "2";
            if(debugging){println("Setting compactMode to " + theValue + " settingsout[15] = " + settingsout[15]);}
        }
    }

    /**
     * Same radio logic, storing "3"; setup treats any value other than 1 or 2 as Wheel, so "3"
     * reloads as Wheel.
     */
    public void wheelMode(boolean theValue) {
        if(init) {return;}
        if (!theValue) {
            cp5.getController("wheelMode").setValue(1);
        } else {
            init = true;
            cp5.getController("fullMode").setValue(0);
            cp5.getController("compactMode").setValue(0);
            init = false;
            settingsout[15] = "3";
            if(debugging){println("Setting wheelMode to " + theValue + " settingsout[15] = " + settingsout[15]);}
        }
    }

    public void cKey(boolean theValue) {
        if(init) {return;}
        if (theValue) {
            settingsout[16] = "true";
        } else {
            settingsout[16] = "false";
        }
        if(debugging){println("Setting cKey to " + theValue + " settingsout[16] = " + settingsout[16]);}
    }

    /**
     * Replaces the file with every line of settingsout, including lines no control changed, then
     * sets changesApplied so draw shows the confirmation label.
     */
    public void Apply() {
        // the file that setup() reads, on every platform
        saveStrings(dataPath("settings"), settingsout);
        changesApplied = true;
        if(debugging){println("Apply");}
    }

    /**
     * Called by ControlP5 when Exit is pressed; edits not yet applied are lost, because only Apply
     * saves settingsout.
     */
    public void Exit(int theValue) {
        if(debugging) {println("Exit");}
        exit();
    }

    /**
     * ControlP5 also passes every control change here. This clears changesApplied so an edit made
     * after applying hides the label again. The controller name is printed to the console whether
     * or not debugging is on.
     */
    public void controlEvent(ControlEvent theEvent) {
        if(theEvent.getController().getName() != "Apply"){
            changesApplied = false;
        }
        println(theEvent.getController().getName());

    }

    /**
     * Processing needs size() called here rather than in setup when the sketch runs outside its
     * editor. The window is fixed at 450 by 675 pixels to fit the hard-coded control positions.
     */
    public void settings() {
        size(450, 675);
    }

    /**
     * Launches the sketch by class name; any command-line arguments are appended after the name
     * and passed on to PApplet.main.
     */
    public static void main(String[] passedArgs) {
        String[] appletArgs = new String[] { "Settings" };
        if (passedArgs != null) {
            PApplet.main(concat(appletArgs, passedArgs));
        } else {
            PApplet.main(appletArgs);
        }
    }
}
