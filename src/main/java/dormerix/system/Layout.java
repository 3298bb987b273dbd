package dormerix.system;

/** The text panel of the dialogs, between the logo and the soft keys.
 */
public final class Layout {
	public static final int MARGIN = 20;
	public static final int PANEL_Y = 50;
	public static final int PANEL_HEIGHT = 140;
}
