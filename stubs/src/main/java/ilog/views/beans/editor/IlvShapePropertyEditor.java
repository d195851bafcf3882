// Stand-in for ilog.views.beans.editor.IlvShapePropertyEditor of the outside diagram library:
// edits a shape as the text of its path ("M x y L x y ... Z").
package ilog.views.beans.editor;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.beans.PropertyEditorSupport;

public class IlvShapePropertyEditor extends PropertyEditorSupport {
    public String getAsText() {
        if (!(getValue() instanceof Shape)) return null;
        StringBuilder b = new StringBuilder();
        float[] c = new float[6];
        for (PathIterator it = ((Shape) getValue()).getPathIterator(null); !it.isDone(); it.next()) {
            int t = it.currentSegment(c), n = t == PathIterator.SEG_CUBICTO ? 3 : t == PathIterator.SEG_QUADTO ? 2 : t == PathIterator.SEG_CLOSE ? 0 : 1;
            b.append("MLQCZ".charAt(t)).append(' ');
            for (int i = 0; i < 2 * n; i++) b.append(c[i]).append(' ');
        }
        return b.toString().trim();
    }
    public void setAsText(String s) {
        GeneralPath p = new GeneralPath();
        String[] t = s.trim().split("\\s+");
        for (int i = 0; i < t.length; ) {
            char op = t[i++].charAt(0);
            int n = op == 'C' ? 6 : op == 'Q' ? 4 : op == 'Z' ? 0 : 2;
            float[] v = new float[n];
            for (int k = 0; k < n; k++) v[k] = Float.parseFloat(t[i++]);
            if (op == 'M') p.moveTo(v[0], v[1]); else if (op == 'L') p.lineTo(v[0], v[1]);
            else if (op == 'Q') p.quadTo(v[0], v[1], v[2], v[3]); else if (op == 'C') p.curveTo(v[0], v[1], v[2], v[3], v[4], v[5]);
            else p.closePath();
        }
        setValue(p);
    }
}
