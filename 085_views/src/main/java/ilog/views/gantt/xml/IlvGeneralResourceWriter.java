/*
 * Writes a resource to an XML element: the base attributes come from the superclass, then user
 * properties are appended when the resource holds them, and any failure is rethrown unchecked.
 */
package ilog.views.gantt.xml;

import ilog.views.gantt.IlvResource;
import ilog.views.gantt.property.IlvUserPropertyHolder;
import ilog.views.util.IlvRuntimeException;

import org.w3c.dom.Element;

public class IlvGeneralResourceWriter extends IlvSimpleResourceWriter {
	public void writeResource(Element resElmt, IlvResource res, IlvGanttDocumentWriter.Context ctx) {
		super.writeResource(resElmt, res, ctx);
		if (res instanceof IlvUserPropertyHolder) {
			try {
				IlvGeneralUtil.writeProperties(resElmt, (IlvUserPropertyHolder) res);
			} catch (Exception exc) {
				throw new IlvRuntimeException(exc);
			}
		}
	}
}
