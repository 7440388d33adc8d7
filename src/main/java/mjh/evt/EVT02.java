/*
 * Computes the output torque, output power and electric power of an electric machine from a torque
 * and a carrier speed, and draws them onto a schematic of the machine, inverters and battery.
 * setDirection chooses which root of the speed equation set uses. createImages must run once
 * before getImage, because it draws the fixed outline into basicImage and allocates the frame
 * image. Each getImage call copies that outline, lets the bus and diesel motor write their values
 * beside it, then adds this object's values, the power-flow arrow and the battery link.
 */
package mjh.evt;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import mjh.graphics.MArrow;
import mjh.graphics.MImage;
import mjh.q2.MDouble;
import mjh.q2.MInteger;
import mjh.q2.MQObject;
import mjh.util.text.MText;

public class EVT02 extends MQObject {

	// Teksening voor MDrawings
	private BufferedImage basicImage;
	private MImage image;
	private Container container;
	
	private double y0 = 60;  // y waarde van de hartlijn van de EMP
	private double xEMP = 60;
	private double lEMP = 100;
	private double xBattery = xEMP + 30;
	private double yInvertor = 120;
	private double wInvertor = 50;
	private double yBattery = yInvertor + wInvertor + 10;
	
	/**
	 * Signed electric power from the last set call. P_e keeps only its magnitude, so getImage
	 * reads this field to choose the arrow direction.
	 */
	private double p_e;
	private double p_m;
	
	/**
	 * In set, 1 takes the positive square root and -1 the negative one; any other value forces
	 * omega_ms to 0.
	 */
	private int direction = 1;
	
//Constructor

	public EVT02() {
		super("EVT");

		add(new MInteger("p", 4, "temp"));               // Aantal polen van de rotor
		add(new MDouble("K", 550, "Ns", 0, "temp"));     // Snelheidsconstante

		add(new MDouble("n", 20, "omw/min", 0, "temp")); // Toerental motor (constant)
		add(new MDouble("n_2", 0, "omw/min", 0, "temp"));// Toerental buitenwielen
		add(new MDouble("T_2", 0, "Nm", 0, "temp"));     // Koppel buitenwielen
		add(new MDouble("P_2", 0 , "kW", 0, "temp"));    // Vermogen buitenwielen

		add(new MDouble("P_e", 0, "kW", 0, "temp"));     // Elektrische vermogen
		add(new MDouble("P_m", 0, "kW", 0, "temp"));     // Mechanisch vermogen
	}

// Public Methods

	public void set(double T, double n_c) throws Exception {
		// The rotor speed comes from the stored quantity n (20 by default) rather than from an
		// argument, so with the default this is 40π ≈ 125.7.
		double omega_mr = d("n")*2*Math.PI;               // Toerental rotor
		set("n_2", n_c);
		double omega_mc = n_c*2*Math.PI;                  // Toerental drager

		double k_rc = 100;                              // Verhouding kronenwiel/rotor
		double k_s0 = 400;                                // Nominale verhouding zonnewiel/rotor
		double n_c0 = 8;                                  // Toerental van drager bij nominaal bedrijf
		double k_s;
		// Above n_c0 the ratio falls in inverse proportion, e.g. n_c = 16 gives k_s = 400·8/16 =
		// 200; at or below 8 it stays 400.
		if (n_c <= n_c0)
		    k_s = k_s0;
		else
		    k_s = k_s0*n_c0/n_c;

		double omega_ms = 0;
		if (direction == 1)	{
			if (n_c > -1) {
				// omega_ms is a root of omega_ms² + omega_mc·omega_ms − T·omega_mr/(k_rc+k_s) = 0.
				// With n_c = 0, T = 10 and n = 20, DV = 4·10·125.7/500 ≈ 10.05 and omega_ms ≈
				// 1.59. A negative DV makes Math.sqrt return NaN, which then flows into T_2, P_e
				// and P_2.
				double DV = (omega_mc*omega_mc + 4*T*omega_mr/(k_rc+k_s));
				omega_ms = -omega_mc/2 + 1/2.*Math.sqrt(DV);
			}
			else
				omega_ms = 0;
		}
		else if (direction == -1) {
			if (n_c < 1) {
				double DV = (omega_mc*omega_mc + 4*T*omega_mr/(k_rc+k_s));
				omega_ms = -omega_mc/2 - 1/2.*Math.sqrt(DV);
			}
			else
				omega_ms = 0;
		}
		else
			omega_ms = 0;

		// With omega_ms ≈ 1.59 and k_s + k_rc = 500, this gives T_2 ≈ 793.
		double T_2 = (k_s + k_rc)*omega_ms;
		set("T_2", T_2);

		// When omega_ms is 0, this reduces to −omega_mc·T, so p_e need not be 0 in the guarded
		// branches.
		p_e = (omega_ms + omega_mc)*((k_s + k_rc)*omega_ms - T);
		set("P_e", Math.abs(p_e));

		set("P_2", omega_mc*d("T_2"));
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * With the default layout fields, xRing = 50 and xWire3 = 170. The two 50 px inverter squares
	 * therefore start at x = 25 and x = 145, at y = 120.
	 */
	public void createImages(int w, int h, Container container) {
		this.container = container;
		MImage basic = new MImage(w, h, Color.white, Color.black);
		Graphics2D g2D = basic.getGraphics2D();

		double xLeft = 2;
		double xRight = 250;
		double rShaft = 5;
		double rEMP = 30;
		double xRing = xEMP - 10;
		double rRing = 9;
		double lRing = 5;
		double xWire3 = xEMP + lEMP + 10;

		double xInvertor1 = xRing - wInvertor/2, xInvertor2 = xWire3 - wInvertor/2;
		g2D.draw(new Rectangle2D.Double(xLeft, y0 - rShaft, xEMP - xLeft, 2*rShaft)); 
		g2D.fill(new Rectangle2D.Double(xRing - lRing/2, y0 - rRing, lRing, 2*rRing));
		g2D.draw(new Rectangle2D.Double(xEMP, y0 - rEMP, lEMP, 2*rEMP));
		g2D.draw(new Rectangle2D.Double(xEMP + lEMP, y0 - rShaft, xRight - (xEMP + lEMP), 2*rShaft)); 

		// Invertors
		g2D.draw(new Rectangle2D.Double(xInvertor1, yInvertor, wInvertor, wInvertor)); 
		g2D.draw(new Line2D.Double(xInvertor1, yInvertor + wInvertor, xInvertor1 + wInvertor, yInvertor));
		g2D.draw(new Rectangle2D.Double(xInvertor2, yInvertor, wInvertor, wInvertor)); 
		g2D.draw(new Line2D.Double(xInvertor2, yInvertor, xInvertor2 + wInvertor, yInvertor + wInvertor));

		// Wires between Ring/Battery
		g2D.draw(new Line2D.Double(xRing, y0 + rRing, xRing, yInvertor));
		// Joins the inverters at their mid height, y = 145; the battery lead drawn in getImage
		// ends on this same height.
		g2D.draw(new Line2D.Double(xInvertor1 + wInvertor, yInvertor + wInvertor/2, xInvertor2, yInvertor
				+ wInvertor/2));
		double d = 10;
		g2D.draw(new Line2D.Double(xEMP + lEMP, y0 + rEMP - d, xWire3	, y0 + rEMP - d));
		g2D.draw(new Line2D.Double(xWire3, y0 + rEMP - d, xWire3, yInvertor));

		// Battery
		double l = 16;
		double h1 = 5;
		g2D.draw(new Line2D.Double(xBattery - l, yBattery, xBattery + l, yBattery));
		g2D.fill(new Rectangle2D.Double(xBattery - l/2, yBattery + 3, l, h1));
		
		basicImage = basic;
		image = new MImage(w,h);
	}
	
	public Image getImage(MDieselMotor02 dieselmotor, MBus02 bus, Color colorStart) throws Exception {
		Graphics2D g2D = image.getGraphics2D();
		g2D.drawImage(basicImage, 0, 0, container);

		double deltaY = 14;
		double x0 = xEMP + lEMP + 10;
		double yT = 20;
		bus.drawSystem(g2D, 270, yT + 30, deltaY);
		dieselmotor.drawSystem(g2D, 1, yT, deltaY);
		
		g2D.drawString(getMQ("n_2").getDisplayUnitString(), (float)x0, (float)yT);
		g2D.drawString(getMQ("T_2").getDisplayUnitString(), (float)x0, (float)(yT + deltaY));
		g2D.drawString(getMQ("P_2").getDisplayUnitString(), (float)x0, (float)(yT + 2*deltaY));

		double yArrow = y0 + 80;

		MText symbol = new MText(getMQ("P_e").getDisplayUnitString(), xEMP + lEMP - 20, yArrow - 20, 0, 0, MText.RIGHT, 0);
		symbol.draw(g2D);

		// The arrow spans x = 110 to 140 at y = 140. It points right for positive p_e, left for
		// negative p_e, and is omitted when p_e is exactly 0.
		if (p_e > 0) {
			MArrow arrow = new MArrow(xEMP + lEMP - 50, yArrow, xEMP + lEMP - 20, yArrow);
			arrow.drawForTransformSuspended(g2D);
		}
		if (p_e < 0) {
			MArrow arrow = new MArrow(xEMP + lEMP - 20, yArrow, xEMP + lEMP - 50, yArrow);
			arrow.drawForTransformSuspended(g2D);
		}
		
		g2D.setColor(colorStart);
		//Battery
		g2D.draw(new Line2D.Double(xBattery, yBattery, xBattery, yInvertor + wInvertor/2));
		double l = 16;
		double y2 = yBattery - 1.25*l; 
		g2D.draw(new Line2D.Double(xBattery - l/2, yBattery - l/2, xBattery + l/2, yBattery - l/2));
		g2D.draw(new Line2D.Double(xBattery - l/2, y2, xBattery + l/2, y2));
		g2D.draw(new Line2D.Double(xBattery - l/2, yBattery - l/2, xBattery, y2));
		g2D.draw(new Line2D.Double(xBattery + l/2, yBattery - l/2, xBattery, y2));
		
		// Resets the paint to black so that later drawing through this context is not left in
		// colorStart.
		g2D.setColor(Color.black);
		
		return image;
	}

}
