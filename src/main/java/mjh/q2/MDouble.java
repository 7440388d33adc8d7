/*
 * Holds one double value together with the unit and number format that MDecimal sets up. The raw
 * value goes into the XML text unchanged, and a scaled, formatted copy is used for display.
 */
package mjh.q2;

public class MDouble extends MDecimal {
	
	private double d;
	
	/*
	 * Constructors
	 */

	public MDouble() {
		super("double");
	} // constructor MDouble

	/**
	 * The name doubles as both id and name. MDecimal builds the unit factor and the format before
	 * d is assigned.
	 */
	public MDouble(String name, String symbol,
			double d, String unitInputString, int fractionDigits, String kind) {
		
		super("double", name, name, symbol, unitInputString, fractionDigits, kind);

		this.d = d;
		
	} // constructor MDouble
	
	public MDouble(String name, String symbolicName,
			double d, String unitInputString, int fractionDigits) {
		
		this(name, symbolicName, d, unitInputString, fractionDigits, "");
		
	} // constructor MDouble
	
	public MDouble(String name,
			double d, String unitInputString, int fractionDigits, String kind) {
		
		this(name, name, d, unitInputString, fractionDigits, kind);
		
	} // constructor MDouble
	
	public MDouble(String name,
			double d, String unitInputString, int fractionDigits) {
		
		this(name, name, d, unitInputString, fractionDigits, "");
		
	} // constructor MDouble

	public MDouble(String name, double d, String kind) {

		// Passing -1 fraction digits leaves the format's own digit defaults in place.
		this(name, name, d, "", -1, kind);
		
	} // constructor MDouble

	public MDouble(String name, double d, String unitInputString, String kind) {

		// A null symbol makes getSymbolicName fall back to the name.
		this(name, null, d, unitInputString, -1, kind);
		
	} // constructor MDouble

	/*
	 * Access
	 */

	public void setD(double d) {
		this.d = d;
	} // method setD
	
	protected void setFromElementText(String text) {
		// readFromDocument loads the attributes first, so setUnit and setFractionDigits can
		// rebuild the factor and format from the saved unitInput and fractionDigits.
		d = Double.parseDouble(text);
		setUnit();
		setFractionDigits();
	} // method setFromElementText
	
	public double getD() {
		return d;
	} // method getD
	
	public String getDisplayValue() {
		// Needs a format, which only the long constructors or setFromElementText create. For
		// example, a factor of 1000 with 2 digits turns 1500 into "1.50".
		return new String(format.format(d / factor));
	} // method getDisplayValue
	
	public String getValue() {
		return String.valueOf(d);
	} // method getValue
	
} // class MDouble
