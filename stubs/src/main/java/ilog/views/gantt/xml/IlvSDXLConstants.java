// Stand-in for ilog.views.gantt.xml.IlvSDXLConstants of the outside Gantt library: the marker of
// the classes reading and writing SDXL (scheduling data) documents.
package ilog.views.gantt.xml;

public interface IlvSDXLConstants {
}
