// Stand-in for ilog.views.appframe.form.IlvFormReaderContext of the outside diagram library: only what the callers use.
package ilog.views.appframe.form;

public class IlvFormReaderContext {
}
