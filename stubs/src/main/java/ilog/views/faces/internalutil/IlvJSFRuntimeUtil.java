// Stand-in for ilog.views.faces.internalutil.IlvJSFRuntimeUtil of the outside JSF components: which
// JSF runtime runs (1 the JSF 1.1 reference one, 2 MyFaces, the one here).
package ilog.views.faces.internalutil;

public final class IlvJSFRuntimeUtil {
    private IlvJSFRuntimeUtil() { }

    /**
     * Always 2 in this stub, whatever runtime runs; the library's method detects the runtime.
     */
    public static int getRuntime() { return 2; }
}
