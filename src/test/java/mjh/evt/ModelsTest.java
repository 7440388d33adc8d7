/*
 * Checks models without a window: a piecewise-linear curve, MBus02's forces, EVT02's torque sign
 * and MDieselMotor02's speed rules.
 */
package mjh.evt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelsTest {

	@Test
	public void stuksgewijsLineair() {
		StuksgewijsLineair curve = new StuksgewijsLineair(
				new double[]{0, 10, 20}, new double[]{0, 100, 50});

		// Through (0,0), (10,100) and (20,50); past the last point getY gives 0.
		assertEquals(50, curve.getY(5), 1e-9);
		assertEquals(75, curve.getY(15), 1e-9);
		assertEquals(0, curve.getY(25), 0);
		// Of the two x with y 50, which are 5 and 20, getX gives 5; an unreachable 200 gives the
		// last x, or else the fallback.
		assertEquals(5, curve.getX(50), 1e-9);
		assertEquals(20, curve.getX(200), 0);
		assertEquals(-1, curve.getXElseXNotFound(200, -1), 0);
	}

	@Test
	public void busBrakeIsTheLargerBrakeAndSlopeAddsToLoadForce() throws Exception {
		MBus02 bus = new MBus02();
		bus.setDefaultQuantities();
		bus.set("mass", 11500.0);

		// With halterem on, F_b is the larger of the two: 30000 at brake 0.5, and 7000 at brake 0.
		bus.setBrake(0.5);
		bus.setHalterem(true);
		assertEquals(30000, bus.d("F_b"), 0);
		bus.setBrake(0);
		assertEquals(7000, bus.d("F_b"), 0);
		bus.setHalterem(false);
		assertEquals(0, bus.d("F_b"), 0);

		bus.setSpeed(10);
		double level = bus.d("F_l");
		bus.setSlope(0.1);
		// The slope adds weight times sin(atan 0.1) and takes away 0.0055 times the drop in normal
		// force, weight times (1 - cos).
		double weight = 11500*9.81;
		assertEquals(level + weight*Math.sin(Math.atan(0.1))
				- 0.0055*weight*(1 - Math.cos(Math.atan(0.1))), bus.d("F_l"), 1e-6);
	}

	@Test
	public void evtTorqueFollowsDirection() throws Exception {
		EVT02 evt = new EVT02();

		evt.set(300, 5);
		assertTrue(evt.d("T_2") > 0);
		evt.setDirection(-1);
		evt.set(300, 0);
		assertTrue(evt.d("T_2") < 0);
		evt.setDirection(0);
		evt.set(300, 0);
		assertEquals(0, evt.d("T_2"), 0);
	}

	@Test
	public void dieselMotorSpeedRules() throws Exception {
		MDieselMotor02 motor = new MDieselMotor02(null);

		// A power of 2π·n·450 gives back n = 600/36; an unreachable power gives n_stat.
		assertEquals(600/36., motor.getNAsFunctionOfP(2*Math.PI*600/36.*450), 1e-6);
		assertEquals(motor.d("n_stat"), motor.getNAsFunctionOfP(1e6), 0);

		motor.set("gaspedaalstand", 0.2);
		motor.setNoLoad();
		double n = motor.d("n");
		assertTrue(n > motor.d("n_stat"));
		motor.setN(n);
		assertEquals(0, motor.d("T"), 1e-6);
	}

}
