/*
 * Saves MQObjects to XML files and reads them back, checking values, units and symbols, and checks
 * the errors that loading, set and d raise. createMQObjectFromFile recreates the class named in
 * the file, so a saved MBus02 comes back as one.
 */
package mjh.q2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mjh.evt.MBus02;

public class MQObjectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void busQuantitiesSaveToXmlAndLoadBack() throws Exception {
		MBus02 bus = new MBus02();
		bus.setDefaultQuantities();
		bus.set("mass", 11500.0);
		bus.set("n_tr", 11.79);
		bus.setSlope(0.1);
		File file = folder.newFile("bus.xml");
		bus.createAndSaveDocument(file);

		MQObject read = MQObject.createMQObjectFromFile(file);

		assertTrue(read instanceof MBus02);
		assertEquals(11500.0, read.d("mass"), 0);
		assertEquals(11.79, read.d("n_tr"), 0);
		// helling, set through setSlope, survives the round trip.
		assertEquals(0.1, read.d("helling"), 0);
		// Units come back in their shown form, m/s² with a superscript, and symbols with Greek
		// letters.
		assertEquals("kg", read.getMQ("mass").getUnitString());
		assertEquals("m/s\u00B2", read.getMQ("g").getUnitString());
		assertEquals("\u03b1_lucht", read.getMQ("alpha_lucht").getSymbolicName());
		// km/h divides by 3.6 for display: 10 m/s shows as 36.0.
		((MBus02)read).setSpeed(10);
		assertEquals("36.0 km/h", read.getMDouble("v").getDisplayUnitString());
	}

	@Test
	public void aSubObjectAnEmptyArrayAndAnEmptySymbolLoadBack() throws Exception {
		MQObject outer = new MQObject("outer");
		MBus02 bus = new MBus02();
		bus.setDefaultQuantities();
		bus.set("mass", 11500.0);
		outer.add(bus);
		// An empty array and a quantity with empty symbol strings must load back too.
		outer.add(new MDoubleArray("punten", "", new double[0], "", -1, ""));
		outer.add(new MDouble("lengte", "", 2.5, "m", 1));
		File file = folder.newFile("outer.xml");
		outer.createAndSaveDocument(file);

		MQObject read = MQObject.createMQObjectFromFile(file);

		// The nested bus is keyed by its name, busje, in the object map.
		assertEquals(11500.0, read.getObjectHashMap().get("busje").d("mass"), 0);
		assertEquals(0, read.da("punten").length);
		assertEquals("2.5 m", read.getMQ("lengte").getSymbolicString());
	}

	@Test
	public void anElementWithoutNameIsRefused() throws Exception {
		File file = folder.newFile("nameless.xml");
		// The double element lacks a name attribute, so loading stops with that exact message.
		Files.write(file.toPath(), ("<object class=\"mjh.evt.MBus02\" name=\"busje\">"
				+ "<double id=\"mass\" unitInput=\"kg\">11500.0</double></object>").getBytes("UTF-8"));

		Exception e = assertThrows(Exception.class, () -> MQObject.createMQObjectFromFile(file));
		assertEquals("The element with tagname double has no attribute name", e.getMessage());
	}

	@Test
	public void setRefusesAnIntOnADoubleAndAnUnknownName() throws Exception {
		MBus02 bus = new MBus02();
		bus.setDefaultQuantities();

		// An int on a double quantity is refused, and so is the unknown name massa in both set and
		// d.
		Exception notInteger = assertThrows(Exception.class, () -> bus.set("mass", 11500));
		assertEquals("The quantity mass is not an integer.", notInteger.getMessage());
		assertThrows(Exception.class, () -> bus.set("massa", 11500.0));
		assertThrows(Exception.class, () -> bus.d("massa"));
	}

}
