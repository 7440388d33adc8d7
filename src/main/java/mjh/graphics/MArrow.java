/*
 * Builds an arrow from a line and a filled triangular head. End points are passed through the
 * given AffineTransform when stored, so line and head are held in device coordinates. set()
 * rebuilds both whenever an end point changes, and the head alone is rebuilt when its length or
 * angle changes. drawBasic draws them under an identity transform, while drawForTransformSuspended
 * uses whatever transform g2d currently has.
 */
package mjh.graphics;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

public class MArrow extends MDrawObject{
	private double headLength= 10.;
	/**
	 * Head angle in radians, measured at the tip from the shaft direction; values near π give a
	 * narrow head folded back along the shaft.
	 */
	private double beta= 2.9;

	private AffineTransform at;
	private Point2D begin, end;

	private Line2D line;
	private GeneralPath head;

  public MArrow(double x1, double y1, double x2, double y2, AffineTransform at){
  	this.at= at;
  	// begin and end are still null here, so transform allocates new points; later setters pass the
  	// existing end and overwrite it in place.
  	begin= at.transform(new Point2D.Double(x1, y1), begin);
  	end= at.transform(new Point2D.Double(x2, y2), end);
    set();
  }
  
  public MArrow(double x1, double y1, double x2, double y2){
  	this(x1, y1, x2, y2, new AffineTransform());
  }
  
  public MArrow(Point2D begin, Point2D end, AffineTransform at){
  	this.at= at;
  	this.begin= at.transform(begin, this.begin);
  	this.end= at.transform(end, this.end);
  	set();
  }
  
  public MArrow(Point2D begin, Point2D end){
  	this(begin, end, new AffineTransform());
  }
  
  private void set(){
    line= new Line2D.Double(begin, end);
    head= createTriangle(begin, end, headLength, beta);
  }

  
  public void setBeta(double beta){
  	this.beta= beta;
    head= createTriangle(begin, end, headLength, beta);
  }

  
  public void setHeadLength(double headLength){
  	this.headLength= headLength;
    head= createTriangle(begin, end, headLength, beta);
  }

  
  /**
   * r and phi are in untransformed coordinates around the origin, and the point goes through at
   * like the constructor arguments.
   */
  public void setEndPolar(double r, double phi){
    end= at.transform(new Point2D.Double(r*Math.cos(phi), r*Math.sin(phi)), end);
    set();
  }
  
  public void setAndDraw(double x, double y, Graphics2D g2d){
    end= at.transform(new Point2D.Double(x, y), end);
    set();
    // Draws under g2d's current transform, so the caller must have it at identity for the
    // device-space points to land correctly.
    drawForTransformSuspended(g2d);
  }
  
  public void setEnd(Point2D end){
    this.end= at.transform(end, this.end);
    set();
  }
  
  @Override
  public void drawForTransformSuspended(Graphics2D g2d){
    g2d.draw(line);
    g2d.fill(head);
  }
 
	@Override
	public void drawBasic(Graphics2D g2d) {
    AffineTransform at= g2d.getTransform();
    g2d.setTransform(new AffineTransform());
    drawForTransformSuspended(g2d);
    g2d.setTransform(at);		
  }
  
	public static void draw(Graphics2D g2d, Point2D begin, Point2D end){
		// The current transform of g2d becomes at, so begin and end are user coordinates; draw
		// then uses the object's color or drawBasic.
		new MArrow(begin, end, g2d.getTransform()).draw(g2d);
	}
	
  public static GeneralPath createTriangle(Point2D begin, Point2D end, double beta){
  	return createTriangle(begin, end, begin.distance(end), beta);
  }
  
  /**
   * Example: begin (0,0), end (10,0), length 10, beta 2.9 gives alpha 0 and base corners at about
   * (0.29, 2.39) and (0.29, -2.39), closing at the tip (10,0).
   */
  public static GeneralPath createTriangle(Point2D begin, Point2D end, double length, double beta){
    GeneralPath tri= new GeneralPath();
    double deltaX= end.getX()-begin.getX(), deltaY= end.getY()-begin.getY();
    double totalLength= Math.sqrt(deltaX*deltaX+deltaY*deltaY);
    // asin only covers -π/2 to π/2, so a leftward shaft is mirrored to π - alpha; coincident
    // points give alpha 0.
    double alpha= (totalLength>0)? Math.asin(deltaY/totalLength): 0.;
    if(deltaX<0.)alpha= Math.PI-alpha;
	  // The head is clamped to the shaft length, so a short arrow gets a head no longer than
	  // itself.
	  if(totalLength<length)length= totalLength;
    tri.moveTo((float)(end.getX()+length*Math.cos(alpha+beta)), (float)(end.getY()+length*Math.sin(alpha+beta)));
    tri.lineTo((float)(end.getX()+length*Math.cos(alpha-beta)), (float)(end.getY()+length*Math.sin(alpha-beta)));
    tri.lineTo((float)end.getX(), (float)end.getY());
    return tri;
  }
  
  public static void drawCircleArrow(Graphics2D g2d, double r_arrow, double angle, double angleHead){
    AffineTransform at= g2d.getTransform();
    g2d.setTransform(new AffineTransform());
    // The arc runs from 0 to -angle degrees in Arc2D's convention, which ends at (r cos angle, r
    // sin angle), the same point as the head's tip; it is transformed and then stroked under
    // identity, while the head is filled with the user transform and spans the chord from angle -
    // angleHead.
    g2d.draw(at.createTransformedShape(new Arc2D.Double(-r_arrow, -r_arrow, 2.*r_arrow, 2.*r_arrow, 0., -angle/Math.PI*180., 0)));
    g2d.setTransform(at);
    g2d.fill(createTriangle(new Point2D.Double(r_arrow*Math.cos(angle-angleHead), r_arrow*Math.sin(angle-angleHead)),
     new Point2D.Double(r_arrow*Math.cos(angle), r_arrow*Math.sin(angle)), 2.9));
  }

}
