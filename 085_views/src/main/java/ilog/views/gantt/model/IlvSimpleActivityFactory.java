package ilog.views.gantt.model;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvActivityFactory;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.util.IlvResourceUtil;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The default activity factory.
 * <p>
 * Creates {@link IlvSimpleActivity} instances whose identifier and name are read from the
 * model message bundle.
 * 
 * @see IlvSimpleActivity
 */
public class IlvSimpleActivityFactory
    implements IlvActivityFactory {

    /**
     * The locale is read once, when the factory is built; later changes to the default locale do
     * not affect this factory.
     */
    private ResourceBundle bundle = IlvResourceUtil.getBundle("ilog.views.gantt.model.resources.messages",
                                                              Locale.getDefault(), getClass().getClassLoader());

    /**
     * This method is called when a new IlvSimpleActivity is needed. A new activity is
     * created on the given interval, with the default identifier and name of the message bundle.
     * 
     * @param interval  The interval where the activity should be created
     * 
     * @return A new activity object
     */
    public IlvActivity createActivity(IlvTimeInterval interval) {
        // Create a new activity
        return new IlvSimpleActivity(bundle.getString("IlvActivityFactory.NewActivity.id"),
                                     bundle.getString("IlvActivityFactory.NewActivity.name"), interval);
    }
}
