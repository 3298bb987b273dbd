package dormerix;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.util.JadProperties;

import dormerix.widgets.Screen;

/** Starts the game in MicroEmulator without a window, as the phone starts it, and plays it as a user does:
 * keys and touches go to the phone's display, which hands them to the game's canvas.
 */
public final class Phone {
    /**
     * Key codes as the emulated display receives them; digit keys are sent as their character
     * codes, as in key('3').
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** The URLs the game handed to the phone. */
    public static final Vector requests = new Vector();

    /** Starts the MIDlet on a 320x240 touch phone, a keypad phone ("devices/keypad.xml") or another device's
     * arguments, with the given JAD lines ("Name: value"). */
    public static void start(String[] device, String[] jadLines) throws Exception {
        // Set before MicroEmulator touches AWT, so no window is needed.
        System.setProperty("java.awt.headless", "true");
        // The Headless launcher's own context; the proxy hands it every call but platformRequest.
        final Object context = field(new Headless(), "context");
        EmulatorContext recording = (EmulatorContext) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class[] {EmulatorContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest")) {
                            // Recorded and not passed on; requests is static and never cleared, so
                            // it grows across tests in one process.
                            requests.addElement(args[0]);
                            return Boolean.FALSE;
                        }
                        return method.invoke(context, args);
                    }
                });
        Common common = new Common(recording);
        // Record stores are kept in memory; the device arguments go before the MIDlet class, which
        // is placed last.
        List params = new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--usesystemclassloader"}));
        params.addAll(Arrays.asList(device));
        params.add("dormerix.system.Application");
        common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        // The JAD lines go in after the arguments are read and before the MIDlet starts; a line
        // without a colon throws, and only the value is trimmed.
        JadProperties jad = (JadProperties) field(common, "jad");
        for (int i = 0; i < jadLines.length; i++) {
            int colon = jadLines[i].indexOf(':');
            jad.getMainAttributes().putValue(jadLines[i].substring(0, colon), jadLines[i].substring(colon + 1).trim());
        }
        common.initMIDlet(true);
    }

    /**
     * 320x240 is landscape; the taps in the tests are points on this size.
     */
    public static final String[] TOUCH = {"--resizableDevice", "320", "240"};

    /** Starts the game on the device and goes to the main menu in English, without sound. */
    public static void startToMainMenu(String[] device) throws Exception {
        start(device, new String[0]);
        waitFor(dormerix.screen.LanguageMenu.class, 20000);
        // Compared by reference: only the KEYPAD array itself takes the key path, and any other
        // array, even with the same arguments, is tapped as a touch screen.
        if (device == KEYPAD) {
            key(FIRE);
            waitFor(dormerix.screen.SoundToggle.class, 5000);
            key(RIGHT_SOFT);
        } else {
            // First row, English; then Cancel at the bottom right declines sound.
            tap(160, 51);
            waitFor(dormerix.screen.SoundToggle.class, 5000);
            tap(300, 230);
        }
        waitFor(dormerix.screen.MainMenu.class, 20000);
    }
    public static final String[] KEYPAD = {"--device", "devices/keypad.xml"};

    private static Object field(Object owner, String name) throws Exception {
        // Looks in the runtime class only; a field declared in a superclass needs the overload
        // that takes its class.
        return field(owner.getClass(), owner, name);
    }

    /** A field the game keeps to itself, read as the screen shows it. */
    public static Object field(Class type, Object owner, String name) throws Exception {
        // getDeclaredField ignores inherited fields; owner is null for a static field.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Looked up on each call, so it follows the MIDlet started last.
     */
    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, with a few frames between. */
    public static void key(int code) throws InterruptedException {
        display().keyPressed(code);
        Thread.sleep(60);
        display().keyReleased(code);
        Thread.sleep(60);
    }

    public static void keys(int[] codes) throws InterruptedException {
        for (int i = 0; i < codes.length; i++) {
            key(codes[i]);
        }
    }

    /** Touches a point and lifts the finger a few frames later. */
    public static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        Thread.sleep(100);
        display().pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** Holds a key down until lift. */
    public static void hold(int code) {
        display().keyPressed(code);
    }

    public static void lift(int code) {
        display().keyReleased(code);
    }

    public static void press(int x, int y) {
        display().pointerPressed(x, y);
    }

    public static void release(int x, int y) {
        display().pointerReleased(x, y);
    }

    /** Waits until the game shows a screen of the class, and returns it. */
    public static Screen waitFor(Class screen, long millis) throws InterruptedException {
        // A screen already showing satisfies the wait at once, so waiting for the current class
        // proves no change; subclasses match too.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Screen current = Screen.getCurrent();
            if (current != null && screen.isInstance(current)) {
                return current;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + screen.getName() + " within " + millis + " ms; showing " + Screen.getCurrent());
    }
}
