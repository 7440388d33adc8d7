package mjh.util.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * A text at the point (x, y) in the user space of the Graphics2D it is drawn on. The text itself is
 * drawn unscaled and upright, with the transform suspended, moved by (dx, dy) pixels. A leading '$'
 * marks a quantity symbol: the '$' is not drawn and the symbol is set in italics.
 */
public class MText {
	
	/**
	 * Alignments; 0 means left-aligned and on the baseline.
	 */
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int UPPER = 3;
	
	private String text;
	private int fontStyle;
	private double x, y, dx, dy;
	private int horizontal, vertical;
	
	/*
	 * Constructors
	 */

	public MText(String text, double x, double y, double dx, double dy,
			int horizontal, int vertical) {
		
		this(text, Font.PLAIN, x, y, dx, dy, horizontal, vertical);
		
	} // constructor MText

	public MText(String text, int fontStyle, double x, double y,
			double dx, double dy, int horizontal, int vertical) {
		
		this.text = text;
		this.fontStyle = fontStyle;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.horizontal = horizontal;
		this.vertical = vertical;
		
	} // constructor MText

	/*
	 * Drawing
	 */
	
	/**
	 * Transform, font and paint are left as found.
	 */
	public void draw(Graphics2D g2D) {
		
		String string = text;
		int style = fontStyle;
		if (string.startsWith("$")) {
			string = string.substring(1);
			style = style | Font.ITALIC;
		} // if
		
		AffineTransform at = g2D.getTransform();
		Font font = g2D.getFont();
		Point2D point = at.transform(new Point2D.Double(x, y), null);
		g2D.setTransform(new AffineTransform());
		g2D.setFont(font.deriveFont(style));
		
		FontMetrics metrics = g2D.getFontMetrics();
		double xText = point.getX() + dx;
		double yText = point.getY() + dy;
		if (horizontal == RIGHT) xText -= metrics.stringWidth(string);
		else if (horizontal == CENTER) xText -= metrics.stringWidth(string)/2.;
		if (vertical == UPPER) yText -= metrics.getDescent();
		else if (vertical == CENTER) yText += (metrics.getAscent() - metrics.getDescent())/2.;
		g2D.drawString(string, (float)xText, (float)yText);
		
		g2D.setFont(font);
		g2D.setTransform(at);
		
	} // method draw

} // class MText
