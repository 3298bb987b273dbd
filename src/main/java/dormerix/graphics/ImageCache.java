/*
 * Caches Sprites by path in a static Vector: each loader first asks findCached, and only on a miss
 * creates a Sprite, loads it and stores it when load returns nonzero. Lookup is linear and
 * compares paths alone, so a cached path is returned whatever its transparent flag; removeImage
 * drops an entry by identity.
 */
package dormerix.graphics;

import java.util.Vector;

public final class ImageCache {

	private static Vector images = new Vector(3, 2);

	private static Sprite loadCached(String path, int width, int height, int[] pallete, int[] flags) {

		Sprite cached;

		// try to find in cache
		if ((cached = findCached(path)) != null) {
			return cached;
		}

		// load new image
		Sprite loaded = new Sprite();
		loaded.path = path;

		int imageLoaded = 0;

		try
		{
			// Any exception from load leaves imageLoaded at 0, so the call returns null and caches
			// nothing, letting a later call retry.
			imageLoaded = loaded.load(path, width, height, pallete, flags);
		}
		catch (Exception e) {
		}

		if (imageLoaded == 0) {
			return null;
		}

		// add to list of loaded images
		images.addElement(loaded);

		return loaded;
	}

	public static Sprite loadImage(String path) {
		return loadCached(path, 0, 0, null, null);
	}
	
	public static Sprite loadImageFlagged(String path, boolean flagged) {
		// A true flag takes the transparent loader; false takes the same loader as loadImage.
		return flagged ? loadTransparent(path, 0, 0, null, null) : loadCached(path, 0, 0, null, null);
	}
	
	public static Sprite loadImageOpaque(String path) {
		return loadCached(path, 0, 0, null, null);
	}

	private static Sprite loadTransparent(String path, int width, int height, int[] pallete, int[] flags) {

		Sprite cached;

		// try to find in cache
		if ((cached = findCached(path)) != null) {
			return cached;
		}

		// load new image
		Sprite loaded = new Sprite();
		loaded.path = path;
		loaded.transparent = true;
		
		int imageLoaded = 0;

		try
		{
		imageLoaded = loaded.load(path, width, height, pallete, flags);
		}
		catch (Exception e) {
		}
		
		if (imageLoaded == 0) {
			return null;
		}


		// add to list of loaded images
		images.addElement(loaded);

		return loaded;
	}

	public static Sprite findCached(String path) {

		for(int i = 0, end = images.size(); i < end; i++) {
			if(((Sprite)images.elementAt(i)).path.equals(path))
				return (Sprite)images.elementAt(i);
		}

		return null;
	}

	public static void removeImage(Sprite sprite) {
		// Compares references, not paths, and stops after the first match.
		for(int i = 0, end = images.size(); i < end; i++) {
			if((Sprite)images.elementAt(i) == sprite) {
				images.removeElementAt(i);
				return;
			}
		}
	}
}
