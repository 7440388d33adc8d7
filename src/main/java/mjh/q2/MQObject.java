/*
 * Holds a named tree of quantities (MQ) and child objects, each kept in a map by name with this
 * object as its parent. Reading walks an element's children. Each child becomes a quantity if MQ
 * recognises it, or otherwise a child object built by reflection from its class attribute, and the
 * setFromDocument hook runs at the end. Writing stores the runtime class name in the class
 * attribute, so the same reflective path can rebuild the right subclass. The typed accessors look
 * a quantity up by name, check its type, and throw an Exception if the name is missing or the type
 * is wrong.
 */
package mjh.q2;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A MQObject is an object, e.g. a machine, that has several quantities
 * (instances of MQ) and may contain sub objects.
 */
public class MQObject extends MQElement {
    /**
     * Keyed by quantity name, so a second quantity with the same name replaces the first; HashMap
     * iteration order decides the order in which writeToDocument emits them.
     */
    protected HashMap<String, MQ> qHashMap = new HashMap<String, MQ>();
    /**
     * Keyed by getName(), so of several children with one name only the last one added is kept.
     */
    protected HashMap<String, MQObject> objectHashMap = new HashMap<String, MQObject>();

    public MQObject() {
        super("object");
    }

    public MQObject(String name) {
        this();
        attributes.put("name", name);
    }

    protected void add(MQ q) {
        qHashMap.put(q.getName(), q);
        q.setParent(this);
    }

    protected void add(MQObject object) {
        objectHashMap.put(object.getName(), object);
        object.setParent(this);
        System.out.println("object.getName(): "+object.getName());
        System.out.println("object.getParent(): "+object.getParent());
    }

    /**
     * Each child node is offered to MQ.createMQFromElement first, and is tried as a nested object
     * element only when that returns null. setFromDocument runs last, after all quantities and
     * children are in place.
     */
    public void readFromDocument(Element element) throws Exception {
        super.readFromDocument(element);
        NodeList nodeList = element.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);
            MQ q = MQ.createMQFromElement(child);
            if (q != null) {
                add(q);
            } else {
                tryToAddMQObjectFromElement(child);
            }
        }
        setFromDocument();
    }

    public Element writeToDocument(Node parent) {
        // Records the runtime class before super.writeToDocument creates the element, so
        // newMQObject can rebuild this exact subclass when the document is read back.
        attributes.put("class", getClass().getName());
        Element element = super.writeToDocument(parent);
        for (MQ q : qHashMap.values()) {
            q.writeToDocument(element);
        }
        for (MQObject object : objectHashMap.values()) {
            object.writeToDocument(element);
        }
        return element;
    }

    public HashMap<String, MQObject> getObjectHashMap() {
        return objectHashMap;
    }

    /**
     * Called at the end of readFromDocument once all quantities and children exist; it does
     * nothing here.
     */
    public void setFromDocument() throws Exception {
    }

    /**
     * A missing id also ends up in the exception, reported as not an integer, because a null from
     * the map is not an MInteger.
     */
    public void set(String id, int i) throws Exception {
        MQ q = qHashMap.get(id);// MQuantity with id.
        if (q instanceof MInteger) {
            ((MInteger) q).setI(i);
        } else
            throw new Exception("The quantity " + id
                    + " is not an integer.");
    }

    public void set(String id, double d) throws Exception {
        MQ q = qHashMap.get(id);// MQuantity with id.
        if (q instanceof MDouble) {
            ((MDouble) q).setD(d);
        } else
            throw new Exception("The quantity " + id
                    + " is not a double.");
    }

    public void setDefaultQuantities() {
    }

    /** Returns the MQ with name 'name'.
     * @param name  Name of the quantity in the MQObject.
     * @return  The MQ with name 'name'.
     * @throws Exception    Throws an Exception if there is no quantity
     *                      'name@this object'.
     */
    public MQ getMQ(String name) throws Exception {
        MQ q = qHashMap.get(name);// MQ with id.
        if (q != null) {
            return q;
        } else {
            throw new Exception("The quantity " + identifier() + "/" + name
                    + " does not exist.");
        }
    }

    /**
     * The short readers d, da, i and s go through getMQ and the typed getters, so each one throws
     * if the name is missing or the quantity has another type.
     */
    public double d(String id) throws Exception {
        return getMDouble(id).getD();
    }

    public double[] da(String id) throws Exception {
        return getMDoubleArray(id).getDa();
    }

    public int i(String id) throws Exception {
        return getMInteger(id).getI();
    }

    public String s(String name) throws Exception {
        return getMString(name).getString();
    }

    public MDouble getMDouble(String id) throws Exception {
        MQ q = getMQ(id);
        if (q instanceof MDouble) {
            return (MDouble) q;
        } else {
            throw new Exception("The quantity " + identifier(q)
                    + " is not a double.");
        }
    }

    private MDoubleArray getMDoubleArray(String id) throws Exception {
        MQ q = getMQ(id);
        if (q instanceof MDoubleArray) {
            return (MDoubleArray) q;
        } else {
            throw new Exception("The quantity " + identifier(q)
                    + " is not a double array.");
        }
    }

    private MInteger getMInteger(String id) throws Exception {
        MQ q = getMQ(id);
        if (q instanceof MInteger) {
            return (MInteger) q;
        } else {
            throw new Exception("The quantity " + identifier(q)
                    + " is not an integer.");
        }
    }

    /**
     * Unlike the one-argument form this never throws. A missing name, a non-double quantity, a
     * null kind or a kind not starting with the given prefix all return null; for example, kind
     * "length" matches a quantity whose kind is "length" or "lengthX".
     */
    public MDouble getMDouble(String id, String kind) {
        MDouble mDouble;
        try {
            mDouble = getMDouble(id);
        } catch (Exception e) {
            mDouble = null;
        }
        if (mDouble != null) {
            String mDoubleKind = mDouble.getKind();
            if (mDoubleKind != null && mDoubleKind.startsWith(kind)) {
                return mDouble;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public MString getMString(String name) throws Exception {
        MQ q = getMQ(name);
        if (q instanceof MString) {
            return (MString) q;
        } else {
            throw new Exception("The quantity " + identifier(q)
                    + " is not a string.");
        }
    }

    public String toDetailedString() {
        return "";
    }

    // MQObject functions
    public void tryToAddMQObjectFromElement(Node node) throws Exception {
        MQObject object = null;
        if (node instanceof Element) {
            Element element = (Element) node;
            String tagName = element.getTagName();
            // Elements with any other tag name leave object null and are ignored.
            if (tagName.equals("object")) {
                String className = element.getAttribute("class");
                object = newMQObject(className);
            }
            if (object != null) {
                object.setParent(this);
                object.readFromDocument(element);
                objectHashMap.put(object.getName(), object);
            }
        }
    }

    private String identifier(MQ q) {
        return new String(identifier() + "/" + q.getName());
    }

    /**
     * The named class must be a subclass of MQObject, or asSubclass throws ClassCastException, and
     * it needs an accessible no-argument constructor. Passing false defers static initialisation
     * until newInstance is called.
     */
    private static MQObject newMQObject(String className) throws Exception {
        Class<? extends MQObject> objectClass = Class.forName(className, false,
                MQObject.class.getClassLoader()).asSubclass(MQObject.class);
        return objectClass.newInstance();
    }

    public javax.media.j3d.Node getNode3D() throws Exception {
        return null;
    }

    // Static methods
    public static MQObject createMQObjectFromElement(Node node) throws Exception {
        MQObject object = null;
        if (node instanceof Element) {
            Element element = (Element) node;
            String tagName = element.getTagName();
            if (tagName.equals("object")) {
                String className = element.getAttribute("class");
                object = newMQObject(className);
            }
            if (object != null) {
                object.readFromDocument(element);
            }
        }
        return object;
    }

    public static MQObject createMQObjectFromFile(File file) throws Exception {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs.
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        documentBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder documentBuilder = documentBuilderFactory
                .newDocumentBuilder();
        Document document = documentBuilder.parse(file);
        // getElementsByTagName lists matches in document order, so the outermost object element
        // comes first. A file with none gives a null item(0), and the method then returns null.
        NodeList nodeList = document.getElementsByTagName("object");
        Element basicElement = (Element) nodeList.item(0);
        return MQObject.createMQObjectFromElement(basicElement);
    }
}
