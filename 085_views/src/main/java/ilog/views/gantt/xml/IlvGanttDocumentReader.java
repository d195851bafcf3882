package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.IlvResource;
import ilog.views.gantt.model.IlvNullActivity;
import ilog.views.gantt.model.IlvNullResource;
import ilog.views.gantt.model.IlvSimpleActivity;
import ilog.views.util.text.IlvDateFormatFactory;
import ilog.views.util.xml.XMLUtil;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class defines all the methods needed to read an XML document and
 * instantiate the corresponding scheduling data model.
 */
public class IlvGanttDocumentReader implements IlvSDXLConstants {

    /**
     * Per-read state: the target model, the ID lookup tables filled while reading, and the locale
     * of the section being read.
     */
    public static class Context {

        private Document document;
        private IlvGanttModel ganttModel;

        private HashMap activitiesById;
        private HashMap resourcesById;
        /**
         * Defaults to the JVM locale and is replaced below when the document element carries
         * xml:lang.
         */
        private Locale locale = Locale.getDefault();

        private Context(Document document, IlvGanttModel ganttModel) {
            this.document = document;
            this.ganttModel = ganttModel;

            // get the locale of the document
            String lang = document.getDocumentElement().getAttribute("xml:lang");
            // getAttribute returns an empty string for an absent attribute, so only a non-empty
            // value changes the locale.
            if (lang.length() > 0) {
                locale = XMLUtil.w3cLangToLocale(lang);
            }

            activitiesById = new HashMap();
            resourcesById = new HashMap();
        }

        public Document getDocument() {
            return document;
        }

        public IlvGanttModel getGanttModel() {
            return ganttModel;
        }

        private void registerActivity(IlvActivity activity) {
            // A later activity with the same ID replaces the earlier one in the lookup table.
            activitiesById.put(activity.getID(), activity);
        }

        /**
         * Returns null for an unknown ID or for one whose element has not yet been read.
         */
        public IlvActivity getActivity(String id) {
            return (IlvActivity)activitiesById.get(id);
        }

        private void registerResource(IlvResource resource) {
            resourcesById.put(resource.getID(), resource);
        }

        public IlvResource getResource(String id) {
            return (IlvResource)resourcesById.get(id);
        }

        void setLocale(Locale locale){
          this.locale = locale;
        }
        
        Locale getLocale(){
            return this.locale;
        }

    }

    /**
     * Activity reader.
     */
    private IlvActivityReader activityReader = new IlvGeneralActivityReader();

    /**
     * Resource reader.
     */
    private IlvResourceReader resourceReader = new IlvGeneralResourceReader();

    /**
     * Constraint reader.
     */
    private IlvConstraintReader constraintReader = new IlvGeneralConstraintReader();

    /**
     * Reservation reader.
     */
    private IlvReservationReader reservationReader = new IlvGeneralReservationReader();

    /**
     * Returns the activity reader.
     * 
     * @return The activity reader.
     */
    public IlvActivityReader getActivityReader() {
        return activityReader;
    }

    /**
     * Sets the activity reader.
     * 
     * @param r
     *                Activity reader.
     */
    public void setActivityReader(IlvActivityReader r) {
        if (r == null) {
            return;
        }
        activityReader = r;
    }

    /**
     * Returns the resource reader.
     * 
     * @return The resource reader.
     */
    public IlvResourceReader getResourceReader() {
        return resourceReader;
    }

    /**
     * Sets the resource reader.
     * 
     * @param r
     *                Resource reader.
     */
    public void setResourceReader(IlvResourceReader r) {
        if (r == null) {
            return;
        }
        resourceReader = r;
    }

    /**
     * Returns the constraint reader.
     * 
     * @return The constraint reader.
     */
    public IlvConstraintReader getConstraintReader() {
        return constraintReader;
    }

    /**
     * Sets the constraint reader.
     * 
     * @param r
     *                The constraint reader.
     */
    public void setConstraintReader(IlvConstraintReader r) {
        if (r == null) {
            return;
        }
        constraintReader = r;
    }

    /**
     * Returns the reservation reader.
     * 
     * @return The reservation reader.
     */
    public IlvReservationReader getReservationReader() {
        return reservationReader;
    }

    /**
     * Sets the reservation reader.
     * 
     * @param r
     *                The reservation reader.
     */
    public void setReservationReader(IlvReservationReader r) {
        if (r == null) {
            return;
        }
        reservationReader = r;
    }

    private void readRootActivity(Node parent,
                                  IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        // A time reader is built only once; later activities sections keep the first one, and so
        // its date format.
        if (getActivityReader().getTimeReader() == null) {
            // create the time reader
            Element elem = (Element) parent;

            // Get the dateFormat attribute.
            String dateFormat = elem.getAttribute("dateFormat");
            // DOM getAttribute returns an empty string, not null, for an absent attribute, so an
            // empty dateFormat passes this check.
            if (dateFormat == null) {
                throw new IlvGanttReaderException(parent,
                                                  "<dateFormat> attribute expected.");
            }
            DateFormat df = IlvDateFormatFactory.getInstance(dateFormat);
            IlvTimeReader tr = new IlvTimeReader(df);
            getActivityReader().setTimeReader(tr);
        }

        // Read root activity definition.
        Element child = IlvGanttDomUtil.getFirstChildElement(parent, "activity");

        if (child == null) {
            throw new IlvGanttReaderException(parent, "<activity> element expected.");
        }

        // A single activity element becomes the model root; with several, a null activity is added
        // above them as root.
        if (IlvGanttDomUtil.getNextSiblingElement(child, "activity") == null) {
            // there is already a root activity
            IlvActivity activity = readActivity(child, ctx);
            ctx.getGanttModel().setRootActivity(activity);

            // read children activities
            readChildActivities(activity, child, ctx);
        } else {
            // we have to create a dummy root activity  since there
            // are multiple roots
            IlvNullActivity root = new IlvNullActivity();
            ctx.getGanttModel().setRootActivity(root);

            // read children activities, including the first node which
            // is not a root
            readChildActivities(root, parent, ctx);
        }
    }

    private void readChildActivities(IlvActivity parent, Node root,
        IlvGanttDocumentReader.Context ctx) throws IlvGanttReaderException {
        boolean autocalc = false;
        IlvSimpleActivity parentact = null;
        if (parent instanceof IlvSimpleActivity) {
            parentact = (IlvSimpleActivity) parent;
            // Automatic time calculation from children is switched off while children are added
            // and restored afterwards, even when reading fails.
            autocalc = parentact.getAutoCalcTimeIntervalFromChildren();
            parentact.setAutoCalcTimeIntervalFromChildren(false);
        }
        try {
            // collect all children
            for (Node child = root.getFirstChild(); child != null; 
                 child = child.getNextSibling()) {
                // Only direct children named activity are read; text and other nodes are skipped.
                if (child.getNodeName().equals("activity")) {
                    // add a child
                    IlvActivity act = readActivity((Element)child, ctx);
                    ctx.getGanttModel().addActivity(act, parent);

                    // read the sub-activities
                    readChildActivities(act, child, ctx);
                }
            }
        } finally {
            if (parentact != null){
                parentact.setAutoCalcTimeIntervalFromChildren(autocalc);
            }
        }
    }

    private IlvActivity readActivity(Element elem, 
                                      IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        IlvActivity activity = getActivityReader().readActivity(elem, ctx);
        // Registered as soon as it is read, so constraints and reservations read later can find it
        // by ID.
        ctx.registerActivity(activity);
        return activity;
    }

    private void readRootResource(Node parent,
                                  IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        // Read the root resource definition.
        Element child = IlvGanttDomUtil.getFirstChildElement(parent, "resource");
        if (child == null) {
            throw new IlvGanttReaderException(parent, "<resource> element expected.");
        }
        // Same single-root or null-root rule as for activities.
        if (IlvGanttDomUtil.getNextSiblingElement(child, "resource") == null) {
            // there is already a root resource
            IlvResource resource = readResource(child, ctx);
            ctx.getGanttModel().setRootResource(resource);

            // read the subresources.
            readChildResources(resource, child, ctx);
        } else {
            // we have to create a dummy root resource since there
            // are multiple roots
            IlvNullResource root = new IlvNullResource();
            ctx.getGanttModel().setRootResource(root);

            // read children resources, including the first node
            // which is not a root
            readChildResources(root, parent, ctx);
        }
    }

    private void readChildResources(IlvResource parent, 
                                    Node root,
                                    IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        // collect all children
        for (Node child = root.getFirstChild(); child != null; 
             child = child.getNextSibling()) {
            if (child.getNodeName().equals("resource")) {
                // add a child
                IlvResource res = readResource((Element)child, ctx);
                ctx.getGanttModel().addResource(res, parent);

                // read the sub-resources.
                readChildResources(res, child, ctx);
            }
        }
    }

    private IlvResource readResource(Element element,
                                      IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        IlvResource resource = getResourceReader().readResource(element, ctx);
        ctx.registerResource(resource);
        return resource;
    }

    private void readConstraints(Node parent,
                                 IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        for (Node child = parent.getFirstChild(); child != null; 
             child = child.getNextSibling()) {
            // Relies on constraint readers looking activities up in the context, so constraints
            // must come after the activities section in the document.
            if (child.getNodeName().equals("constraint")) {
                // add a child
                IlvConstraint cons = readConstraint((Element)child, ctx);
                ctx.getGanttModel().addConstraint(cons);
            }
        }
    }

    private IlvConstraint readConstraint(Element element,
                                          IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        return getConstraintReader().readConstraint(element, ctx);
    }

    private void readReservations(Node parent,
                                  IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            // Likewise relies on activities and resources already being registered in the context.
            if (child.getNodeName().equals("reservation")) {
                // add a child
                IlvReservation res = readReservation((Element)child, ctx);
                ctx.getGanttModel().addReservation(res);
            }
        }
    }

    private IlvReservation readReservation(Element element,
                                            IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        return getReservationReader().readReservation(element, ctx);
    }

    /**
     * Sections are processed in document order, and unknown element names are skipped.
     */
    private void readSections(Element parent, 
                              IlvGanttDocumentReader.Context ctx)
        throws IlvGanttReaderException {
        for (Node child = parent.getFirstChild(); child != null; 
             child = child.getNextSibling()) {
            if (!(child instanceof Element)){
                continue;
            }
            // The section's xml:lang applies only while that section is read; the previous locale
            // is restored afterwards.
            Locale oldLocale = ctx.getLocale();
            // update the locale so local users can have access to the element locale
            String lang = ((Element)child).getAttribute("xml:lang");
            if (lang.length() > 0){
                ctx.setLocale(XMLUtil.w3cLangToLocale(lang));
            }
            if (child.getNodeName().equals("activities")) {
                readRootActivity(child, ctx);
            }
            else if (child.getNodeName().equals("resources")) {
                readRootResource(child, ctx);
            }
            else if (child.getNodeName().equals("reservations")) {
                readReservations(child, ctx);
            }
            else if (child.getNodeName().equals("constraints")) {
                readConstraints(child, ctx);
            }
            // restore the original locale
            ctx.setLocale(oldLocale);
        }
    }

    /**
     * Reads an XML document and instantiates the contents of the given IlvGanttModel
     * object. The document given as argument must have a
     * <code>&lt;schedule&gt;</code> element, which may contain the
     * following elements: <code>&lt;activities&gt;</code>,
     * <code>&lt;resources&gt;</code>, <code>&lt;reservations&gt;</code> or
     * <code>&lt;constraints&gt;</code>.
     * 
     * @param doc The XML document to scan.
     * @param model The IlvGanttModel object to populate with the elements found
     * in the document.
     * @exception IlvGanttReaderException In case of any parsing or other error
     *                   during the process.
     */
    public void readGanttModel(Document doc, IlvGanttModel model) throws IlvGanttReaderException {
        // Find the <schedule> element.
        Element root = IlvGanttDomUtil.getFirstChildElement(doc, "schedule");
        // Only the first schedule child of the document is read.
        if (root == null) {
            throw new IlvGanttReaderException(doc, "<schedule> element not found");
        }
        readGanttModel(root, model);
    }

    /**
     * Reads the contents of a <code>&lt;schedule&gt;</code> element and
     * instantiates the contents of the given IlvGanttModel object. The
     * <code>&lt;schedule&gt;</code> element given as argument may contain
     * the following elements:
     * <code>&lt;activities&gt;</code>, <code>&lt;resources&gt;</code>,
     * <code>&lt;reservations&gt;</code> or <code>&lt;constraints&gt;</code>.
     * 
     * @param root The root element <code>&lt;schedule&gt;</code>.
     * @param model The IlvGanttModel object to populate with the elements found
     * in the root element.
     * @exception IlvGanttReaderException In case of any parsing or other error
     *                   during the process.
     */
    public void readGanttModel(Element root, IlvGanttModel model) throws IlvGanttReaderException {
        Document doc = root.getOwnerDocument();
        // A new context per call, so ID tables are never shared between reads.
        Context ctx = new Context(doc, model);
        readSections(root, ctx);
    }
}
