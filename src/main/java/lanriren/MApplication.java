package lanriren;

import javax.swing.JFrame;

/**
 * The desktop program: the MainPanel with a menu bar whose File menu saves the drawing as JPEG.
 */
public class MApplication {

  public static void main(String[] args) {
    JFrame frame = new JFrame("lanriren");
    MainPanel mainPanel = new MainPanel();
    frame.setJMenuBar(new MMenuBar(true, mainPanel, mainPanel));
    frame.add(mainPanel);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }
}
