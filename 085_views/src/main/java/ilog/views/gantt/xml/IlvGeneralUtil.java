/*
 * Converts user properties of Gantt objects to and from child property elements. Each element
 * holds a name attribute and the value as text, plus a javaClass attribute when a property editor
 * formatted the value. Writing walks the holder's user properties, formats each non-null value
 * through a bean property editor and appends one element per value. Reading collects the text of
 * each property element, turns it back into an object through the editor for the named class, and
 * sets it on the holder. One static date format is shared by all callers and applied to any date
 * editor found.
 */
package ilog.views.gantt.xml;

import ilog.views.gantt.beans.IlvGanttBeanUtil;
import ilog.views.gantt.model.IlvPropertyHolderActivity;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.beans.IlvPropertyEditorManager;
import ilog.views.util.beans.editor.IlvFormattedDatePropertyEditor;
import ilog.views.util.text.IlvDateFormatFactory;

import java.beans.PropertyEditor;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/* package */final class IlvGeneralUtil {
	static {
		// Runs once when the class loads, so the editor setup happens before any method here looks
		// up an editor.
		IlvGanttBeanUtil.initializePropertyEditors(true);
	}

	private IlvGeneralUtil() {
	}

	static DateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * Replaces the format used by every later read and write; a null value leaves date editors
	 * with their own format.
	 */
	static void setDateFormat(DateFormat format) {
		dateFormat = format;
	}

	/**
	 * Only direct child elements tagged as properties are gathered; elements with blank text are
	 * skipped, and a repeated name keeps the value of the last one.
	 */
	static HashMap readProperties(Element elmt, IlvGanttDocumentReader.Context ctx) {
		NodeList elmts = elmt.getChildNodes();
		HashMap propMap = new HashMap();
		for (int i = 0; i < elmts.getLength(); i++) {
			Node node = elmts.item(i);
			int type = node.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				Element propElmt = (Element) node;
				if (propElmt.getTagName().equals(propertyTag)) {
					String propName = propElmt.getAttribute(nameAttribute);
					if (propName != null) {
						String javaClass = propElmt.getAttribute(javaClassAttribute);
						Object prop = getElementText(propElmt);
						if (prop != null) {
							if (javaClass != null)
								prop = parseValue(elmt, (String) prop, javaClass);
							propMap.put(propName, prop);
						}
					}
				}
			}
		}
		return propMap;
	}

	/**
	 * The element is created in the owner document but not attached; formatting may add the
	 * javaClass attribute to it.
	 */
	public static Node createPropertyNode(Element elt, String key, Object value) throws Exception {
		Document doc = elt.getOwnerDocument();
		Element prop = doc.createElement(propertyTag);
		prop.setAttribute(nameAttribute, key);
		Text t = doc.createTextNode(formatValue(prop, value));
		prop.appendChild(t);
		return prop;
	}

	static void writeProperties(Element elmt, IlvUserPropertyHolder holder)
			throws Exception {
		Iterator it = holder.propertyNameIterator();
		while (it.hasNext()) {
			String name = (String) it.next();
			if (holder.isUserProperty(name)) {
				Object prop = holder.getProperty(name);
				if (prop != null)
					elmt.appendChild(createPropertyNode(elmt, name, prop));
			}
		}
	}

	/**
	 * The time-properties array goes first under a reserved name, then the ordinary user
	 * properties follow.
	 */
	static void writeActivityProperties(Element elmt, IlvUserPropertyHolder holder)
			throws Exception {
		if (holder instanceof IlvPropertyHolderActivity) {
			String timeProperties[] = ((IlvPropertyHolderActivity) holder)
					.getTimeProperties();
			if (timeProperties != null)
				elmt.appendChild(createPropertyNode(elmt, "timeProperties", timeProperties));
		}
		writeProperties(elmt, holder);
	}

	static void applyProperties(Element elmt,
			IlvGanttDocumentReader.Context ctx,
			IlvUserPropertyHolder holder) {
		HashMap propMap = readProperties(elmt, ctx);
		Set entries = propMap.entrySet();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			holder.setProperty((String) e.getKey(), e.getValue());
		}
	}

	/**
	 * The reserved entry is removed before the loop, so an activity receives it only as its time
	 * properties; for other holders it stays in the map and is set like any other property.
	 */
	static void applyActivityProperties(Element elmt,
			IlvGanttDocumentReader.Context ctx,
			IlvUserPropertyHolder holder) {
		HashMap propMap = readProperties(elmt, ctx);
		if (holder instanceof IlvPropertyHolderActivity) {
			Object prop = propMap.remove("timeProperties");
			if (prop != null)
				((IlvPropertyHolderActivity) holder)
						.setTimeProperties((String[]) prop);
		}
		Set entries = propMap.entrySet();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			holder.setProperty((String) e.getKey(), e.getValue());
		}
	}

	/**
	 * normalize merges adjacent text nodes first; the remaining text children are joined and
	 * trimmed, so "  12 " yields "12" and whitespace-only content yields null.
	 */
	private static String getElementText(Element elmt) {
		String str = null;
		StringBuffer buf = null;
		elmt.normalize();
		NodeList nodes = elmt.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.TEXT_NODE) {
				String txt = node.getNodeValue();
				if (txt != null) {
					if (str == null)
						str = txt;
					else {
						if (buf == null) {
							buf = new StringBuffer(str.length()
									+ txt.length() + 16);
							buf.append(str);
						}
						buf.append(txt);
					}
				}
			}
		}
		if (buf != null)
			str = buf.toString();
		if (str != null)
			str = str.trim();
		if (str == null || str.length() <= 0)
			return null;
		return str;
	}

	/**
	 * A date editor is given the shared format before use, so dates are written and parsed with
	 * the same pattern.
	 */
	private static PropertyEditor findPropertyEditor(Class cls) {
		PropertyEditor ed = null;
		if (cls != null)
			ed = IlvPropertyEditorManager.findEditor(cls);
		if ((ed instanceof IlvFormattedDatePropertyEditor)
				&& dateFormat != null) {
			IlvFormattedDatePropertyEditor dateEditor = (IlvFormattedDatePropertyEditor) ed;
			dateEditor.setFormat(dateFormat);
		}
		return ed;
	}

	/**
	 * Falls back to the raw string when the class cannot be loaded, when no editor exists, or when
	 * the editor rejects the text.
	 */
	private static Object parseValue(Element element,
									 String value,
									 String javaClass) {
		Class cls = null;
		try {
			cls = Class.forName(javaClass);
		} catch (Throwable e) {
		}
		if (cls != null) {
			PropertyEditor ed = findPropertyEditor(cls);
			if (ed != null) {
				try {
					ed.setAsText(value);
					return ed.getValue();
				} catch (Exception exc) {
					return value;
				}
			}
		}
		return value;
	}

	/**
	 * Strings, and values whose editor is missing or fails, are written with toString and no
	 * javaClass attribute, so they read back as strings.
	 */
	private static String formatValue(Element element, Object value) {
		Class cls = value.getClass();
		if (cls != String.class) {
			PropertyEditor ed = findPropertyEditor(cls);
			if (ed != null) {
				try {
					ed.setValue(value);
					String str = ed.getAsText();
					element.setAttribute(javaClassAttribute, cls.getName());
					return str;
				} catch (Exception exc) {
				}
			}
		}
		return value.toString();
	}

	private static final String propertyTag = "property";
	private static final String nameAttribute = "name";
	private static final String javaClassAttribute = "javaClass";
	private static DateFormat dateFormat = IlvDateFormatFactory.getInstance();

}
