package ilog.views.gantt.model;

import ilog.views.gantt.IlvResource;
import ilog.views.gantt.IlvResourceFactory;
import ilog.views.util.IlvResourceUtil;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The default resource factory.
 * <p>
 * Creates {@link IlvSimpleResource} instances whose identifier and name are read from the
 * model message bundle.
 * 
 * @see IlvSimpleResource
 */
public class IlvSimpleResourceFactory
    implements IlvResourceFactory {

    /**
     * The locale is fixed when the factory is built, and the bundle is shared with the activity
     * factory.
     */
    private ResourceBundle bundle = IlvResourceUtil.getBundle("ilog.views.gantt.model.resources.messages",
                                                              Locale.getDefault(), getClass().getClassLoader());

    /**
     * This method is called when a new resource is needed. A new resource is created with the
     * default identifier and name of the message bundle.
     * 
     * @return A new resource object
     */
    public IlvResource createResource() {
        // Create a new resource
        return new IlvSimpleResource(bundle.getString("IlvResourceFactory.NewResource.id"),
                                     bundle.getString("IlvResourceFactory.NewResource.name"));
    }
}
