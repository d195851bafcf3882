package ilog.views.gantt.graphic.grid;

import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvGanttRow;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Implements a Horizontal Gantt grid style.
 */
public class IlvHorizontalGanttGrid
    extends IlvAbstractGanttGrid {

    private boolean filled;
    private Color oddRowsBackground = Color.white;
    private Color evenRowsBackground = new Color(239, 247, 255);

    /**
     * The parity is kept as a field because draw toggles it once per filled row; getGridShapes
     * resets it to true for each pass.
     */
    private boolean oddRow = true;

    /**
     * Constructs an IlvHorizontalGanttGrid object.
     */
    public IlvHorizontalGanttGrid()
    {
        setForeground(Color.lightGray);
    }

    /**
      * Sets the IlvHorizontalGanttGrid filled state. The row background color
      * alternates between {@link #setEvenRowsBackground(Color)
      * even} and {@link #setOddRowsBackground(Color) odd} colors.
      * Default value is <b>false</b>.
      * @param filled true to get a rows background painting.
      */
    public void setFilled(boolean filled)
    {
        this.filled = filled;
    }

    /**
     * Returns the IlvHorizontalGanttGrid filled state.
     * The row background color alternates between {@link #setOddRowsBackground(Color)
     * odd} and {@link #setEvenRowsBackground(Color)
     *  even} colors.
     * @return true if the alternate row background is set to be painted.
     */
    public boolean isFilled()
    {
        return filled;
    }

    @Override
    public void draw(Graphics graphics, IlvGanttGridContext context)
    {
        Graphics2D g2d = (Graphics2D)graphics;
        Shape[] shapes = getGridShapes(graphics, false, context);
        for (int i = 0; i < shapes.length; i++) {
            Shape shape = shapes[i];
            if (shape instanceof Line2D) {
                g2d.setPaint(getForeground());
                g2d.draw(shapes[i]);
            }
            else {
                if (shape instanceof Rectangle2D && filled) {
                    // Relies on getGridShapes adding one rectangle per row in top-to-bottom order,
                    // so the colours alternate row by row.
                    g2d.setPaint(oddRow ? getOddRowsBackground() : getEvenRowsBackground());
                    g2d.fill(shape);
                    oddRow = !oddRow;
                }
            }
        }
    }

    // inherit doc
    @Override
    public Shape[] getGridShapes(Graphics graphics, boolean reduced, IlvGanttGridContext context)
    {
        ArrayList shapes = new ArrayList();
        int numRows = context.getVisibleGanttRowCount();

        // No rows yields an empty array; both row loops below assume at least one row.
        if (numRows != 0) {

            Rectangle clipBounds = graphics.getClipBounds();
            int i = 0;
            IlvGanttRow row = context.getVisibleGanttRowAt(i);
            IlvPoint from = new IlvPoint(0.0f, row.getTop());
            IlvPoint to = new IlvPoint(0.0f, row.getBottom());

            IlvTransformer transformer = context.getTransformer();
            if (transformer != null) {
                transformer.apply(from);
                transformer.apply(to);
            }

            // skip invisible rows
            oddRow = true ;
            // Skips the rows that end above the clip while keeping the odd/even parity counted
            // from the first visible row, so colours stay fixed to rows as the view scrolls.
            while (i + 1 < numRows && to.y < clipBounds.y) {
                i++;
                oddRow = !oddRow ;
                row = context.getVisibleGanttRowAt(i);
                from.y = to.y;
                to.y = row.getBottom();
                if (transformer != null) {
                    transformer.apply(to);
                }
            }

            // False only when even the last row ends above the clip, and then no shapes are
            // produced.
            if (to.y >= clipBounds.y) {

                int yMax = clipBounds.y + clipBounds.height;
                // The separator is drawn one pixel above the row's bottom edge, so it stays inside
                // that row.
                IlvPoint lineFrom = new IlvPoint(clipBounds.x, to.y - 1);
                IlvPoint lineTo = new IlvPoint(clipBounds.x + clipBounds.width, lineFrom.y);

                while (from.y <= yMax) {
                    // A row whose bottom lies below the clip still gets its fill but no separator
                    // line.
                    if (to.y <= yMax) {
                        shapes.add(
                            new Line2D.Float(lineFrom.x, lineFrom.y,
                                             lineTo.x, lineTo.y));
                    }
                    float lineWidth = 1f ;
                    if (!reduced) {
                        shapes.add(
                            new Rectangle2D.Float(clipBounds.x,
                                                  from.y + lineWidth / 2f,
                                                  clipBounds.width,
                                                  to.y - from.y - lineWidth));
                    }
                    if (++i >= numRows) {
                        break;
                    }
                    row = context.getVisibleGanttRowAt(i);
                    from.y = to.y;
                    to.y = row.getBottom();
                    if (transformer != null) {
                        transformer.apply(to);
                    }

                    lineFrom.y = to.y - 1;
                    lineTo.y = lineFrom.y;
                }
            }
        }
        Shape[] result = new Shape[shapes.size()];
        shapes.toArray(result);
        return result;
    }

    /**
     * Sets the background color of the visually alternated odd rows. Default
     * value is <b>white</b>. This parameter is used only if {@link #setFilled(boolean)}
     * is set to true.
     * @param oddRowsBackground the background color of the visually alternated odd rows.
     * @see #getOddRowsBackground()
     */
    public void setOddRowsBackground(Color oddRowsBackground)
    {
        this.oddRowsBackground = oddRowsBackground;
    }

    /**
     * Returns the background color of the visually alternated odd rows. Default
     * value is <b>white</b>. This parameter is used only if {@link #setFilled(boolean)}
     * is set to true.
     * @return the background color of the visually alternated odd rows.
     */
    public Color getOddRowsBackground()
    {
        return oddRowsBackground;
    }

    /**
     * Sets the background color of the visually alternated even rows. Default
     * value is <b>RGB(239,247,255)</b>. This parameter is used only if {@link #setFilled(boolean)}
     * is set to true.
     * @param evenRowsBackground the background color of the visually alternated even rows.
     * @see #getEvenRowsBackground()
     */
    public void setEvenRowsBackground(Color evenRowsBackground)
    {
        this.evenRowsBackground = evenRowsBackground;
    }

    /**
     * Returns the background color of the visually alternated even rows. This parameter
     * is used only if {@link #setFilled(boolean)} is set to true.
     * @return evenRowsBackground the background color of the visually alternated even rows.
     */
    public Color getEvenRowsBackground()
    {
        return evenRowsBackground;
    }
}
