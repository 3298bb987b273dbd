/*
 * First-run prompt asking whether to turn sound on. Sound is off while it shows. Its tick paints a
 * black screen with a centred sound icon before drawing the message box. Either choice sets the
 * sound state and volume, then replaces the current screen with a new LogoScreen.
 */
package dormerix.screen;

import dormerix.a.GameController;
import dormerix.graphics.Draw;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import dormerix.system.OptionsMenu;
import dormerix.system.SoundManager;
import dormerix.widgets.Screen;

public final class SoundToggle extends MessageBox
{
    private Sprite soundIcon = null;

    public SoundToggle(String header, String msg, int textId, String image, int id, long timer)
    {
        // The last argument to the message box is fixed at 1, whatever id and timer are passed in.
        super(header, msg, textId, image, 1);

        OptionsMenu.soundOn = false;
        this.soundIcon = ImageCache.loadImage("/menu/sound_ico_1.png");
    }

    public final boolean activateLeftSlotFromKey()
    {
        return this.activateLeftSlot();
    }

    public final boolean onFireKey()
    {
        return onLeftSoftKey();
    }

    public final boolean onLeftSoftKey()
    {
        GameController.sound.enableSound();
        
        // Turning sound on from a muted volume restores full volume, while a nonzero volume is
        // kept.
        if (SoundManager.currentVolume == 0)
        {
            SoundManager.currentVolume = SoundManager.fullVolume;
        }

        OptionsMenu.soundOn = true;
        showLogo();
        return true;
    }

    public final boolean onRightSoftKey()
    {
        GameController.sound.disableSound();
        
        // Turning sound off also forces the volume to 0.
        if (SoundManager.currentVolume != 0)
        {
            SoundManager.currentVolume = 0;
        }

        OptionsMenu.soundOn = false;
        showLogo();
        return true;
    }

    private static void showLogo()
    {
        Screen.setCurrent(new LogoScreen());
    }

    /**
     * The background is painted first so the message box drawn by super.tick sits on top.
     */
    public final void tick()
    {
        Draw.setColor(0);
        Draw.fillRect(0, 0, GameController.screenWidth, GameController.screenHeight);

        if (soundIcon != null)
        {
            Draw.drawImage(this.soundIcon, GameController.screenWidth / 2, GameController.screenHeight / 2, 3);
        }

        super.tick();
    }
}
