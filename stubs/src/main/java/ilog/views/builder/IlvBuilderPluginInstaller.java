// Stand-in for ilog.views.builder.IlvBuilderPluginInstaller of the outside diagram library: only what the callers use.
package ilog.views.builder;

public class IlvBuilderPluginInstaller {
}
