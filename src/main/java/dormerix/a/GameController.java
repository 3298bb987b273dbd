/*
 * Holds the game's shared static state and drives it. initialize does the one-time loading of
 * fonts, saved config, scores, progress, locale and text bundle, then opens the language or sound
 * screen; later calls only resume. gameLoop runs one frame: it checks orientation, times the
 * frame, updates and renders the Listener and the current Screen, drains queued key and pointer
 * events, and then switches screens. GameCanvas2 writes the screen size and queues the input this
 * loop consumes.
 */
package dormerix.a;

import java.util.Random;
import java.util.Vector;


import dormerix.core.KeyEvent;
import dormerix.gameplay.GameLoop;
import dormerix.gameplay.HighScores;
import dormerix.gameplay.Progress;
import dormerix.gameplay.Settings;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;
import dormerix.listener.Listener;
import dormerix.screen.Flags;
import dormerix.screen.LanguageMenu;
import dormerix.screen.MainMenu;
import dormerix.screen.PauseMenu;
import dormerix.screen.SoundToggle;
import dormerix.screen.SplashScreen;
import dormerix.system.Application;
import dormerix.system.GameScreen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.system.SoundManager;
import dormerix.widgets.Screen;

public final class GameController {
    private static String statusText = new String();
    public static int screenWidth;
    public static int screenHeight;
    public static boolean touchScreen = false;
    public static Font font = null;
    private static Font smallFont = null;
    private static Font largeFont = null;
    public static TextBundleLoader texts = null;
    public static SoundManager sound = new SoundManager();
    public static boolean localeUnset;
    public static int softKeyLeft = -6;
    public static int softKeyRight = -7;
    private static boolean initialized = false;
    private static long startTime = 0L;
    public static boolean upsellEnabled = false;
    private static String upsellUrl = null;
    public static boolean demoEnabled = false;
    private static boolean demoActive = false;
    private static boolean refreshPending = false;
    private static boolean screenChanged = false;
    private static String demoUrl = null;
    public static int landscapeWidth = -1;
    public static int landscapeHeight = -1;
    private static boolean localeMissing = false;
    private static boolean firstRun = true;
    public static boolean suspended = false;
    private static Random random = new Random();
    private static boolean firstFrame = true;
    public static boolean running = false;
    private static Listener appData;
    private static long lastFrameTime;
    private static long elapsedTime;
    /**
     * State 3 is the main menu: isMainMenuState tests for it, showMainMenu and loadAppData set it,
     * and playStateMusic picks its track from it.
     */
    public static int state = 3;
    public static int savedIntA = 0;
    public static int savedIntB = 0;
    private static long lastFpsTime = 0L;
    private static int frameCounter = 0;
    public static int fps = 0;
    public static long frameDelta = 0;
    private static Vector noLandscapeLines = new Vector();

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void resetState() {
        state = 3;
    }

    public static boolean isMainMenuState() {
        return state == 3;
    }

    /**
     * After initialize all three indexes return the same loaded font. Before that, and for any
     * other index, the result is null.
     */
    public static Font getFont(int index) {
        switch (index) {
            case 0:
                return font;
            case 1:
                return smallFont;
            case 2:
                return largeFont;
            default:
                return null;
        }
    }

    public static Listener getAppData() {
        return appData;
    }

    /**
     * Has the sign of width minus height, so portrait means strictly taller than wide. For
     * 240x320, 33600 - 44800 < 0 gives portrait, while a square screen counts as landscape.
     */
    public static boolean isPortrait() {
        return screenWidth * 140 - screenHeight * 140 < 0;
    }

    public static void showMainMenu() {
        state = 3;
        Screen.setCurrent(new MainMenu());
    }

    public static void showSoundPrompt() {
        Screen.setCurrent(new SoundToggle(texts.getText(OptionsMenu.languageIndex, "GAME_TITLE"), texts.getText(OptionsMenu.languageIndex, "TID_ENABLE_SOUND"), 0, "/sndTube", 1, 100L));
    }

    public static void showLogo() {
        Screen.setCurrent(new SplashScreen());
    }

    public static void initialize() {
        // The first call does the full load and sets firstRun to false at its end. Every later
        // call, such as a return from the background, takes the else branch.
        if (firstRun) {
            font = new Font();
            font.load("/font.txt");
            smallFont = font;
            largeFont = font;
            random.setSeed(10000000L);
            Sprite.setOrigin(0, 0);
            OptionsMenu.onLoad();
            OptionsMenu.loadConfig();
            HighScores.load();
            Progress.load();
            sound.checkMixingSupport();
            // The property defaults to "NULL", which marks the locale as unset so the player picks
            // a language in LanguageMenu instead.
            String locale = Application.getInstance().getPropertyOrDefault("Glu-Locale", "NULL");
            if (locale.compareTo("NULL") == 0) {
                localeUnset = true;
                localeMissing = true;
            } else {
                localeUnset = false;
                localeMissing = false;
                // Language indexes are en 0, de 1, fr 2, it 3, es 4 and pt 5, and any other code
                // stays at 0. When the locale is unset, the index keeps whatever loadConfig
                // restored.
                OptionsMenu.languageIndex = 0;
                if (locale.compareTo("en") == 0) {
                    OptionsMenu.languageIndex = 0;
                }
                if (locale.compareTo("fr") == 0) {
                    OptionsMenu.languageIndex = 2;
                }
                if (locale.compareTo("de") == 0) {
                    OptionsMenu.languageIndex = 1;
                }
                if (locale.compareTo("it") == 0) {
                    OptionsMenu.languageIndex = 3;
                }
                if (locale.compareTo("es") == 0) {
                    OptionsMenu.languageIndex = 4;
                }
                if (locale.compareTo("pt") == 0) {
                    OptionsMenu.languageIndex = 5;
                }
            }
            // The bundle is loaded for the index chosen above, so this load has to follow the
            // locale check.
            texts = TextBundleLoader.load("/gameTexts.EEE", OptionsMenu.languageIndex);
            upsellEnabled = Application.getInstance().getBooleanProperty("Glu-Upsell-Enabled", false);
            // Each optional feature needs both its flag and its URL property; a missing URL turns
            // the flag back off.
            if (upsellEnabled) {
                upsellUrl = Application.getInstance().getPropertyOrDefault("Glu-Upsell-URL", null);
                if (upsellUrl == null) {
                    upsellEnabled = false;
                }
            }
            demoEnabled = Application.getInstance().getBooleanProperty("Glu-Demo-Enabled", false);
            if (demoEnabled) {
                demoUrl = Application.getInstance().getPropertyOrDefault("Glu-Demo-URL", null);
                if (demoUrl == null) {
                    demoEnabled = false;
                }
            }
            MenuImages.loadImages();
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0;
            running = true;
            firstRun = false;
            if (localeMissing) {
                Screen.setCurrent(new LanguageMenu());
            } else {
                showSoundPrompt();
            }
        } else {
            // On later calls music restarts unless the engine's started flag is set, and the flag
            // is cleared afterwards.
            Application.gameEngine.shown = true;
            if (sound != null && !Application.gameEngine.started) {
                playStateMusic();
            }
            Application.gameEngine.started = false;
        }
        suspended = false;
    }

    /**
     * Returns 0 when GameLoop.load fails and 1 on success; success also resets state to the main
     * menu.
     */
    public static int loadAppData() {
        appData = new GameLoop();
        if (appData.load() == 0) {
            return 0;
        }
        System.out.println("ApplicationData.loadApp()... OK");
        state = 3;
        return 1;
    }

    public static boolean isLeftHeld() {
        return Application.gameEngine.isLeftHeld();
    }

    public static boolean isRightHeld() {
        return Application.gameEngine.isRightHeld();
    }

    public static boolean isUpPressed() {
        return Application.gameEngine.isUpPressed();
    }

    public static boolean isDownPressed() {
        return Application.gameEngine.isDownPressed();
    }

    public static void suspendGame() {
        suspended = true;
    }

    public static void playStateMusic() {
        if (OptionsMenu.soundOn) {
            if (isMainMenuState()) {
                GameScreen.frameCounter++;
                sound.playMidi("/mainmenu.mid");
            } else {
                sound.playMidi("/galaxy_3.mid");
            }
        }
    }

    public static void playGameMusic() {
        if (OptionsMenu.soundOn) {
            sound.playMidi("/galaxy_3.mid");
        }
    }

    public static void resumeGame() {
        suspended = false;
        // Before the first initialize completes, resuming only clears the flag and starts no
        // music.
        if (!firstRun) {
            playStateMusic();
        }
    }

    public static void releaseResources() {
        // Config, high scores and progress are saved before the sound players are stopped.
        OptionsMenu.saveConfig();
        HighScores.save();
        Progress.save();
        if (sound != null) {
            sound.stopAllPlayers();
        }
    }

    public static void clearRunning() {
        running = false;
    }

    // hands the upsell or the full version's URL to the phone; the MIDlet ends where the phone needs it to
    public static void openUrl(boolean upsell) {
        try {
            if (Application.getInstance().platformRequest(upsell ? upsellUrl : demoUrl)) {
                clearRunning();
            }
        } catch (Exception e) {
            // On an exception the failure is logged and running stays true.
            Logger.log(2, "platformRequest failed");
        }
    }

    public static void gameLoop() {
        screenWidth = Application.gameEngine.getWidth();
        screenHeight = Application.gameEngine.getHeight();
        // In portrait the frame only paints a message. resetPointerCursor and finishFrame run, no
        // Listener or Screen is updated, and the method returns before the input loops.
        if (isPortrait()) {
            InputQueue.resetPointerCursor();
            InputQueue.finishFrame();
            // The swap keeps the stored size in landscape shape, with width larger than height.
            // The drawing below therefore uses screenHeight as the device width; on 240x320 the
            // fill is 240 wide and 320 tall.
            screenHeight = Application.gameEngine.getWidth();
            screenWidth = Application.gameEngine.getHeight();
            // When not on the main menu and no screen is current, a PauseMenu with a null parent
            // is made current.
            if (state == 3 || Screen.getCurrent() != null) {
                // no-op
            } else {
                PauseMenu pause = new PauseMenu();
                pause.setParent(null);
                Screen.setCurrent(pause);
            }
            Draw.setColor(0);
            Draw.setClip(0, 0, screenHeight, screenWidth);
            Draw.fillRect(0, 0, screenHeight, screenWidth);
            String noLandscape = texts.getText(OptionsMenu.languageIndex, "ID_NO_LANDSCAPE");
            // Lines are wrapped to the device width and drawn from the top, line i at y = i *
            // lineHeight, each centred on x = width / 2.
            Vector lines = TextRenderer.wrap(noLandscape, font.encode("+"), screenHeight, 0);
            noLandscapeLines = lines;
            int x = screenHeight / 2;
            int lineHeight = font.getLineHeight();
            int i = 0;
            while (i < lines.size()) {
                TextRenderer.drawText((String) lines.elementAt(i), x, i * lineHeight, 17, 0);
                i++;
            }
            Draw.flush();
            return;
        }
        frameCounter++;
        long now = System.currentTimeMillis();
        // fps is the number of frames counted in the last window of at least one second.
        if (now - lastFpsTime >= 1000L) {
            fps = frameCounter;
            lastFpsTime = System.currentTimeMillis();
            frameCounter = 0;
        }
        // The first frame has a delta of 0. Later frames are clamped to 100 ms, so a 350 ms stall
        // advances the game by only 100 ms.
        if (firstFrame) {
            firstFrame = false;
            elapsedTime = 0L;
            now = System.currentTimeMillis();
            lastFrameTime = now;
            frameDelta = now - lastFrameTime;
        } else {
            now = System.currentTimeMillis();
            frameDelta = now - lastFrameTime;
            if (frameDelta > 100L) {
                frameDelta = 100L;
            }
        }
        elapsedTime += frameDelta;
        lastFrameTime = now;
        // While suspended nothing is updated or drawn and the timing restarts, but the input
        // queues below are still drained.
        if (!suspended) {
            if (!suspended) {
                if (appData != null) {
                    appData.update(frameDelta);
                }
                // The screen's resetLayout and onEnter run every frame before its update. The
                // update takes seconds, so a 40 ms delta is passed as 0.04.
                if (Screen.getCurrent() != null) {
                    Screen.getCurrent().resetLayout();
                    Screen.getCurrent().onEnter();
                    Screen.getCurrent().update(frameDelta / 1000.0f);
                }
                // The game is drawn after the updates and before the screen renders, so the screen
                // lands on top. The status text is drawn last, over both.
                if (appData != null) {
                    appData.render();
                }
                if (Screen.getCurrent() != null) {
                    Screen.getCurrent().render();
                }
                if (statusText != null && statusText.length() > 0) {
                    TextRenderer.drawText(statusText, screenWidth >> 1, screenHeight >> 1, 3, 0);
                }
                Settings.tick();
                Flags.reset();
                Draw.flush();
            } else {
                lastFrameTime = System.currentTimeMillis();
                elapsedTime = 0L;
                if (Screen.getCurrent() != null) {
                    Screen.getCurrent().resetLayout();
                    Screen.getCurrent().onEnter();
                    Screen.getCurrent().update(frameDelta / 1000.0f);
                }
                if (Screen.getCurrent() != null) {
                    Screen.getCurrent().render();
                }
                if (statusText != null && statusText.length() > 0) {
                    TextRenderer.drawText(statusText, screenWidth >> 1, screenHeight >> 1, 3, 0);
                }
                Draw.flush();
            }
        } else {
            lastFrameTime = System.currentTimeMillis();
            elapsedTime = 0L;
        }
        if (demoEnabled && demoActive) {
            // no-op
        }
        // Keys go to the current screen first, and the Listener gets onUnhandledKey only when no
        // screen is current. Each polled event is followed by consumeKey.
        while (true) {
            KeyEvent key = InputQueue.pollKey(false);
            if (key == null) {
                break;
            }
            boolean handled = false;
            if (Screen.getCurrent() != null) {
                handled = Screen.getCurrent().handleKeyEvent(key);
            }
            if (!handled && appData != null && Screen.getCurrent() == null) {
                appData.onUnhandledKey();
            }
            InputQueue.consumeKey();
        }
        // The pointer cursor is reset before polling. An unhandled touch reaches the Listener when
        // there is no screen or the screen is not visible.
        InputQueue.resetPointerCursor();
        while (true) {
            Event event = InputQueue.pollPointer(false);
            if (event == null) {
                break;
            }
            boolean handled = false;
            if (Screen.getCurrent() != null) {
                handled = Screen.getCurrent().handleTouch(event);
            }
            if (!handled && appData != null && (Screen.getCurrent() == null || !Screen.getCurrent().isVisible())) {
                appData.onTouch(event);
            }
            InputQueue.consumePointer();
        }
        InputQueue.finishFrame();
        // A screen that raises this flag is left here. A queued next screen replaces it and the
        // queue is cleared; otherwise its parent becomes current and gets onResume. A null parent
        // leaves no screen, so later keys and touches go to the Listener.
        if (Screen.getCurrent() != null && Screen.getCurrent().isRepaintNeeded()) {
            Screen.getCurrent().clearRepaintFlag();
            if (Screen.getNext() != null) {
                Screen.setCurrent(Screen.getNext());
                Screen.setNext(null);
                return;
            }
            Screen current = Screen.getCurrent().getParent();
            Screen.setCurrent(current);
            if (current != null) {
                current.onResume();
            }
        }
    }
}
