package pagecode;

import java.util.Iterator;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Base of the page code beans (managed beans pc_<page>, one a request): the faces context of the
 * request, its scopes and parameters, and the components of the page by id.
 */
public abstract class PageCodeBase {

	/**
	 * The context is looked up on each call and is bound to the thread of the current request, so
	 * these helpers only work while a faces request is being handled.
	 */
	protected FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	protected Map<String, Object> getSessionScope() {
		return getFacesContext().getExternalContext().getSessionMap();
	}

	protected Map<String, Object> getRequestScope() {
		return getFacesContext().getExternalContext().getRequestMap();
	}

	protected Map<String, String> getRequestParam() {
		return getFacesContext().getExternalContext().getRequestParameterMap();
	}

	/** The component of the page with this id, at any depth; null if there is none. */
	protected UIComponent findComponentInRoot(String id) {
		return findComponent(getFacesContext().getViewRoot(), id);
	}

	protected UIComponent findComponent(UIComponent base, String id) {
		// A null base ends a branch. The base's own id is tested before its facets and children,
		// depth first, so the first match wins. id must not be null.
		if (base == null || id.equals(base.getId())) {
			return base;
		}
		for (Iterator<UIComponent> i = base.getFacetsAndChildren(); i.hasNext();) {
			UIComponent found = findComponent(i.next(), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected void log(String message) {
		getFacesContext().getExternalContext().log(message);
	}
}
