/*
 * Each test builds a fresh bean, initialises it with a handler that records the ID name of every
 * custom event, then sets properties by name and checks the boolean results, the strings
 * getProperty returns and the events recorded. One test also paints the gauge off-screen and
 * samples pixels to check colours against the value.
 */
package oracle.forms.jv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import oracle.forms.properties.ID;

/**
 * Drives TGaugeBean as the Forms runtime does: a new bean, init with a handler, then setProperty
 * and getProperty.
 */
public class TGaugeBeanTest {
	private TGaugeBean bean;
	private List<String> events;

	@Before
	public void setUp() {
		events = new ArrayList<String>();
		bean = new TGaugeBean();
		// setUp runs before every test, so each test starts with a new bean and an empty event
		// list.
		bean.init(event -> events.add(event.getId().toString()));
	}

	private boolean set(String name, Object value) {
		return bean.setProperty(ID.registerProperty(name), value);
	}

	private Object get(String name) {
		return bean.getProperty(ID.registerProperty(name));
	}

	/**
	 * Samples the pixel at the horizontal centre and at the given fraction of the height; a
	 * component 300 pixels high with 0.46 gives row 138. The mask drops the alpha byte so the
	 * result compares with 0xRRGGBB literals.
	 */
	private int paintedAt(Component gauge, double heightFraction) {
		BufferedImage image = new BufferedImage(gauge.getWidth(), gauge.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		gauge.paint(g);
		g.dispose();
		return image.getRGB(gauge.getWidth() / 2, (int)(gauge.getHeight() * heightFraction)) & 0xffffff;
	}

	@Test
	public void drawsTheFillUpTheTube() {
		Frame frame = new Frame();
		try {
			frame.add(bean);
			frame.setSize(160, 360);
			// addNotify and validate lay the frame out without showing it, so the gauge has a
			// non-zero size; a zero width or height would make the BufferedImage constructor
			// throw.
			frame.addNotify();
			frame.validate();
			assertTrue(set("INNER_RING_COLOR", "R0G0B255"));
			assertTrue(set("OUTER_RING_COLOR", "R0G255B0"));
			assertFalse(set("INNER_RING_COLOR", "blue"));
			Component gauge = bean.getComponent(0);
			// a little above the lowest tick, the fill blends the inner ring colour into white
			assertTrue(set("GAUGE_VAL", "100"));
			Color full = new Color(paintedAt(gauge, 0.46));
			assertEquals(255, full.getBlue());
			assertEquals(full.getRed(), full.getGreen());
			assertTrue(full.getRed() < 255);
			assertTrue(set("GAUGE_VAL", "0"));
			// At zero the sampled point shows the outer ring colour instead of the fill.
			assertEquals(0x00ff00, paintedAt(gauge, 0.46));
			// a setting made after the first paint redraws the face
			assertTrue(set("OUTER_RING_COLOR", "R255G0B0"));
			assertEquals(0xff0000, paintedAt(gauge, 0.46));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void setsTheValueAndReportsBadInput() {
		assertTrue(set("GAUGE_VAL", "42.5"));
		assertEquals("42.5", get("GAUGE_VAL"));
		assertTrue(set("GAUGE_VAL", "150"));
		// Values above the range are clamped to its top.
		assertEquals("100.0", get("GAUGE_VAL"));
		assertTrue(events.isEmpty());

		assertFalse(set("GAUGE_VAL", "12x"));
		// Each rejected value dispatches one ERROR event and leaves the stored value as it was.
		assertFalse(set("GAUGE_VAL", Integer.valueOf(5)));
		assertEquals("[ERROR, ERROR]", events.toString());
		assertEquals("100.0", get("GAUGE_VAL"));
	}

	@Test
	public void rescalesTheValueWithTheRange() {
		assertTrue(set("GAUGE_VAL", "50"));
		// The value keeps its fraction of the range: 50 of 0..100 becomes 100 of 0..200, then
		// raising VALMIN to 100 gives 100 + 0.5 × 100 = 150.
		assertTrue(set("VALMAX", Integer.valueOf(200)));
		assertEquals("100.0", get("GAUGE_VAL"));
		assertTrue(set("VALMIN", Integer.valueOf(100)));
		assertEquals("150.0", get("GAUGE_VAL"));

		assertFalse(set("VALMIN", "0"));
		assertFalse(set("VALMAX", "100"));
		assertEquals("150.0", get("GAUGE_VAL"));
	}

	@Test
	public void decodesColours() {
		assertEquals(new Color(10, 200, 30), TGaugeBean.decodeColor("R10G200B30"));
		assertEquals(new Color(10, 200, 30), TGaugeBean.decodeColor("#10#200#30"));
		// Components are clamped to 0..255, a missing one is 0, and a fourth component or a
		// non-number gives null.
		assertEquals(new Color(255, 0, 10), TGaugeBean.decodeColor("R300G-5B10"));
		assertEquals(new Color(10, 20, 0), TGaugeBean.decodeColor("R10G20"));
		assertNull(TGaugeBean.decodeColor("#1#2#3#4"));
		assertNull(TGaugeBean.decodeColor("R10GxB30"));

		// A rejected background colour dispatches INSTANCE, but a rejected frame colour dispatches
		// nothing.
		assertFalse(set("GAUGE_BACKGROUND_COLOR", Integer.valueOf(1)));
		assertEquals("[INSTANCE]", events.toString());
		assertFalse(set("FRAME_COLOR", Integer.valueOf(1)));
		assertEquals("[INSTANCE]", events.toString());
	}

	@Test
	public void namesTheGauge() {
		// Before any name is set the bean reports the string "null".
		assertEquals("null", get("GAUGE_NAME"));
		assertTrue(set("GAUGE_NAME", "Boiler"));
		assertEquals("Boiler", get("GAUGE_NAME"));
		assertFalse(set("GAUGE_NAME", Integer.valueOf(1)));
		assertEquals("Boiler", get("GAUGE_NAME"));
		assertFalse(set("NO_SUCH_PROPERTY", "x"));
	}
}
