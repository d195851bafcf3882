// Stand-in for ilog.views.sdm.model.IlvDefaultSDMLink of the outside diagram library: a node that
// joins two other nodes.
package ilog.views.sdm.model;

public class IlvDefaultSDMLink extends IlvDefaultSDMNode {
    private IlvSDMNode from, to;

    public IlvDefaultSDMLink() { this("link", null, null); }
    public IlvDefaultSDMLink(String tag, IlvSDMNode from, IlvSDMNode to) { super(tag); this.from = from; this.to = to; }
    public IlvSDMNode getFrom() { return from; }
    public IlvSDMNode getTo() { return to; }
    public void setFrom(IlvSDMNode n) { from = n; }
    public void setTo(IlvSDMNode n) { to = n; }
}
