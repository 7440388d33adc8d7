/*
 * An empty JMenu subclass whose constructor adds no label or items.
 */
package lanriren;

import javax.swing.JMenu;

public class MMenu extends JMenu {
  public MMenu() {
  }
}
