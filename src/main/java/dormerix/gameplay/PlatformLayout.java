/*
 * Holds a list of PlatformSpec entries; addPlatform builds each from position, size, motion and
 * three image paths loaded through ImageCache. scale starts at 1 and repeatHeight at 800.
 */
package dormerix.gameplay;

import java.util.Vector;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// Collection of platform specs with their sprites
public final class PlatformLayout
{

    public Vector platforms;
    public float scale;
    public int repeatHeight;

    public PlatformLayout()
    {
        platforms = new Vector();
        scale = 1.0F;
        repeatHeight = 800;
    }

    /**
     * height comes before width in the parameters. The three images fill frames 0–2 in the order
     * given.
     */
    public final void addPlatform(float x, float y, float height, float width,
                                  String stage1Image, String stage2Image, String stage3Image, float speed, float direction)
    {
        PlatformSpec spec = new PlatformSpec();
        spec.x = x;
        spec.y = y;
        spec.width = width;
        spec.height = height;
        spec.speed = speed;
        spec.direction = direction;
        spec.frames = new Sprite[3];
        spec.frames[0] = ImageCache.loadImage(stage1Image);
        spec.frames[1] = ImageCache.loadImage(stage2Image);
        spec.frames[2] = ImageCache.loadImage(stage3Image);
        platforms.addElement(spec);
    }
}
