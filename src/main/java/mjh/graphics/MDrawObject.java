package mjh.graphics;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * The abstract class MDrawObject implements the averlying methods of the interface MDraw.
 * Objects produced with extends to this class can draw themselves on a Graphics2D.
 */
public abstract class MDrawObject implements MDraw{
	
	/**
	 * null means the current paint of the Graphics2D is used.
	 */
	protected Color color= null;
	
	public MDrawObject(){}
	
	public MDrawObject(Color color){
		setColor(color);
	}
	
	
	/**
	 * Setting the {@link #color} of the drawing on {@link #draw(Graphics2D g2d)}.
	 * Use {@code null} to use the current paint of the {@link Graphics2D} of {@link #draw(Graphics2D g2d)}.
	 * @param color   new value for {@link #color}.
	 */
	public void setColor(Color color){
		this.color= color;
	}
	
	
	/**
	 * Gets the {@link #color} of the drawing on {@link #draw(Graphics2D g2d)}. 
	 * @return {@link #color} of the drawing on {@link #draw(Graphics2D g2d)}
	 */
	public Color getColor(){
		return color;
	}


  /**
   * Draw the object after setting some values for the Graphics2D object using the transpose matrix given
   * as instance variabel.
   * @param g2d   Graphics2D object.
   */
  public abstract void drawForTransformSuspended(Graphics2D g2d);
  
  
  /**
	 * Draw the object after setting some values for the Graphics2D object using the transpose matrix given
	 * as instance variabel.
     * @param g2d   Graphics2D object.
	 * @param color color for the object.
	 */
  public void drawForTransformSuspended(Graphics2D g2d, Color color){
  	// The previous colour is put back after drawing.
  	Color oldColor= g2d.getColor();
    g2d.setPaint(color);
    drawForTransformSuspended(g2d);
    g2d.setPaint(oldColor);
  }
  
  /**
   * To be written by the class which extends this class.
   * Draw the object using the coordinates given as instance variabel.
   * No transpose matrix or paint values are in use. They keep untouched before and after call of this method.
   * @param g2d   Graphics2D object.
   */
  public abstract void drawBasic(Graphics2D g2d);
   
  
  /**
   * Draw the object on g2d, using {@link #color} if it is set.
   * 
   * @param g2d   Graphics2D object
   */
  public void draw(Graphics2D g2d ){
  	// A set color goes through draw(g2d, color), which restores the prior colour afterwards.
  	if(color==null)drawBasic(g2d);
  	else draw(g2d, color);
  }

  
  /**
   * Draw the object using the color given by argument.
   * @param g2d  Graphics2D object
   * @param color  paint used while drawing
   */
  public void draw(Graphics2D g2d, Color color){
  	// Only the colour is saved and restored; drawBasic must leave the transform as it found it.
  	Color oldColor= g2d.getColor();
    g2d.setPaint(color);
    drawBasic(g2d);
    g2d.setPaint(oldColor);
  }

  
  /**
   * Draw the object on a bufferedImage.
   * @param mBufferedImage bufferedImage to draw on.
   */
  public void draw(MImage mBufferedImage) {
    // Follows the same colour rules as draw(Graphics2D).
    draw(mBufferedImage.getGraphics2D());
  }


}
