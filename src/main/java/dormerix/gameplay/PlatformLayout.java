package dormerix.gameplay;

import java.util.Vector;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// Collection of platform specs with their sprites
public final class PlatformLayout
{

    public Vector platforms;
    public float scale;
    public int screenHeight;

    public PlatformLayout()
    {
        platforms = new Vector();
        scale = 1.0F;
        screenHeight = 800;
    }

    public final void addPlatform(float x, float y, float h, float w,
                                  String s1, String s2, String s3, float f1, float f2)
    {
        PlatformSpec spec = new PlatformSpec();
        spec.x = x;
        spec.y = y;
        spec.width = w;
        spec.height = h;
        spec.offsetX = f1;
        spec.scale = f2;
        spec.frames = new Sprite[3];
        spec.frames[0] = ImageCache.loadImage(s1);
        spec.frames[1] = ImageCache.loadImage(s2);
        spec.frames[2] = ImageCache.loadImage(s3);
        platforms.addElement(spec);
    }
}
