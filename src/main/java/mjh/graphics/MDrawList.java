/*
 * Draws a legend with one row per key: a swatch in the Color stored under that key in colors,
 * followed by the key as text. Drawing runs under an identity transform, so x, y and deltaY are
 * device pixels.
 */
package mjh.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

public class MDrawList extends MDrawObject{

	private double x, y, deltaY;
	private Hashtable colors;
	private String[] keys = new String[0];
	private boolean quantitiesFirst;

	public MDrawList(Hashtable colors, String[] keys, double x, double y, double deltaY){
		this.colors= colors;
		this.keys= keys;
		this.x= x;
		this.y= y;
		this.deltaY= deltaY;
    quantitiesFirst= false;
	}

	 
	@Override
	public void drawForTransformSuspended(Graphics2D g2d){
		draw(g2d, colors, keys, x, y, deltaY);
	}
	  
	
	@Override
	public void drawBasic(Graphics2D g2d){
		drawForTransformSuspended(g2d);
	}

	
	public static void draw(Graphics2D g2d, Hashtable colors, String[] keys, double x, double y, double deltaY){
    AffineTransform at= g2d.getTransform();
    g2d.setTransform(new AffineTransform());
    for(int i= 0; i<keys.length; i++)
    	drawColor(g2d, (Color) colors.get(keys[i]), keys[i], x, y+i*deltaY+g2d.getFontMetrics().getAscent());
		g2d.setTransform(at);
	}

	
	public static void drawColor(Graphics2D g2d, Color color, String string, double x, double y){
		int ascent= g2d.getFontMetrics().getAscent();
		int descent= g2d.getFontMetrics().getDescent();
		int w= 20;
		g2d.setPaint(color);
		// The swatch is 20 pixels wide and spans from the ascent above the baseline to the descent
		// below it; the text starts 5 pixels past its right edge, and the paint is left black.
		g2d.fill(new Rectangle2D.Double(x, y-ascent, w, ascent+descent));
		g2d.setPaint(Color.black);
		g2d.drawString(string, (float)x+w+5.F, (float)y);
	}

}
