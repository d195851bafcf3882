// Stand-in for ilog.views.IlvHoverHighlightingImageOperation of the outside diagram library.
package ilog.views;

public class IlvHoverHighlightingImageOperation {
    private float alpha = 0.5f;

    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
}
