// Stand-in for ilog.views.util.time.IlvTimeIterator of the outside diagram library: only what the callers use.
package ilog.views.util.time;

public class IlvTimeIterator {
}
