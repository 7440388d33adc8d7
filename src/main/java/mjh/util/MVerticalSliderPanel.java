package mjh.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mjh.util.text.MTextPanel;
import mjh.utilities.MU;

/**
 * A vertical slider from the first label to the last, with stepsPerUnit positions per unit, its
 * title above it and its current value with the unit below it. The listener is added to the slider
 * itself, and the constructor fires no change event.
 */
@SuppressWarnings("serial")
public class MVerticalSliderPanel extends JPanel {
	
	private JSlider slider;
	private JLabel valueLabel;
	private int stepsPerUnit;
	private String unit;
	private int fractionDigits;

	public MVerticalSliderPanel(int[] labels, int value, int stepsPerUnit,
			Color background, String title, String unit,
			ChangeListener listener, int fractionDigits) {
		
		this.stepsPerUnit = stepsPerUnit;
		this.unit = unit;
		this.fractionDigits = fractionDigits;
		
		slider = new JSlider(JSlider.VERTICAL, labels[0]*stepsPerUnit,
				labels[labels.length - 1]*stepsPerUnit, value*stepsPerUnit);
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		for (int label : labels)
			labelTable.put(label*stepsPerUnit, new JLabel(Integer.toString(label)));
		slider.setLabelTable(labelTable);
		slider.setPaintLabels(true);
		slider.setBackground(background);
		
		valueLabel = new JLabel("", JLabel.CENTER);
		setLabel();
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				setLabel();
			}
		});
		slider.addChangeListener(listener);
		
		setBackground(background);
		setLayout(new BorderLayout());
		add(new MTextPanel(title), BorderLayout.NORTH);
		add(slider, BorderLayout.CENTER);
		add(valueLabel, BorderLayout.SOUTH);
		
	} // constructor MVerticalSliderPanel

	public JSlider getSlider() {
		return slider;
	} // method getSlider

	/**
	 * The value in the labels' units: a slider with 10 steps per unit at 500 gives 50.0.
	 */
	public double getValue() {
		return slider.getValue()/(double)stepsPerUnit;
	} // method getValue

	/**
	 * Moves the slider to value; its change event updates the label.
	 */
	public void set(double value) {
		slider.setValue((int)Math.round(value*stepsPerUnit));
	} // method set

	private void setLabel() {
		valueLabel.setText(MU.doubleToString(getValue(), fractionDigits) + unit);
	} // method setLabel

} // class MVerticalSliderPanel
