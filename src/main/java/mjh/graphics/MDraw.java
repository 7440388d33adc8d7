/*
 * One draw method by which an object paints itself onto a Graphics2D.
 */
package mjh.graphics;

import java.awt.Graphics2D;

public interface MDraw {
	
	void draw(Graphics2D g2d);

}
