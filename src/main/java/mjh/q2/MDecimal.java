package mjh.q2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import mjh.util.MUnit;

/**
 * Base for decimal quantities. Values are held as given and divided by factor only for display.
 */
public abstract class MDecimal extends MQ {
	
	protected DecimalFormat format;
	protected double factor;
	
	/*
	 * Access
	 */
	
	protected MDecimal(String type) {
		super(type);
		// The factor stays 1 until setUnit runs; the format stays unset until setFractionDigits
		// runs.
		factor = 1.;
	} // constructor MDecimal
	
	protected MDecimal(String type, String id, String name, String symbol,
			String unitInput, int fractionDigits, String kind) {
		super(type, id, name, symbol, kind);

		// Assigned before setFractionDigits, which reads it.
		this.fractionDigits = fractionDigits;

		attributes.put("unitInput", unitInput);
		setUnit();
		setFractionDigits();
		
	} // constructor MDecimal
	
	/*
	 * Strings
	 */
	
	public String getSymbolicString() {
		
		String displayString = getDisplayValue();
		
		String unit = attributes.get("unit");
		String symbol = attributes.get("symbol");
		
		// set undefined to blank
		if (unit == null || unit.equals("")) unit = "";
		if (symbol == null || symbol.equals("")) symbol = "";

		String symbolicString;
		if (symbol == "" && unit == "") { // neither symbol nor unit
			symbolicString = new String(displayString);
			
		} else if (unit == "") // no unit
			symbolicString = new String(symbol + " : " + displayString);
		else if (symbol == "") // no symbol
			symbolicString = new String(displayString + " " + unit);
		else // extended symbolic string
			symbolicString = new String(symbol + " : " +
					displayString + " " + unit);

		return symbolicString;
		
	} // method getSymbolicString

	/*
	 * Factors, format
	 */
	
	protected void setUnit() {
		
		String unitInput = attributes.get("unitInput");
		
		MUnit mUnit = new MUnit(unitInput);
		
		factor = mUnit.getFactor();
		
		attributes.put("unit", mUnit.getString());
		
	} // method setUnit

	protected void setFractionDigits() {

		// set up the number format
		format = new DecimalFormat();
		// No grouping and always '.' as separator, whatever the locale. With 2 digits, 1234.5
		// prints as "1234.50".
		format.setGroupingUsed(false);
		DecimalFormatSymbols newSeparator = new DecimalFormatSymbols();
		newSeparator.setDecimalSeparator('.');
		format.setDecimalFormatSymbols(newSeparator);
		// set number of fraction digits
		if (fractionDigits > -1) {
			format.setMaximumFractionDigits(fractionDigits);
			format.setMinimumFractionDigits(fractionDigits);
		} // if
		
	} // method setFractionDigits
	
} // class MDecimal
