// Stand-in for ilog.views.util.beans.IlvPropertyEditorManager of the outside diagram library: only what the callers use.
package ilog.views.util.beans;

public class IlvPropertyEditorManager {
}
