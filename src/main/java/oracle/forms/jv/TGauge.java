/*
 * Draws a thermometer-style gauge: a round bulb, a vertical tube with six evenly spaced dashes and
 * value labels, and a fill whose height follows the current value. The setColor, setStrProperty
 * and setIntProperty setters store the field chosen by a numeric code, drop the cached face image
 * and repaint. paint works out the geometry from the component height into centre, outerRing,
 * innerRing and meterRod, which every private draw method reads, so those methods are only valid
 * after paint has set them. The static face is drawn into gaugeImage; the value text and fill are
 * drawn over it on each paint.
 */
package oracle.forms.jv;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import oracle.forms.ui.VBean;

public class TGauge extends VBean{
	
	/**
	 * Centre of the bulb, recomputed by every paint; all shapes, dashes and labels are placed
	 * relative to it.
	 */
	private Point centre;
	private BufferedImage gaugeImage;
	
	private int tickSize		= 12;
	private Color tickColor		= Color.black;
	private String tickFont		= "Arial";
	
	private String gaugeName;
	private Color frameColor		= Color.black;
	private int frameThickness	= 3;
	private Color frameBackgColor	= Color.gray;	
	private int valmin			= 0;
	private int valmax			= 100;
	private int dispSize		= 12;
	private Color dispColor			= Color.black;
	private String dispFont			= "Arial";
	private Color innerRingColor	= Color.red;	
	private Color outerRingColor	= Color.white;	
	/**
	 * Diameter of the outer bulb, recomputed by paint; paint always sets innerRing to 10 less.
	 */
	private double outerRing		= 80D;
	private double innerRing		= 60D;
	/**
	 * Width of the tube and diameter of its rounded cap, set in paint.
	 */
	private double meterRod;
	private Color gaugeBgColor		= Color.white;
	private String gaugeUnit		= "Unit";
	private int unitSize			= 12;
	/**
	 * Any nonzero value switches the labels and the value text from whole numbers to one decimal
	 * place.
	 */
	private int decimalFormat		= 0;
	private Color dashColor		= Color.black;	
	private int dashThickness	= 2;
	private Color unitColor			= Color.blue;			
	private String unitFont			= "Arial";
	private int size;
	private int tick;
	private int middle;
	private static final RenderingHints AALIAS = new RenderingHints(RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON);
	/**
	 * Current position within the range as a fraction from 0 to 1, not the value itself, so a
	 * later change to valmin or valmax moves the shown value. Example: 0.5 shows 50 for 0..100 but
	 * 100 after valmax becomes 200.
	 */
	private double val; 
	/**
	 * Scratch font, reassigned before each piece of text is measured or drawn.
	 */
	private Font font;

	
	/**
	 * Switches the whole Swing UI to the platform look and feel; a failure is only printed and
	 * construction continues.
	 */
	public TGauge(){
		
		String systemLookAndFeelClassName = UIManager.getSystemLookAndFeelClassName();
		try {
			UIManager.setLookAndFeel(systemLookAndFeelClassName);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		font = new Font("Times Roman", Font.PLAIN, 14);
	}
	
	/**
	 * prop_inst selects the colour field using the codes TGaugeBean sends; an unknown code changes
	 * nothing but still discards the cached face and repaints.
	 */
	public void setColor(Color color, int prop_inst){
		switch(prop_inst){
		case 12 : gaugeBgColor		= color; break;
		case 33 : unitColor			= color; break;
		case 50 : frameColor		= color; break;
		case 51 : frameBackgColor	= color; break;
		case 92 : dispColor			= color; break;
		case 133: tickColor			= color; break;
		case 151: outerRingColor	= color; break;
		case 152: innerRingColor	= color; break;
		case 170: dashColor			= color; break;
		}
		gaugeImage = null;
		this.repaint();
	}
	
	public void setStrProperty(String name, int prop_inst){
		switch(prop_inst){
		case 11 : gaugeName		= name; break;
		case 30 : gaugeUnit		= name; break;
		case 31 : unitFont  	= name;	break;	
		case 90 : dispFont 		= name;	break;
		case 131: tickFont 		= name;	break;
		}
		gaugeImage = null;
		this.repaint();
	}
	
	public void setIntProperty(int number, int prop_inst){
		switch(prop_inst){
		case 13 : valmin 		= number; break;
		case 14	: valmax 		= number; break;
		case 15 : decimalFormat = number; break;
		case 32 : unitSize	 	= number; break; 
		case 52 : frameThickness = number; break;
		case 91 : dispSize		= number; break;
		case 132: tickSize		= number; break;
		case 171: dashThickness	= number; break;	
		}
		gaugeImage = null;
		this.repaint();
	}
	
	public String getGaugeName(){
		return gaugeName;
	}
	
	/**
	 * Nothing is drawn unless the component is at least as tall as it is wide, at least 70 pixels
	 * tall and the range is non-empty; the range check keeps drawGaugeDynamic from dividing by
	 * zero.
	 */
	public void paint(Graphics g){
		int diameter = getWidth();
		int height = getHeight();

		if(diameter > height){
			return;
		}

		if(diameter == 0 || height == 0 || height < 70)
			return;

		if(valmax - valmin == 0)
			return;


		// All sizes scale with height. Example: height 309 gives outerRing 50, rodLength 125 and
		// meterRod 32. gapBelowBulb is then (309-16-16-125-50)*3/4 = 76.5, so centre.y = 309-8-76.5-25
		// = 199.
		outerRing = height/6.18076D;
		// length of the vertical tube above the bulb
		double rodLength = 2.5D * height/6.18076D;
		// distance between the bottom of the frame and the bulb
		double gapBelowBulb = height - 16 - 0.32D * outerRing - rodLength - outerRing;
		gapBelowBulb /= 4D;
		gapBelowBulb *= 3D;
		centre = new Point(diameter / 2, (int)(height - 8 - gapBelowBulb - outerRing/2D));
		// The bulb is capped at 20 pixels narrower than the component so it stays inside the
		// frame.
		if(outerRing > diameter - 20)
			outerRing = diameter - 20;
		innerRing = outerRing - 10D;
		meterRod = 0.64D * height/6.18076D;

		// Requires a parent container, which takes the gauge background colour.
		getParent().setBackground(gaugeBgColor);
		Graphics2D g2d = (Graphics2D)g;
		g2d.setBackground(getParent().getBackground());
		g2d.addRenderingHints(AALIAS);
		// The static face is rendered into gaugeImage at the first paint, after any setting and at a
		// new size. Other paints reuse that image and draw only the value text and the fill fresh.
		if(gaugeImage == null || gaugeImage.getWidth() != diameter || gaugeImage.getHeight() != height){
			gaugeImage = (BufferedImage)createImage(diameter, height);
			Graphics2D g2dImage = gaugeImage.createGraphics();
			g2dImage.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			drawGaugeFace(g2dImage, diameter, height, rodLength);
		}
		g2d.drawImage(gaugeImage, null, 0, 0);
		drawGaugeDynamic(g2d, diameter, height, rodLength);
	}

	/**
	 * param is the tube length from paint. Layers go back to front: page background, rounded frame
	 * inset 8 pixels, the outer shape in outerRingColor, the inner shape with a vertical gradient
	 * from white at the column top to innerRingColor at the bulb bottom, then dashes and labels.
	 */
	private void drawGaugeFace(Graphics2D g2d, int width, int height, double param) {

		g2d.setColor(gaugeBgColor);
		g2d.fillRect(0, 0, width, height);
		Stroke stroke = g2d.getStroke();
		g2d.setStroke(new BasicStroke(frameThickness));
		RoundRectangle2D.Double rr2d = new RoundRectangle2D.Double(8D, 8D, width - 16, height - 16, 10D, 10D);
		g2d.setColor(frameBackgColor);		
		g2d.fill(rr2d);
		g2d.setColor(frameColor);
		g2d.draw(rr2d);
		// Restores the previous stroke so frameThickness applies only to the frame outline.
		g2d.setStroke(stroke);		
		Shape shape = generateShape(g2d, param);
		g2d.setColor(outerRingColor);
		g2d.fill(shape);
		g2d.setPaint(new GradientPaint((centre.x - (int)(innerRing / 2D)), (int)(centre.y - (0.5D * outerRing + 0.25D * param / 3D)), Color.white, (centre.x - (int)(innerRing / 2D)), (centre.y + (int)(innerRing / 2D)), innerRingColor));
		g2d.fill(generateInnerShape(g2d, param));
		drawTicks(g2d, param);
		drawPercent(g2d, param);
	}

	/**
	 * Unites the bulb, a tube meterRod wide that starts param above the bulb top and runs 10
	 * pixels into the bulb so the two join, and a circle of diameter meterRod centred on the tube
	 * top that rounds it off. At height 309 with centre.y 199 the tube top is 199-150 = 49 and the
	 * cap spans 33 to 65.
	 */
	private Shape generateShape(Graphics2D graphics2d, double param) {
		Area ring = new Area(new Ellipse2D.Double((centre.x - (int)(outerRing / 2D)), (centre.y - (int)(outerRing / 2D)), outerRing, outerRing));

		Area meter = new Area(new RoundRectangle2D.Double((centre.x - (int)(meterRod / 2D)), (centre.y - (int)(outerRing / 2D + param)), meterRod, param + 10D, 10D, 10D));

		Area sphere	= new Area(new Ellipse2D.Double((centre.x - (int)(meterRod / 2D)), (centre.y - (int)(outerRing / 2D + param)) - (int)(meterRod / 2D), meterRod, meterRod)); 
		ring.add(meter);
		ring.add(sphere);
		return ring;
	}

	/**
	 * The inner column is half the inner bulb wide and reaches from centre.y up by outerRing/2 +
	 * param/12; at height 309 that is (int)(25 + 10.4) = 35 pixels, about 10 above the bulb. The
	 * value fill in drawGaugeDynamic uses the same x and width so it lines up with this column.
	 */
	private Shape generateInnerShape(Graphics2D graphics2d, double param) {
		Area innerPart = new Area(new Ellipse2D.Double((centre.x - (int)(innerRing / 2D)), (int)(centre.y - innerRing / 2D), innerRing, innerRing));

		innerPart.add(new Area(new Rectangle2D.Double((centre.x - (int)(innerRing / 4D)), (int)(centre.y - (0.5D * outerRing + 0.25D * param / 3D)), (int)(innerRing / 2D), (int)(0.5D * outerRing + 0.25D * param / 3D))));
		return innerPart;
	}

	/**
	 * Splits the tube into six steps of param/6 and draws an 8-pixel dash at the left tube edge in
	 * the middle of each step, bottom up. At height 309 the step is 20.83, so dashes fall at y 163
	 * for i=0 up to 59 for i=5; drawPercent and the fill use the same positions.
	 */
	private void drawTicks(Graphics2D g2d, double param) {
		g2d.setColor(dashColor);
		g2d.setStroke(new BasicStroke(dashThickness));
		param /= 6D;
		for(int i = 0; i < 6; i++){
			g2d.drawLine((centre.x - (int)(meterRod / 2D)), (int)(centre.y - 0.5D * outerRing - 0.5D * param - param * i), (centre.x - (int)(meterRod / 2D))+8, (int)(centre.y - 0.5D * outerRing - 0.5D * param - param * i));

		}
	}

	/**
	 * Centres value and unit together at the bottom: textStart = (width - valueWidth - unitWidth)
	 * / 2, with the unit drawn right after the value on baseline height-12. Each text is measured
	 * and drawn in its own font, so the fonts are rebuilt before drawing.
	 */
	private void drawGaugeDynamic(Graphics2D g2d, int width, int height, double param) {
		DecimalFormat df = new DecimalFormat("##0");
		if(decimalFormat != 0)
			df = new DecimalFormat("##0.0");
		font = new Font(dispFont, Font.PLAIN, dispSize);
		FontMetrics fm = getFontMetrics(font);
		g2d.setFont(font);
		g2d.setColor(dispColor);
		double value = valmin + val * (valmax - valmin);
		String valueStr = df.format(value);
		Rectangle2D rect2d = fm.getStringBounds(valueStr, g2d);
		int length = (int)rect2d.getWidth();
		/*dealing with gauge unit*/
		font = new Font(unitFont, Font.PLAIN, unitSize);
		fm = getFontMetrics(font);
		g2d.setFont(font);
		g2d.setColor(unitColor);
		int textStart = length + (int)fm.getStringBounds(gaugeUnit, g2d).getWidth();
		textStart = width - textStart;
		textStart /= 2;

		//draw the current gauge value
		font = new Font(dispFont, Font.PLAIN, dispSize);
		g2d.setFont(font);
		g2d.setColor(dispColor);
		g2d.drawString(valueStr, textStart, height - 12);
		//draw the gauge unit
		font = new Font(unitFont, Font.PLAIN, unitSize);
		g2d.setFont(font);
		g2d.setColor(unitColor);

		g2d.drawString(gaugeUnit, length + textStart, height - 12);		
		// Five steps span the range from the bottom dash to the top dash, so dtick is pixels per
		// unit. At height 309 with 0..100 and value 50: step 20.83, dtick 1.04, fillTop =
		// (int)(199 - 25 - 10.4 - 52.1) = 111, and the bar is (int)(1.04*1.1*50) = 57 high, ending
		// a little below the bottom dash at 163.
		param /= 6D;
		double dtick = param * 5D/(valmax - valmin);
		int fillTop = (int)(centre.y - (0.5D * outerRing + 0.5D * param + dtick * (value - valmin) ) );
		g2d.setPaint(new GradientPaint((centre.x - (int)(innerRing / 4D)), fillTop, innerRingColor, (centre.x - (int)(innerRing / 4D)), fillTop + (int)(dtick * (value - valmin)), Color.white));
		g2d.fillRect((centre.x - (int)(innerRing / 4D)), fillTop, (int)(innerRing / 2D), (int)(dtick * 1.1D * (value - valmin)));
	}


	/**
	 * Shows a modal error dialog over the gauge; setGaugeValue uses it when the range is empty.
	 */
	private void message(String msg) {
		JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Labels the six dashes with valmin + i*(range/5), right-aligned 5 pixels left of the tube and
	 * on the dash heights. For 0..100 they read 0, 20, 40, 60, 80 and 100, or 0.0, 20.0 and so on
	 * when decimalFormat is nonzero.
	 */
	private void drawPercent(Graphics2D g2d, double param) {
		double increment = (valmax - valmin) / 5D;
		g2d.setColor(tickColor);
		font = new Font(tickFont, Font.PLAIN, tickSize);
		FontMetrics tfm = getFontMetrics(font);
		g2d.setFont(font);
		DecimalFormat df = new DecimalFormat("##0");
		if(decimalFormat != 0)
			df = new DecimalFormat("##0.0");
		int length;
		double start;
		param /= 6D;
		for(int i = 0; i < 6; i++){
			start = valmin + increment * i;
			length = (int)tfm.getStringBounds(df.format(start), g2d).getWidth();
			int xValue = (int)(centre.x - 5 - .5D * meterRod - length);

			g2d.drawString(df.format(start), xValue, (int)(centre.y - (0.5D * outerRing + 0.5D * param + param * i)));
		}
	}

	/**
	 * Converts the value to its fraction of the range and clamps it to 0..1, so with 0..100 an
	 * input of 150 shows as 100 and -5 as 0. On an empty range it shows an error dialog and keeps
	 * the old fraction.
	 */
	public void setGaugeValue(double currentValue) {
		if(valmax - valmin == 0){
			message("Error in setting current value");
			return;
		}
		double fraction = (currentValue - valmin) / (valmax - valmin);
		if(fraction < 0.0D)
			fraction = 0.0D;
		if(fraction > 1.0D)
			fraction = 1.0D;
		val = fraction;
		this.repaint();
	}

	/**
	 * Rebuilds the value from the stored fraction and the current range, as a float.
	 */
	public float getGaugeValue() {
		return (float)(val * (valmax - valmin) + valmin);
	}
}
