/*
 * A Swing panel simulating a bus drivetrain made of a diesel engine, an EVT stage and the bus
 * body, driven by on-screen pedals, a direction selector, a parking brake button and a simulation
 * toggle. A timer advances bus speed on each tick and calls computations. computations sets engine
 * speed from the accelerator through a power-to-speed curve, caps that speed at low bus speeds,
 * passes torque through the EVT to the bus, updates two instruments and redraws an offscreen image
 * that DrawingPanel paints. Every listener changes the shared fields direction, halteremEnabled
 * and simulationEnabled or the model objects, then calls computations. Any exception ends the
 * program through handleException.
 */
package lanriren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mjh.evt.EVT02;
import mjh.evt.Instrument;
import mjh.evt.MBus02;
import mjh.evt.MDieselMotor02;
import mjh.evt.StuksgewijsLineair;
import mjh.graphics.MImage;
import mjh.graphics.MJPEG;
import mjh.util.MVerticalSliderPanel;
import mjh.util.text.MTextPanel;
import mjh.utilities.MTimer;
import mjh.utilities.MU;

public class MainPanel extends JPanel implements ActionListener {

	private Container container;
	private JRadioButton r, n, d;
	/**
	 * Top point of the power curve, and the power that the forward speed cap reaches at v_kantel
	 * in computations.
	 */
	private double maxPower = 110000;
	private StuksgewijsLineair vermogentoerenkromme;
	private boolean simulationEnabled = true;
	/**
	 * Starts engaged. The gas slider clears it once a direction is chosen, and HalteremListener
	 * sets it again only when the bus is nearly stopped.
	 */
	private boolean halteremEnabled = true;
	private Instrument toerenteller, snelheidsmeter;
	/**
	 * 0 means neutral, 1 forward and -1 reverse. Only DirectionListener changes it, and only when
	 * its braking, standstill and no-gas checks pass.
	 */
	int direction = 0;
	JPanel directionSliderPanel;
	JSlider gasSlider;
	private MVerticalSliderPanel remPanel, hellingPanel, snelheidPanel;
	private JLabel gasLabel;
	DrawingPanel drawingPanel;
	ControlPanel controlPanel;
	MImage image, imageCentre;
	/**
	 * The offscreen image is three strips side by side: engine at x 0, EVT at wLeft, bus at
	 * wLeft+wCentre, 780 by 200 pixels in all.
	 */
	private int wLeft = 200, wCentre = 380, wRight = 200, hUpper = 200;
	private MDieselMotor02 dieselmotor;
	private EVT02 evt;
	private MBus02 bus;
	private int w = 700, h = 600, leftMargin = 30;
	private MTimer timer;
	private int delay = 100;
	private Hashtable quantities;

	public MainPanel() {
		container = this;
		quantities = new Hashtable();
		timer = new MTimer( delay, new TimerListener() ); // timer to control simulation
		try { // initialise engine components
			dieselmotor = new MDieselMotor02( null );
			evt = new EVT02();
			bus = new MBus02();
			bus.setDefaultQuantities();
			// modifications to bus
			bus.set( "n_tr", 11.79 );
			bus.set( "mass", 11500.0 );
			bus.set( "f_r", 0.0055 );
			bus.set( "alpha_lucht", 2.77 );
			// power - engine speed curve
			vermogentoerenkromme = new StuksgewijsLineair( 
				new double[] { dieselmotor.d("n_stat"), 15, 22, 25, 35 },
				new double[] { 0, 25000, 45000, 90000, maxPower }
			);
		} catch ( Exception e ) {
			handleException( e );
		}
		// lay out the gui components
		setLayout( new BorderLayout() );
		drawingPanel = new DrawingPanel();
		drawingPanel.setPreferredSize( new Dimension(wLeft+wCentre+wRight, hUpper) );
		add( drawingPanel, BorderLayout.CENTER );
		// The instruments must exist before ControlPanel, which adds them to its instrument panel.
		toerenteller = new Instrument( 100, 5, "toerental" );
		snelheidsmeter = new Instrument( 100, 10, "snelheid" );
		// ControlPanel creates gasSlider, the direction buttons and the slider panels.
		// computations and the listeners read these, so this must come before the first
		// computations call.
		controlPanel = new ControlPanel();
		add( controlPanel, BorderLayout.SOUTH );
		// draw material platform
		dieselmotor.createImages( wLeft, hUpper, this);
		evt.createImages( wCentre, hUpper, this);
		bus.createImages( wRight, hUpper, this);
		// initialise images
		imageCentre = new MImage( wCentre, hUpper );
		image = new MImage( wLeft + wCentre + wRight, hUpper );
		// initial draw
		controlPanel.repaint();
		try {
			// The first computations call draws the initial image. It needs gasSlider, so it can
			// only run after controlPanel is built.
			computations();
		} catch ( Exception e ) {
			handleException( e );
		}
		// start simulation
		if ( simulationEnabled ) timer.start();
	}
		
	//=== save image
	// handles the "Save As JPEG" action
	public void actionPerformed( ActionEvent e ) {
		if ( e.getActionCommand().equals( "Save As JPEG" ) )
			// image is de volledige afbeelding
			MJPEG.chooseFileAndSaveAsJPEG( image, ".", "demo.jpg", this );
	}
	// image to be saved as JPEG
	protected BufferedImage createSaveAsJPEGImage() {
		// Returns the full three-strip area, 780 by 200 pixels.
		return image.getSubimage( 0, 0, wLeft + wCentre + wRight, hUpper );
 	}

	//=== simulation loop which updates model image
	private class TimerListener implements ActionListener  {
		public void actionPerformed(ActionEvent e) {
			double timeOld = timer.getTimeOld();
			// Elapsed time since the previous tick, as reported by the timer. It is used for one
			// explicit Euler step of bus speed.
			double deltaT = timer.getTime() - timeOld;
			// compute new speed for bus
			try {
				double a = bus.d("a");
				double vOld = bus.d("v");
				double vNew = vOld + deltaT * a;
				// If the step flips the sign of speed, the bus is held at rest instead. For
				// example, vOld 0.2, a -3 and deltaT 0.1 give -0.1, and the negative product sets
				// 0. When vOld is 0 the product is 0, so the bus can still start from rest.
				if ( vNew * vOld < 0 ) vNew = 0;
				bus.setSpeed( vNew ); // accomodate for rest
				computations();
			} catch ( Exception ex ) {
				handleException( ex );
			}
		}
	}

	// ===== callback for sliders
	private class SliderListener implements ChangeListener {
		public void stateChanged( ChangeEvent e ) {
			try {
				if ( remPanel.getSlider().equals( e.getSource() ) ) { // brakepedal
					// Brake slider percent becomes a 0 to 1 fraction.
					bus.setBrake( remPanel.getValue() / 100.0 );
				} else if ( gasSlider.equals( e.getSource() ) ) { // acceleratorpedal
					int acceleratorPedalPosition = gasSlider.getValue();
					// The gas slider runs from -250 to 1000. Positions below 0 form the start zone
					// and give zero gas. At 500 the label reads "50 %" and gaspedaalstand is 0.5.
					if ( acceleratorPedalPosition < 0 ) {
						gasLabel.setText( Integer.toString( 0 ) + " %" );
						dieselmotor.set( "gaspedaalstand", 0.0 );
					} else {
						gasLabel.setText( Integer.toString( acceleratorPedalPosition / 10 ) + " %" );
						dieselmotor.set( "gaspedaalstand", acceleratorPedalPosition / 1000.0 );
					} 
					// Passing -125, the "start" label, counts as leaving the start position, even
					// though gas stays 0 until 0 is reached.
					if ( acceleratorPedalPosition > -125 ) { // acceleratorpedal may leave start position
						// Same running threshold as in computations. An engine at rest is started
						// with two beeps around a one-second pause.
						if ( dieselmotor.d("n") < 1e-4 ) { // the engine is turned off
							dieselmotor.start();
							Toolkit.getDefaultToolkit().beep();
							Graphics2D g2D =  image.getGraphics2D();
							g2D.drawImage( 
								evt.getImage( dieselmotor, bus, Color.red ), // flash
								wLeft, 0, container 
							);
							// paintImmediately draws the red EVT strip now rather than queuing a
							// repaint, so it is on screen before the MU.delay call.
							drawingPanel.paintImmediately( wLeft, 0, wCentre, hUpper ); // request repaint of central part
							MU.delay( 1000 );
							Toolkit.getDefaultToolkit().beep();
						}
						// Releases the parking brake only when a direction is engaged. Clearing
						// the flag keeps later slider moves from beeping again.
						if ( direction != 0 & halteremEnabled ) { // bus can speed up
							bus.setHalterem( false );
							halteremEnabled = false;
							Toolkit.getDefaultToolkit().beep();
						}
					}
				} else if ( snelheidPanel.getSlider().equals( e.getSource() ) ) { // snelheid direct instelbaar
					// Slider km/h becomes m/s for the bus. The slider is then set back to the
					// speed the bus actually holds.
					bus.setSpeed( snelheidPanel.getValue() / 3.6 ); // bus object takes speed in m/s
					snelheidPanel.set( bus.d("v") * 3.6 );
				} else if ( hellingPanel.getSlider().equals( e.getSource() ) ) { // helling direct instelbaar
					// Slope percent becomes a fraction.
					bus.setSlope( hellingPanel.getValue() / 100.0 );
				}
				computations();
			} catch ( Exception ex ) {
				handleException( ex );
			}
		}
	}
	
	//=== direction
	private class DirectionListener implements ItemListener {
		/**
		 * Acts only on the SELECTED event of the newly selected button, so it runs once per
		 * switch; it reads isSelected to find that button.
		 */
		public void itemStateChanged( ItemEvent e ) {
			if ( e.getStateChange() != ItemEvent.SELECTED ) return;
			try {
				// A gear change is accepted only while braking (F_b > 0.1), nearly stopped (|v| <
				// 0.1) and with gas under 0.01; otherwise the buttons are set back to match
				// direction.
				if (bus.d("F_b")>0.1 & Math.abs( bus.d("v") )<0.1 & dieselmotor.d("gaspedaalstand") < 0.01 ) { // braking, standing still and no gas
					// Maps the now-selected button to a direction value.
					if ( n.isSelected() ) {
						direction = 0;
					} else if ( d.isSelected() ) {
						direction = 1;
					} else { // reverse selected
						direction = -1;
					}
					evt.setDirection( direction );
					Toolkit.getDefaultToolkit().beep();
				} else { // change not allowed: restore the previous selection
					// Selecting the old button fires another SELECTED event for it. On that second
					// pass the button already matches direction, so no further change is made and
					// the recursion stops.
					if ( n.isSelected() ) {
						if ( direction == 1 ) {
							d.setSelected( true );
						} else if ( direction == -1 ) {
							r.setSelected( true ); 
						}
					} else if ( d.isSelected() ) {
						if ( direction == 0 ) {
							n.setSelected( true ); 
						} else if ( direction == -1 ) {
							r.setSelected( true ); 
						}
					} else { // reverse selected
						if ( direction == 1 ) {
							d.setSelected( true );
						} else if ( direction == 0 ) {
							n.setSelected( true ); 
						}
					}
					// update the gui
					r.repaint();
					n.repaint();
					d.repaint();
				}
			} catch ( Exception ex ) {
				handleException( ex );
			}
		}
	}
			
	//=== activate and deactivate parking brake
	private class HalteremListener implements ActionListener {
		public void actionPerformed( ActionEvent e ) {
			try {
				// Works only when speed is under 0.5 and the brake is currently released. It
				// engages the brake and stops the engine.
				if ( Math.abs( bus.d("v") ) < 0.5 & !halteremEnabled ) {
					Toolkit.getDefaultToolkit().beep();
					halteremEnabled = true;
					dieselmotor.stop();
					computations();
				}
			} catch ( Exception ex ) {
				handleException( ex );
			}
		}
	} 

	private class SimulationListener implements ItemListener {
		public void itemStateChanged( ItemEvent e ) {
			// While simulating, speed comes from the timer, so the manual speed slider is hidden.
			if ( e.getStateChange() == ItemEvent.SELECTED ) { 
				simulationEnabled = true;
				snelheidPanel.setVisible( false );
				timer.start();
			} else {
				try {
					timer.stop();
					simulationEnabled = false;
					// Preloads the manual slider with the current speed in km/h, so taking over
					// does not make the speed jump.
					snelheidPanel.set( bus.d("v") * 3.6 ); // and visible
					snelheidPanel.setVisible( true );
				} catch ( Exception ex ) {
					handleException( ex );
				}
			}
		}
	} 
	
	private void computations() throws Exception { // computations, as this is not such an easy simulation how to relate the different parts
		// Same threshold the gas slider uses to decide whether to start the engine.
		boolean motorDraait = dieselmotor.d("n") > 1e-4;
		// Raw slider position, used only to test whether the pedal has left the start zone. gas
		// below is the 0 to 1 fraction.
		double gaspedaalstand = gasSlider.getValue();
		double gas = dieselmotor.d("gaspedaalstand");
		double v_kantel = 4.3;
		double p0 = 20000;
		// Passes the requested power gas*maxPower to the curve's getX. At gas 0.5 that is 55000,
		// between the curve points 45000 and 90000.
		double n_wens = vermogentoerenkromme.getX( gas * maxPower );
 		if ( direction == 0 ) { // neutraal
 			// In neutral the EVT speed is not set. A running engine is just put on no load.
 			if ( motorDraait ) dieselmotor.setNoLoad();
		} else if ( direction == 1 ) { // vooruit
			double v = bus.d("v");
			// Near standstill, and only once the pedal has left the start zone with the engine
			// running, speed is capped at the speed for p0. Otherwise engine speed is left as it
			// was.
			if ( v < 0.1 ) { // bij stilstand wordt het toerental begrensd op dat bij vermogen p0
				if ( gaspedaalstand > -125 & motorDraait ) {
					double n_max = dieselmotor.getNAsFunctionOfP( p0 );
					dieselmotor.setN( n_wens > n_max ? n_max : n_wens );
				}
			} else if ( v < v_kantel  ) {
				// The cap power rises linearly from p0 to maxPower over 0 to v_kantel. At v 2 it
				// is 20000 + 90000/4.3*2, about 61860.
				double n_max = dieselmotor.getNAsFunctionOfP( p0 + (maxPower-p0) / v_kantel * v );
				dieselmotor.setN( n_wens > n_max ? n_max : n_wens );
			} else {
				dieselmotor.setN( n_wens );
			}
			evt.set("n", dieselmotor.d("n"));
		} else { // achteruit
 			// Reverse always uses the p0 cap, whatever the bus speed.
 			if ( gaspedaalstand > -125 & motorDraait ) {
				double n_max = dieselmotor.getNAsFunctionOfP( p0 );
				dieselmotor.setN( n_wens > n_max ? n_max : n_wens );
			}
			evt.set("n", dieselmotor.d("n"));
		}
		evt.setDirection( direction );
		// Axle speed is v*n_tr/(2π). With n_tr 11.79 and v 10 that is about 18.76.
		double n2 = bus.d("v") / (2*Math.PI / bus.d("n_tr")); // transmissieverhouding
		bus.setHalterem( halteremEnabled );
		// With the brake released, engine torque and axle speed go into the EVT and its T_2 drives
		// the bus. With the brake engaged the bus gets zero torque.
		if ( !halteremEnabled ) { // de halterem is niet geactiveerd
			evt.set( dieselmotor.d("T"), n2 ); // tegenwerkend moment
			bus.setNAndT( n2, evt.d("T_2") ); // over de achteras werkt een getransmitteerd tegenwerkend moment uit de evt
		} else {
			bus.setNAndT( n2, 0 );
		}
		
		//=== update instruments
		toerenteller.set( dieselmotor.d("n") * 60 / 2500 );
		snelheidsmeter.set( bus.d("v") * 3.6 / 100 );
		//=== draw the animated image
		drawImage();
	}

	//=== image
	public void drawImage() {
		try {
			// Draws the three strips into the shared image. The EVT strip is black here, while the
			// start flash in SliderListener draws it red, and the bus strip depends on the brake
			// state.
			Graphics2D g2D =  image.getGraphics2D();
			g2D.drawImage( 
				dieselmotor.getImage(), 0, 0, this 
			);
			g2D.drawImage( 
				evt.getImage( dieselmotor, bus, Color.black ),
				wLeft, 0, this 
			);
			g2D.drawImage( 
				bus.getImage( halteremEnabled ), wLeft + wCentre, 0, this
			);
			toerenteller.repaint();
			snelheidsmeter.repaint();
			drawingPanel.repaint(); // request a repaint
		} catch ( Exception e ) {
			handleException( e );
		}
	}

	//=== transfer offscreen imagebuffer
	private class DrawingPanel extends JPanel {
		public void paintComponent( Graphics g ) {
			super.paintComponent( g ) ;
			// The offscreen image is painted offset 10 pixels from the panel's top-left corner.
			g.drawImage( image, 10, 10, this ); // offscreen image with coordinates within the panel
		}
	}
	
	
	//=== control panel
	private class ControlPanel extends JPanel {
	
		// components
		JPanel driverPanel, driverControlPanel, simulationControlPanel;
		/**
		 * Read during field setup, after the JPanel constructor has run, and reused as the
		 * background for the sliders.
		 */
		Color colorSlider = getBackground();
		private JToggleButton simulationButton;
		
		// design parameters
		int sliderWidth = 50, sliderHeight = 130, sliderHeightLeft = sliderHeight + 60;
		
		public ControlPanel() {
			setBorder( BorderFactory.createRaisedBevelBorder() );
			setLayout( new BorderLayout() );
			
			// driver panel
			driverPanel = new JPanel();
			driverPanel.setLayout( new BorderLayout() );
			driverPanel.setBorder( new TitledBorder( "chauffeurspaneel" ) );
			JPanel driverLeftPanel = new JPanel();
			driverLeftPanel.setLayout( new BorderLayout() );
			JPanel instrumentPanel = new JPanel();
			instrumentPanel.setLayout( new BorderLayout() );
			instrumentPanel.add( toerenteller, BorderLayout.WEST );
			instrumentPanel.add( snelheidsmeter, BorderLayout.EAST );
			
			// switch panel
			// - direction and parking brake
			JPanel switchPanel = new JPanel();
			switchPanel.setLayout( new BorderLayout() );
			Hashtable sliderTable = new Hashtable();
			sliderTable.put( new Integer( -10 ), new JLabel( "D" ) );
			sliderTable.put( new Integer( 0 ), new JLabel( "N" ) );
			sliderTable.put( new Integer( 10 ), new JLabel( "R" ) );
			directionSliderPanel = new JPanel();
			directionSliderPanel.setLayout( new GridLayout(3,1) );
			ButtonGroup buttonGroup = new ButtonGroup();
			r = new JRadioButton( "R" );
			n = new JRadioButton( "N" );
			d = new JRadioButton( "D" );
			directionSliderPanel.add( r );
			directionSliderPanel.add( n );
			directionSliderPanel.add( d );
			buttonGroup.add( r );
			buttonGroup.add( n );
			buttonGroup.add( d );
			r.addItemListener( new DirectionListener() );
			n.addItemListener( new DirectionListener() );
			d.addItemListener( new DirectionListener() );
			// This fires DirectionListener. If the checks pass, direction becomes 0. If they fail,
			// N already matches direction 0. Either way the buttons and direction agree at
			// startup.
			n.setSelected( true );
			switchPanel.add( directionSliderPanel, BorderLayout.NORTH );
			JPanel halteremPanel = new JPanel();
			JButton halteremButton = new JButton( "halterem" );
			halteremButton.addActionListener( new HalteremListener() );
			halteremPanel.add( halteremButton );
			switchPanel.add( halteremPanel, BorderLayout.SOUTH );
			
			driverLeftPanel.add( instrumentPanel, BorderLayout.NORTH );
			driverLeftPanel.add( switchPanel, BorderLayout.SOUTH );
			
			JPanel driverRightPanel = new JPanel();
			remPanel = new MVerticalSliderPanel( 
				new int[]{ 0, 25, 50, 75, 100 }, 0, 10, 
				colorSlider, "rem", " %", 
				new SliderListener(), 0
			);
			remPanel.setPreferredSize( new Dimension( sliderWidth, sliderHeightLeft ) );
			
			// gaspedaal
			JPanel gasPanel = new JPanel();
			Hashtable<Integer,JLabel> gasTable = new Hashtable<Integer,JLabel>();
			gasTable.put( new Integer( -125 ), new JLabel( "start" ) );
			for ( int i=0; i<5; i++ ) {
				gasTable.put( new Integer( i*250 ), new JLabel( Integer.toString( i*25 ) ) ); // 0 - 25 - 50 - 75 - 100
			}
			// Starts at -250, inside the start zone, so gas is 0 and the engine stays off until
			// the pedal passes -125.
			gasSlider = new JSlider( JSlider.VERTICAL, -250, 1000, -250 );
			gasSlider.setPreferredSize( new Dimension( sliderWidth, sliderHeightLeft ) );
			gasSlider.setLabelTable( gasTable );
			gasSlider.setPaintLabels( true );
			gasSlider.addChangeListener( new SliderListener() );
			gasSlider.setBackground( colorSlider );
			gasPanel.setLayout( new BorderLayout() );
			gasPanel.setBackground( colorSlider );
			gasPanel.add( gasSlider, BorderLayout.CENTER );
			gasPanel.add( new MTextPanel( "gas" ), BorderLayout.NORTH );
			gasLabel = new JLabel( Integer.toString( 0 ) + " %", JLabel.CENTER );
			gasPanel.add( gasLabel, BorderLayout.SOUTH );
			gasPanel.add( gasSlider );
			
			driverRightPanel.add( remPanel );
			driverRightPanel.add( gasPanel );

			driverPanel.add( driverLeftPanel, BorderLayout.WEST );
			driverPanel.add( driverRightPanel, BorderLayout.EAST );
			
			add( driverPanel, BorderLayout.WEST ); // drivercontrol left

			//=== helling/snelheid panel
			snelheidPanel = new MVerticalSliderPanel(
				new int[]{ -10, 0, 30, 60, 90 }, 0, 100, 
				colorSlider, "$v", " km/h", 
				new SliderListener(), 0
			);
			snelheidPanel.setPreferredSize( new Dimension( sliderWidth, sliderHeight ) );
			// The speed slider is shown only when simulation is off, the same rule
			// SimulationListener applies.
			snelheidPanel.setVisible( !simulationEnabled );
			
			hellingPanel = new MVerticalSliderPanel( 
				new int[]{ -20, -10, 0, 10, 20 }, 0, 10, 
				colorSlider, "helling", " %", 
				new SliderListener(), 0
			);
			hellingPanel.setPreferredSize( new Dimension( sliderWidth, sliderHeight ) );

			// simulation panel
			JPanel simulationButtonPanel = new JPanel();
			// The listener is added after the button is created in its initial state, so that
			// state does not fire it.
			simulationButton = new JToggleButton( "simulation", simulationEnabled );
			simulationButton.addItemListener( new SimulationListener() );
			simulationButtonPanel.add( simulationButton, BorderLayout.SOUTH );
			simulationControlPanel = new JPanel();
			simulationControlPanel.setBorder( new TitledBorder( "simulatiepaneel" ) );
			simulationControlPanel.setLayout( new BorderLayout() );
			simulationControlPanel.add( snelheidPanel, BorderLayout.WEST );
			simulationControlPanel.add( hellingPanel, BorderLayout.EAST );
			simulationControlPanel.add( simulationButtonPanel, BorderLayout.SOUTH );
			add( simulationControlPanel, BorderLayout.EAST ); // simulation control right
		}
	}

	// handle exception
	private void handleException( Exception e ) {
		e.printStackTrace();
		StackTraceElement[] e2 = e.getStackTrace();
		// Builds the dialog text from the exception and each stack frame, one per line.
		String str = e.toString() + "\n";
		System.out.println( str );
		for ( int i=0; i<e2.length; i++ ) {
			str = str + e2[i].toString() + "\n";
		}
		JOptionPane.showMessageDialog( this, str );
		// Exits the JVM once the dialog is closed, so an exception in any listener or in the timer
		// ends the program.
		System.exit( 0 );
	}

}
