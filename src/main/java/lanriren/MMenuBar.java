/*
 * Builds a menu bar with an optional File menu and a Help menu. The File menu's only item passes
 * its action to the listener the caller supplies. Help and About each open a non-modal dialog.
 * Each dialog is built once in the constructor and kept in a field, so later clicks show the same
 * window again. The static helpers wrap text in a read-only text area and build JOptionPane
 * dialogs, with or without a fixed preferred size.
 */
package lanriren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class MMenuBar extends JMenuBar {

  private JMenu fileMenu;
  private JMenu helpMenu;
  private JDialog aboutDialog;
  private JDialog helpDialog;

  /**
   * The File menu and its listener l are used only when isFile is true. The panel becomes the
   * parent of both dialogs.
   */
  public MMenuBar(boolean isFile,Component panel,ActionListener l) {
    if (isFile) {
      fileMenu=new JMenu("File");
      fileMenu.setMnemonic('F');
      JMenuItem item;
      item=new JMenuItem("Save As JPEG");
      // The listener can tell this item apart by checking the event's action command against this
      // exact string.
      item.setActionCommand("Save As JPEG");
      item.addActionListener(l);
      item.setMnemonic('J');
      fileMenu.add(item);
      add(fileMenu);
    }
    // The Help menu is always added, after any File menu, so it sits to that menu's right.
    helpMenu = new JMenu("Help");
    helpMenu.setMnemonic('H');
    add(helpMenu);
    // Help is added before About, which fixes their order in the menu.
    setBasicHelpMenuItem(200, 20, 500, 300, "Spelregels", helpText,panel);
    setAboutMenuItem(200, 20, 150, 100, "About", aboutText, panel);
  }

  private void setBasicHelpMenuItem(int x, int y, int w, int h,
                                    String title, String text,
                                    Component panel) {
    JMenuItem help = new JMenuItem("Help");
    // The text area takes the menu bar's background, so it does not stand out inside the dialog.
    JTextArea textHelpArea = createJTextArea(text, getBackground());
    // PLAIN_MESSAGE shows no icon. The fixed 300x400 size gives the wrapping text area a width to
    // wrap to.
    helpDialog = createJDialog(textHelpArea, JOptionPane.PLAIN_MESSAGE, 300,400, title, panel);
    help.setMnemonic('H');
    help.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This shows the dialog built earlier rather than creating a new one on each click.
        helpDialog.setVisible(true);
      }
    });
    helpMenu.add(help);
  }

  private void setAboutMenuItem(int x, int y, int w, int h,
                                String title, String text,
                                Component panel) {
    JMenuItem about = new JMenuItem("About");
    // The About text goes in as a plain string with no fixed size, so the dialog is sized to fit
    // its content.
    aboutDialog = createJDialog(text, JOptionPane.PLAIN_MESSAGE, title, panel);
    about.setMnemonic('A');
    about.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        aboutDialog.setVisible(true);
      }
    });
    helpMenu.add(about);
  }

  public static JTextArea createJTextArea(String text, Color backGroundColor) {
    JTextArea textArea = new JTextArea(text);
    textArea.setBackground(backGroundColor);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    // The area is read-only, so users cannot edit the displayed text.
    textArea.setEditable(false);
    return textArea;
  }

  public static JDialog createJDialog(Object message, int messageType,
                                      String title, Component parentComponent) {
    JOptionPane optionPane = new JOptionPane(message, messageType);
    JDialog dialog = optionPane.createDialog(parentComponent, title);
    // createDialog returns a modal dialog. Clearing modality lets the user keep working in the
    // panel while the dialog is open.
    dialog.setModal(false);
    return dialog;
  }

  public static JDialog createJDialog(Object message, int messageType,
                int widthPixelSize, int heightPixelSize,
                String title, Component parentComponent) {
    JOptionPane optionPane = new JOptionPane(message, messageType);
    // The size is set before createDialog, which packs the dialog around the option pane's
    // preferred size.
    optionPane.setPreferredSize(
        new Dimension(widthPixelSize, heightPixelSize));
    JDialog dialog = optionPane.createDialog(parentComponent, title);
    dialog.setModal(false);
    return dialog;
  }

  /**
   * Field initializers run before the constructor body, so this text is already set when the
   * constructor passes it on.
   */
  private String helpText = "Spelregels:\n" +
      "Hij start als de motor niet draait en het gaspedaal wordt ingedrukt. " +
      "Als D of R gekozen is, wordt tevens de halterem gelost. " +
      "Als het gaspedaal wordt ingedrukt en de motor draait al, wordt de halterem gelost. \n" +
      "De rijrichtingsschakelaar werkt alleen als de bedrijfsrem of de halterem bekrachtigd is, " +
      "de bus vrijwel stilstaat en het gaspedaal niet ingedrukt is.\n" +
      "De halterem wordt ingeschakeld via een drukknop \"halterem\" als hij uitgeschakeld is en als het voertuig vrijwel stilstaat. Dan wordt tevens de motor uitgeschakeld. In de praktijk wordt hetzelfde bereikt als de deuren geopend worden.\n" +
      "Door op de knop \"simulatie\" te drukken wordt de simulatie uitgeschakeld. Dan kan de snelheid met de hand ingesteld worden.\n" +
      "Het onderliggende model is niet nauwkeurig genoeg om het rendement te bepalen.";
  /**
   * The About dialog shows this text, one line per newline.
   */
  private String aboutText = "EMechForce\n"+
                             "Jan Jansen\n"+
                             "24 februari 2001\n"+
                             "update: 16 maart 2005";

}
