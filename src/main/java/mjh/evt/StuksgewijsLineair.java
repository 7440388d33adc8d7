/*
 * Holds a polyline of points (x[i], y[i]) and evaluates it by linear interpolation in both
 * directions: getY maps an x to a y, and getX and getXElseXNotFound map a y back to an x. Each
 * lookup scans the segments in order and stops at the first one whose range contains the query.
 * draw strokes the same points on a Graphics2D.
 */
package mjh.evt;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

public class StuksgewijsLineair {
	private double[] x, y;
	private int n;

	public StuksgewijsLineair(double[] x0, double[] y0) {
		// The point count is the longer array's length and the shorter array is padded with zeros,
		// so x0 of length 3 and y0 of length 2 give a third point (x0[2], 0).
		n = (x0.length > y0.length) ? x0.length : y0.length;
		x = new double[n];
		y = new double[n];
		for (int i = 0; i < x0.length; i++)
			x[i] = x0[i];
		for (int i = x0.length; i < n; i++)
			x[i] = 0.;
		for (int i = 0; i < y0.length; i++)
			y[i] = y0[i];
		for (int i = y0.length; i < n; i++)
			y[i] = 0.;
	}

	public double getY(double x0) {
		double y0 = 0;
		boolean intervalFound = false;
		// A segment matches when x0 lies in its range including the start point but excluding the
		// end point, in either direction of x; with x = {0, 10} and y = {0, 5}, x0 = 4 gives 0 +
		// 5/10*4 = 2, while x0 = 10 or any x0 outside the points matches nothing and returns 0.
		for (int i = 1; !intervalFound & i < n; i++)
			if ((x0 >= x[i - 1] & x0 < x[i]) | (x0 <= x[i - 1] & x0 > x[i])) {
				if (x[i - 1] == x[i])
					y0 = y[i - 1];
				else
					y0 = y[i - 1] + (y[i] - y[i - 1]) / (x[i] - x[i - 1])
							* (x0 - x[i - 1]);
				intervalFound = true;
			}
		return y0;
	}

	public double getX(double y0) {
		double x0 = x[0];
		boolean intervalFound = false;
		// At least one point is needed, because x[0] is read before the loop.
		for (int i = 1; !intervalFound & i < n; i++)
			if ((y0 >= y[i - 1] & y0 < y[i]) | (y0 <= y[i - 1] & y0 > y[i])) {
				if (y[i - 1] == y[i])
					x0 = x[i - 1];
				else
					x0 = x[i - 1] + (x[i] - x[i - 1]) / (y[i] - y[i - 1])
							* (y0 - y[i - 1]);
				intervalFound = true;
			}
		// A y that no segment contains, including the y of the last point, returns the last x.
		if(!intervalFound)
			x0 = x[n - 1]; 
		return x0;
	}

	public double getXElseXNotFound(double y0, double xNotFound) {
		double x0 = x[0];
		boolean intervalFound = false;
		for (int i = 1; !intervalFound & i < n; i++)
			if ((y0 >= y[i - 1] & y0 < y[i]) | (y0 <= y[i - 1] & y0 > y[i])) {
				if (y[i - 1] == y[i])
					x0 = x[i - 1];
				else
					x0 = x[i - 1] + (x[i] - x[i - 1]) / (y[i] - y[i - 1])
							* (y0 - y[i - 1]);
				intervalFound = true;
			}
		if(!intervalFound)
			x0 = xNotFound; 
		return x0;
	}
	
	public void draw(Graphics2D g2D){
		GeneralPath gP= new GeneralPath();
		gP.moveTo((float)x[0], (float)y[0]);
		for(int i= 1; i< n; i++)
			gP.lineTo((float)x[i], (float)y[i]);
		AffineTransform aT= g2D.getTransform();
		// The path is built in user coordinates and mapped by the saved transform, then stroked
		// under identity so the stroke width is not scaled; the transform is restored afterwards.
		g2D.setTransform(new AffineTransform());
		g2D.draw(gP.createTransformedShape(aT));
		g2D.setTransform(aT);
	}
	
}
