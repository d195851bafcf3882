// Stand-in for ilog.views.css.model.IlvSelector of the outside diagram library: type#id.class:pseudo[attributes].
package ilog.views.css.model;

import ilog.views.util.css.parser.AttributeSelector;

public class IlvSelector {
    private String type, id;
    private String[] cssClasses = new String[0], pseudoClasses = new String[0];
    private AttributeSelector[] attributes = new AttributeSelector[0];

    public IlvSelector(String type) { this.type = type; }
    public String getType() { return type; }
    public void setType(String t) { type = t; }
    public String getID() { return id; }
    public void setID(String s) { id = s; }
    public String[] getCSSclasses() { return cssClasses; }
    public void setCSSclasses(String[] c) { cssClasses = c == null ? new String[0] : c; }
    public String[] getPseudoClasses() { return pseudoClasses; }
    public void setPseudoClasses(String[] p) { pseudoClasses = p == null ? new String[0] : p; }
    public AttributeSelector[] getAttributes() { return attributes; }
    public void setAttributes(AttributeSelector[] a) { attributes = a == null ? new AttributeSelector[0] : a; }
    public IlvSelector copy() {
        IlvSelector s = new IlvSelector(type);
        s.id = id; s.cssClasses = cssClasses.clone(); s.pseudoClasses = pseudoClasses.clone();
        s.attributes = new AttributeSelector[attributes.length];
        for (int i = 0; i < attributes.length; i++) s.attributes[i] = new AttributeSelector(attributes[i]);
        return s;
    }
    public String toString() {
        StringBuilder b = new StringBuilder(type == null ? "*" : type);
        if (id != null) b.append('#').append(id);
        for (String c : cssClasses) b.append('.').append(c);
        for (String p : pseudoClasses) b.append(':').append(p);
        for (AttributeSelector a : attributes) b.append(a);
        return b.toString();
    }
}
