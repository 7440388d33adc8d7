/*
 * Base for values that save to and load from XML elements. The element's tag is the type and its
 * attributes are the attributes map. Elements can be linked to a parent to form a path-style
 * identifier. createDocument writes the element as the root of a new DOM document, and
 * createAndSaveDocument sends that document to a file.
 */
package mjh.q2;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class MQElement {
	
	protected String type;
	/**
	 * Keys and values map one to one onto XML attributes. A key holding null is left out when
	 * writing.
	 */
	protected HashMap<String, String> attributes;
	protected MQElement parent;
	
	/*
	 * Constructor
	 */
	
	public MQElement(String type) {
		this.type = type;
		attributes = new HashMap<String, String>();
	} // constructor MQElement
	
	public void setParent(MQElement parent) {
		this.parent = parent;
	} // method setParent
	
	public MQElement getParent() {
		return parent;
	} // method getParent
	
	/*
	 * Document
	 */

	public void readFromDocument(Element element) throws Exception {
		
		NamedNodeMap elementAttributes = element.getAttributes();
		Node node;
		for (int i = 0; i < elementAttributes.getLength(); i++) {
			node = elementAttributes.item(i);
			String name = node.getNodeName();
			String value = node.getNodeValue();
			// Attributes with empty values are skipped, so they stay unset rather than empty.
			// Entries read earlier are merged in, not cleared.
			if (!value.equals("")) attributes.put(name, value);
		} // for i
		// Every element must carry a non-empty name attribute, or reading stops here.
		if (attributes.get("name") == null)
			throw new Exception("The element with tagname " +
					element.getTagName() + " has no attribute name");
		
	} // readFromDocument

	public String getName() {
		return attributes.get("name");
	} // method getName
	
	public Element writeToDocument(Node parent) {
		
		Element element;

		// A Document creates the element itself. Any other node gets it from the document that
		// owns it.
		if (parent instanceof Document) {
			Document document = (Document)parent;
			element = document.createElement(type);
		} else {
			element = parent.getOwnerDocument().createElement(type);
		}
		
		parent.appendChild(element);
		
		for (String name : attributes.keySet()) {
			String value = attributes.get(name);
			if (value != null) element.setAttribute(name, value);
		} // for name
		
		return element;
		
	} // method writeToDocument
	
	public String identifier() {
		
		String result = getName();
		// Prefixes each ancestor's name. For names root, group and x this gives "root/group/x".
		for (MQElement lowerParent = parent; lowerParent != null;
			lowerParent = lowerParent.getParent())
			result = lowerParent.getName() + "/" + result;
		return result;
		
	} // method identifier
	
	public Document createDocument() throws Exception {
	    
		Document document =
			DocumentBuilderFactory.newInstance().
				newDocumentBuilder().newDocument();
			// The new document is empty, so this element becomes its single root.
			writeToDocument(document);
			
		return document;
		
	} // method createDocument
	    
	public void createAndSaveDocument(File file) throws Exception {
	
		Transformer transformer =
			TransformerFactory.newInstance().
				newTransformer();
		// Asks the transformer to put elements on separate indented lines instead of one line.
		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		transformer.transform(new DOMSource(createDocument()), new StreamResult(file));

	} // method createAndSaveDocument

} // class MQElement
