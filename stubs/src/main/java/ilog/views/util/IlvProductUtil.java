// Stand-in for ilog.views.util.IlvProductUtil of the outside diagram library. Its deployment
// licence check always refuses: no licence can be had here, so every call throws.
package ilog.views.util;

public final class IlvProductUtil {
    private IlvProductUtil() { }

    public static void DeploymentLicenseRequired(String product) {
        throw new IlvRuntimeException("No deployment licence for " + product + ": the licence check refuses.");
    }
}
