/*
 * Renders a selection manager that sits as a facet of a Gantt-style parent view, writing script
 * that creates a client selection manager proxy bound to either the parent's table view or its
 * sheet view. The facet key under which the component is registered on its parent decides which
 * sub-view is targeted, and any other placement fails with a FacesException. An optional
 * propertyAccessor attribute is passed on as an expression string, taken either from its value
 * binding or from a session attribute named after the component's script reference.
 */
package ilog.views.gantt.faces.dhtml.renderkit;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLResponseWriter;
import ilog.views.faces.dhtml.renderkit.IlvDHTMLUtil;
import ilog.views.faces.dhtml.renderkit.IlvFacesSelectionManagerRenderer;
import ilog.views.faces.dhtml.renderkit.IlvScriptDescriptor;
import ilog.views.gantt.faces.dhtml.renderkit.internal.IlvFacesGanttScriptDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * The renderer for the selectionManager tag
 */
public class IlvFacesGanttSelectionManagerRenderer
        extends IlvFacesSelectionManagerRenderer {

    @Override
    public IlvScriptDescriptor getScriptDescriptor() {
        // Shares the same Gantt script descriptor instance that the hierarchy chart view renderer
        // returns.
        return IlvFacesGanttScriptDescriptor.instance;
    }

    public static String getRendererType() {
        // The renderer type string is simply the fully qualified name of this class.
        return IlvFacesGanttSelectionManagerRenderer.class.getName();
    }

    @Override
    protected void emitJSCreation(FacesContext context, UIComponent component)
            throws IOException {
        IlvDHTMLResponseWriter writer =
                new IlvDHTMLResponseWriter(context, component);
        // The first argument is the parent sub-view expression; the property accessor expression,
        // when present, is the second.
        List<Object> args = new ArrayList<Object>();
        StringBuffer parentArg =
                new StringBuffer(IlvDHTMLUtil.getJSRef(component.getParent()));
        // Null here means the component is not registered as a facet of its parent at all.
        String facetName = findFacetName(component);
        // For example, a parent whose script reference is R gives the argument "R.getTableView()".
        if ("tableSelectionManager".equals(facetName)) {
            parentArg.append(".getTableView()");
        } else if ("sheetSelectionManager".equals(facetName)) {
            parentArg.append(".getSheetView()");
        } else if (facetName != null) {
            throw new FacesException("Unknown facet name \""
                    + facetName
                    + "\" for the tag selectionManager."
                    + "Should be \"tableSelectionManager\" or"
                    + " \"sheetSelectionManager\"");
        } else {
            throw new FacesException("The tag selectionManager must be "
                    + "a facet for a ganttView or a scheduleView");
        }
        args.add(parentArg);
        Object propertyAccessor =
                component.getAttributes().get("propertyAccessor");
        // Nothing extra is passed when the attribute resolves to null, so the proxy gets a single
        // argument.
        if (propertyAccessor != null) {
            ValueBinding binding = component.getValueBinding("propertyAccessor");
            if (binding != null) {
                // With a value binding, the raw expression string is passed on instead of the
                // evaluated object.
                args.add(binding.getExpressionString());
            } else {
                // Without a binding, the object itself is put in the session and referenced by
                // name: a component reference v1 gives "#{sessionScope.v1__propertyAccessor}".
                String name = IlvDHTMLUtil.getJSRef(component)+
                        "__propertyAccessor";
                IlvFacesUtil.setSessionAttribute(name,
                        propertyAccessor,
                        2,
                        true);
                args.add("#{sessionScope."+name+"}");
            }
        }
        writer.writeJSProxyCreation("IlvGanttSelectionManagerProxy",
                args.toArray());
    }

    /**
     * Scans the parent's facet map for an entry whose value is this exact component instance
     * (reference comparison) and returns its key, or null when the map is null or no entry
     * matches.
     */
    private String findFacetName(UIComponent component) {
        Map facets = component.getParent().getFacets();
        if (facets == null) {
            return null;
        }
        for (Object o : facets.entrySet()) {
            Map.Entry<String, UIComponent> entry =
                    (Map.Entry<String, UIComponent>) o;
            if (entry.getValue() == component) {
                return entry.getKey();
            }
        }
        return null;
    }
}
