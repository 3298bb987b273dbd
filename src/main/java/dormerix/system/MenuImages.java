/*
 * Holds the menu sprites in static fields, filled in one pass by loadImages, which the menus then
 * read directly. For example, MessageBox's soft keys use ok, okSelected, cancel and
 * cancelSelected. Several calls load an image without keeping the result in a field here. If any
 * load throws, loadImages returns false and every field after that point keeps its previous value,
 * which is initially null.
 */
package dormerix.system;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class MenuImages {
		public static Sprite button = null; // Menu button
		public static Sprite buttonSelected = null;
		public static Sprite arrowUp = null;
		public static Sprite arrowDown = null;
		public static Sprite arrowUpSelected = null;
		public static Sprite arrowDownSelected = null;
		public static Sprite boxUnder = null;
		public static Sprite logo = null;
		public static Sprite back = null;
		public static Sprite ok = null;
		public static Sprite cancel = null;
		public static Sprite pause = null;
		public static Sprite backSelected = null;
		public static Sprite okSelected = null;
		public static Sprite cancelSelected = null;
		public static Sprite frogCharacter = null;
		public static Sprite poodleCharacter = null;
		
		public static Sprite spareImage = null;
		
		public static boolean loadImages() {
			// Loads run strictly in order, so a failure part-way leaves the earlier fields set and
			// the later ones untouched.
			try {	

				// boxUnder and the lock image use loadImage, while every other call passes true to
				// loadImageFlagged.
				boxUnder = 	ImageCache.loadImage("/menu/box_under.png");   
				button = ImageCache.loadImageFlagged("/menu/button2.png", true);
				buttonSelected= ImageCache.loadImageFlagged("/menu/button2_s.png",true);
				// The result of this call, like the other unassigned calls, is dropped; this class
				// keeps no reference to those images.
				ImageCache.loadImageFlagged("/menu/button2.png", true);
				ImageCache.loadImageFlagged("/menu/arrow_l.png", true);
				ImageCache.loadImageFlagged("/menu/arrow_r.png", true);
				ImageCache.loadImageFlagged("/menu/arrow_l_s.png", true);
				ImageCache.loadImageFlagged("/menu/arrow_r_s.png", true);
				arrowUp = 				ImageCache.loadImageFlagged("/menu/arrow_u.png",true);
				arrowDown = 			ImageCache.loadImageFlagged("/menu/arrow_d.png",true);
				arrowUpSelected = 		ImageCache.loadImageFlagged("/menu/arrow_u_s.png",true);
				arrowDownSelected = 	ImageCache.loadImageFlagged("/menu/arrow_d_s.png",true);
				
				logo = 	ImageCache.loadImageFlagged("/menu/logo.png",true);
				ImageCache.loadImage("/menu/lock.png");
				
				back = 	ImageCache.loadImageFlagged("/menu/back.png", true);   
				ok = 	ImageCache.loadImageFlagged("/menu/ok.png", true);
				cancel = 	ImageCache.loadImageFlagged("/menu/cancel.png", true);
				pause = 	ImageCache.loadImageFlagged("/menu/pause.png", true);
				
				backSelected = 	ImageCache.loadImageFlagged("/menu/back_s.png", true);   
				okSelected = 	ImageCache.loadImageFlagged("/menu/ok_s.png", true);
				cancelSelected = 	ImageCache.loadImageFlagged("/menu/cancel_s.png", true);
				ImageCache.loadImageFlagged("/menu/pause_s.png", true);
				
				frogCharacter=   ImageCache.loadImageFlagged("/menu/b_char_frog.png", true);
				ImageCache.loadImageFlagged("/menu/b_char_frog_s_s.png", true);
				
				poodleCharacter=   ImageCache.loadImageFlagged("/menu/b_char_poodle.png", true);
				ImageCache.loadImageFlagged("/menu/b_char_poodle_s.png", true);
				ImageCache.loadImageFlagged("/menu/b_char_mouse.png", true);
				ImageCache.loadImageFlagged("/menu/b_char_mouse_s.png", true);
				
			} catch (Exception e) {
				return false;
			}
			return true;
		}
}
