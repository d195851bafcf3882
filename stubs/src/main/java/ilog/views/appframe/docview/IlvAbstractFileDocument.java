// Stand-in for ilog.views.appframe.docview.IlvAbstractFileDocument of the outside diagram library: only what the callers use.
package ilog.views.appframe.docview;

public class IlvAbstractFileDocument {
}
