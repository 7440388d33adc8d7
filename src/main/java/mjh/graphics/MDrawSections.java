/*
 * Declares one callback that draws sections using separate Graphics2D targets for drawing and
 * filling.
 */
package mjh.graphics;

import java.awt.Graphics2D;

public interface MDrawSections {
  
  void drawSections(Graphics2D g2DDraw, double xi1, Graphics2D g2DFill, double xi2);

}
