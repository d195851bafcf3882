/*
 * Groups toolbar actions for a schedule chart: a default value setting button, a button that moves
 * the Gantt sheet view to the current time indicator, and a cached zoom to fit action. The first
 * two extend the base toolbar action, so they start disabled and follow the enable broadcast. The
 * navigation button acts only when a toolbar button is the event source. The zoom action is a
 * library action whose fit area leaves out the current time indicator.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManager;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;
import ilog.views.gantt.IlvScheduleChart;
import ilog.views.gantt.action.IlvAction;
import ilog.views.gantt.action.IlvZoomToFitAction;
import ilog.views.gantt.graphic.IlvGanttSheet;
import ilog.views.gantt.graphic.IlvTimeIndicator;
import ilog.views.gantt.graphic.timeindicator.IlvCurrentTimeIndicator;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class SchedulerToolbarListener
{
   private static final String copyright = "Licensed Material - Property " +
   "of Acme Systems (C) Copyright Acme Systems 2011. All Rights Reserved. US " +
   "Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP schedule contract with Acme Systems";
   
   public static class DefaultValueSettingAction extends
   		ScheduleToolbarButtonBaseAction
   {
      private static final long serialVersionUID = -759603756286103924L;

	/**
	 * Loaded once when the class initializes and shared by every instance.
	 */
	public static final ImageIcon DEFAULT_VALUE_SETTING = ImageUtils.getImageIcon("/icons/default_value_setting.gif");
   	private static String text = "Default Value Setting";

   	public DefaultValueSettingAction()
   	{
   		super(text, DEFAULT_VALUE_SETTING);
   		setShortDescription(text);
   	}
   	
      public void actionPerformed(ActionEvent e)
      {
      super.actionPerformed(e);
              thisToolbarButtonIsEventSource(e.getSource());

   	}
   }

	public static class BackToCurrentTimeAction extends ScheduleToolbarButtonBaseAction
	{
		public static final ImageIcon CURRENT_TIME_INDICATOR_ICON = ImageUtils.getImageIcon("/icons/time.gif");
		private static final long serialVersionUID = 6942620677472475118L;
		private static String text = "Navigate to Current Time";
		private IlvScheduleChart chart;

		public BackToCurrentTimeAction(IlvScheduleChart chart)
		{
			super(text, CURRENT_TIME_INDICATOR_ICON);
			setShortDescription(text);
			this.chart = chart;
		}

		public void actionPerformed(ActionEvent e)
		{
		super.actionPerformed(e);
              if (thisToolbarButtonIsEventSource(e.getSource()))
              {
			
		final IlvGanttSheet ganttSheet = chart.getGanttSheet();
		// Passing null asks the sheet for its time indicator. The fit calculator below captures
		// it, so the indicator is looked up once per click.
		final IlvTimeIndicator indicator = ganttSheet.getTimeIndicator(null);
		IlvManagerView.FitAreaCalculator fcalc = new IlvManagerView.FitAreaCalculator() {
			public IlvRect getAreaToFit(IlvManagerView view)
			{
				IlvRect rect = null;
				// With no indicator, or when its box cannot be computed, the area falls back to
				// the whole view's bounding box, so the fit always has a target.
				if (indicator != null) {
					try {
						rect = indicator.boundingBox(view.getManager().getDrawingTransformer(view));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (rect == null) {
					rect = view.computeBBox();
				}
				return rect;
			}
		};
			// Fits the sheet's transformer to the computed area, then repaints so the new view
			// shows at once.
			ganttSheet.fitTransformerToArea(null, fcalc, 10);
		ganttSheet.repaint();
		    }
	}
	}

	public static class ZoomToFitAction
	{
		private static String text = "Zoom To Fit";
		/**
		 * Cached for the chart it was last built for. A call with a different chart builds a new
		 * action bound to that chart.
		 */
		private static IlvZoomToFitAction zoomAction = null;
		private static IlvScheduleChart zoomChart = null;

		public static IlvAction getZoomToFitAction(IlvScheduleChart chart)
		{
			// The cache is compared by identity. Asking again with the same chart returns the same
			// action, while a different chart replaces both fields, so only one chart's action is
			// kept at a time.
			if (zoomAction == null || zoomChart != chart)
			{
				zoomChart = chart;
				zoomAction = new IlvZoomToFitAction(chart, text,
						KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK), text,
						"Zooms to fit the data.");
				zoomAction.setAreaCalculator(new IlvManagerView.FitAreaCalculator() {
					public IlvRect getAreaToFit(IlvManagerView view)
					{
						IlvGraphicEnumeration e = view.getManager().getObjects();
						IlvRect rect = null;
						// Joins the boxes of all manager objects except current time indicators,
						// so the now line does not widen the fit. For example, boxes at x 0 width
						// 10 and x 20 width 10 join into one from 0 to 30. Each box uses the
						// transformer of the graphic's own manager.
						while (e.hasMoreElements()) {
							IlvGraphic g = e.nextElement();
							if (g instanceof IlvCurrentTimeIndicator) {
								continue;
							}
							IlvManager m = (IlvManager)g.getGraphicBag();
							IlvRect bbox = g.boundingBox(m.getDrawingTransformer(view));
							if (rect == null) {
								rect = bbox;
							} else {
								rect.add(bbox);
							}
						}
						// When the manager holds no counted objects, the fit falls back to the
						// view's own bounding box.
						if (rect == null) {
							rect = view.computeBBox();
						}
						return rect;
					}
				});
			}
			return zoomAction;
		}
	}
}
