/*
 * Provides the print, page setup and print preview toolbar actions for a Gantt hierarchy chart.
 * All three share one static printing controller. Each click first calls initPrintingController
 * with the action's chart and then uses the controller, so the controller is created on first use
 * and later pointed at whichever chart acted last. Each action follows the base class enable
 * broadcast and acts only when the event comes from a toolbar button.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule.toolbar;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.print.IlvGanttPrintableDocument;
import ilog.views.gantt.print.IlvGanttPrintingController;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class SchedulerPrintActions
{
   private static final String copyright = "Licensed Material - Property " +
   "of Acme Systems (C) Copyright Acme Systems 2011. All Rights Reserved. US " +
   "Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP schedule contract with Acme Systems";
   

   /**
    * Null until the first print-related click. It is shared by every action here, so settings
    * chosen in page setup carry over to later print and preview calls.
    */
   static IlvGanttPrintingController printController = null;
	
	// Initializes the printing controller lazily, or rebinds its document to the given chart.
	public static void initPrintingController(IlvHierarchyChart gantt) {
		// Must run before any use of printController, since the actions call methods on it right
		// after this returns.
		if (printController == null) {
			printController = new IlvGanttPrintingController(gantt);
			printController.setPreviewMode(2);
			printController.setComponentOrientation(gantt.getComponentOrientation());
		} else {
			// Rebuilding the document keeps the earlier column count, repeated table, divider
			// position, pages per band and page format, but binds them to the new chart. The cast
			// assumes the controller still holds an IlvGanttPrintableDocument.
			IlvGanttPrintableDocument doc = (IlvGanttPrintableDocument)printController.getDocument();
			printController.setDocument(new IlvGanttPrintableDocument("gantt_test",
			                                                          gantt,
			                                                          doc.getTableColumnCount(),
			                                                          doc.getRepeatTable(),
			                                                          doc.getDividerPosition(),
			                                                          doc.getPagesPerBand(),
			                                                          doc.getPageFormat()));
		}
	}

	public static class GanttPrintAction extends ScheduleToolbarButtonBaseAction
	{
		private static final long serialVersionUID = 5311805671905303804L;
		private IlvHierarchyChart gantt;
		public GanttPrintAction(IlvHierarchyChart chart)
		{
			// Bound to Ctrl+P. The label and descriptions come from the message bundle, and the
			// icon is set afterwards because the constructor passes none.
			super(Messages.getMessage("PRINT.PRINT.DOT"), null, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK),
					Messages.getMessage("PRINT.PRINT"), Messages.getMessage("PRINT.PRINTSTHECHART"));

			final ImageIcon PRINT_ICON = ImageUtils.getImageIcon("/icons/printer.gif");
			setIcon(PRINT_ICON);
			gantt = chart;
		}

		protected IlvHierarchyChart getChart()
		{
			return gantt;
		}

		public void actionPerformed(ActionEvent event)
		{
		              super.actionPerformed(event);
		              if (thisToolbarButtonIsEventSource(event.getSource()))
		              {
			
			// Rebinds the shared controller to this action's chart, so the print goes to this
			// chart even if another chart's action ran last.
			SchedulerPrintActions.initPrintingController(gantt);
			try
			{
				printController.print(true);
			}
			catch (PrinterException e)
			{
				// A printer failure is logged as a warning and not shown to the user, so the click
				// then ends with no visible result.
				Logger.getLogger("ilog.views.util.print").log(Level.WARNING, "IlvPrintingController.print", e);
			}
		}
		}
	}

	public static class GanttPrintSetupAction extends ScheduleToolbarButtonBaseAction
	{
		private static final long serialVersionUID = -219896233435758282L;
		private IlvHierarchyChart gantt;

		public GanttPrintSetupAction(IlvHierarchyChart chart)
		{
			// Bound to Ctrl+U. Like the print action, it gets its icon after the super call.
			super(Messages.getMessage("PRINT.PAGESETUP.DOT"), null, KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK),
					Messages.getMessage("PRINT.PAGESETUP"), Messages.getMessage("PRINT.PAGESETUP.BRINGSDIALOG"));
			final ImageIcon PRINT_PAGE_SETUP_ICON = ImageUtils.getImageIcon("/icons/page-setup.gif");
			setIcon(PRINT_PAGE_SETUP_ICON);
			gantt = chart;
		}

		protected IlvHierarchyChart getChart()
		{
			return gantt;
		}

		public void actionPerformed(ActionEvent event)
		{
		super.actionPerformed(event);
              if (thisToolbarButtonIsEventSource(event.getSource()))
              {
			
			SchedulerPrintActions.initPrintingController(gantt);
			// getFrameForComponent returns the frame that holds the chart, or Swing's shared owner
			// frame if there is none, so the dialog always gets a parent.
			printController.setupDialog(JOptionPane.getFrameForComponent(gantt), true, true);
		}

		}
	}

	public static class GanttPrintPreviewAction extends ScheduleToolbarButtonBaseAction
	{
		private static final long serialVersionUID = -8267889677420619884L;
		private IlvHierarchyChart gantt;

		public GanttPrintPreviewAction(IlvHierarchyChart chart)
		{
			// Bound to Ctrl+V, with the preview icon set after construction.
			super(Messages.getMessage("PRINT.PAGEPREVIEW.DOT"), null, KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK),
					Messages.getMessage("PRINT.PAGEPREVIEW"), Messages.getMessage("PRINT.PAGEPREVIEW.BRINGSDIALOG"));
			final ImageIcon PRINT_PREVIEW_ICON = ImageUtils.getImageIcon("/icons/preview.gif");
			setIcon(PRINT_PREVIEW_ICON);
			gantt = chart;
		}

		protected IlvHierarchyChart getChart()
		{
			return gantt;
		}

		public void actionPerformed(ActionEvent event)
		{
		super.actionPerformed(event);
              if (thisToolbarButtonIsEventSource(event.getSource()))
              {
			
			SchedulerPrintActions.initPrintingController(gantt);
			// The preview uses the same shared controller as print and page setup, so it shows the
			// current page settings.
			printController.printPreview(JOptionPane.getFrameForComponent(gantt));
		}
	}
	}

}
