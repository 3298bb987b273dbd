/*
 * Shows text wrapped into lines inside a rectangle, centred vertically when it fits and scrolled
 * when it does not. applyBounds copies the stored rectangle into left, top, width and itemHeight,
 * which the arrow placement, wrapping and drawing read. setText wraps the text and decides
 * scrollability; each frame, update moves scrollOffset between a negative limit and 0 from arrow
 * widgets 100 and 101, keys or pending scroll input, and tick draws the lines shifted by it.
 */
package dormerix.widgets;

import dormerix.a.GameCanvas2;
import dormerix.a.GameController;
import dormerix.a.TextRenderer;
import dormerix.graphics.Draw;
import dormerix.system.MenuImages;

import java.util.Vector;

public class ScrollList extends Screen {
	private Vector lines = new Vector();
	
	private int textHeight = 0;
	
	private float scrollOffset = 0;

	private boolean scrollable = false;
	private int fontIndex = 0;
	
	private boolean fixedBounds = false; // when set, the content area is not copied to the list bounds
	
	private int align = 17; // text anchor flags; 4 aligns left, 8 aligns right, otherwise centered
	
	
	public ScrollList(int left, int top, int width, int height, boolean scrollable, int fontIndex, boolean fixedBounds, Screen nextScreen) {	
		this.scrollable = scrollable;
		setReady(scrollable);
		this.fontIndex = fontIndex;
		this.fixedBounds = fixedBounds;
		contentX = left;
		contentY = top;
		contentMargin = width;
		titleHeight = height;
		applyBounds();
		
		if (this.scrollable) {
			addButtons();
		}
		
		parent = nextScreen;
	}
	
	/**
	 * Leaves fontIndex 0, fixedBounds false and parent unset.
	 */
	public ScrollList(int left, int top, int width, int height, boolean scrollable) {	
		this.scrollable = scrollable;
		setReady(scrollable);
		contentX = left;
		contentY = top;
		contentMargin = width;
		titleHeight = height;
		applyBounds();
		
		if (this.scrollable) {
			addButtons();
		}
	}
		
	/**
	 * With fixedBounds, left, top, width and itemHeight keep their existing values and the
	 * arguments stay only in the content fields.
	 */
	private void applyBounds() {
		// don't apply bounds when fixedBounds
		if (fixedBounds)
			return;
		
		left = contentX;
		top = contentY;
		width = contentMargin;
		itemHeight = titleHeight;
	}
	
	public final void resetLayout() {
		;
	}
	
	public final void addButtons() {
			// Removing ids 100 and 101 first keeps repeated calls from adding duplicate arrows.
			removeWidget(100);
			removeWidget(101);
					
									
			ArrowButton btn;			
			// The up arrow sits one arrow width above top and the down arrow at top + itemHeight;
			// both start hidden until update sees room to scroll.
			btn = new ArrowButton(GameController.screenWidth/2 - MenuImages.arrowUp.getWidth()/2, top - MenuImages.arrowUp.getWidth(), MenuImages.arrowUp, MenuImages.arrowUpSelected, 100);
			btn.setOwner(this);					
			btn.setPulseScale(1.0f);
			addWidget(btn);
			
			btn.setVisible(false);
			

			btn = new ArrowButton(GameController.screenWidth/2  - MenuImages.arrowUp.getWidth()/2,  top + itemHeight, MenuImages.arrowDown, MenuImages.arrowDownSelected, 101);
			btn.setOwner(this);					
			btn.setPulseScale(-1.0f);
			addWidget(btn);
			btn.setVisible(false);

	}
	
	public final void update(float delta) {
        super.update(delta);

        if (scrollable)
        {
			Widget w;
			w = findWidget(100);	           	

        	if (w != null && !w.visible && scrollOffset < 0)
        		w.setVisible(true);
    	
        	// Because || short-circuits, pending GameCanvas2 scroll input is consumed only when
        	// the arrow and key did not trigger.
        	if ((w != null && w.enabled && w.visible && w.selected) || GameController.isUpPressed() || GameCanvas2.consumeScrollUp()) 
        	{            
        		if (scrollOffset < 0)
        		{
	                // Moves 60 units per unit of delta, clamped at 0; at 0 the up arrow is hidden
	                // and deselected.
	                scrollOffset += 60f * delta;
	                if (scrollOffset > 0)
	                	scrollOffset = 0;
        		}
        		else if (w != null)
        		{
        			w.setVisible(false);
        			w.setSelected(false);
        		}
            }
        	
			// Minus the height of the lines that don't fit: line height 20, itemHeight 100 and 12
			// lines give -20 * (12 - 5) = -140.
			int min = (int) -(int)GameController.getFont(fontIndex).getLineHeight() * (lines.size() - itemHeight / (int)GameController.getFont(fontIndex).getLineHeight());

        	
			w = findWidget(101);	           	
    	
        	if (w != null && !w.visible && scrollOffset > min)
        		w.setVisible(true);
		
        	if ((w != null && w.enabled && w.visible && w.selected) || GameController.isDownPressed() || GameCanvas2.consumeScrollDown()) {
        	
        		if (scrollOffset > min)
        		{
	                scrollOffset -= 60f * delta;
        			
	                if (scrollOffset < min)
	                {
	                	scrollOffset = min;
	                }
	            }
        		else if (w != null)
        		{
        			w.setVisible(false);
        			w.setSelected(false);
        		}
        	}
        	
    	}
        
	}

	public final void onEnter() {
	}
	
	public final void onResume() {
		super.onResume();
	}
	
	public final void setText(String text) {
		
		lines = TextRenderer.wrap(text, "+", width, fontIndex);
		textHeight = lines.size()*GameController.getFont(fontIndex).getLineHeight() - GameController.getFont(fontIndex).getBottomPadding();

		// The fit test leaves out the last line's bottom padding; arrows are not added here, but
		// update checks for null so keys still scroll.
		scrollable = textHeight > itemHeight;
		ready = scrollable; 
		
		if (scrollable) {
			lines = TextRenderer.wrap(text, "+", width, fontIndex);
			textHeight = (lines.size()*GameController.getFont(fontIndex).getLineHeight());
		}

		scrollOffset = 0;
	}
	
	public void drawBackground() 
	{
	}
	
	public final void tick() {
 		
 		int offset = 0;
 		
 		int lineHeight = GameController.getFont(fontIndex).getLineHeight();
 		
 		if (!scrollable)
 			offset = (itemHeight - (lines.size()*lineHeight))/2;
 		
		boolean hasClip = fixedBounds;
		
		if (true)
		{
			Draw.setClip(left, top, width, itemHeight);
			hasClip = true;
		}
		
 		int x = left + width/2;

 		if ((align & 4) > 0) {
 			x = left;
 		} else if ((align & 8) > 0) {
 			x = left + width;
 		}
 		
		for(int i = 0; i < lines.size(); i++) {

 			int y = top + i * lineHeight + (int)scrollOffset + offset;
 			
         if (hasClip)
         {
				// Lines starting above 0 or below the screen are skipped.
				if ( y < 0 || y > GameController.screenHeight)
					continue;
         }
          TextRenderer.drawText((String)lines.elementAt(i), x, y, align, fontIndex);

		}
		
		// Restores the full-screen clip so later drawing is not cut to this list.
		if (hasClip)
			Draw.setClip(0, 0, GameController.screenWidth, GameController.screenHeight);
	}
	
	
	//Events
	public boolean onRightSoftKey() {
		// Only reports handling and requests a repaint when the slot widget and parent exist; it
		// does not change screens itself.
		if (findWidget(Screen.RIGHT_SLOT) != null && parent != null) {
			repaintNeeded = true;
			return true;
		}
		else
			return false;
	}
	
	public boolean onLeftSoftKey() {
		if (findWidget(Screen.LEFT_SLOT) != null && parent != null) {
			repaintNeeded = true;
			return true;
		}
		else 
			return false;
	}
	
	public final boolean onFireKey() {
		return onLeftSoftKey();
	}

	/**
	 * The selected arrow makes the next update scroll down; returns true whenever scrollable, even
	 * without the arrow.
	 */
	public final boolean selectDownArrow() {
		if(scrollable) {
			Widget w;
			w = findWidget(101);           	
			if (w != null) w.setSelected(true);    		            
			return true;
		} else
		 return false;
	}
	
	/**
	 * Movement comes from update polling isDownPressed; this only reports whether the key is
	 * taken.
	 */
	public final boolean onDownKey() {
		if (scrollable) {
			return true;
		} else
			return false;
	}
	
	public final boolean selectUpArrow() {
		if(scrollable) {
			Widget w;
			w = findWidget(100);           	
			if (w != null) w.setSelected(true);    		            
			return true;
		} else
			return false;
	}
	
	
	public final boolean onUpKey() {
		if(scrollable) {
			return true;
		} else 
			return false;
	}	

}
