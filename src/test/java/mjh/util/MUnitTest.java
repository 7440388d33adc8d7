/*
 * Checks MUnit's shown strings and factors, and the cases of MU.staticFrictionForce.
 */
package mjh.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mjh.utilities.MU;

public class MUnitTest {

	private static void assertUnit(String input, String shown, double factor) {
		MUnit unit = new MUnit(input);
		assertEquals(shown, unit.getString());
		assertEquals(factor, unit.getFactor(), 1e-12);
	}

	@Test
	public void unitsAndFactors() {
		assertUnit("N", "N", 1);
		assertUnit("kW", "kW", 1000);
		assertUnit("km/h", "km/h", 1/3.6);
		assertUnit("m/s2", "m/s\u00B2", 1);
		// An unknown unit shows ? with factor 1.
		assertUnit("furlong", "?", 1);
	}

	@Test
	public void staticFrictionForce() {
		// A nonzero second argument gives the full 5 against its sign; a zero one opposes the
		// third, capped at 5.
		assertEquals(-5, MU.staticFrictionForce(5, 1, 0), 0);
		assertEquals(5, MU.staticFrictionForce(5, -1, 0), 0);
		assertEquals(-3, MU.staticFrictionForce(5, 0, 3), 0);
		assertEquals(-5, MU.staticFrictionForce(5, 0, 7), 0);
		assertEquals(5, MU.staticFrictionForce(5, 0, -7), 0);
	}

}
