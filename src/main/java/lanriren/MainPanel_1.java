/*
 * Builds the central Swing panel of a vehicle simulation. The upper DrawingPanel shows one
 * composed image. The lower ControlPanel holds the driver's controls (direction buttons, halterem
 * button, brake and gas sliders, two instruments) and the simulation controls (speed and slope
 * sliders, a simulation toggle). Every listener and each MTimer tick change the shared
 * dieselmotor, evt and bus objects and then call computations. That method sets the engine speed
 * from the gas position, passes torque and speed between evt and bus, updates the instruments and
 * redraws the image. The direction and halteremEnabled fields hold shared state that decides which
 * of these steps run.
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
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import mjh.evt.MDieselMotor02;
import mjh.util.MVerticalSliderPanel;
import mjh.util.text.MTextPanel;
import mjh.utilities.MTimer;
import mjh.utilities.MU;

/**
 * Deze klasse hoort tot de lanriren-applicatie.
 * Het is het centrale paneel.
 *
 * zie ook EVT02, MBus02, MDieselMotor02
 */

public class MainPanel_1 extends JPanel implements ActionListener
{
    // <editor-fold defaultstate="collapsed" desc=" Declaration ">
    private Container container;
    private mjh.evt.EVT02 evt;
    private mjh.evt.MBus02 bus;
    private MDieselMotor02 dieselmotor;
    /**
     * Serves as the last power point of the curve built in the constructor, and scales the gas
     * fraction in computations, so both stay in step when this value changes.
     */
    private double maxPower = 110e3;
    private mjh.evt.StuksgewijsLineair vermogentoerenkromme;
    /**
     * When true, the timer integrates the speed and the manual speed slider is hidden. When false,
     * the timer is stopped and the slider is shown.
     */
    private boolean simulationEnabled = true;
    /**
     * Starts true and is cleared by the gas slider once a direction other than neutral is chosen.
     * The halterem button sets it again only near standstill.
     */
    private boolean halteremEnabled = true;
    private mjh.evt.Instrument toerenteller, snelheidsmeter;
    /**
     * Takes only the values 0 (N), 1 (D) and -1 (R), set by DirectionListener and read by
     * computations.
     */
    int direction = 0; // is: richting waarin de wagen staat; moet: richting die de bestuurder wilt
    JPanel directionSliderPanel;

    JSlider gasSlider;
    private MVerticalSliderPanel remPanel, hellingPanel, snelheidPanel;
    private JLabel gasLabel;
    DrawingPanel drawingPanel;
    ControlPanel controlPanel;
    mjh.graphics.MImage image, imageCentre;
    /**
     * The three widths are the left, centre and right sections of the composed image, all with
     * height hUpper. The same numbers are passed to createImages and used as x offsets in
     * drawImage.
     */
    private int wLeft = 200, wCentre = 380, wRight = 200, hUpper = 200;
    private int w = 700, h = 600;
    private int leftMargin = 30;
    private mjh.utilities.MTimer timer;
    private int delay = 100;
    private java.util.Hashtable quantities;
    // </editor-fold>

    public MainPanel_1() throws Exception
    {
        // Kept so that inner listeners can pass this panel as the ImageObserver.
        container = this;
        quantities = new java.util.Hashtable();
        timer = new MTimer(delay, new TimerListener());
        dieselmotor = new MDieselMotor02(null);
        evt = new mjh.evt.EVT02();
        bus = new mjh.evt.MBus02();
        bus.setDefaultQuantities();
        bus.set("n_tr", 11.79);
        bus.set("mass", 12000. - 500);
        bus.set("f_r", 0.0055);
        bus.set("alpha_lucht", 2.77);
        // Pairs element by element with PArray to form the curve, so the first point is the
        // motor's n_stat at zero power.
        double[] nArray =
        {
            dieselmotor.d("n_stat"), 15d, 22d, 25d, 35d
        };
        double[] PArray =
        {
            0, 25e3, 45e3, 90e3, maxPower
        };
        vermogentoerenkromme = new mjh.evt.StuksgewijsLineair(nArray, PArray);
        // Two equal rows: drawingPanel is added first and sits on top, controlPanel sits below.
        setLayout(new GridLayout(2, 1));
        drawingPanel = new DrawingPanel();
        add(drawingPanel);
        // Both instruments must exist before ControlPanel is built, because its constructor adds
        // them to the instrument panel.
        toerenteller = new mjh.evt.Instrument(100, 5, "toerental");
        snelheidsmeter = new mjh.evt.Instrument(100, 10, "snelheid");
        // ControlPanel creates gasSlider, remPanel and the other sliders. computations reads
        // gasSlider, so it must not run before this line.
        controlPanel = new ControlPanel();
        add(controlPanel);
        dieselmotor.createImages(wLeft, hUpper, this);
        evt.createImages(wCentre, hUpper, this);
        bus.createImages(wRight, hUpper, this);
        imageCentre = new mjh.graphics.MImage(wCentre, hUpper);
        // Wide enough to hold all three sections side by side, e.g. 200 + 380 + 200 = 780 pixels.
        image = new mjh.graphics.MImage(wLeft + wCentre + wRight, hUpper);
        controlPanel.repaint();
        // Runs once to set the initial motor and bus state and draw the first image before the
        // timer starts its ticks.
        computations();
        if(simulationEnabled)
        {
            timer.start();
        }
    }

    public void actionPerformed(ActionEvent ae)
    {
        // Only the "Save As JPEG" command is handled; any other command is ignored.
        if(ae.getActionCommand().equals("Save As JPEG"))
        {
            mjh.graphics.MJPEG.chooseFileAndSaveAsJPEG(image, ".", "demo.jpg", this);
        }
    }
    
    protected BufferedImage createSaveAsJPEGImage()
    {
        // Covers the full composed width and the height hUpper.
        return image.getSubimage(0, 0, wLeft + wCentre + wRight, hUpper);
    }

// <editor-fold defaultstate="collapsed" desc=" lanriren/TimerListener ">
    private class TimerListener implements java.awt.event.ActionListener
    {

        public void actionPerformed(java.awt.event.ActionEvent ae)
        {
            try
            {
            double timeOld = timer.getTimeOld();
            // The time step is the difference between the timer's current time and its previous
            // time.
            double deltaT = timer.getTime() - timeOld;
            double a = bus.d("a");
            double vOld = bus.d("v");
            // Explicit Euler step. For example vOld = 0.2, a = -3 and deltaT = 0.1 give vNew =
            // -0.1.
            double vNew = vOld + deltaT * a;
            // The product is negative only when the sign flips, so braking stops at 0 instead of
            // reversing. Starting from vOld = 0 gives a product of 0 and is not clamped.
            if(vNew * vOld < 0) // wagen komt tot stilstand
            {
                vNew = 0;
            }
            bus.setSpeed(vNew);
            computations();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" lanriren/SliderListener ">
    private class SliderListener implements javax.swing.event.ChangeListener
    {

        public void stateChanged(javax.swing.event.ChangeEvent ce)
        {
            try
            {
            if(remPanel.getSlider().equals(ce.getSource()))
            {
                // The brake slider value is divided by 100, so 50 becomes 0.5.
                bus.setBrake(remPanel.getValue() / 100.);
            }
            else if(gasSlider.equals(ce.getSource()))
            {
                // The slider runs from -250 to 1000. Values below 0 send 0 to the motor; 0 to 1000
                // map to 0.0 to 1.0.
                int acceleratorPedalPosition = gasSlider.getValue();
                if(acceleratorPedalPosition < 0)
                {
                    gasLabel.setText(Integer.toString(0) + " %");
                    dieselmotor.set("gaspedaalstand", 0.);
                }
                else
                {
                    // Integer division gives the percent label, e.g. 500 becomes "50 %" and the
                    // motor gets 0.5.
                    gasLabel.setText(Integer.toString(acceleratorPedalPosition / 10) + " %");
                    dieselmotor.set("gaspedaalstand", acceleratorPedalPosition / 1000.);
                }
                // Values from -124 upward (the "start" label sits at -125) count as gas. This
                // starts a stopped motor even while the motor pedal value is still 0.
                if(acceleratorPedalPosition > -125) //gastoevoer en motorstart
                {
                    if(dieselmotor.d("n") < 1e-4) //motor is gestopt
                    {
                        dieselmotor.start();
                        Toolkit.getDefaultToolkit().beep();
                        Graphics2D g2D = image.getGraphics2D();
                        // Draws the centre section in red into the shared image, and
                        // paintImmediately shows it at once instead of waiting for a queued
                        // repaint while this handler is still running.
                        g2D.drawImage(evt.getImage(dieselmotor, bus, Color.red), wLeft, 0, container);
                        drawingPanel.paintImmediately(wLeft, 0, wCentre, hUpper);
                        MU.delay(1000);
                        Toolkit.getDefaultToolkit().beep();
                    }
                    // The halterem is released only once, on the first gas input with D or R
                    // selected, because halteremEnabled is then false.
                    if((direction != 0) & halteremEnabled)
                    {
                        bus.setHalterem(false); // halterem los
                        halteremEnabled = false;
                        Toolkit.getDefaultToolkit().beep();
                    }
                }
            }
            else if(snelheidPanel.getSlider().equals(ce.getSource()))
            {
                // The km/h value is converted to m/s, e.g. 36 becomes 10. The slider is then set
                // back from the bus speed, so it shows the value bus actually holds.
                bus.setSpeed(snelheidPanel.getValue() / 3.6);
                snelheidPanel.set(bus.d("v") * 3.6);
            }
            else if(hellingPanel.getSlider().equals(ce.getSource()))
            {
                // The slope slider value is divided by 100, so 10 becomes 0.1.
                bus.setSlope(hellingPanel.getValue() / 100.);
            }
            computations();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" lanriren/DirectionListener ">
    private class DirectionListener implements java.awt.event.ItemListener
    {

        public void itemStateChanged(ItemEvent ie)
        {
            // Changing the selection in the ButtonGroup also fires DESELECTED on the old button.
            // Only the SELECTED event is handled.
            if(ie.getStateChange() != ItemEvent.SELECTED) return;
            try
            {
            // alleen wisselen bij stilstand, getrapte rem en zonder gas
            if(bus.d("F_b") > 0.1 & Math.abs(bus.d("v")) < 0.1 & dieselmotor.d("gaspedaalstand") < 0.01)
            {
                if(n.isSelected())
                {
                    direction = 0;
                }
                else if(d.isSelected())
                {
                    direction = 1;
                }
                else
                {
                    direction = -1;
                }
                // The new direction is accepted only if the brake force is above 0.1, |v| is below
                // 0.1 and the pedal is below 0.01.
                evt.setDirection(direction);
                Toolkit.getDefaultToolkit().beep();
            }
            else
            {
                // Otherwise the button that matches the current direction is reselected. That
                // fires this listener again with a button that now matches direction, so no branch
                // changes anything and the loop ends. For example, with direction = 1 and N
                // clicked, D is reselected.
                if(n.isSelected())
                {
                    if(direction == 1)
                    {
                        d.setSelected(true);
                    }
                    else if(direction == -1)
                    {
                        r.setSelected(true);
                    }
                }
                else if(d.isSelected())
                {
                    if(direction == 0)
                    {
                        n.setSelected(true);
                    }
                    else if(direction == -1)
                    {
                        r.setSelected(true);
                    }
                }
                else //r is selected
                {
                    if(direction == 1)
                    {
                        d.setSelected(true);
                    }
                    else if(direction == 0)
                    {
                        n.setSelected(true);
                    }
                }
                r.repaint();
                n.repaint();
                d.repaint();
            }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }// </editor-fold>

    private JRadioButton r, n, d;

// <editor-fold defaultstate="collapsed" desc=" lanriren/HalteremListener ">
    private class HalteremListener implements java.awt.event.ActionListener
    {

        public void actionPerformed(ActionEvent ae)
        {
            try
            {
            // This takes effect only with the halterem released and |v| below 0.5. It then stops
            // the motor, so a later gas input restarts it.
            if((Math.abs(bus.d("v")) < 0.5) & !halteremEnabled)
            {
                Toolkit.getDefaultToolkit().beep();
                halteremEnabled = true;
                dieselmotor.stop();
                computations();
            }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" lanriren/SimulationListener ">
    private class SimulationListener implements java.awt.event.ItemListener
    {
        public void itemStateChanged(ItemEvent ie)
        {
            try
            {
            // Turning simulation on hides the manual speed slider and resumes the timer.
            if(ie.getStateChange() == java.awt.event.ItemEvent.SELECTED)
            {
                simulationEnabled = true;
                snelheidPanel.setVisible(false);
                timer.start();
            }
            else
            {
                // The timer is stopped first, so no tick changes v after the slider has been set
                // to the current speed in km/h.
                timer.stop();
                simulationEnabled = false;
                snelheidPanel.set(bus.d("v") * 3.6);
                snelheidPanel.setVisible(true);
            }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }// </editor-fold>

    private void computations() throws Exception
    {
        // The motor counts as running when its n is above 1e-4, the same threshold the gas handler
        // uses to decide whether to start it.
        boolean motorDraait = dieselmotor.d("n") > 1e-4;
        // This is the raw slider value from -250 to 1000 and is compared below with the start
        // threshold -125. gas is the motor's 0 to 1 pedal value.
        double gaspedaalstand = gasSlider.getValue();
        double gas = dieselmotor.d("gaspedaalstand");
        double v_kantel = 4.3;
        double p0 = 20e3; // vermogenspiegel
        // gas scales maxPower, the last PArray entry, so full pedal asks the curve for the speed at
        // 110e3 W, its last point.
        double n_wens = vermogentoerenkromme.getX(gas * maxPower);

        // In neutral a running motor is set to no load; evt and bus then only get the direction
        // and the speed-derived n2.
        if(direction == 0) // neutral
        {
            if(motorDraait)
            {
                dieselmotor.setNoLoad();

            }
        }
        else if(direction == 1)  // forward
        {
            double v = bus.d("v");
            // Below 0.1 m/s the motor speed is capped at the speed the motor gives for p0. The cap
            // applies only with the pedal past start and the motor running.
            if(v < 0.1) // stilstand
            {
                // n_wens(p<=p0 )=n_max
                if(gaspedaalstand > -125 & motorDraait)
                {
                    double n_max = dieselmotor.getNAsFunctionOfP(p0);
                    dieselmotor.setN(n_wens > n_max ? n_max : n_wens);
                }
            }
            else if(v < v_kantel)
            {
                // Between standstill and v_kantel the power cap rises linearly from p0 to
                // maxPower. For v = 2 it is 20e3 + 90e3 / 4.3 * 2 ≈ 61860 W.
                double n_max = dieselmotor.getNAsFunctionOfP(p0 + (maxPower - p0) / v_kantel * v);
                dieselmotor.setN(n_wens > n_max ? n_max : n_wens);
            }
            else // v>= v_kantel
            {
                // From v_kantel upward the gas alone sets the motor speed, with no cap.
                dieselmotor.setN(n_wens);
            }
                 evt.set("n", dieselmotor.d("n")); 
        }
        else // direction == -1 reverse; is gelijk aan forward mits p(n)=p0
        {
            // n_wens(p<=p0 )=n_max
            if(gaspedaalstand > -125 & motorDraait)
            {
                // In reverse the cap stays at the p0 level whatever the speed, which is the same
                // as the forward standstill case.
                double n_max = dieselmotor.getNAsFunctionOfP(p0);
                dieselmotor.setN(n_wens > n_max ? n_max : n_wens);
            }
             evt.set("n", dieselmotor.d("n")); 
        }
        evt.setDirection(direction);
        // Computes v * n_tr / (2π) from the bus speed and n_tr. For example v = 10 with n_tr =
        // 11.79 gives about 18.8.
        double n2 = bus.d("v") / (2 * Math.PI / bus.d("n_tr"));

        bus.setHalterem(halteremEnabled);
        // With the halterem released, evt takes the motor torque T and n2 and produces T_2, which
        // goes to bus. With the halterem engaged, bus gets zero torque.
        if(!halteremEnabled)
        {
            evt.set(dieselmotor.d("T"), n2);//qs input
            bus.setNAndT(n2, evt.d("T_2"));//qs input
        }
        else //halterem
        {
            bus.setNAndT(n2, 0);
        }
        // Instrument inputs are scaled so that n = 2500/60 and 100 km/h each read 1.0. For example
        // v = 10 m/s gives 36 km/h and a reading of 0.36.
        toerenteller.set(dieselmotor.d("n") * 60 / 2500);
        snelheidsmeter.set(bus.d("v") * 3.6 / 100);
        drawImage();
    }

    public void drawImage() throws Exception
    {
        Graphics2D g2D = image.getGraphics2D();
        // Composes the motor, evt and bus sections left to right at x = 0, wLeft and wLeft +
        // wCentre.
        g2D.drawImage(dieselmotor.getImage(), 0, 0, this);
        g2D.drawImage(evt.getImage(dieselmotor, bus, Color.black), wLeft, 0, this);
        g2D.drawImage(bus.getImage(halteremEnabled), wLeft + wCentre, 0, this); // halt
        toerenteller.repaint();
        snelheidsmeter.repaint();
        drawingPanel.repaint();
    }

// <editor-fold defaultstate="collapsed" desc=" DrawingPanel ('north' component) ">
    private class DrawingPanel extends JPanel
    {

        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            // The panel only paints the image that drawImage composed, offset by 10 pixels in each
            // direction.
            g.drawImage(image, 10, 10, this);
        }
    }// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" ControlPanel ('south' component) ">
    private class ControlPanel extends JPanel
    {
        JPanel driverPanel, driverControlPanel, simulationControlPanel;

        /**
         * Taken from this panel's background while the field is initialized, and reused for every
         * slider and the gas panel.
         */
        Color colorSlider = this.getBackground();
        private JToggleButton simulationButton;
        int sliderWidth = 50, sliderHeight = 130, sliderHeightLeft = 190;

        public ControlPanel()
        {
            setBorder(BorderFactory.createRaisedBevelBorder());
            setLayout(new BorderLayout());
            // driverPanel
            driverPanel = new JPanel();
            driverPanel.setLayout(new BorderLayout());
            driverPanel.setBorder(new TitledBorder("chauffeurspaneel"));

            // driver links: instrumenten + switch
            JPanel driverLeft = new JPanel();
            driverLeft.setLayout(new BorderLayout());

            // Instrument
            JPanel instrumentPanel = new JPanel();
            instrumentPanel.setLayout(new BorderLayout());
            {
                instrumentPanel.add(toerenteller, BorderLayout.WEST);
                instrumentPanel.add(snelheidsmeter, BorderLayout.EAST);
            }
            // schakelaar
            JPanel switchPanel = new JPanel();
            switchPanel.setLayout(new BorderLayout());
// richting en halterem
            {
                Hashtable sliderTable = new Hashtable();
                // Maps slider positions to labels.
                sliderTable.put(new Integer(-10), new JLabel("D"));
                sliderTable.put(new Integer(0), new JLabel("N"));
                sliderTable.put(new Integer(10), new JLabel("R"));
                directionSliderPanel = new JPanel();
                directionSliderPanel.setLayout(new GridLayout(3, 1));
                ButtonGroup bg = new ButtonGroup();
                r = new JRadioButton("R");
                n = new JRadioButton("N");
                d = new JRadioButton("D");
                directionSliderPanel.add(r);
                directionSliderPanel.add(n);
                directionSliderPanel.add(d);
                bg.add(r);
                bg.add(n);
                bg.add(d);
                // Each button gets its own DirectionListener. They keep no state of their own and
                // share direction through the outer panel.
                r.addItemListener(new DirectionListener());
                n.addItemListener(new DirectionListener());
                d.addItemListener(new DirectionListener());
                // Selecting N fires DirectionListener while the panel is being built. With
                // direction already 0, neither branch changes it.
                n.setSelected(true);
                switchPanel.add(directionSliderPanel, BorderLayout.NORTH);
                JPanel halteremPanel = new JPanel();
                JButton halteremButton = new JButton("halterem");
                halteremButton.addActionListener(new HalteremListener());
                halteremPanel.add(halteremButton);
                switchPanel.add(halteremPanel, BorderLayout.SOUTH);
            }
            driverLeft.add(instrumentPanel, BorderLayout.NORTH);
            driverLeft.add(switchPanel, BorderLayout.SOUTH);
            JPanel driverRight = new JPanel();
            {
                remPanel = new MVerticalSliderPanel(new int[]
                        {
                            0, 25, 50, 75, 100
                        }, 0, 10,
                        colorSlider,
                        "rem", " %",
                        new SliderListener(), 0);
                remPanel.setPreferredSize(new Dimension(sliderWidth, sliderHeightLeft));
            }
            JPanel gasPanel = new JPanel();
            {
                Hashtable gasTable = new Hashtable();
                // Labels -125 as "start" and 0, 250, 500, 750 and 1000 as 0, 25, 50, 75 and 100.
                gasTable.put(new Integer(-125), new JLabel("start"));
                for(int i = 0; i < 5; i++)
                {
                    gasTable.put(new Integer(i * 250), new JLabel(Integer.toString(i * 25))); //Labels
                }
                // Starts at -250, below the start threshold, so the motor is not started until the
                // driver moves the slider.
                gasSlider = new JSlider(JSlider.VERTICAL, -250, 1000, -250);
                gasSlider.setPreferredSize(new Dimension(sliderWidth, sliderHeightLeft));
                gasSlider.setLabelTable(gasTable);
                gasSlider.setPaintLabels(true);
                gasSlider.addChangeListener(new SliderListener());
                gasSlider.setBackground(colorSlider);
                gasPanel.setLayout(new BorderLayout());
                gasPanel.setBackground(colorSlider);
                gasPanel.add(gasSlider, BorderLayout.CENTER);
                gasPanel.add(new MTextPanel("gas"), BorderLayout.NORTH);
                gasLabel = new JLabel(Integer.toString(0) + " %", JLabel.CENTER);
                gasPanel.add(gasLabel, BorderLayout.SOUTH);
                gasPanel.add(gasSlider);
            }
            driverRight.add(remPanel);
            driverRight.add(gasPanel);
            driverPanel.add(driverLeft, BorderLayout.WEST);
            driverPanel.add(driverRight, BorderLayout.EAST);

            add(driverPanel, BorderLayout.WEST);
            snelheidPanel = new MVerticalSliderPanel(new int[]
                    {
                        -10, 0, 30, 60, 90
                    }, 0, 100,
                    colorSlider,
                    "$v", " km/h",
                    new SliderListener(), 0);
            snelheidPanel.setPreferredSize(new Dimension(sliderWidth, sliderHeight));
            // Visible only while simulation is off, matching what SimulationListener toggles
            // later.
            snelheidPanel.setVisible(!simulationEnabled);
            hellingPanel = new MVerticalSliderPanel(new int[]
                    {
                        -20, -10, 0, 10, 20
                    }, 0, 10,
                    colorSlider,
                    "helling", " %",
                    new SliderListener(), 0);
            hellingPanel.setPreferredSize(new Dimension(sliderWidth, sliderHeight));
            JPanel simulationButtonPanel = new JPanel();
            // The toggle starts in the state of simulationEnabled, so its first change event
            // switches the simulation off.
            simulationButton = new JToggleButton("simulation", simulationEnabled);
            simulationButton.addItemListener(new SimulationListener());
            simulationButtonPanel.add(simulationButton, BorderLayout.SOUTH);
            simulationControlPanel = new JPanel();
            simulationControlPanel.setBorder(new TitledBorder("simulatiepaneel"));

            simulationControlPanel.setLayout(new BorderLayout());
            simulationControlPanel.add(snelheidPanel, BorderLayout.WEST);
            simulationControlPanel.add(hellingPanel, BorderLayout.EAST);
            simulationControlPanel.add(simulationButtonPanel, BorderLayout.SOUTH);
            add(simulationControlPanel, BorderLayout.EAST);
        }
    }// </editor-fold>

}
