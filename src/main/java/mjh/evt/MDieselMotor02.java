/*
 * Models the diesel motor through torque–speed curves and reports torque and power for a given
 * speed and pedal position. The constructor adds the quantities and, through set, builds
 * koppeltoerenkromme from arrayN/arrayT, remkoppelkromme through (n_stat, 0) and (n_max,
 * T_rem_max), and a power curve from the same points. setN blends the two torque curves by
 * gaspedaalstand to get T and P, and setNoLoad finds the speed where that blend is zero. getImage
 * marks the current (n, T) on the graph prepared by createImages.
 */
package mjh.evt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;

import mjh.graphics.MG;
import mjh.graphics.MImage;
import mjh.q2.MDouble;
import mjh.q2.MInteger;
import mjh.q2.MQObject;

// The Diesel Motor
public class MDieselMotor02 extends MQObject {

	// Input: gaspedaalstand (0 < gaspedaal < 1) OR n
	// Output: T, P

	protected Color color = Color.red;

	// Teksening voor MDrawings
	private AffineTransform aT;
	private BufferedImage basicImage;
	private MImage image;
	private Container container;
	
	private StuksgewijsLineair koppeltoerenkromme, remkoppelkromme, koppelgaskromme, vermogentoerenkromme;
	
	/**
	 * The speeds are the listed figures divided by 36, about 9.9 to 41.7; arrayT gives the torque
	 * at each one.
	 */
	private double[] arrayN = {357/36., 480/36., 600/36., 750/36., 840/36., 960/36., 1260/36., 1500/36.}; 
	private double[] arrayT = {350, 450, 450, 550, 550, 550, 500, 420};

	private double[] arrayP = new double[arrayN.length];  // wordt berekend uit de koppeltoerenkromme


public MDieselMotor02(Color color) throws Exception {
	super("dieselmotor");
	
	setDefaultQuantities();
	this.color = color;
	
	set();

}

public void setDefaultQuantities() {
	add(new MDouble("d_e", 0.553, "mm", 1, "temp"));
	add(new MDouble("d_pitch", 0.53, "mm", 1, "temp"));
	add(new MDouble("d_hole", 0.008, "mm", 1, "temp"));
	add(new MDouble("l_hole", 0.01, "mm", 1, "temp"));
	add(new MInteger("n_holes", 12, "temp"));
	add(new MDouble("d_shaft", 0.04, "mm", 1, "temp"));
	add(new MDouble("d_rotorflens", 0.21, "mm", 1, "temp"));
	add(new MDouble("d_pitch_rotor", 0.18, "mm", 1, "temp"));
	add(new MDouble("d_hole_rotor", 0.008, "mm", 1, "temp"));
	add(new MInteger("n_holes_rotor", 12, "temp"));
}

public void set() throws Exception {

	// n_stat, n_max and T_rem_max must be added before remkoppelkromme is built below, because it
	// reads them.
	add(new MDouble("n_stat", 10, "omw/min", 0, "temp"));
	add(new MDouble("n_max", 45, "omw/min", 0, "temp"));
	add(new MDouble("T_rem_max", -200, "Nm", 0, "temp"));

	add(new MDouble("n", 0, "omw/min", 0, "temp"));
	add(new MDouble("T", 0, "Nm", 0, "temp"));
	add(new MDouble("P", 0, "kW", 0, "temp"));
	add(new MDouble("gaspedaalstand", 0, "%", 0, "temp"));

	koppeltoerenkromme = new StuksgewijsLineair(arrayN, arrayT);

	remkoppelkromme = new StuksgewijsLineair(new double[]{d("n_stat"), d("n_max")}, new double[]{0, d("T_rem_max")});

	for (int i = 0; i < arrayN.length; i++)
		arrayP[i] = 2*Math.PI*arrayN[i]*arrayT[i];
	vermogentoerenkromme = new StuksgewijsLineair(arrayN, arrayP);

}

public void setN(double n) throws Exception {
	set("n", n);
	set4();
}

public void start() throws Exception {
	set("n", d("n_stat"));
}

public void stop() throws Exception {
	set("n", 0.);
}

public double getNAsFunctionOfP(double p) throws Exception {  // n in omw/min
	// Looks up vermogentoerenkromme for power p, with n_stat passed as the second argument.
	return vermogentoerenkromme.getXElseXNotFound(p, d("n_stat"));
}

public void setNoLoad() throws Exception {   // set toerental without load
	createKoppelgaskromme(d("gaspedaalstand"));
	set("n", koppelgaskromme.getX(0));  //set toerental zónder uitwendige remkoppel = 0
}

// Private Methods
/**
 * set T and P for the current n
 * @throws Exception
 */
private void set4() throws Exception {
	double t = koppeltoerenkromme.getY(d("n"));
	double t_rem = remkoppelkromme.getY(d("n"));
	set("T", t_rem + (t - t_rem)*d("gaspedaalstand"));
	set("P", 2*Math.PI*d("n")*d("T"));
}

/**
 * Creates a koppelgaskromme for a given gaspedaalStand
 * by taking 20 points from nStart (idle speed) towards nMax. 
 */

private void createKoppelgaskromme(double gaspedaalstand) throws Exception {
	double t = 0, t_rem = 0;
	int n = 20;		
	// With the defaults, delta = (45 − 10)/20 = 1.75, so the samples run from 10 to 43.25 and
	// never reach n_max itself.
	double delta = (d("n_max") - d("n_stat"))/n;
	double[] x = new double[n], y = new double[n];
	for (int i = 0; i < n; i++) {
		x[i] = d("n_stat") + i*delta; 
		t = koppeltoerenkromme.getY(x[i]);
		t_rem = remkoppelkromme.getY(x[i]);
		y[i] = t_rem + (t - t_rem)*gaspedaalstand;
	}
	koppelgaskromme = new StuksgewijsLineair(x, y);

}

// Teksening voor MDrawings
public void createImages(int w, int h, Container container) {
	this.container = container;

	// Uses 3 px per speed unit and −0.2 px per Nm, with the origin at (20, 140). So n = 45 maps to
	// x = 155, T = 600 to y = 20 and T = −200 to y = 180.
	aT = new AffineTransform(3, 0, 0, -0.2, 20, 140); 
	MImage basic = new MImage(w, h, Color.white, Color.black, aT);
	basic.setXAxis(0., 0., 45., 0., "$n");
	basic.setYAxis(0., -200, 0., 600., "$T");
	Graphics2D g2D = basic.getGraphics2D();
	koppeltoerenkromme.draw(g2D);
	remkoppelkromme.draw(g2D);
	basicImage = basic;
	
	image = new MImage(w, h);
}

public Image getImage() throws Exception {
	Graphics2D g2D = image.getGraphics2D();
	g2D.drawImage(basicImage, 0, 0, container);

	int w = 2;
	g2D.setPaint(Color.red);
	g2D.fill(new Ellipse2D.Double(MG.x(aT, d("n")) - w, MG.y(aT, d("T")) - w, 2*w, 2*w));
	g2D.setPaint(Color.black);

	return image;
}

public void drawSystem(Graphics2D g2D, double x, double y, double deltaY) throws Exception {
	g2D.drawString(getMQ("n").getDisplayUnitString(), (float)x, (float)y);
	g2D.drawString(getMQ("T").getDisplayUnitString(), (float)x, (float)(y + deltaY));
	g2D.drawString(getMQ("P").getDisplayUnitString(), (float)x, (float)(y + 2*deltaY));
}

}
