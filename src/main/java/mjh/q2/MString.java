/*
 * Quantity holding a text value; every setter and getter goes through new String, so a distinct
 * String object is stored and handed out.
 */
package mjh.q2;

public class MString extends MQ {
    private String string;

    public MString() {
        super("string");
    }

    public MString(String id, String name, String symbol, String string, String kind) {
        super("string", id, name, symbol, kind);
        this.string = new String(string);
    }

    public void setString(String string) {
        this.string = new String(string);
    }

    protected void setFromElementText(String text) {
        string = new String(text);
    }

    public String getString() {
        return new String(string);
    }

    public String getValue() {
        return new String(string);
    }
}
