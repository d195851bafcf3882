/*
 * Keeps an ordered list of candidate row sets for a time scale; adjustRows installs the rows of
 * the first set that passes its visibility check for the given graphics and paint context. With a
 * null graphics, the first non-null set wins.
 */
package ilog.views.gantt.scale;

import java.awt.Graphics;
import java.util.ArrayList;

/**
 * A basic implementation of a {@link IlvTimeScaleVisibilityPolicy time scale row visibility policy}.
 */
public class IlvBasicTimeScaleVisibilityPolicy implements
		IlvTimeScaleVisibilityPolicy {
	private ArrayList rows = new ArrayList();
	
	public int getVisibleTimeScaleRowsSize() {
		return rows.size();
	}
	
	public IlvVisibleTimeScaleRows getVisibleTimeScaleRows(int index) {
		// Indexes past the end return null instead of throwing.
		if (index < rows.size()) {
			return (IlvVisibleTimeScaleRows) rows.get(index);
		}
		return null;
	}
	
	public void addVisibleTimeScaleRows(IlvVisibleTimeScaleRows visibleRows) {
		if (visibleRows == null) {
			return;
		}
		rows.add(visibleRows);
	}
	
	public void insertVisibleTimeScaleRowsAt(IlvVisibleTimeScaleRows visibleRows, int position) {
		if (visibleRows == null) {
			return;
		}
		rows.add(position, visibleRows);
	}
	
	/**
	 * Pads with nulls so index becomes valid; e.g. with 2 entries, index 4 appends nulls at 2, 3
	 * and 4, then replaces slot 4.
	 */
	public void setVisibleTimeScaleRows(int index, IlvVisibleTimeScaleRows visibleRows) {
		if (index >= rows.size()) {
			for (int i = rows.size(); i <= index; i++) {
				rows.add(null);
			}
		}
		rows.set(index, visibleRows);
	}
	
	public void adjustRows(Graphics g, IlvTimeScale.PaintContext paintContext) {
		boolean oneAdjusted = false;
		// Stops after the first set applied, and skips null slots left by padding.
		for (int i = 0; i < getVisibleTimeScaleRowsSize() && !oneAdjusted; i++) {
			IlvVisibleTimeScaleRows currentVisibles = getVisibleTimeScaleRows(i);
			if (currentVisibles != null 
					&& (g == null || currentVisibles.getVisibilityStatus(g, paintContext))) {
				updateRows(paintContext.getTimeScale(), i);
				oneAdjusted = true;
			}
		}
	}
	
	protected void updateRows(IlvTimeScale timeScale, int index) {
		timeScale.setRow(getVisibleTimeScaleRows(index).getRows());
	}
}
