/*
 * Holds a list of doubles that is stored as one space-separated text value. Each element is scaled
 * by the shared unit factor and format only when displayed.
 */
package mjh.q2;

import java.util.StringTokenizer;

public class MDoubleArray extends MDecimal {

	protected double[] da;
	
	/*
	 * Constructors
	 */

	public MDoubleArray() {
		super("doubleArray");
	} // constructor MDoubleArray

	protected MDoubleArray(String name) {
		super(name);
	} // constructor MDoubleArray

	public MDoubleArray(String id, String symbolicName,
			double[] da, String unit, int fractionDigits, String kind) {
		// id is used for both id and name.
		super("doubleArray", id, id, symbolicName, unit, fractionDigits, kind);

		this.da = da;
	} // constructor MDoubleArray

	protected MDoubleArray(String type, String id, String symbolicName,
			double[] da, String unit, int fractionDigits, String kind) {
		super(type, id, id, symbolicName, unit, fractionDigits, kind);

		this.da = da;
	} // constructor MDoubleArray

	public MDoubleArray(String type,
			double[] da, String unit, int fractionDigits, String kind) {
		// type is reused as the element type, id and name. The private constructor passes it on as
		// is.
		this(type, type, type, da, unit, fractionDigits, kind);
	} // constructor MDoubleArray

	/*
	 * Access
	 */
	
	protected void setFromElementText(String text) {

		// Only the space character separates tokens. Numbers split by tabs or newlines end up in
		// one token and fail to parse.
		StringTokenizer tokens = new StringTokenizer(text, " ", false);
		int n = tokens.countTokens();
		// Empty text gives zero tokens and an empty array. This matches the "" that getValue
		// writes for an empty array, so such a value survives a round trip.
		this.da = new double[n];
	    for (int k = 0; k < n; k++)
	    	da[k] = Double.parseDouble(tokens.nextToken());
	    
	    // The attributes are already read at this point, so the factor and format are rebuilt from
	    // them.
	    setUnit();
	    setFractionDigits();

	} // method setFromElementText
	
	public void setDa(double[] da) {
		this.da = da;
	} // method setDa

	public double[] getDa() {
		return da;
	} // method getDa
	
	public String getDisplayValue() {
		
		String displayValue = "";
		for (int k = 0; k < da.length; k++) {
			if (k > 0) displayValue = displayValue + " ";
			// Each element is divided by factor before formatting. With factor 1000 and 1 digit,
			// {2500, 300} shows as "2.5 0.3".
			displayValue = displayValue + format.format(da[k] / factor);
		} // for k
		return displayValue;
		
	} // method getDisplayValue
	
	public String getValue() {

		String result = "";
		for (int k = 0; k < da.length; k++) {
			if (k > 0) result = result + " ";
			// Writes the raw values joined by single spaces, which is exactly the form
			// setFromElementText parses.
			result = result + String.valueOf(da[k]);
		} // for k
		return result;
		
	} // method getValue
	
} // class MDoubleArray
