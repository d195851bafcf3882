/*
 * Builds a schedule chart with fixed settings applied once, right after the parent constructor.
 * The settings cover hover highlighting, a current-time line with a tooltip, wheel zoom, the table
 * layout and removed column editors. The table is cut down to the parent's first default column
 * plus a status column. Status values are read from each activity's user-defined "status"
 * property.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.IlvHoverHighlightingImageOperation;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvScheduleChart;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.timeindicator.IlvCurrentTimeIndicator;
import ilog.views.gantt.property.IlvActivityUserDefinedProperty;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTableColumn;
import ilog.views.gantt.swing.IlvStringColumn;

import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class ScheduleChart extends IlvScheduleChart {
	private static final long serialVersionUID = 2472251023961254046L;

	final public static String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

	// Time indicator refresh frequence (every minute)
	private static final int TIME_INDICATOR_REFRESH_FREQUENCY = 60 * 1000;

	/**
	 * Constructor
	 */
	public ScheduleChart() {
		super();
		// Runs after super() so that the Gantt sheet and table it configures already exist.
		customizeTimeSheet();
	}

	public void customizeTimeSheet() {
		IlvGanttSheet ganttSheet = getGanttSheet();
		IlvHoverHighlightingImageOperation op = ganttSheet
				.getHoverHighlightingImageOperation();
		// The sheet may have no hover highlighting operation, in which case the alpha step is
		// skipped.
		if (op != null) {
			op.setAlpha(1.0f);
		}

		addTimeIndicator();
		addZoomOnMouseWheel();
		// The zoom factor is not held constant when the chart's width changes.
		setConstantZoomFactorOnWidthChange(false);

		// Tweaking TableView
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		getTable().getTableHeader().setReorderingAllowed(false);
		setRootRowVisible(false);
		setDividerLocation(300);

		// Updating default table view: cells are not editable
		IlvJTable table = getTable();
		// Only columns present at this point lose their own cell editor, and columns added later
		// keep theirs.
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn col = table.getColumn(i);
			col.setCellEditor(null);
		}
	}

	protected IlvJTableColumn[] createDefaultTableColumns() {
		IlvJTableColumn[] parentColumns = super.createDefaultTableColumns();
		IlvStringColumn newColumn = new IlvStringColumn(
				Messages.getMessage("SCHEDULECHART.STATUS"),
				new IlvActivityUserDefinedProperty("status"));
		// Keeps only index 0 of the parent's columns and drops the rest, then appends the status
		// column.
		IlvJTableColumn[] columns = { parentColumns[0], newColumn };
		return columns;
	}

	/**
	 * Method to add the time indicator line on the schedule chart
	 */
	protected void addTimeIndicator() {
		IlvCurrentTimeIndicator currentTimeIndicator = new IlvCurrentTimeIndicator() {
			private static final long serialVersionUID = 1L;

			public void draw(Graphics g, IlvTransformer t) {
				// The tooltip is rebuilt on every draw, so it shows the indicator's time as of the
				// latest repaint.
				setToolTipText(Messages.getMessage("SCHEDULECHART.CURRENTTIME")
						+ getTime());
				super.draw(g, t);
			}
		};
		// With 60 * 1000 the indicator refreshes every 60,000 ms.
		currentTimeIndicator.setRefreshFrequency(TIME_INDICATOR_REFRESH_FREQUENCY);
		getGanttSheet().addTimeIndicator(currentTimeIndicator);
	}

	/**
	 * Method to zoom in/out the gantt chart using mouse wheel
	 */
	protected void addZoomOnMouseWheel() {
		getGanttSheet().addMouseWheelListener(new MouseWheelListener() {
			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				// Each event gives one zoom step, whatever its magnitude. A rotation of 0 falls
				// into the zoom-out branch.
				if (e.getWheelRotation() < 0) {
					// Wheel rotated up, zoom in
					getZoomInAction().perform();
				} else {
					// Wheel rotated down, zoom out
					getZoomOutAction().perform();
				}
			}
		});
	}

}
