/*
 * Colours the text of a KPI algorithm editor. Variable names from the form's constant and input
 * tables are shown blue, calculator function names green, and all other text plain. setEditorPane
 * must be called first, because evaluate, the text methods and the modified-tracking methods all
 * use the stored pane. After install, every key release and every modified event calls evaluate.
 * evaluate queues formatText on the Swing event thread, which rebuilds the whole document token by
 * token, and then puts the caret back.
 */
package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;
import com.ibm.frameworks.industrial.studio.kpi.instance.KPIInstanceForm;
import com.ibm.frameworks.industrial.studio.kpi.template.KPITemplateForm;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLEditorKit;

public class KpiAlgorithmFormatter extends HTMLEditorKit implements IndicatesIfModified {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Industries\n\nExample Industries Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Industries 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Industries\n\n";
	private static final long serialVersionUID = 6720431925617998235L;
	private Set<String> variableNames=new HashSet<String>();
	/**
	 * Shared by all formatters. getFunctionSet fills it on first use and never refreshes it, so
	 * functions the calculator reports later are not coloured.
	 */
	private static Set<String> functions=null;
	private KpiEditorPane editorpane;
	private KpiViewPanel form;
	
	public KpiAlgorithmFormatter(KpiViewPanel form)
	{
		this.form = form;
	}
	
	/**
	 * The listeners are attached to c, but evaluate works on the pane stored by setEditorPane, so
	 * c should be that same pane.
	 */
	public void install(KpiEditorPane c) {
		super.install(c);
		c.addModifiedListener(new ModifiedListener() {

			@Override
			public void modified(IndicatesIfModified modified) {
				evaluate();
			}
			
		});

		c.addKeyListener(new KeyAdapter() {

			@Override
			public void keyReleased(KeyEvent e) {
				evaluate();
			}

		});

	}
	
	public void evaluate()
	{
		// invokeLater makes the rebuild run on the event thread after the current key or modified
		// event has been handled.
		SwingUtilities.invokeLater(new Runnable(){

			public void run() {
				// The caret is read before formatText because clearing and reinserting the text
				// moves it.
				int newCaretPosition=editorpane.getCaretPosition();
				formatText();
				// Position 0 is never restored; a caret beyond the rebuilt text is moved to its
				// end.
				newCaretPosition=Math.min(newCaretPosition, editorpane.getDocument().getLength());
				if(newCaretPosition>0)editorpane.setCaretPosition(newCaretPosition);
			}
			
		});
	}
		
	private Set getFunctionSet()
	{
		if(functions==null)
		{
			List<FormulaFunction> formulaFunctions=CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
			functions=new HashSet<String>();
			for(FormulaFunction f: formulaFunctions)
			{
				// Names are stored exactly as given, so a token in formatText matches only if it
				// has the same spelling and case.
				functions.add(f.getName());
			}
			
		}
		return functions;
	}
	
	public void press(KeyEvent e)
	{
		evaluate();
	}
	
	private void populateVariable(KpiTable<Object> table)
	{
		
		for(int i=0;i<table.getData().toArray().length;i++)
		{
			// Each row is cast to KPIOperandVO, so a row of any other type throws
			// ClassCastException.
			variableNames.add(((KPIOperandVO)table.getData().get(i)).getName());
		}
	}

	private void formatText()
	{
		// The names are cleared and refilled on every run so that renamed or removed operands stop
		// being coloured. A form that is neither a template form nor an instance form supplies no
		// variables.
		variableNames.clear();
		if(form instanceof KPITemplateForm)
		{
			KPITemplateForm template=(KPITemplateForm)form;
			populateVariable(template.getKpiConstantTable());
			populateVariable(template.getKpiInputTable());
			
		}
		if(form instanceof KPIInstanceForm)
		{
			
			KPIInstanceForm instance= (KPIInstanceForm)form;
			populateVariable(instance.getKpiConstantTable());
			populateVariable(instance.getKpiInputTable());
		}
		StyledDocument doc = (StyledDocument) editorpane.getDocument();
		Style style = doc.addStyle("style", null);
		StyleConstants.setItalic(style, true);
		StyleConstants.setBold(style, true);
		StyleConstants.setForeground(style, Color.blue);
		Style stylefunc = doc.addStyle("stylefunc", null);
		StyleConstants.setItalic(stylefunc, true);
		StyleConstants.setBold(stylefunc, true);
		StyleConstants.setForeground(stylefunc, new Color(34, 139, 34)); // Forest green

		// Each token is matched as a whole; a token that is both a variable and a function name is
		// shown as a variable.
		String[] split=(String[])null;
		// The text is read before setText clears the pane. For example, if the split gives rate,
		// *, 2 and rate is an input operand, rate is reinserted blue and the other tokens plain. A
		// token that is exactly a newline is dropped.
		split=TextSplitHelper.split(getText());
		this.setText("");

		try 
		{
			for(String val:split)
			{
				if(val.equals(""))continue;
				if(val.equals("\n"))continue;
				boolean res=false;
				if(variableNames.contains(val))
				{
					editorpane.getDocument().insertString(editorpane.getDocument().getLength(), val, style);
					res=true;
		
				}
				else if(getFunctionSet().contains(val))
				{
					editorpane.getDocument().insertString(editorpane.getDocument().getLength(), val, stylefunc);
					res=true;
				}
				if(res==false)
				{
					editorpane.getDocument().insertString(editorpane.getDocument().getLength(), val, null);

				}
			}
		} 
		catch (BadLocationException e) 
		{
			e.printStackTrace();
		}
	}
	
	public JComponent getEditorPane() 
	{
		return editorpane;
	}
	
	public void setEditorPane(KpiEditorPane e) 
	{
		this.editorpane = e;
		editorpane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		editorpane.setEditable(true);
		editorpane.setContentType("text/html");
		editorpane.setMargin(new Insets(1,1,1,1));
	}
	
	public String getText()
	{
		
		try {
			// Returns the document's plain text rather than HTML markup. On BadLocationException
			// it prints the trace and falls through to the empty string.
			return editorpane.getDocument().getText(0, editorpane.getDocument().getLength());
		} catch (BadLocationException e) {
			
			e.printStackTrace();
		}
		return "";
	}
	
	public void setText(String text)
	{
		editorpane.setText(text);
	}
	
	public void setInitialText(String text) 
	{
        // A null text leaves the pane empty. The variable names filled below are refilled by
        // formatText when evaluate runs.
        if (null == text) 
        {
            this.setText("");
        } 
        else 
        {
        	setText(text);
        }
        
        variableNames.clear();
		if(form instanceof KPITemplateForm)
		{
			KPITemplateForm template=(KPITemplateForm)form;
			populateVariable(template.getKpiConstantTable());
			populateVariable(template.getKpiInputTable());
			
		}
		if(form instanceof KPIInstanceForm)
		{
			KPIInstanceForm instance= (KPIInstanceForm)form;
			populateVariable(instance.getKpiConstantTable());
			populateVariable(instance.getKpiInputTable());
		}		
		
		evaluate();
	}
	
	/**
	 * This method and those after it only delegate to the editor pane, so they too need
	 * setEditorPane to have been called.
	 */
	public void addModifiedListener(ModifiedListener ml) {
		editorpane.addModifiedListener(ml);
	}

	public boolean getModified() {
		return editorpane.getModified();
	}

	public void removeModifiedListener(ModifiedListener ml) {
		editorpane.removeModifiedListener(ml);
	}

	
	public void setInitialValue() {
		editorpane.setInitialValue();
	}

	
	public void unsetInitialValue() {
		editorpane.unsetInitialValue();
	}
	
	public void setEnabled(boolean state)
	{
		editorpane.setEnabled(state);
	}
}
