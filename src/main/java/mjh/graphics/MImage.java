package mjh.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import mjh.util.text.MText;

/**
 * BufferedImage of TYPE_INT_RGB whose content is rebuilt from the properties table. Every setter
 * stores a value and calls setImage, which repaints the whole image from scratch.
 */
@SuppressWarnings("serial")
public class MImage extends BufferedImage {
	
	protected Graphics2D g2D;
	Hashtable properties;
	
	/*
	 * Constructor
	 */
	
	public MImage(int w, int h,
			Color colorBackground,
			Color color, AffineTransform at) {
		
		super(w, h, BufferedImage.TYPE_INT_RGB);
		
		// The table must exist before setImage reads it. Hashtable rejects null values, so a null
		// color or transform throws NullPointerException here.
		properties = new Hashtable();
		
		// One Graphics2D is created once and reused for every redraw. setImage resets its paint
		// and transform but never its font.
		g2D = createGraphics();

		properties.put("quality high", Boolean.TRUE);
		properties.put("background color", colorBackground);
		properties.put("color", color);
		properties.put("transform", at);

		setImage();
		
	} // constructor MImage
	
	public MImage(int w, int h,
			Color colorBackground,
			Color color) {
		
		this(w, h, colorBackground, color, new AffineTransform());
		
	} // constructor MImage
	
	public MImage(int w, int h) {
		
		this(w, h, Color.white, Color.black, new AffineTransform());
		
	} // constructor MImage

	public MImage(int w, int h,
			Color colorBackground,
			Color color, AffineTransform at,
			double fontSize) {
		
		// The font is derived after the first setImage, so later redraws and axis texts use this
		// size.
		this(w, h, colorBackground, color, at);
		
		// set font size in points
		g2D.setFont(g2D.getFont().deriveFont((float)fontSize));

	} // constructor MImage

	public MImage(int w, int h,
			Color colorBackground,
			Color color,
			double fontSize) {
		
		this(w, h, colorBackground, color);
		
		// set font size in points
		g2D.setFont(g2D.getFont().deriveFont((float)fontSize));

	} // constructor MImage

	/*
	 * Access
	 */
	
	public void setImage() {
		
		// set rendering hints
		
		if ((Boolean)properties.get("quality high")) {
			g2D.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2D.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_QUALITY);
		} else {
			g2D.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			g2D.setRenderingHint(RenderingHints.KEY_RENDERING,
					RenderingHints.VALUE_RENDER_DEFAULT);
		} // if
		
		// clear image with background color
		
		g2D.setPaint((Color)properties.get("background color"));
		// The fill is in device space, whatever transform the last redraw left.
		g2D.setTransform(new AffineTransform());
		g2D.fillRect(0, 0, getWidth(), getHeight());
		
		// set color and transform
		
		g2D.setPaint((Color)properties.get("color"));
		// Axis coordinates below are in the user space of this transform.
		g2D.setTransform((AffineTransform)properties.get("transform"));
		
		// add an x-axis arrow
		
		if (properties.get("x axis") != null) {
			
			// Layout is {xBegin, yBegin, xEnd, yEnd}. A value put through set must be a double[]
			// with at least four entries, or the redraw throws.
			double[] coordinates = (double[])properties.get("x axis");
			Point2D begin = new Point2D.Double(
					coordinates[0], coordinates[1]);
			Point2D end = new Point2D.Double(
					coordinates[2], coordinates[3]);
			MArrow.draw(g2D, begin, end);
			
			// add text at the end of the axis
			if (properties.get("x axis text") != null) {
				((MText)properties.get("x axis text")).draw(g2D);
			} // if
			
		} // if
		
		// add a y-axis arrow
		
		if (properties.get("y axis") != null) {
			
			double[] coordinates = (double[])properties.get("y axis");
			Point2D begin = new Point2D.Double(
					coordinates[0], coordinates[1]);
			Point2D end = new Point2D.Double(
					coordinates[2], coordinates[3]);
			MArrow.draw(g2D, begin, end);
			
			// add text at the end of the axis
			if (properties.get("y axis text") != null) {
				((MText)properties.get("y axis text")).draw(g2D);
			} // if
			
		} // if
			
	} // method setImage

	public void setBackgroundColor(
			Color colorBackground) {
		
		properties.put("background color", colorBackground);
		setImage();
		
	} // method setBackgroundColor

	/**
	 * Stores any key and redraws. Known keys expect Boolean, Color, AffineTransform, double[4] or
	 * MText values; a wrong type fails with ClassCastException during the redraw.
	 */
	public void set(String key, Object object) {
		
		properties.put(key, object);
		setImage();
		
	} // method set

	/**
	 * Without text, any label stored by an earlier call stays and is drawn again.
	 */
	public void setXAxis(double xBegin, double yBegin,
			double xEnd, double yEnd) {
		
		properties.put("x axis",
			new double[]{xBegin, yBegin, xEnd, yEnd});
		setImage();
		
	} // setXAxis
	
	public void setXAxis(double xBegin, double yBegin,
			double xEnd, double yEnd, String text) {
		
		properties.put("x axis",
			new double[]{xBegin, yBegin, xEnd, yEnd});
		
		// text at the end of the axis
		properties.put("x axis text",
				new MText(text, xEnd, yEnd, 0., 0.,
						MText.RIGHT, MText.UPPER));
		
		setImage();
		
	} // setXAxis
	
	public void setYAxis(double xBegin, double yBegin,
			double xEnd, double yEnd) {
		
		properties.put("y axis",
			new double[]{xBegin, yBegin, xEnd, yEnd});
		setImage();
		
	} // setYAxis
	
	public void setYAxis(double xBegin, double yBegin,
			double xEnd, double yEnd, String text) {
		
		properties.put("y axis",
			new double[]{xBegin, yBegin, xEnd, yEnd});
		
		// text at the end of the axis
		properties.put("y axis text",
				new MText(text, xEnd, yEnd, -5., 0.,
						MText.RIGHT, MText.UPPER));
		
		setImage();
		
	} // setYAxis

	/*
	 * Rendering via Graphics2D
	 */
	
	public Graphics2D getGraphics2D() {
		// The same Graphics2D is shared; anything drawn through it is erased by the next setter
		// call.
		return g2D;
	} // method getGraphics2D

	
} // class MImage
