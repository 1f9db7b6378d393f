/*
 * Wraps a TGauge in a Forms bean and exposes it through named properties. setProperty matches the
 * incoming ID either by its toString text or by identity with a registered constant, converts the
 * value and forwards it to TGauge with the numeric code of the field to change; colour strings go
 * through decodeColor first. A failure returns false and, depending on the branch, prints a line
 * or dispatches an INSTANCE or ERROR custom event through the handler received in init.
 * getProperty returns the gauge name and current value as strings.
 */
package oracle.forms.jv;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.StringTokenizer;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.CustomEvent;
import oracle.forms.ui.VBean;

public class TGaugeBean extends VBean {
	/**
	 * The handler from this instance's init, which receives its events.
	 */
	IHandler mHandler;

	/**
	 * Custom events sent back to Forms: INSTANCE when setColor gets a non-String value, ERROR when
	 * a GAUGE_VAL value cannot be used.
	 */
	public static final ID INSTANCE = ID.registerProperty("INSTANCE");
	public static final ID ERROR = ID.registerProperty("ERROR");

	/**
	 * Some branches of setProperty compare the incoming ID with these constants by identity;
	 * others compare its text with the registered name.
	 */
	private static final ID GAUGE_VAL = ID.registerProperty("GAUGE_VAL");
	private static final ID GAUGE_NAME = ID.registerProperty("GAUGE_NAME");
	private static final ID GAUGE_BACKGROUND_COLOR = ID.registerProperty("GAUGE_BACKGROUND_COLOR");

	private static final ID VALMIN = ID.registerProperty("VALMIN");
	private static final ID VALMAX = ID.registerProperty("VALMAX");
	private static final ID DECIMAL_FORMAT = ID.registerProperty("DECIMAL_FORMAT");
	private static final ID GAUGE_UNIT = ID.registerProperty("GAUGE_UNIT");
	private static final ID GAUGE_UNIT_FONT = ID.registerProperty("GAUGE_UNIT_FONT");
	private static final ID GAUGE_UNIT_SIZE = ID.registerProperty("GAUGE_UNIT_SIZE");
	private static final ID GAUGE_UNIT_COLOR = ID.registerProperty("GAUGE_UNIT_COLOR");
	private static final ID FRAME_COLOR = ID.registerProperty("FRAME_COLOR");
	private static final ID FRAME_BACKGROUND_COLOR = ID.registerProperty("FRAME_BACKGROUND_COLOR");
	private static final ID FRAME_THICKNESS = ID.registerProperty("FRAME_THICKNESS");

	private static final ID DISP_VALUE_FONT = ID.registerProperty("DISP_VALUE_FONT");
	private static final ID DISP_VALUE_SIZE = ID.registerProperty("DISP_VALUE_SIZE");
	private static final ID DISP_VALUE_COLOR = ID.registerProperty("DISP_VALUE_COLOR");	

	private static final ID TICK_VALUE_FONT 	= ID.registerProperty("TICK_VALUE_FONT");
	private static final ID TICK_VALUE_SIZE 	= ID.registerProperty("TICK_VALUE_SIZE");
	private static final ID TICK_VALUE_COLOR 	= ID.registerProperty("TICK_VALUE_COLOR");	

	private static final ID OUTER_RING_COLOR = ID.registerProperty("OUTER_RING_COLOR");
	private static final ID INNER_RING_COLOR = ID.registerProperty("INNER_RING_COLOR");
	private static final ID TICK_DASH_COLOR 		= ID.registerProperty("TICK_DASH_COLOR");
	private static final ID TICK_DASH_THICKNESS 		= ID.registerProperty("TICK_DASH_THICKNESS");

	private String xGaugeName;
	private TGauge xGauge;	
	/**
	 * Code for the field being set in the current setProperty call; it must equal a case label in
	 * the matching TGauge setter.
	 */
	private int propertyId;

	/**
	 * If jbInit throws, the stack trace is printed and construction still completes.
	 */
	public TGaugeBean() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {		
		xGauge = new TGauge();
		add(BorderLayout.CENTER, xGauge);
	}

	/**
	 * Sends id as a custom event from mHandler, which is null until init runs; any exception from
	 * dispatching is only printed.
	 */
	private void dispatchMessage(ID id){
		try {
			dispatchCustomEvent(new CustomEvent(mHandler, id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	/**
	 * Keeps the handler so later error events can be dispatched.
	 */
	public void init(IHandler iHandler) {
		super.init(iHandler);
		mHandler = iHandler;
	}

	/**
	 * Only a non-String value raises the ClassCastException that sends INSTANCE. A string that
	 * decodeColor cannot parse yields null: the gauge keeps its colour and false is returned.
	 */
	private boolean setColor(int prop_inst, Object value){
		Color color = null;
		try {
			color = decodeColor((String)value);
			if(color == null)
				return false;
			xGauge.setColor(color, prop_inst);
		    return true;			
		} catch(ClassCastException cce){
			dispatchMessage(INSTANCE);
			return false;
		}
	}

	/**
	 * Returns true only when the value was passed to the gauge, and false for an unmatched ID.
	 * Branches that cast to Integer or String without an instanceof test throw ClassCastException
	 * to the caller when the value has the wrong type.
	 */
	public boolean setProperty(ID property, Object value) {
		if(property.toString().equals("GAUGE_BACKGROUND_COLOR")){
			propertyId = 12;			
			return setColor(propertyId, value);

		} 
		else if(property.toString().equals("DECIMAL_FORMAT")){
			propertyId = 15;
			// Any nonzero Integer switches TGauge to one decimal place.
			xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
			return true;

		} 
		else if(property.toString().equals("GAUGE_UNIT")){
			propertyId = 30;
			xGauge.setStrProperty((String)value, propertyId);	
			return true;

		} 
		else if(property.toString().equals("GAUGE_UNIT_FONT")){			
			propertyId = 31;
			xGauge.setStrProperty((String)value, propertyId);	
			return true;

		} 
		else if(property.toString().equals("GAUGE_UNIT_COLOR")){
			propertyId = 33;
			return setColor(propertyId, value);		

		} 
		else if(property.toString().equals("GAUGE_UNIT_SIZE")){
			propertyId = 32;
			xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
			return true;	

		} 
		else if(property.toString().equals("INNER_RING_COLOR")){			
			propertyId = 152;
			return setColor(propertyId, value);

		} 
		else if(property.toString().equals("OUTER_RING_COLOR")){
			propertyId = 151;
			return setColor(propertyId, value);

		} 
		else if(property.toString().equals("DISP_VALUE_FONT")){
			propertyId = 90;
			xGauge.setStrProperty((String)value, propertyId);	
			return true;

		} 
		else if(property.toString().equals("DISP_VALUE_COLOR")){
			propertyId = 92;
			return setColor(propertyId, value);

		} 
		else if(property.toString().equals("DISP_VALUE_SIZE")){
			propertyId = 91;
			xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
			return true;
		} else if(property == GAUGE_VAL){  
			double d = 0;                  
			if((value instanceof String)){                  
				try{                   
					d = Double.parseDouble(value.toString()); 
				}catch(NumberFormatException nfe){ 
					dispatchMessage(ERROR); 
					return false; 
				} 
				xGauge.setGaugeValue(d);
				return true;                    
			}
			dispatchMessage(ERROR);// Invalid type to GAUGE_VAL                    
			System.out.println("Illegal attempt to set GAUGE VALUE to "+value.getClass());                                                         
			return false;                  

		}else if(property == VALMIN){     
			// Range bounds must arrive as Integer. TGauge keeps its stored fraction, so the shown
			// value moves to the same relative position in the new range.
			if(value instanceof Integer){  
				propertyId = 13;
				xGauge.setIntProperty(((Integer)value).intValue(), propertyId);	
				return true;
			}          
			else{            
				System.out.println("Illegal attempt to set VAL Min to "+value.getClass());                                                                    
				return false;                  
			}        
		}else if(property == VALMAX){                 
			if(value instanceof Integer){ 
				propertyId = 14;
				xGauge.setIntProperty(((Integer)value).intValue(), propertyId);				
				return true;
			}else{                   
				System.out.println("Illegal attempt to set VAL Max to "+value.getClass());                                                                    
				return false;                  
			}
		}else if(property.toString().equals("TICK_VALUE_FONT")){
			propertyId = 131;
			xGauge.setStrProperty((String)value, propertyId);	
			return true;

		} else if(property.toString().equals("TICK_VALUE_COLOR")){
			propertyId = 133;
			return setColor(propertyId, value);

		} else if(property.toString().equals("TICK_VALUE_SIZE")){
			propertyId = 132;
			xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
			return true;
		}else if(property == GAUGE_NAME){                //Gauge Name
			if((value instanceof String)){                    
				propertyId = 11;
				xGauge.setStrProperty((String)value, propertyId);
				return true;
			}else{                   
				System.out.println("Illegal attempt to set Gauge NAME to "+value.getClass());                                                                     
				return false;                  
			}           
		}else if(property.toString().equals("CURRENT_VALUE_COLOR")){
			propertyId = 110;
			return setColor(propertyId, value);

		} else if(property == TICK_DASH_THICKNESS){             //Tick Dash Thickness
			if((value instanceof Integer)){                   
				propertyId = 171;
				xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
				return true;
			}else{                    
				System.out.println("Illegal attempt to set current value for dash thickness to "+value.getClass());                                                                  
				return false;                  
			}
		}else if(property == TICK_DASH_COLOR){            //Tick Dash Color
			// Colour branches from here on test for a String first, so a wrong type returns false
			// without the INSTANCE event that setColor would send.
			if((value instanceof String)){                                     
				propertyId = 170;
				return setColor(propertyId, value);
			}else{                    
				System.out.println("Illegal attempt to set color for tick dash color to "+value.getClass());                                                                     
				return false;                  
			}        
		} else if(property == FRAME_THICKNESS){        //Frame thickness
			if((value instanceof Integer)){           
				propertyId = 52;
				xGauge.setIntProperty(((Integer)value).intValue(), propertyId);
				return true;
			}else{   
				System.out.println("Illegal attempt to set frame thickness  to "+value.getClass());                                                                     
				return false;                  
			}         
		} else if(property == FRAME_BACKGROUND_COLOR){   //Frame bg color       
			if((value instanceof String)){   
				propertyId = 51;
				return setColor(propertyId, value);
			}else{          
				System.out.println("Illegal attempt to set frame background color  to "+value.getClass());                                                                     
				return false;                  
			}         
		} else if(property == FRAME_COLOR){              //Frame color
			if((value instanceof String)){  
				propertyId = 50;
				return setColor(propertyId, value);
			}else{         
				System.out.println("Illegal attempt to set frame color  to "+value.getClass());                                                                     
				return false;                  
			} 
		}
		return false;           
	}

	/**
	 * Accepts forms such as "R255G128B0" or "255#128#0": uppercase R, G and B become '#'
	 * separators, and up to three integer tokens fill red, green and blue in order. Missing parts
	 * stay 0, so "R255" is pure red. Any failure, including null, a lowercase letter, a non-number
	 * or a fourth token that overruns the array, prints a line and returns null.
	 */
	static public Color decodeColor(String color) {
		int rgb[] = {0,0,0};
		int count = 0;
		try{
			color = color.replace('R','#');
			color = color.replace('G','#');
			color = color.replace('B','#');
			StringTokenizer st = new StringTokenizer(color,"#");
			while(st.hasMoreTokens()){                                                        
				rgb[count++] = Integer.parseInt(st.nextToken());
			}
			// Clamps before constructing, so "R300G-5B0" becomes (255, 0, 0) instead of the
			// IllegalArgumentException Color throws for out-of-range parts.
			checkColorRange(rgb);
			return new Color(rgb[0], rgb[1], rgb[2]);

		}catch(Exception e){   
			System.out.println("Illegal attempt to set Color value.");
			return null;
		}               
	}

	/**
	 * Clamps the first three entries into 0..255 in place.
	 */
	static private void checkColorRange(int rgb[]){
		for(int count = 0; count < 3 ; count++){
			if(rgb[count] > 255){            
				rgb[count] = 255;
			}
			if(rgb[count] < 0){
				rgb[count] = 0;
			}
		}
	}

	/**
	 * Returns both gauge values as strings: a null name comes back as "null" and the value as the
	 * float's text, such as "50.0". Other IDs go to VBean.
	 */
	public Object getProperty(ID property){       
		if(property == GAUGE_NAME){              
			return ""+xGauge.getGaugeName();        
		}else if (property == GAUGE_VAL){
			return ""+xGauge.getGaugeValue();        
		}else{               
			return super.getProperty(property);                    
		}           
	}

}
