package mjh.q2;

/**
 * Integer quantity with no unit or format, so the display value equals the value.
 */
public class MInteger extends MQ {
	
	private int i;

	public MInteger() {
		super("integer");
	} // constructor MInteger

	public MInteger(String id, String symbol, int i, String kind) {
		// set name equal to id
		super("integer", id, id, symbol, kind);
		this.i = i;
	} // constructor MInteger

	public MInteger(String id, int i, String kind) {
		// The symbol is "" rather than null, so getSymbolicName returns "" instead of the name.
		this(id, "", i, kind);
	} // constructor MInteger

	/*
	 * Access
	 */
	
	public void setI(int i) {
		this.i = i;
	} // method setI

	protected void setFromElementText(String text) {
		// Non-integer text such as "3.0" throws NumberFormatException.
		this.i = Integer.parseInt(text);
	} // method setFromElementText

	public int getI() {
		return i;
	} // method getI

	public String getValue() {
		return String.valueOf(i);
	} // method getValue
	
} // class MInteger
