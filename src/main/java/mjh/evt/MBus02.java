/*
 * Holds the bus state and computes its load force and acceleration from speed, drive torque, slope
 * and brakes. setDefaultQuantities must run before any setter, because the constructor adds no
 * quantities. The speed, slope and drive setters each end in set2, which recomputes F_b, F_l and
 * a, while the brake setters update only F_b. createImages draws fixed v–F axes once, and getImage
 * plots load-force curves for the current slope and brake force plus a red dot at (v, F_d).
 */
package mjh.evt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import mjh.graphics.MG;
import mjh.graphics.MImage;
import mjh.q2.MDouble;
import mjh.q2.MQObject;
import mjh.utilities.MU;

// The bus
//   Input:  v, F_d (Traction force), F_b (brake force)
//   Output: F_l, a
public class MBus02 extends MQObject {

	// Teksening voor MDrawings
	private AffineTransform aT;
	private BufferedImage basicImage;
	private MImage image;
	private Container container;
	
	public MBus02() {
		super("busje");
		
	}
	
// Public Methods

	public void setDefaultQuantities() {
		add(new MDouble("n_tr", 9.77, "rad/m", 2, "parIntern"));             // Rotatiehoek van de wielen bij 1 m verplaatsing
		add(new MDouble("mass", 180, "kg", 0, "parIntern"));                 // Massa bus (inc. load)
		add(new MDouble("f_r", 0.0055, "", 4, "parIntern"));                  // Wrijvingscoëfficiënt rolwrijving wielen
		add(new MDouble("g", 9.81, "m/s2", 2, "parIntern"));
		add(new MDouble("alpha_lucht", "\u03b1_lucht", 2.77, "Ns2/m2", 2, "parIntern"));

		add(new MDouble("v", 0, "km/h", 1, "varOut"));                        // speed of bus
		add(new MDouble("F_d", 0, "kN", 2, "varOut"));                       // drive force
		add(new MDouble("F_l", 0, "kN", 2, "varOut"));                       // load force
		add(new MDouble("a", 0, "m/s2", 2, "varOut"));                       // acceleration
		
		add(new MDouble("helling", 0, "%", 1, "temp"));                   // helling (0.1: 10%)
		add(new MDouble("F_halte", 0, "kN", 2, "temp"));                      // holding force
		add (new MDouble("F_halte_max", 7000, "kN", 2, "temp"));               // max. holding force
		add(new MDouble("F_bedrijf", 0, "kN", 2, "temp"));                      // in-service brake force
		add(new MDouble("F_b", 0, "kN", 2, "temp"));                          // brake force: max. value of F_halte, F_bedrijf
		add (new MDouble("F_b_max", 60000, "kN", 2, "temp"));                   // max. in-service brake force
	}

	public void set(double v, double T, double helling) throws Exception {
		set("v", v);
		set("helling", helling);
		set("F_d", T*d("n_tr"));                            // traction force
		set2();
	}

	public void setSpeed(double v) throws Exception {
		set("v", v);
		set2();
	}

	public void setSlope(double helling) throws Exception {
		set("helling", helling);
		set2();
	}

	public void setBrake(double brake) throws Exception {
		set("F_bedrijf", brake*d("F_b_max"));
		setBrakes();
	}

	public void setHalterem(boolean halteremEnabled) throws Exception {
		set("F_halte", halteremEnabled ? d("F_halte_max"): 0.);
		setBrakes();		
	}

	/**
	 * Only F_b changes here; F_l and a keep their old values until the next set2.
	 */
	private void setBrakes() throws Exception {
		set("F_b",  Math.max(d("F_bedrijf"), d("F_halte")));
	}

	public void setNAndT(double n, double T) throws Exception {
		set("v", n*2*Math.PI/d("n_tr"));
		set("F_d", T*d("n_tr"));                            // aandrijfkracht
		set2();
	}

	private void set2() throws Exception {
		set("F_b",  Math.max(d("F_bedrijf"), d("F_halte")));
		set("F_l", loadForce(d("v"), d("F_d"), d("F_b"), d("helling")));
		double a = (d("F_d") - d("F_l"))/d("mass");
		set("a", (Math.abs(a) < 0.001 ? 0: a));
	}

	// Input: v, traction force, brake force, helling
	// Output: F_l  (load force)
	private double loadForce(double v, double tractionForce, double brakeForce, double slope) throws Exception {

		double F_g = d("mass")*d("g");
		// atan turns the grade into an angle: slope 0.1 gives about 0.0997 rad. With F_g =
		// 180·9.81 = 1765.8, F_slope ≈ −175.7 and F_roll ≈ 9.66.
		double F_slope = -F_g*Math.sin(Math.atan(slope));                        // force due to slope
		double F_roll = d("f_r")*F_g*Math.cos(Math.atan(slope));                      // friction force of wheels

		// Air drag uses v·|v|, so it keeps the sign of v. Brake plus rolling force, v, and slope
		// plus traction force are passed to MU.staticFrictionForce, and its result is subtracted.
		return d("alpha_lucht")*v*Math.abs(v) - F_slope - MU.staticFrictionForce(brakeForce + F_roll, v, F_slope + tractionForce);
	}

	// Teksening voor MDrawings
	public void createImages(int w, int h, Container container) {
		this.container = container;
		// x is scaled by 4 px per unit and y by −0.003 px per unit, with the origin at (40, 100).
		// So v = 30 maps to x = 160 and F = 30000 maps to y = 10.
		aT = new AffineTransform(4, 0, 0, -0.003, 40, 100); 
		MImage basic = new MImage(w, h, Color.white, Color.black, aT);
		basic.setXAxis(-5, 0., 30, 0., "$v");
		basic.setYAxis(0., -25000, 0., 30000, "$F");
		basicImage = basic;
		image = new MImage(w,h);
	}
	
	public Image getImage(boolean halteremEnabled) throws Exception {
		Graphics2D g2D = image.getGraphics2D();
		g2D.drawImage(basicImage, 0, 0, container);

		GeneralPath gP = new GeneralPath();
		double vMax = 30;
		int nMax = 10;
		double helling = d("helling");
		double F_brake = d("F_b");
		
		// load force for v > 0
		gP.moveTo(0, (float)loadForce(0.0001, 0, F_brake, helling));
		for (int n = 1; n <= nMax; n++) 
			gP.lineTo((float)(n*vMax/nMax), (float)loadForce(n*vMax/nMax, 0, F_brake, helling));
		g2D.draw(gP.createTransformedShape(aT));

		// load force for v < 0
		gP = new GeneralPath();
		vMax = -5;
		nMax = 3;
		gP.moveTo(0, (float)loadForce(-0.0001, 0, F_brake, helling));
		for (int n = 1; n <= nMax; n++) 
			gP.lineTo((float)(n*vMax/nMax), (float)loadForce(n*vMax/nMax, 0, F_brake, helling));
		g2D.draw(gP.createTransformedShape(aT));
		
		int w = 2;
		g2D.setPaint(Color.red);
		g2D.fill(new Ellipse2D.Double(MG.x(aT, d("v")) - w, MG.y(aT, d("F_d")) - w, 2*w, 2*w));
		g2D.setPaint(Color.black);
		// Message to tell what situation is simulated
		if (halteremEnabled)
			g2D.drawString("Halterem in bedrijf", 10, image.getHeight() - 10);
		else
			g2D.drawString("Halterem uit bedrijf", 10, image.getHeight() - 10);
		
		return image;
	}
	
	public void drawSystem(Graphics2D g2D, double x, double y, double deltaY) throws Exception {
		// The first row is a temporary quantity built from the stored v, labelled m/s with one
		// decimal; the second row is the stored v in its own declared unit.
		g2D.drawString(new MDouble("v", d("v"), "m/s", 1).getDisplayUnitString(), (float)x, (float)y);
		g2D.drawString(getMQ("v").getDisplayUnitString(), (float)x, (float)(y + deltaY));
		g2D.drawString(getMQ("F_d").getSymbolicString(), (float)x, (float)(y + 2*deltaY));
		g2D.drawString(getMQ("F_l").getSymbolicString(), (float)x, (float)(y + 3*deltaY));
		g2D.drawString(getMQ("a").getSymbolicString(), (float)x, (float)(y + 4*deltaY));
	}
}
