// Stand-in for the faces extension pager (com.ibm.faces.component.UIPager): turns the pages of the
// data table it stands in (as a facet) or names with "for". It renders buttons for the first,
// previous, next and last page around "Page n of m"; a turn is an action event, and the table's
// first row is moved before the actionListener methods run, so they read the new first row.
package com.ibm.faces.component;

import java.io.IOException;

import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

public class UIPager extends UICommand {

    /** The first row shown by the pager's table, as page code reads and sets it. */
    public class PagerDataWrapper {
        public int getFirst() {
            return table().getFirst();
        }

        public void setFirst(int first) {
            table().setFirst(first);
        }
    }

    private static final String[] TURNS = { "first", "previous", "next", "last" };
    private static final String[] LABELS = { "|<", "<", ">", ">|" };
    private transient String turn;

    public UIPager() {
        setRendererType(null);
    }

    public String getFamily() {
        return "com.ibm.faces.Pager";
    }

    public PagerDataWrapper getPagerDataWrapper() {
        return new PagerDataWrapper();
    }

    /** The table named by "for", else the table the pager stands in. */
    protected UIData table() {
        String id = (String) getAttributes().get("for");
        UIComponent c = id != null ? findComponent(id) : getParent();
        while (c != null && !(c instanceof UIData)) {
            c = c.getParent();
        }
        return (UIData) c;
    }

    public void decode(FacesContext context) {
        turn = context.getExternalContext().getRequestParameterMap().get(getClientId(context));
        if (turn != null) {
            queueEvent(new ActionEvent(this));
        }
    }

    public void broadcast(FacesEvent event) throws AbortProcessingException {
        if (turn != null) {
            UIData t = table();
            t.setFirst(first(t.getFirst(), t.getRows(), t.getRowCount(), turn));
            turn = null;
        }
        super.broadcast(event);
    }

    /** The first row after a turn; with rows 0 the table shows all its rows on one page. */
    static int first(int first, int rows, int count, String turn) {
        if (rows <= 0) {
            return 0;
        }
        int last = count > 0 ? (count - 1) / rows * rows : 0;
        if (turn.equals("first")) {
            return 0;
        } else if (turn.equals("previous")) {
            return Math.min(last, Math.max(0, first - rows));
        } else if (turn.equals("next")) {
            return Math.min(last, first + rows);
        } else if (turn.equals("last")) {
            return last;
        }
        return first;
    }

    public void encodeBegin(FacesContext context) throws IOException {
        super.encodeBegin(context);
        UIData t = table();
        int rows = t.getRows();
        int count = Math.max(0, t.getRowCount());
        int page = rows > 0 ? t.getFirst() / rows + 1 : 1;
        int pages = rows > 0 ? Math.max(1, (count + rows - 1) / rows) : 1;
        String id = getClientId(context);
        ResponseWriter w = context.getResponseWriter();
        w.startElement("span", this);
        w.writeAttribute("id", id, null);
        w.writeAttribute("class", "pager", null);
        for (int i = 0; i < TURNS.length; i++) {
            if (i == 2) {
                w.writeText(" Page " + page + " of " + pages + " (" + count + " rows) ", null);
            }
            w.startElement("button", this);
            w.writeAttribute("type", "submit", null);
            w.writeAttribute("name", id, null);
            w.writeAttribute("value", TURNS[i], null);
            w.writeText(LABELS[i], null);
            w.endElement("button");
        }
        w.endElement("span");
    }
}
