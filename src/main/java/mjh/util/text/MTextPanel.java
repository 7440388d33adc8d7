package mjh.util.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Shows its text centred, drawn with MText, so "$v" shows an italic v.
 */
@SuppressWarnings("serial")
public class MTextPanel extends JPanel {
	
	private String text;

	public MTextPanel(String text) {
		
		this.text = text;
		FontMetrics metrics = getFontMetrics(getFont());
		setPreferredSize(new Dimension(
				metrics.stringWidth(text) + 4, metrics.getHeight() + 4));
		
	} // constructor MTextPanel

	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		new MText(text, getWidth()/2., getHeight()/2., 0., 0.,
				MText.CENTER, MText.CENTER).draw((Graphics2D)g);
		
	} // method paintComponent

} // class MTextPanel
