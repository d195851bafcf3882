// Stand-in for ilog.views.faces.taglib.IlvBaseTag of the outside Gantt library.
package ilog.views.faces.taglib;

public class IlvBaseTag {
}
