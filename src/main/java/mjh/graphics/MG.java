/*
 * Static helpers for Java2D: preparing a Graphics2D (background fill, paint, antialiasing,
 * transform), mapping single coordinates through the scale and translation of an AffineTransform,
 * building paths and areas, and drawing filled, bordered rectangles with MText labels. Background
 * fills run under an identity transform so they cover the container's bounds in device pixels.
 */
package mjh.graphics;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import mjh.util.text.MText;

public class MG {
	
  public static void setHighQuality(Graphics2D g2d){
    // setRenderingHints replaces all of g2d's hints with this single antialiasing hint.
    g2d.setRenderingHints(new RenderingHints (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));
  }
  
  /**
   * The caller's paint and transform are restored afterwards, so only pixels change.
   */
  public static void setBackground(Graphics2D g2d, Color colorBackground, Container container){
    AffineTransform at= g2d.getTransform();
    Color oldColor= g2d.getColor();
    setBasicBackground(g2d, colorBackground, container);   
    g2d.setPaint(oldColor);
    g2d.setTransform(at);
  }
  
  private static void setBasicBackground(Graphics2D g2d, Color colorBackground, Container container){
    g2d.setTransform(new AffineTransform());
    g2d.setPaint(colorBackground);
    g2d.fillRect(0, 0, container.getBounds().width, container.getBounds().height);
  }
  
  /**
   * Unlike setBackground, the paint is left at color; the transform is restored.
   */
  public static void setBasicGraphics(Graphics2D g2d, Color colorBackground, Container container, Color color){
    AffineTransform at= g2d.getTransform();
    g2d.setTransform(new AffineTransform());
    g2d.setPaint(colorBackground);
    g2d.fillRect(0, 0, container.getBounds().width, container.getBounds().height);
    g2d.setPaint(color);
    g2d.setTransform(at);
  }

  /**
   * The given at replaces whatever transform g2d had before the call.
   */
  public static void setBasicGraphics(Graphics2D g2d, Color colorBackground, Container container, Color color, AffineTransform at){
    g2d.setTransform(new AffineTransform());
    g2d.setPaint(colorBackground);
    g2d.fillRect(0, 0, container.getBounds().width, container.getBounds().height);
    g2d.setPaint(color);
    g2d.setTransform(at);
  }

  /**
   * Order: fill the background under identity, then set paint and optional antialiasing, and
   * finally install at.
   */
  public static void setBasicGraphics(Graphics2D g2d, Color colorBackground, Container container, boolean highQuality, Color color, AffineTransform at){
    setBasicBackground(g2d, colorBackground, container);
    setBasicGraphics(g2d, highQuality, color, at);
  }
  
  public static void setBasicGraphics(Graphics2D g2d, Color colorBackground, Container container, boolean highQuality, Color color){
    setBasicGraphics(g2d, colorBackground, container, highQuality, color, g2d.getTransform());
  }
  
  public static void setBasicGraphics(Graphics2D g2d, boolean highQuality, Color color, AffineTransform at){
    setBasicGraphics(g2d, highQuality, color);
    g2d.setTransform(at);
  }
  
  public static void setBasicGraphics(Graphics2D g2d, boolean highQuality, Color color){
    g2d.setPaint(color);
    if(highQuality)setHighQuality(g2d);
  }
  
  public static Point2D pointPolar(double r, double phi){
    return new Point2D.Double(r*Math.cos(phi), r*Math.sin(phi));
  }
  
  public static AffineTransform createAffineTransform(double scaleX, double scaleY, double translateX, double translateY){
  	return new AffineTransform(scaleX, 0., 0., scaleY, translateX, translateY);
  }
  
  public static Point2D pointPolar(AffineTransform at, double r, double phi){
    return new Point2D.Double(x(at, r*Math.cos(phi)), y(at, r*Math.sin(phi)));
  }
  
  /**
   * Only scale and translation are used and shear or rotation is ignored, so the result matches
   * at.transform only for axis-aligned transforms like those from createAffineTransform; scaleX 2
   * and translateX 100 map 5 to 110.
   */
  public static double x(AffineTransform at, double x){
  	return x*at.getScaleX()+at.getTranslateX();
	}
	
  public static double y(AffineTransform at, double y){
  	return y*at.getScaleY()+at.getTranslateY(); 
  }
  
  /**
   * The absolute value keeps sizes positive under a flipped axis: scaleY -1 maps height 30 to 30.
   */
  public static double w(AffineTransform at, double w){
  	return Math.abs(w*at.getScaleX());
	}
	
  public static double h(AffineTransform at, double h){
  	return Math.abs(h*at.getScaleY()); 
  }
  
  /**
   * Inverse of x(at, x): (110 - 100) / 2 = 5; a zero scale yields an infinite or NaN result.
   */
  public static double xInv(AffineTransform at, double x){
  	return (x-at.getTranslateX())/at.getScaleX();
	}
	
  public static double yInv(AffineTransform at, double y){
  	return (y-at.getTranslateY())/at.getScaleY(); 
  }
  
  /**
   * Uses g2d's transform at call time.
   */
  public static double xInv(Graphics2D g2d, double x){
  	return (x-g2d.getTransform().getTranslateX())/g2d.getTransform().getScaleX();
	}
	
  public static double yInv(Graphics2D g2d, double y){
  	return (y-g2d.getTransform().getTranslateY())/g2d.getTransform().getScaleY(); 
  }
  
  public static void moveTo(GeneralPath generalPath, double x, double y, AffineTransform at){
    generalPath.moveTo((float)(at.getScaleX()*x+at.getTranslateX()), (float)(at.getScaleY()*y+at.getTranslateY()));
  }
  
  public static void lineTo(GeneralPath generalPath, double x, double y, AffineTransform at){
    generalPath.lineTo((float)(at.getScaleX()*x+at.getTranslateX()), (float)(at.getScaleY()*y+at.getTranslateY()));
  }

  public static void moveToPolar(GeneralPath generalPath, double r, double phi){
    generalPath.moveTo((float)(r*Math.cos(phi)), (float)(r*Math.sin(phi)));
  }
  
  public static void lineToPolar(GeneralPath generalPath, double r, double phi){
    generalPath.lineTo((float)(r*Math.cos(phi)), (float)(r*Math.sin(phi)));
  }

  /**
   * The polar point is formed first and then scaled and translated per axis, the same way as x and
   * y.
   */
  public static void moveToPolar(GeneralPath generalPath, double r, double phi, AffineTransform at){
    generalPath.moveTo((float)(r*Math.cos(phi)*at.getScaleX()+at.getTranslateX()), (float)(r*Math.sin(phi)*at.getScaleY()+at.getTranslateY()));
  }
  
  public static void lineToPolar(GeneralPath generalPath, double r, double phi, AffineTransform at){
    generalPath.lineTo((float)(r*Math.cos(phi)*at.getScaleX()+at.getTranslateX()), (float)(r*Math.sin(phi)*at.getScaleY()+at.getTranslateY()));
  }
  
  /**
   * Samples n+1 points, giving n segments, with x stepping linearly from x_0 to x_n and the phase
   * from alpha_0 to alpha_n; for n = 2, phases 0 to π, x 0 to 10 and amplitude 1 give (0,1),
   * (5,≈0), (10,-1). n = 0 gives only moveTo with no division, and a negative n gives an empty
   * path.
   */
  public static GeneralPath cosinus(
    double alpha_0, double alpha_n, double x_0, double x_n, double amplitude, double y_0, int n)
  {
    GeneralPath gp= new GeneralPath();
    for(int i=0; i<=n; i++){
      if(i==0)gp.moveTo((float)x_0, (float)(y_0+amplitude*Math.cos(alpha_0)));
      else gp.lineTo(
        (float)(x_0+i*(x_n-x_0)/n),
        (float)(y_0+amplitude*Math.cos(alpha_0+i*(alpha_n-alpha_0)/n))
      );
    }
    return gp;
  }
  
  public static GeneralPath cosinus(
    double alpha_0, double alpha_n, double x_0, double x_n, double amplitude, double y_0, int n, AffineTransform at)
  {
    GeneralPath gp= new GeneralPath();
    for(int i=0; i<=n; i++){
      // Same samples as the plain version, each mapped through at's scale and translation.
      if(i==0)moveTo(gp, x_0, y_0+amplitude*Math.cos(alpha_0), at);
      else lineTo(
        gp, x_0+i*(x_n-x_0)/n, y_0+amplitude*Math.cos(alpha_0+i*(alpha_n-alpha_0)/n), at
      );
    }
    return gp;
  }
  
  public static Ellipse2D createCircle(Point2D centre, Point2D border){
  	double r= centre.distance(border);
  	// The bounding square is centred on centre, with a radius equal to the distance to border.
  	return new Ellipse2D.Double(centre.getX()-r, centre.getY()-r, 2.*r, 2.*r);
  }

  public static Area createCylinder(double x, double y, double w, double ratio){
    Area cyl= new Area(new Ellipse2D.Double(x, y, w, w));
    // The inner circle is concentric: w 100 and ratio 0.6 put a 60-wide hole at offset 20, leaving
    // a ring 20 thick.
    cyl.subtract(new Area(new Ellipse2D.Double(x+0.5*w*(1.-ratio), y+0.5*w*(1.-ratio), w*ratio, w*ratio)));
    return cyl;
  }
  
  public static Area createMagnet(double x, double y, double w, double ratio, double start, double extent){
    Area magnet= new Area(new Arc2D.Double(x, y, w, w, start, extent, Arc2D.PIE));
    // start and extent are Arc2D degrees; PIE closes each wedge to the centre, so subtracting the
    // smaller wedge leaves a ring sector.
    magnet.subtract(new Area(new Arc2D.Double(x+0.5*w*(1.-ratio), y+0.5*w*(1.-ratio), w*ratio, w*ratio, start, extent, Arc2D.PIE)));
    return magnet;
  }
  
  public static void createRectangleWithText(Graphics2D g2D, double x, double y, double w, double h, String string,
    Color color, Color colorBorder, Color colorText)
  {
    Color oldColor= g2D.getColor();
    g2D.setColor(color);
    g2D.fill(new Rectangle2D.Double(x, y, w, h));
    g2D.setColor(colorBorder);
    g2D.draw(new Rectangle2D.Double(x, y, w, h));
    g2D.setColor(colorText);
    // The label is drawn last so it sits above fill and border; the previous color is restored
    // after it.
    MText symbol= new MText(string, x+w/2., y+h/2., 0., 0., MText.CENTER, MText.CENTER);
    symbol.draw(g2D);
    g2D.setColor(oldColor);
  }

  
  public static void createTwoRectanglesWithTextUpper(Graphics2D g2D, double y0, double x, double deltaY, double w, double h, String string,
    Color color, Color colorBorder, Color colorText, int fontStyle)
  {
    Color oldColor= g2D.getColor();
    g2D.setColor(color);
    // The rectangles mirror each other around y0 with a gap of deltaY on each side: y0 100, deltaY
    // 5 and h 20 give spans 105..125 and 75..95.
    g2D.fill(new Rectangle2D.Double(x, y0+deltaY, w, h));
    g2D.fill(new Rectangle2D.Double(x, y0-deltaY-h, w, h));
    g2D.setColor(colorBorder);
    g2D.draw(new Rectangle2D.Double(x, y0+deltaY, w, h));
    g2D.draw(new Rectangle2D.Double(x, y0-deltaY-h, w, h));
    g2D.setColor(colorText);
    // Only the rectangle with the smaller y gets the label, centred at y0 - deltaY - h/2, which is
    // 85 in that example.
    MText symbol= new MText(string, fontStyle, x+w/2., y0-deltaY-h/2., 0., 0., MText.CENTER, MText.CENTER);
    symbol.draw(g2D);
    g2D.setColor(oldColor);
  }

  
  public static void createTwoRectanglesWithoutBorder(Graphics2D g2D, double y0, double x, double deltaY, double w, double h,
		    Color color)
  {
    Color oldColor= g2D.getColor();
    g2D.setColor(color);
    // Same geometry as createTwoRectanglesWithTextUpper, but with fill only.
    g2D.fill(new Rectangle2D.Double(x, y0+deltaY, w, h));
    g2D.fill(new Rectangle2D.Double(x, y0-deltaY-h, w, h));
    g2D.setColor(oldColor);
  }
}
