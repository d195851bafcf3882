// Stand-in for ilog.views.util.styling.IlvStylable of the outside diagram library: only what the callers use.
package ilog.views.util.styling;

public interface IlvStylable {
}
