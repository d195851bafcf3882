package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.model.IlvNullActivity;
import ilog.views.gantt.model.IlvNullResource;
import ilog.views.util.text.IlvDateFormatFactory;
import ilog.views.util.xml.XMLUtil;

import java.util.Iterator;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * This class defines all the methods needed to serialize scheduling data in the
 * form of an XML document.
 */
public class IlvGanttDocumentWriter implements IlvSDXLConstants {

    /**
     * Context class - the current context used for serialization.
     */
    public static final class Context {

        private Document document;

        private IlvGanttModel ganttModel;
        /**
         * Null means no xml:lang is written.
         */
        private Locale locale = null;
        
        private Context(Document document, IlvGanttModel ganttModel, Locale aLocale) {
            this.document = document;
            this.ganttModel = ganttModel;
            locale = aLocale;
        }

        public Document getDocument() {
            return document;
        }

        public IlvGanttModel getGanttModel() {
            return ganttModel;
        }

        void setLocale(Locale locale){
            this.locale = locale;
        }
        
        Locale getLocale(){
            return this.locale;
        }

    }

    private String title = "Scheduling Data";
    private String description = "ILOG JViews Scheduling Data Exchange Language";
    /**
     * Default value of the version attribute on the root element.
     */
    private String version = "5.5";

    private IlvActivityWriter activityWriter = new IlvGeneralActivityWriter();
    private IlvResourceWriter resourceWriter = new IlvGeneralResourceWriter();
    private IlvConstraintWriter constraintWriter = new IlvGeneralConstraintWriter();
    /**
     * Applies to every later write; the write sets it to Locale.US when the current locale maps to
     * an empty language tag.
     */
    private Locale locale = null;
    
    private IlvReservationWriter reservationWriter = new IlvGeneralReservationWriter();

    /**
     * Constructs a new writer for writing documents in SDXL format. By default,
     * the language of the document is not set.
     */
    public IlvGanttDocumentWriter(){
    }

    /**
     * Constructs a new writer for writing documents in SDXL format.
     * 
     * @param aLocale The Locale of the document.
     */
    public IlvGanttDocumentWriter(Locale aLocale){
        locale = aLocale;
    }
    
    /**
     * Returns the title of the document. The default title is <code>Scheduling Data</code>.
     * 
     * @return The document title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the document title.
     * 
     * @param title The document title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the description of the document. The default description is
     * <code>ILOG JViews Scheduling Data Exchange Language</code>.
     * 
     * @return The document description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the document description.
     * 
     * @param description The document description.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the version header written in the document. The default version
     * is 5.5
     * 
     * @return The version of the document.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the version of the document.
     * 
     * @param version The version of the document.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the Locale of the document. For more information, see {@link #setLocale(Locale)}.
     * 
     * @return The Locale of the document.
     */
    public Locale getLocale(){
        return this.locale;
    }
    
    /**
     * Sets the Locale of the document. The Locale determines the language of the
     * document. If the Locale is set to <code>null</code>, no locale information
     * is exported and the language of the document is thus not set.
     * 
     *  <p>This setting overrides the Locale set in the constructor {@link #IlvGanttDocumentWriter(Locale)}
     *  or in previous calls to this method. 
     *  
     * @param aLocale The Locale to use for the document.
     */
    public void setLocale(Locale aLocale){
        this.locale = aLocale;
    }
    
    /**
     * Returns the date format used to write date attributes and elements.
     * 
     * @return The date format.
     */
    public String getDateFormat() {
        return getActivityWriter().getDateFormat();
    }

    /**
     * Sets the date format used to write date information.
     * 
     * @param df The date format.
     */
    public void setDateFormat(String df) {
        getActivityWriter().setDateFormat(df);
    }

    /**
     * Returns the activity writer.
     * 
     * @return The activity writer.
     */
    public IlvActivityWriter getActivityWriter() {
        return activityWriter;
    }

    /**
     * Sets the activity writer. A <code>null</code> writer is ignored.
     * 
     * @param w The activity writer.
     */
    public void setActivityWriter(IlvActivityWriter w) {
        if (w == null) {
            return;
        }
        activityWriter = w;
    }

    /**
     * Returns the resource writer.
     * 
     * @return The resource writer.
     */
    public IlvResourceWriter getResourceWriter() {
        return resourceWriter;
    }

    /**
     * Sets the resource writer.
     * 
     * @param w The resource writer.
     */
    public void setResourceWriter(IlvResourceWriter w) {
        if (w == null) {
            return;
        }
        resourceWriter = w;
    }

    /**
     * Returns the constraint writer.
     * 
     * @return The constraint writer.
     */
    public IlvConstraintWriter getConstraintWriter() {
        return constraintWriter;
    }

    /**
     * Sets the constraint writer.
     * 
     * @param w The constraint writer.
     */
    public void setConstraintWriter(IlvConstraintWriter w) {
        if (w == null) {
            return;
        }
        constraintWriter = w;
    }

    /**
     * Returns the reservation writer.
     * 
     * @return The reservation writer.
     */
    public IlvReservationWriter getReservationWriter() {
        return reservationWriter;
    }

    /**
     * Sets the reservation writer.
     * 
     * @param w The reservation writer.
     */
    public void setReservationWriter(IlvReservationWriter w) {
        if (w == null) {
            return;
        }
        reservationWriter = w;
    }

    /**
     * Elements come from the context's document so they can be appended to its tree.
     */
    private Element createElement(String name, 
                                 IlvGanttDocumentWriter.Context ctx) {
        return ctx.getDocument().createElement(name);
    }

    private Text createTextNode(String text, 
                               IlvGanttDocumentWriter.Context ctx) {
        return ctx.getDocument().createTextNode(text);
    }

    /**
     * Writes nothing when there is no root resource, or when the root is a null resource with no
     * children.
     */
    private void writeResources(Node parent,
                                IlvGanttDocumentWriter.Context ctx)
        throws Exception {
        IlvGanttModel model = ctx.getGanttModel();
        // write the <resources> block if necessary
        IlvResource root = model.getRootResource();
        
        if (root == null) {
            return;
        }
        int childCount = model.getChildResourceCount(root);
        if (root instanceof IlvNullResource && childCount == 0) {
            return;
        }

        Element resources = createElement("resources", ctx);
        parent.appendChild(resources);

        // A null root resource is not written; its children are written as top-level resource
        // elements, matching the reader's multiple-root case.
        if (root instanceof IlvNullResource) {
            Iterator it = model.childResourceIterator(root);
            while (it.hasNext()) {
                writeResource(resources, (IlvResource)it.next(), ctx);
            }
        } else {
            writeResource(resources, root, ctx);
        }
    }

    private void writeResource(Node parent,
                                IlvResource resource,
                                IlvGanttDocumentWriter.Context ctx)
        throws Exception {
        Element elem = createElement("resource", ctx);
        // Filled before it is appended, then child resources are nested inside it.
        getResourceWriter().writeResource(elem, resource, ctx);
        parent.appendChild(elem);

        // scan the subresources
        Iterator it = ctx.getGanttModel().childResourceIterator(resource);
        while (it.hasNext()) {
            writeResource(elem, (IlvResource)it.next(), ctx);
        }
    }

    /**
     * Same skip rules as resources; the dateFormat attribute is required by the reader when it
     * builds its time reader.
     */
    private void writeActivities(Node parent,
                                 IlvGanttDocumentWriter.Context ctx)
        throws Exception {
        IlvGanttModel model = ctx.getGanttModel();
        
        IlvActivity root = model.getRootActivity();

        if (root == null) {
            return;
        }
        int childCount = model.getChildActivityCount(root);

        if (root instanceof IlvNullActivity && childCount == 0) {
            return;
        }

        Element elem = createElement("activities", ctx);
        // Add the dateFormat attribute.
        elem.setAttribute("dateFormat", 
                          getActivityWriter().getDateFormat());
        parent.appendChild(elem);

        if (root instanceof IlvNullActivity) {
            Iterator it = model.childActivityIterator(root);
            while (it.hasNext()) {
                writeActivity(elem, (IlvActivity)it.next(), ctx);
            }
        } else {
            writeActivity(elem, root, ctx);
        }
    }

    private void writeActivity(Node parent,
                                IlvActivity activity,
                                IlvGanttDocumentWriter.Context ctx)
        throws Exception {
        Element elem = createElement("activity", ctx);

        getActivityWriter().writeActivity(elem, activity, ctx);
        parent.appendChild(elem);

        // Scan the subactivities.
        Iterator it = ctx.getGanttModel().childActivityIterator(activity);

        while (it.hasNext()) {
            writeActivity(elem, (IlvActivity)it.next(), ctx);
        }
    }

    /**
     * No reservations element is written when the model has none.
     */
    private void writeReservations(Node parent,
                                   IlvGanttDocumentWriter.Context ctx) {
        Iterator it = ctx.getGanttModel().reservationIterator();

        if (!it.hasNext()) {
            return;
        }
        Element reservations = createElement("reservations", ctx);
        parent.appendChild(reservations);

        while (it.hasNext()) {
            IlvReservation reservation = (IlvReservation)it.next();
            Element elem = createElement("reservation", ctx);
            getReservationWriter().writeReservation(elem, reservation, ctx);
            reservations.appendChild(elem);
        }
    }

    /**
     * No constraints element is written when the model has none.
     */
    private void writeConstraints(Node parent,
                                  IlvGanttDocumentWriter.Context ctx) {
        Iterator it = ctx.getGanttModel().constraintIterator();

        if (!it.hasNext()) {
            return;
        }
        Element constraints = createElement("constraints", ctx);
        parent.appendChild(constraints);

        while (it.hasNext()) {
            IlvConstraint constraint = (IlvConstraint)it.next();
            Element elem = createElement("constraint", ctx);
            getConstraintWriter().writeConstraint(elem, constraint, ctx);
            constraints.appendChild(elem);
        }
    }

    private void writeDocument(Element root,
                               IlvGanttDocumentWriter.Context ctx)
        throws Exception {
        root.setAttribute("version", getVersion());
        // A locale with no W3C language tag is replaced by Locale.US, and the writer keeps that
        // replacement for later writes.
        if (locale != null) {
            String lang = XMLUtil.localeToW3cLang(locale);
            if ("".equals(lang)) {
                locale = Locale.US;
                lang = XMLUtil.localeToW3cLang(locale);
            }
	    root.setAttribute("xml:lang", lang);
        }

        // Write the title.
        Element elem = createElement("title", ctx);
        // Title and desc are written before the data sections; the order of the sections below
        // follows the order of the calls.
        root.appendChild(elem);
        elem.appendChild(createTextNode(getTitle(), ctx));

        // Write the description.
        elem = createElement("desc", ctx);
        root.appendChild(elem);
        elem.appendChild(createTextNode(getDescription(), ctx));

        // Set the date format used for writing dates.
        IlvGeneralUtil.setDateFormat(IlvDateFormatFactory.getInstance(getDateFormat()));

        // Write the resources.
        writeResources(root, ctx);

        // Writes the activities.
        writeActivities(root, ctx);

        // Writes the constraints in a <constraints> node.
        writeConstraints(root, ctx);

        // Writes the reservations in a <reservations> node.
        writeReservations(root, ctx);
    }

    /**
     * Writes the contents of the activities, resources, reservations and 
     * constraints of the given IlvGanttModel object to an XML document, under the given element.
     * 
     * @param element The element under which the XML elements will be inserted
     * in the document.
     * @param model The IlvGanttModel object whose contents will be serialized.
     * @exception Exception In case of any error during the process.
     */
    public void writeGanttModel(Element element, IlvGanttModel model) throws Exception {
        Document doc = element.getOwnerDocument();
        
        // Takes the writer's locale at the moment of the call.
        Context ctx = new Context(doc, model, locale);
        writeDocument(element, ctx);
    }

    /**
     * Writes an XML document containing the activities, resources, reservations and
     * constraints of the given IlvGanttModel object. The model is written as a
     * <code> &lt;schedule&gt;</code> element.
     * 
     * @param doc The xml document.
     * @param model The IlvGanttModel object whose contents will be serialized.
     * @exception Exception In case of any error during the process.
     */
    public void writeGanttModel(Document doc, IlvGanttModel model) throws Exception {
        // Appending a second root element to a document that already has one is rejected by DOM,
        // so doc must have no document element yet.
        Element root = doc.createElement("schedule");

        doc.appendChild(root);
        writeGanttModel(root, model);
    }
}
