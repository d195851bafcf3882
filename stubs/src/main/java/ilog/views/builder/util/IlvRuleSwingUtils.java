// Stand-in for ilog.views.builder.util.IlvRuleSwingUtils of the outside diagram library: only what the callers use.
package ilog.views.builder.util;

public class IlvRuleSwingUtils {
}
