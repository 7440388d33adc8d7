/*
 * Drives the lanriren window on the Swing event thread and checks its menus, gear buttons,
 * sliders, simulation switch, help dialogs and JPEG export against the model. Tests call open,
 * which runs MApplication.main and takes the MainPanel's private bus and dieselmotor by
 * reflection; helpers then find buttons by their text and sliders by their minimum. Timed tests
 * poll from the test thread in 50 ms steps, and close stops all timers and disposes every window
 * after each test.
 */
package lanriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import mjh.evt.MBus02;
import mjh.evt.MDieselMotor02;
import mjh.graphics.MJPEG;
import mjh.util.MExtensionFilter;

public class MApplicationTest {

	/**
	 * Holds the compiled AppletHost classes and the saved JPEG.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A failed job ends in MainPanel's modal error dialog, which would hold the test forever. */
	@Rule
	public Timeout timeout = Timeout.seconds(30);

	private JFrame frame;
	private MainPanel panel;
	private MBus02 bus;
	private MDieselMotor02 dieselmotor;

	/**
	 * Runs the callable on the event thread, where the panel's timer also runs, and waits for it.
	 * Checked exceptions are wrapped so the Runnable can throw them; invokeAndWait hands any
	 * throwable, a failed assertion too, back as InvocationTargetException, which fails the test.
	 */
	private static <T> T onEdt(Callable<T> callable) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/**
	 * getDeclaredField looks only in the object's own class, not in its superclasses.
	 */
	private static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * Depth-first, root before children, giving the first match or null. A JMenu keeps its items
	 * in a popup rather than among its children, so getMenuComponents is needed to reach them.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T find(Component root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test((T)root)) return (T)root;
		Component[] children = root instanceof JMenu ? ((JMenu)root).getMenuComponents()
				: root instanceof Container ? ((Container)root).getComponents() : new Component[0];
		for (Component child : children) {
			T found = find(child, type, test);
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Menus are AbstractButtons too, so the first component in search order with exactly this text
	 * wins.
	 */
	private AbstractButton button(String text) {
		return find(frame, AbstractButton.class, b -> b.getText().equals(text));
	}

	/**
	 * Sliders are told apart by minimum: -250 is gas, 0 brake, -200 slope and -1000 speed.
	 */
	private JSlider slider(int minimum) {
		return find(frame, JSlider.class, s -> s.getMinimum() == minimum);
	}

	/**
	 * Frames from earlier tests are disposed and so not visible, leaving the visible frame titled
	 * lanriren as the one main just built.
	 */
	private void open() throws Exception {
		onEdt(() -> {
			MApplication.main(new String[0]);
			for (Frame f : Frame.getFrames())
				if (f.isVisible() && f.getTitle().equals("lanriren")) frame = (JFrame)f;
			panel = find(frame, MainPanel.class, p -> true);
			bus = (MBus02)field(panel, "bus");
			dieselmotor = (MDieselMotor02)field(panel, "dieselmotor");
			return null;
		});
	}

	/** D at rest with the parking brake on, then half gas: the engine starts and the brake is released. */
	private void driveOff() throws Exception {
		onEdt(() -> {
			button("D").doClick();
			slider(-250).setValue(500);
			return null;
		});
	}

	/**
	 * About five seconds of polling; if no value passes, the last reading is returned so the
	 * caller's assertion shows it.
	 */
	private double waitForSpeed(Predicate<Double> test) throws Exception {
		for (int i = 0; i < 100; i++) {
			double v = onEdt(() -> bus.d("v"));
			if (test.test(v)) return v;
			Thread.sleep(50);
		}
		return onEdt(() -> bus.d("v"));
	}

	/**
	 * Timers are stopped before every window is disposed, dialogs and the AppletHost frame
	 * included, so no timer drives a model after its test.
	 */
	@After
	public void close() throws Exception {
		onEdt(() -> {
			for (Frame f : Frame.getFrames()) {
				MainPanel p = find(f, MainPanel.class, x -> true);
				MainPanel_1 p1 = find(f, MainPanel_1.class, x -> true);
				if (p != null) ((Timer)field(p, "timer")).stop();
				if (p1 != null) ((Timer)field(p1, "timer")).stop();
			}
			for (Window w : Window.getWindows()) w.dispose();
			return null;
		});
	}

	@Test
	public void windowHasFileAndHelpAndTheHostedAppletHelpOnly() throws Exception {
		open();
		JMenuBar menuBar = frame.getJMenuBar();
		assertEquals(2, menuBar.getMenuCount());
		assertEquals("File", menuBar.getMenu(0).getText());
		assertEquals("Help", menuBar.getMenu(1).getText());

		// MApplet's class location is the class path for compiling the example, whose path is
		// relative to the working directory.
		File classes = new File(MApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
				folder.getRoot().getPath(), "-cp", classes.getPath(), "examples/AppletHost.java"));
		try (URLClassLoader loader = new URLClassLoader(new URL[]{folder.getRoot().toURI().toURL()},
				getClass().getClassLoader())) {
			// The cast passes the empty array as main's one argument instead of spreading it as
			// varargs.
			loader.loadClass("AppletHost").getMethod("main", String[].class).invoke(null, (Object)new String[0]);
		}
		MApplet applet = onEdt(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isVisible() && f.getTitle().equals("MApplet")) return find(f, MApplet.class, a -> true);
			return null;
		});
		assertNotNull(applet);
		assertEquals(1, applet.getJMenuBar().getMenuCount());
		assertEquals("Help", applet.getJMenuBar().getMenu(0).getText());
	}

	@Test
	public void gasStartsTheEngineAndTheStartZoneGivesNoGas() throws Exception {
		open();
		onEdt(() -> {
			JSlider gas = slider(-250);
			JLabel label = find(frame, JLabel.class, l -> l.getText().endsWith(" %") && l.getParent() == gas.getParent());
			// -100 lies in the start zone below zero: n must equal n_stat at once.
			gas.setValue(-100);
			assertEquals(dieselmotor.d("n_stat"), dieselmotor.d("n"), 0);
			// Position 500 shows 50 % and gaspedaalstand 0.5, so ten positions make one percent.
			gas.setValue(500);
			assertEquals("50 %", label.getText());
			assertEquals(0.5, dieselmotor.d("gaspedaalstand"), 0);
			gas.setValue(-200);
			assertEquals("0 %", label.getText());
			assertEquals(0, dieselmotor.d("gaspedaalstand"), 0);
			return null;
		});
	}

	@Test
	public void gearIsTakenAtRestAndRefusedWhileMoving() throws Exception {
		open();
		onEdt(() -> {
			button("D").doClick();
			assertTrue(button("D").isSelected());
			assertEquals(1, panel.direction);
			// Once moving, R is refused: D stays selected and direction stays 1.
			bus.setSpeed(10);
			button("R").doClick();
			assertTrue(button("D").isSelected());
			assertFalse(button("R").isSelected());
			assertEquals(1, panel.direction);
			return null;
		});
	}

	@Test
	public void gasDrivesTheBusAndTheFullBrakeStopsIt() throws Exception {
		open();
		driveOff();
		// driveOff's gas must already have released the halterem.
		assertFalse((Boolean)onEdt(() -> field(panel, "halteremEnabled")));
		assertTrue(waitForSpeed(v -> v > 0.5) > 0.5);
		onEdt(() -> {
			slider(0).setValue(1000);
			return null;
		});
		assertEquals(0, waitForSpeed(v -> v == 0), 0);
		// With the timer still running, v must stay at exactly 0 for another half second.
		Thread.sleep(500);
		assertEquals(0, onEdt(() -> bus.d("v")), 0);
	}

	@Test
	public void halteremIsRefusedWhileMovingAndStopsTheEngineAtRest() throws Exception {
		open();
		driveOff();
		// One event-thread job, so the timer cannot tick between setSpeed and the clicks.
		onEdt(() -> {
			AbstractButton halterem = button("halterem");
			bus.setSpeed(10);
			halterem.doClick();
			assertFalse((Boolean)field(panel, "halteremEnabled"));
			bus.setSpeed(0);
			halterem.doClick();
			assertTrue((Boolean)field(panel, "halteremEnabled"));
			assertEquals(0, dieselmotor.d("n"), 0);
			assertEquals(bus.d("F_halte_max"), bus.d("F_halte"), 0);
			return null;
		});
	}

	@Test
	public void simulationOffShowsTheSpeedSlider() throws Exception {
		open();
		onEdt(() -> {
			AbstractButton simulation = button("simulation");
			JSlider speed = slider(-1000);
			Timer timer = (Timer)field(panel, "timer");
			// Switching off stops the timer and shows the speed slider's panel; position 3600 then
			// sets v to 10.
			simulation.doClick();
			assertFalse(timer.isRunning());
			assertTrue(speed.getParent().isVisible());
			speed.setValue(3600);
			assertEquals(10, bus.d("v"), 1e-9);
			simulation.doClick();
			assertTrue(timer.isRunning());
			assertFalse(speed.getParent().isVisible());
			return null;
		});
	}

	@Test
	public void slopeRaisesTheLoadForce() throws Exception {
		open();
		onEdt(() -> {
			double level = bus.d("F_l");
			// Position 100 reads as helling 0.1.
			slider(-200).setValue(100);
			assertEquals(0.1, bus.d("helling"), 0);
			assertTrue(bus.d("F_l") > level + 1000);
			return null;
		});
	}

	@Test
	public void helpAndAboutOpenTheirDialogs() throws Exception {
		open();
		onEdt(() -> {
			JMenu help = frame.getJMenuBar().getMenu(1);
			// The Help menu is itself an AbstractButton with the text Help and would be found
			// first, so it is skipped.
			find(help, AbstractButton.class, b -> b != help && b.getText().equals("Help")).doClick();
			find(help, AbstractButton.class, b -> b.getText().equals("About")).doClick();
			JDialog rules = null, about = null;
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible()) {
					if (((JDialog)w).getTitle().equals("Spelregels")) rules = (JDialog)w;
					if (((JDialog)w).getTitle().equals("About")) about = (JDialog)w;
				}
			assertTrue(find(rules, JTextArea.class, t -> true).getText().startsWith("Spelregels:\nHij start"));
			assertTrue(((String)find(about, JOptionPane.class, p -> true).getMessage()).startsWith("EMechForce\n"));
			return null;
		});
	}

	@Test
	public void saveAsJpegWritesTheDrawing() throws Exception {
		open();
		AbstractButton save = onEdt(() -> find(frame.getJMenuBar().getMenu(0), AbstractButton.class,
				b -> b.getText().equals("Save As JPEG")));
		// invokeLater, not onEdt: the modal save dialog would hold invokeAndWait until it closed,
		// so the test thread polls for the chooser instead.
		SwingUtilities.invokeLater(save::doClick);
		JFileChooser chooser = null;
		for (int i = 0; i < 100 && chooser == null; i++) {
			Thread.sleep(50);
			chooser = onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isVisible()) return find(w, JFileChooser.class, c -> true);
				return null;
			});
		}
		assertEquals("demo.jpg", chooser.getSelectedFile().getName());
		assertTrue(chooser.getFileFilter() instanceof MExtensionFilter);
		assertEquals("(*.jpg)", chooser.getFileFilter().getDescription());
		File file = new File(folder.getRoot(), "demo.jpg");
		JFileChooser dialog = chooser;
		onEdt(() -> {
			dialog.setSelectedFile(file);
			dialog.approveSelection();
			return null;
		});
		// Writing has begun once the file is non-empty; the empty job runs only after the click
		// handler returns, so the file is complete when read.
		for (int i = 0; i < 100 && file.length() == 0; i++) Thread.sleep(50);
		onEdt(() -> null);
		assertEquals(780, MJPEG.loadJPEG(file).getWidth());
		assertEquals(200, MJPEG.loadJPEG(file).getHeight());
	}

	@Test
	public void mainPanel1GasStartsItsEngine() throws Exception {
		// MainPanel_1 in a plain frame: gas at -100 must also set its engine's n to n_stat.
		onEdt(() -> {
			frame = new JFrame();
			MainPanel_1 panel1 = new MainPanel_1();
			frame.add(panel1);
			frame.pack();
			frame.setVisible(true);
			find(frame, JSlider.class, s -> s.getMinimum() == -250).setValue(-100);
			MDieselMotor02 motor = (MDieselMotor02)field(panel1, "dieselmotor");
			assertEquals(motor.d("n_stat"), motor.d("n"), 0);
			return null;
		});
	}

}
