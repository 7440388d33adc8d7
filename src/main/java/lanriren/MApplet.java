/*
 * Applet that shows a MainPanel beneath a menu bar holding only Help.
 */
package lanriren;

import javax.swing.JApplet;

public class MApplet extends JApplet {

  public void init() {
    MainPanel mainPanel = new MainPanel();
    setJMenuBar(new MMenuBar(false,mainPanel,null));
    add(mainPanel);
  }
}
