/*
 * Shows a value as a needle on a round dial inside a Swing panel. The constructor draws n + 1
 * ticks and a centred label once into basicImage. Each set call rebuilds image from that dial plus
 * a needle, and paintComponent draws the result inset by d.
 */
package mjh.evt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mjh.graphics.MImage;
import mjh.util.text.MText;

public class Instrument extends JPanel {
	
	// Tekeningen
	private BufferedImage basicImage;
	private MImage image;
	private int w;
	private int r;
	private int rE, rI, rW;  // Eind straal, begin straal, schaalwijzer straal
	private int d = 5;
	private double angle0 = 0.8;
	private int n;  // aantal stukjes
	
	public Instrument(int w, int n, String text) {
		this.w = w;
		r = w/2 - d;
		// r is both the centre coordinate of the (w − 2d)-square image and the dial radius. Ticks
		// run from rI to rE, and the needle reaches rW, 3 px inside the ticks.
		rE = w/2 - 10; rI = rE - 10; rW = rI - 3;
		setPreferredSize(new Dimension(w, w));
		setBorder(BorderFactory.createRaisedBevelBorder());
		basicImage = createBasicImage(n, text);
		image = new MImage(w - 2*d, w - 2*d);
		Graphics2D g2D = image.getGraphics2D();
		g2D.drawImage(basicImage, 0, 0, this);
		set(0);
	}
	
// Private Methods
	
	private BufferedImage createBasicImage(int n, String text) {
		MImage image = new MImage(w - 2*d, w - 2*d);
		Graphics2D g2D = image.getGraphics2D();
		for (int i = 0; i <= n; i++) {
			g2D.draw(drawLine(rI, rE, i*1./n));
		}
		MText symbol = new MText(text, r, 2*r - 2, 0, 0, MText.CENTER, 0);
		symbol.draw(g2D);
		
		return image;
	}

	/**
	 * set does not call repaint, so the new needle appears only at the next paint.
	 */
	public void set(double value) {
		image = new MImage(w - 2*d, w - 2*d, Color.white, Color.black);
		Graphics2D g2D = image.getGraphics2D();

		g2D.drawImage(basicImage, 0, 0, this);

		g2D.draw(drawLine(0, rW, value));
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, d, d, this);
	}
	
	private Line2D drawLine(double rI, double rE, double position) {
		// Positions 0 to 1 sweep 2π − 1.6 rad clockwise on screen, starting from π/2 + 0.8.
		// Position 0.5 gives 3π/2, which points straight up, and the 1.6 rad gap at the bottom
		// holds the label.
		double angle = Math.PI/2 + angle0 + 2*(Math.PI - angle0)*position;
		return new  Line2D.Double(r + rI*Math.cos(angle), r + rI*Math.sin(angle), 
				r + rE*Math.cos(angle), r + rE*Math.sin(angle));
	}
		
}
