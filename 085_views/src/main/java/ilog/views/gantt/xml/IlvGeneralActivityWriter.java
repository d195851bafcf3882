package ilog.views.gantt.xml;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.property.IlvUserPropertyHolder;

import org.w3c.dom.Element;

/**
 * Default activity writer. This writer writes generic activities. If the
 * activity implements the IlvUserPropertyHolder interface, then the user
 * properties of the activity are also written in the &lt;property&gt; elements
 * of the activity.
 */
public class IlvGeneralActivityWriter extends IlvSimpleActivityWriter {

    /**
     * This method writes a general activity. First the
     * IlvSimpleActivityWriter.writeActivity(Element, IlvActivity,
     * IlvGanttDocumentWriter.Context) method is called. If the activity
     * implements the IlvUserPropertyHolder interface, its user properties are
     * written too.
     * 
     * @param root
     *                DOM node that represents the activity.
     * @param activity
     *                The activity that will be translated in the DOM structure.
     * @param ctx
     *                The context.
     * @throws Exception
     *                 In case of any error.
     */
    @Override
    public void writeActivity(Element root, IlvActivity activity,
            IlvGanttDocumentWriter.Context ctx) throws Exception {
        // Simple fields go first, then user properties are added to the same element.
        super.writeActivity(root, activity, ctx);

        // Set all user properties.
        if (activity instanceof IlvUserPropertyHolder) {
            // Only activities that hold user properties get property elements.
            IlvGeneralUtil.writeActivityProperties(root, (IlvUserPropertyHolder) activity);
        }
    }
}
