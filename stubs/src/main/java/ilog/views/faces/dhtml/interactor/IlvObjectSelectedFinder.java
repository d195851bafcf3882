// Stand-in for ilog.views.faces.dhtml.interactor.IlvObjectSelectedFinder of the outside JSF
// components: finds the object picked on a view.
package ilog.views.faces.dhtml.interactor;

import java.io.Serializable;

/**
 * Has no lookup in this stub, unlike the library's finder, which finds the picked object.
 */
public class IlvObjectSelectedFinder implements Serializable {
}
