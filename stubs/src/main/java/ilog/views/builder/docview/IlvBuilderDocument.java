// Stand-in for ilog.views.builder.docview.IlvBuilderDocument of the outside diagram library: only what the callers use.
package ilog.views.builder.docview;

public class IlvBuilderDocument {
}
