/*
 * Does an applet host's part for lanriren.MApplet, and no more: no applet host runs on this JDK.
 * It creates the applet, calls init(), shows the applet in a window and calls start().
 * Run: java -cp target/classes examples/AppletHost.java
 */
import javax.swing.JFrame;

import lanriren.MApplet;

public class AppletHost {

  public static void main(String[] args) {
    MApplet applet = new MApplet();
    applet.init();
    JFrame frame = new JFrame("MApplet");
    frame.add(applet);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
    applet.start();
  }
}
