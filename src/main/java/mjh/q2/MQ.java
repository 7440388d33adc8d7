package mjh.q2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * A quantity is stored as element attributes plus one text child holding getValue.
 */
public abstract class MQ extends MQElement {
	
	protected int fractionDigits;
	
	/*
	 * Access
	 */
	
	public MQ(String type) {
		super(type);
		// A value of -1 means no fixed digits; it is written only when greater than -1.
		fractionDigits = -1;
	} // constructor MQ

	public MQ(String type, String id, String name, String symbol, String kind) {
		super(type);
		fractionDigits = -1;
		attributes.put("id", id);
		attributes.put("name", name);
		attributes.put("symbol", symbol);
		attributes.put("kind", kind);
	} // constructor MQ

	/*
	 * Document
	 */
	
	public Element writeToDocument(Node parent) {
		
		// This must be put into attributes before super copies them into the element.
		if (fractionDigits > -1)
			attributes.put("fractionDigits",
					String.valueOf(fractionDigits));
		
		Element element = super.writeToDocument(parent);
		
		Text textNode = element.getOwnerDocument().createTextNode(getValue());
		element.appendChild(textNode);

		return element;
		
	} // method writeToDocument
	
	public void readFromDocument(Element element) throws Exception {

		super.readFromDocument(element);
		
		String fractionDigitsString = attributes.get("fractionDigits");
		// Set before setFromElementText, because subclasses rebuild their format from it there.
		if (fractionDigitsString == null) fractionDigits = -1;
		else fractionDigits = Integer.parseInt(fractionDigitsString);
		
		// The first child must be a Text node. An empty element, as an empty value is saved, reads
		// as empty text.
		Text textNode = (Text)element.getFirstChild();
		setFromElementText(textNode == null ? "" : textNode.getWholeText());
		
	} // method readFromDocument

	protected abstract void setFromElementText(String text);

	/*
	 * Information
	 */

	public String getId() {
		return attributes.get("id");
	} // method getId
	
	public String getKind() {
		return attributes.get("kind");
	} // method getKind
	
	public abstract String getValue();

	public String getDisplayValue() {return getValue();}
	
	public String getSymbolicName() {
		
		String symbolicName = attributes.get("symbol");
		// if symbol name is undefined, use (string) name instead
		if (symbolicName == null) symbolicName = attributes.get("name");
		// if name is also undefined, use type instead
		if (symbolicName == null) symbolicName = type;
		
		return symbolicName;
		
	} // method getSymbolicName

	public String getSymbolicString() {
		return new String(getSymbolicName() + ": " + getValue());
	} // method getSymbolicString

	public String getUnitString() {
		
		String strOut = "";
		
		String unit = attributes.get("unit");
		if (unit != null && !unit.equals(""))
			strOut = new String(unit);
		
		return strOut;
		
	} // method getUnitString
	
	/**
	 * Without a unit this leaves a trailing space, e.g. "5 ".
	 */
	public String getDisplayUnitString() {return getDisplayValue() + " " + getUnitString();}
	
	/*
	 * Create an Mq from an XML document element
	 */
	
	public static MQ createMQFromElement(Node node) throws Exception {
		
		// Stays null for non-element nodes and unknown tag names.
		MQ q = null;

		if (node instanceof Element) {

			Element element = (Element)node;
			String tagName = element.getTagName();

			if (tagName.equals("double")) {
				MDouble mDouble = new MDouble();
				mDouble.readFromDocument(element);
				q = mDouble;

			} else if (tagName.equals("integer")) {
				MInteger mInteger = new MInteger();
				mInteger.readFromDocument(element);
				q = mInteger;

			} else if (tagName.equals("doubleArray")) {
				MDoubleArray mDoubleArray = new MDoubleArray();
				mDoubleArray.readFromDocument(element);
				q = mDoubleArray;

			} else if (tagName.equals("string")) {
				MString mString = new MString();
				mString.readFromDocument(element);
				q = mString;
			} // if tagName
		} // if instanceof

		return q;

	} // method createMQFromElement
	
} // class MQ
