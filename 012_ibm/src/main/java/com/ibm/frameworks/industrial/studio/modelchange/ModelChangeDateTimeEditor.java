/*
 * Builds a Swing panel for choosing a date and time. It has year, month, hour, minute and second
 * combos and a grid of 37 toggle buttons placed at fixed positions as a Sunday-first month
 * calendar. Changing the year or month runs setCalendar, which numbers, shows and hides the day
 * buttons for that month. Clicking a day button goes through resetToggleButtons, which unselects
 * the other buttons and records selectedDay. setServerTime splits a moment taken as "now" into the
 * current* fields, and while the backward view is on these fields cap the months, days, hours and
 * minutes that can be chosen. getSelectedDate reads the combos and selectedDay back into a
 * Calendar; the current* fields must be set before the components are built, which is why the
 * constructor runs initializeTime first.
 */
package com.ibm.frameworks.industrial.studio.modelchange;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class ModelChangeDateTimeEditor extends JPanel {

	private static final long serialVersionUID = -4934800374828841605L;
	/**
	 * Month names in Calendar.MONTH order, so a month combo index is used directly as a Calendar
	 * month value (0 is January, 11 is December).
	 */
	public static final String[] months = new String[] {"January","February","March","April",
		  "May","June","July","August","September","October","November",
		  "December"};
	
	/**
	 * When true, adjustForLookBackward, resetToggleButtons and the hour combo's listener cut
	 * choices that fall after the stored current time. It is read at each event, so a change only
	 * affects later events.
	 */
	private boolean isBackwardView = true;
	/**
	 * Years listed before the year of serverTime. With the defaults 5 and 0 and a current year Y,
	 * the year combo holds Y-5 through Y (six entries) and Y is preselected.
	 */
	private int yearsBackward = 5;
	/**
	 * Years appended after the current year. The last entry of the year combo is preselected, so a
	 * positive value starts the editor in a later year.
	 */
	private int yearsForward = 0;
	/**
	 * currentYear through currentSec hold the "now" snapshot filled by setServerTime; currentMonth
	 * is 0-based like Calendar.MONTH and currentHr is the 24-hour HOUR_OF_DAY value.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private int currentHr;
	private int currentMin;
	private int currentSec;
	/**
	 * Day of month recorded from the last clicked day button. It starts at 0, which matches no
	 * button label, and getSelectedDate passes it unchanged to a lenient Calendar, where day 0
	 * resolves to the last day of the previous month.
	 */
	private int selectedDay = 0;
	
	/**
	 * The constructor overwrites this initial value through setServerTime, which also fills the
	 * current* fields.
	 */
	private long serverTime = System.currentTimeMillis();
	/**
	 * The components are created lazily by their getters, so code must go through the getters: the
	 * first call builds the component, fills its items and attaches its listener.
	 */
	private JComboBox jComboBoxYear = null;

	private JComboBox jComboBoxMonth = null;

	private JComboBox jComboBoxHour = null;

	private JComboBox jComboBoxMinute = null;

	private JComboBox jComboBoxSecond = null;

	private JLabel jLabelYear = null;

	private JLabel jLabelHour = null;

	private JLabel jLabelMinute = null;

	private JLabel jLabelSecond = null;

	private JLabel jLabelMonth = null;

	/**
	 * Day cells in grid order, seven per row from the top-left, Sunday column first. They start
	 * with a non-numeric label and get day numbers from setCalendar.
	 */
	private JToggleButton jButton1 = null;

	private JToggleButton jButton2 = null;

	private JToggleButton jButton3 = null;

	private JToggleButton jButton4 = null;

	private JToggleButton jButton5 = null;

	private JToggleButton jButton6 = null;

	private JToggleButton jButton7 = null;

	private JToggleButton jButton8 = null;

	private JToggleButton jButton9 = null;

	private JToggleButton jButton10 = null;

	private JToggleButton jButton11 = null;

	private JToggleButton jButton12 = null;

	private JToggleButton jButton13 = null;

	private JToggleButton jButton14 = null;

	private JToggleButton jButton15 = null;

	private JToggleButton jButton16 = null;

	private JToggleButton jButton17 = null;

	private JToggleButton jButton18 = null;

	private JToggleButton jButton19 = null;

	private JToggleButton jButton20 = null;

	private JToggleButton jButton21 = null;

	private JToggleButton jButton22 = null;

	private JToggleButton jButton23 = null;

	private JToggleButton jButton24 = null;

	private JToggleButton jButton25 = null;

	private JToggleButton jButton26 = null;

	private JToggleButton jButton27 = null;

	private JToggleButton jButton28 = null;

	private JToggleButton jButton29 = null;

	private JToggleButton jButton30 = null;

	private JToggleButton jButton31 = null;

	private JToggleButton jButton32 = null;

	private JToggleButton jButton33 = null;

	private JToggleButton jButton34 = null;

	private JToggleButton jButton35 = null;

	/**
	 * The 36th and 37th cells form a partial sixth row, which is only needed when a long month
	 * starts late in the week.
	 */
	private JToggleButton jToggleButton36 = null;

	private JToggleButton jToggleButton37 = null;

	
	/**
	 * This is the default constructor
	 */
	public ModelChangeDateTimeEditor() {
		// initializeTime must run before initialize, because building the year list reads
		// serverTime and the first adjustForLookBackward pass reads the current* fields.
		super();
		initializeTime();
		initialize();
	}

	/**
	 * Resets "now" to the local clock, replacing any value given earlier to setServerTime, and
	 * refreshes the current* fields through it.
	 */
	private void initializeTime() {
		setServerTime(System.currentTimeMillis());
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Labels sit above their combos. With the null layout set below, each setBounds call is
		// the only thing that places a component in the 550 by 253 panel.
		jLabelMonth = new JLabel();
		jLabelMonth.setBounds(new Rectangle(110, 2, 66, 16));
		jLabelMonth.setText("Month");
		jLabelSecond = new JLabel();
		jLabelSecond.setBounds(new Rectangle(461, 132, 66, 16));
		jLabelSecond.setText("Second");
		jLabelMinute = new JLabel();
		jLabelMinute.setBounds(new Rectangle(461, 68, 66, 16));
		jLabelMinute.setText("Minute");
		jLabelHour = new JLabel();
		jLabelHour.setBounds(new Rectangle(461, 7, 66, 16));
		jLabelHour.setText("Hour");
		jLabelYear = new JLabel();
		jLabelYear.setBounds(new Rectangle(3, 2, 66, 16));
		jLabelYear.setText("Year");
		this.setLayout(null);
		this.setSize(new java.awt.Dimension(550,253));
		// Building the year combo preselects the last year, which fires its listener and so
		// setCalendar. That call creates the month combo and all day buttons, and the getters
		// below then return those same instances.
		this.add(getJComboBoxYear(), null);
		this.add(getJComboBoxMonth(), null);
		this.add(getJComboBoxHour(), null);
		this.add(getJComboBoxMinute(), null);
		this.add(getJComboBoxSecond(), null);
		this.add(jLabelYear, null);
		this.add(jLabelHour, null);
		this.add(jLabelMinute, null);
		this.add(jLabelSecond, null);
		this.add(jLabelMonth, null);
		this.add(getJButton1(), null);
		this.add(getJButton2(), null);
		this.add(getJButton3(), null);
		this.add(getJButton4(), null);
		this.add(getJButton5(), null);
		this.add(getJButton6(), null);
		this.add(getJButton7(), null);
		this.add(getJButton8(), null);
		this.add(getJButton9(), null);
		this.add(getJButton10(), null);
		this.add(getJButton11(), null);
		this.add(getJButton12(), null);
		this.add(getJButton13(), null);
		this.add(getJButton14(), null);
		this.add(getJButton15(), null);
		this.add(getJButton16(), null);
		this.add(getJButton17(), null);
		this.add(getJButton18(), null);
		this.add(getJButton19(), null);
		this.add(getJButton20(), null);
		this.add(getJButton21(), null);
		this.add(getJButton22(), null);
		this.add(getJButton23(), null);
		this.add(getJButton24(), null);
		this.add(getJButton25(), null);
		this.add(getJButton26(), null);
		this.add(getJButton27(), null);
		this.add(getJButton28(), null);
		this.add(getJButton29(), null);
		this.add(getJButton30(), null);
		this.add(getJButton31(), null);
		this.add(getJButton32(), null);
		this.add(getJButton33(), null);
		this.add(getJButton34(), null);
		this.add(getJButton35(), null);
		this.add(getJToggleButton36(), null);
		this.add(getJToggleButton37(), null);
		
		// Only mouseReleased acts. A release on the panel itself, not on a child component (which
		// receives its own mouse events), reloads the clock so later trimming uses a fresh "now".
		this.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
			}

			@Override
			public void mouseEntered(MouseEvent e) {
			}

			@Override
			public void mouseExited(MouseEvent e) {
			}

			@Override
			public void mousePressed(MouseEvent e) {
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				initializeTime();
			}

		});
	}

	/**
	 * Returns days as a long time in milliseconds
	 * 
	 * @return + time in milliseconds
	 */
	public long getSelectedDateAsLong() {
		// Epoch milliseconds of the selected moment. The millisecond part comes from the clock at
		// the call, because getSelectedDate never clears that field.
		Calendar calendar = getSelectedDate();
		return calendar.getTimeInMillis();
	}

	/**
	 * Return a String corresponding to selected date
	 * 
	 * @return + String
	 */
	public String getSelectedDateAsString() {
		// Text follows Date.toString's fixed format, in the JVM default time zone.
		Calendar calendar = getSelectedDate();
		return calendar.getTime().toString();
	}

	/**
	 * Returns a Calendar corresponding to selected date
	 * 
	 * @return + Calendar
	 */
	public java.util.Calendar getSelectedDate() {
		// Hour, minute and second equal their combo indices because each list counts up from 0 by
		// one, even after being cut at the top. The year is parsed from the item text because its
		// list starts at a variable year. Calendar.set leaves the MILLISECOND value from
		// getInstance untouched, and the lenient calendar rolls days out of range, so a
		// selectedDay of 0 lands on the previous month's last day.
		int yrInt = Integer.parseInt(getJComboBoxYear().getSelectedItem().toString());
		int mthInt = getJComboBoxMonth().getSelectedIndex();
		int dayInt = getSelectedDay();
		int hrs = getJComboBoxHour().getSelectedIndex();
		int mins = getJComboBoxMinute().getSelectedIndex();
		int secs = getJComboBoxSecond().getSelectedIndex();
		Calendar calendar = Calendar.getInstance();
		calendar.set(yrInt, mthInt, getSelectedDay(), hrs, mins, secs);
		return calendar;
	}

	/**
	 * This method initializes jComboBoxYear
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBoxYear() {
		// Lists startYear through startYear + yearsBackward + yearsForward inclusive, counted from
		// the year of serverTime. The range is fixed when this combo is first built, which happens
		// inside the constructor.
		if (jComboBoxYear == null) {
			jComboBoxYear = new JComboBox();
			jComboBoxYear.setBounds(new Rectangle(3, 23, 97, 25));

			Date date = new Date(getServerTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int startYear = calendar.get(GregorianCalendar.YEAR)-getYearsBackward();
			// Month of serverTime, kept so it can be preselected after the year is set.
			int currentMonthIndex = calendar.get(GregorianCalendar.MONTH);
			for(int i=startYear; i<=startYear+getYearsBackward()+getYearsForward(); i++) {
				jComboBoxYear.addItem(Integer.toString(i));
			}

			// The listener is attached before the preselection below, so that selection runs
			// setCalendar and lays out the grid.
			jComboBoxYear.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setCalendar();
				}
			});
			
			// Selecting the last year fires setCalendar. Setting the month index then fires the
			// month combo's listener, which lays out the grid again for the current month.
			jComboBoxYear.setSelectedIndex(jComboBoxYear.getItemCount()-1);
			this.getJComboBoxMonth().setSelectedIndex(currentMonthIndex);
		}
		return jComboBoxYear;
	}

	/**
	 * Lays out the grid for the selected year and month with Sunday as column 0. DAY_OF_WEEK minus
	 * 1 gives the number of blank leading cells (Sunday 0 through Saturday 6), and day d goes in
	 * cell d-1+offset. Example: a 30-day month starting on Wednesday has offset 3, so cells 0-2
	 * are hidden, cells 3-32 show 1-30 and cells 33-36 are hidden. The largest case, offset 6 with
	 * 31 days, reaches cell 36, the last button. Hidden cells keep whatever label they had before.
	 */
	private void setCalendar() {
		int yrInt = Integer.parseInt(getJComboBoxYear().getSelectedItem().toString());
		int mthInt = getJComboBoxMonth().getSelectedIndex();
		GregorianCalendar clndr = new GregorianCalendar(yrInt, mthInt, 1);
		int dayOfWeek = clndr.get(Calendar.DAY_OF_WEEK)-1;
		int days = clndr.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		for(int i=0; i<dayOfWeek; i++) {
			getButtons()[i].setVisible(false);
		}
		for(int i=dayOfWeek; i<(dayOfWeek+days); i++) {
			getButtons()[i].setText(Integer.toString(i-dayOfWeek+1));
			getButtons()[i].setVisible(true);
		}
		for(int i=(dayOfWeek+days); i<getButtons().length; i++) {
			getButtons()[i].setVisible(false);
		}
		// In the backward view, the grid just laid out is then trimmed against the stored current
		// time.
		if(isBackwardView) adjustForLookBackward();
	}

	/**
	 * Removes choices later than the stored current time and moves the day selection into range.
	 * It moves the selection by clicking a button, so resetToggleButtons records the new
	 * selectedDay. In the current year the month list is cut to January through currentMonth; in
	 * any other year all twelve months and 24 hours are restored. Reads the year and month before
	 * rebuilding the month list, so mthInt is the month that was selected on entry.
	 */
	private void adjustForLookBackward() {
		int yrInt = Integer.parseInt(getJComboBoxYear().getSelectedItem().toString());
		int mthInt = getJComboBoxMonth().getSelectedIndex();
		GregorianCalendar clndr = new GregorianCalendar(yrInt, mthInt, 1);
		
		// Same Sunday-based offset as in setCalendar, used here to find the cell of today.
		int dayOfWeek = clndr.get(Calendar.DAY_OF_WEEK)-1;
		if(yrInt == getCurrentYear()) {
			// Drops the months after the current month from the list.
			this.getJComboBoxMonth().removeAllItems();
			for(int i=0; i<=getCurrentMonth();i++) {
				this.getJComboBoxMonth().addItem(months[i]);
			}
			if(mthInt==getCurrentMonth()) {
				// Cell currentDay+dayOfWeek holds day currentDay+1, so this hides every day after
				// today. For example, on the 10th of a month starting on Tuesday (offset 2), cells
				// 12 onward, which are days 11 and later, are hidden.
				for(int i=getCurrentDay()+dayOfWeek; i<getButtons().length; i++) {
					getButtons()[i].setVisible(false);
				}
				// Today is selected, so hours stop at the current hour. The button is clicked only
				// when it is not already selected, because doClick flips a toggle button's state.
				if(getSelectedDay() == getCurrentDay()) {
					if(getSelectToggleButtonValue() != getSelectedDay()) {
						selectToggleButtonNamed(Integer.toString(getSelectedDay()));
					}
					this.getJComboBoxHour().removeAllItems();
					for(int i=0; i<=getCurrentHr(); i++) {
						this.getJComboBoxHour().addItem(Integer.toString(i));
					}
				} else {
					// A selected day after today, for example one carried over from another month,
					// is pulled back to today. Otherwise the chosen day's button is made the
					// selected one, and all 24 hours are listed.
					if(getSelectedDay() > getCurrentDay()) {
						selectToggleButtonNamed(Integer.toString(getCurrentDay()));
					} else if(getSelectToggleButtonValue() != getSelectedDay()) {
						selectToggleButtonNamed(Integer.toString(getSelectedDay()));
					}
					this.getJComboBoxHour().removeAllItems();
					for(int i=0; i<=23; i++) {
						this.getJComboBoxHour().addItem(Integer.toString(i));
					}
				}
			} else {
				// A month of the current year other than the current one. mthInt is clamped
				// because the month chosen on entry can lie after currentMonth when switching to
				// this year from an earlier one, e.g. December becomes the current month.
				int lastHour = 23;
				if(mthInt > getCurrentMonth()) mthInt = getCurrentMonth();
				clndr = new GregorianCalendar(yrInt, mthInt, 1);
				int daysOfMth = clndr.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
				// A selected day beyond the month's length is reduced to its last day; for
				// example, 31 in a 30-day month selects 30.
				if(getSelectedDay() > daysOfMth) {
					selectToggleButtonNamed(Integer.toString(daysOfMth));
				} else if(getSelectToggleButtonValue() != getSelectedDay()) {
					selectToggleButtonNamed(Integer.toString(getSelectedDay()));
				}

				// Reached only when mthInt was clamped to the current month. A day on or after
				// today is then set to today and hours stop at currentHr.
				if(mthInt == getCurrentMonth()) {
					if(getSelectedDay() >= getCurrentDay()) {
						lastHour = getCurrentHr();
						this.setSelectedDay(getCurrentDay());
					}
				}

				this.getJComboBoxHour().removeAllItems();
				for(int i=0; i<=lastHour; i++) {
					this.getJComboBoxHour().addItem(Integer.toString(i));
				}
			}
		} else {
			// Any year other than the current one: every month and all 24 hours are available.
			this.getJComboBoxMonth().removeAllItems();
			for(int i=0; i<months.length; i++) {
				this.getJComboBoxMonth().addItem(months[i]);
			}
			this.getJComboBoxHour().removeAllItems();
			for(int i=0; i<=23; i++) {
				this.getJComboBoxHour().addItem(Integer.toString(i));
			}
			// Clamps the selected day to this month's length as above; for example, 29, 30 or 31
			// moving to a 28-day February becomes 28.
			clndr = new GregorianCalendar(yrInt, mthInt, 1);
			int daysOfMth = clndr.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
			if(getSelectedDay() > daysOfMth) {
				selectToggleButtonNamed(Integer.toString(daysOfMth));
			} else if(getSelectToggleButtonValue() != getSelectedDay()) {
				selectToggleButtonNamed(Integer.toString(getSelectedDay()));
			}
		}
		// Refilling an emptied combo selects its first entry, so the month index, possibly
		// clamped, is selected again here.
		this.getJComboBoxMonth().setSelectedIndex(mthInt);
	}

	/**
	 * Clicks the first button in grid order whose trimmed label equals the text, hidden buttons
	 * included. The click fires that button's listener and so resetToggleButtons. Text that
	 * matches no label, such as "0", changes nothing. doClick flips the selected state, so
	 * clicking a button that is already selected unselects it.
	 */
	private void selectToggleButtonNamed(String text) {
		for(JToggleButton tb : getButtons()) {
			if(tb.getText().trim().equalsIgnoreCase(text.trim())) {
				tb.doClick();
				break;
			}
		}
	}

	/**
	 * Returns the number on the first selected button in grid order. It returns -1 when no button
	 * is selected or when that button's label is not a number, since the parse failure is
	 * swallowed. resetToggleButtons leaves at most one button selected.
	 */
	private int getSelectToggleButtonValue() {
		int rslt = -1;
		for(JToggleButton tb : getButtons()) {
			if(tb.isSelected()) {
				try {rslt = Integer.parseInt(tb.getText());} catch(Exception e) {}
				break;
			}
		}
		return rslt;
	}
	
	/**
	 * Builds a new array on each call and creates any button not built yet. The array index is the
	 * grid cell, row-major with seven per row, which setCalendar's offset arithmetic relies on, so
	 * this order must match the buttons' bounds.
	 */
	private JToggleButton[] getButtons() {
		JToggleButton[] theButtons = {
				getJButton1(),
				getJButton2(),
				getJButton3(),
				getJButton4(),
				getJButton5(),
				getJButton6(),
				getJButton7(),
				getJButton8(),
				getJButton9(),
				getJButton10(),
				getJButton11(),
				getJButton12(),
				getJButton13(),
				getJButton14(),
				getJButton15(),
				getJButton16(),
				getJButton17(),
				getJButton18(),
				getJButton19(),
				getJButton20(),
				getJButton21(),
				getJButton22(),
				getJButton23(),
				getJButton24(),
				getJButton25(),
				getJButton26(),
				getJButton27(),
				getJButton28(),
				getJButton29(),
				getJButton30(),
				getJButton31(),
				getJButton32(),
				getJButton33(),
				getJButton34(),
				getJButton35(),
				getJToggleButton36(),
				getJToggleButton37()
		};
		return theButtons;
	}
	
	/**
	 * Works as a radio group: the clicked button keeps its state and all others are unselected.
	 * Its label then becomes selectedDay; that label must be numeric, since parseInt throws on any
	 * other text.
	 */
	private void resetToggleButtons(JToggleButton tb) {
		for(int i=0; i<getButtons().length; i++) {
			if(!getButtons()[i].equals(tb)) {
				getButtons()[i].setSelected(false);
			}
		}
		int day = Integer.parseInt(tb.getText().trim());
		this.setSelectedDay(day);
		
		// In the backward view the hour list is rebuilt: it stops at currentHr when the chosen day
		// is today in the current year and month, and otherwise lists 0 to 23.
		if(isBackwardView) {
			int yrInt = Integer.parseInt(getJComboBoxYear().getSelectedItem().toString());
			int mthInt = getJComboBoxMonth().getSelectedIndex();
			boolean currentYearAndMonth = yrInt==getCurrentYear() && mthInt==getCurrentMonth();
			if(currentYearAndMonth) {
				if(getSelectedDay() == getCurrentDay()) {
					this.getJComboBoxHour().removeAllItems();
					for(int i=0; i<=getCurrentHr(); i++) {
						this.getJComboBoxHour().addItem(Integer.toString(i));
					}
				} else {
					this.getJComboBoxHour().removeAllItems();
					for(int i=0; i<=23; i++) {
						this.getJComboBoxHour().addItem(Integer.toString(i));
					}
				}
			} else {
				this.getJComboBoxHour().removeAllItems();
				for(int i=0; i<=23; i++) {
					this.getJComboBoxHour().addItem(Integer.toString(i));
				}
			}				
		}
	}

	/**
	 * This method initializes jComboBoxMonth	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxMonth() {
		// Items are added before the listener is attached, so filling the list does not run
		// setCalendar; after that, selection changes lay out the grid again.
		if (jComboBoxMonth == null) {
			jComboBoxMonth = new JComboBox();
			jComboBoxMonth.setBounds(new Rectangle(110, 23, 97, 25));
			for(int i=0; i<months.length; i++) {
				jComboBoxMonth.addItem(months[i]);
			}
			jComboBoxMonth.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setCalendar();
				}
			});
		}
		return jComboBoxMonth;
	}

	/**
	 * This method initializes jComboBoxHour	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxHour() {
		// Lists all 24 hours at first. adjustForLookBackward and resetToggleButtons later replace
		// the items to cap them at currentHr.
		if (jComboBoxHour == null) {
			jComboBoxHour = new JComboBox();
			jComboBoxHour.setBounds(new Rectangle(430, 30, 97, 25));
			for(int i=0; i<24; i++) {
				jComboBoxHour.addItem(Integer.toString(i));
			}
			jComboBoxHour.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// With today and the current hour selected, minutes are capped at currentMin.
					// Any other hour brings back the full 0 to 59 list if it had been cut. The
					// item count check avoids rebuilding a list that is already full.
					if(isBackwardView) {
						int yrInt = Integer.parseInt(getJComboBoxYear().getSelectedItem().toString());
						int mthInt = getJComboBoxMonth().getSelectedIndex();
						boolean currentYearMonthDayAndHr = yrInt==getCurrentYear() && mthInt==getCurrentMonth() &&
															getSelectedDay()==getCurrentDay() &&
															getJComboBoxHour().getSelectedIndex()==getCurrentHr();
						if(currentYearMonthDayAndHr) {
							getJComboBoxMinute().removeAllItems();
							for(int i=0; i<=getCurrentMin(); i++) {
								getJComboBoxMinute().addItem(Integer.toString(i));
							}
						} else if(getJComboBoxMinute().getItemCount() < 60) {
							getJComboBoxMinute().removeAllItems();
							for(int i=0; i<60; i++) {
								getJComboBoxMinute().addItem(Integer.toString(i));
							}
						}
					}
				}
			});
		}
		return jComboBoxHour;
	}

	/**
	 * This method initializes jComboBoxMinute	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxMinute() {
		// Minutes 0 to 59. Only the hour combo's listener trims or restores this list, and
		// getSelectedDate uses the selected index as the minute value.
		if (jComboBoxMinute == null) {
			jComboBoxMinute = new JComboBox();
			jComboBoxMinute.setBounds(new Rectangle(430, 94, 97, 25));
			for(int i=0; i<60; i++) {
				jComboBoxMinute.addItem(Integer.toString(i));
			}
		}
		return jComboBoxMinute;
	}

	/**
	 * This method initializes jComboBoxSecond	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxSecond() {
		// Seconds 0 to 59. Nothing trims this list, and getSelectedDate uses the index directly as
		// the second value.
		if (jComboBoxSecond == null) {
			jComboBoxSecond = new JComboBox();
			jComboBoxSecond.setBounds(new Rectangle(430, 159, 97, 25));
			for(int i=0; i<60; i++) {
				jComboBoxSecond.addItem(Integer.toString(i));
			}
		}
		return jComboBoxSecond;
	}

	/**
	 * This method initializes jButton1	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton1() {
		// Top-left cell, in the Sunday column. Every day button is built the same way: a
		// non-numeric starting label that setCalendar replaces, fixed cell bounds, and a listener
		// that passes the button to resetToggleButtons.
		if (jButton1 == null) {
			jButton1 = new JToggleButton("Motif");
			jButton1.setBounds(new Rectangle(2, 64, 60, 29));
			jButton1.setFont(new Font("Dialog",Font.BOLD,10));
			jButton1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton1);
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JToggleButton("Motif");
			jButton2.setBounds(new Rectangle(59, 64, 60, 29));
			jButton2.setFont(new Font("Dialog",Font.BOLD,10));
			jButton2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton2);
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JToggleButton("Motif");
			jButton3.setBounds(new Rectangle(119, 64, 60, 29));
			jButton3.setFont(new Font("Dialog",Font.BOLD,10));
			jButton3.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton3);
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jButton4	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JToggleButton("Motif");
			jButton4.setBounds(new Rectangle(181, 64, 60, 29));
			jButton4.setFont(new Font("Dialog",Font.BOLD,10));
			jButton4.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton4);
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes jButton5	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JToggleButton("Motif");
			jButton5.setBounds(new Rectangle(243, 64, 60, 29));
			jButton5.setFont(new Font("Dialog",Font.BOLD,10));
			jButton5.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton5);
				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jButton6	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton6() {
		if (jButton6 == null) {
			jButton6 = new JToggleButton("Motif");
			jButton6.setBounds(new Rectangle(305, 64, 60, 29));
			jButton6.setFont(new Font("Dialog",Font.BOLD,10));
			jButton6.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton6);
				}
			});
		}
		return jButton6;
	}

	/**
	 * This method initializes jButton7	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton7() {
		if (jButton7 == null) {
			jButton7 = new JToggleButton("Motif");
			jButton7.setBounds(new Rectangle(366, 63, 60, 29));
			jButton7.setFont(new Font("Dialog",Font.BOLD,10));
			jButton7.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton7);
				}
			});
		}
		return jButton7;
	}

	/**
	 * This method initializes jButton8	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton8() {
		if (jButton8 == null) {
			jButton8 = new JToggleButton("Motif");
			// First cell of the second row. Rows sit about 31 pixels apart and columns about 60,
			// matching the seven-per-row order in getButtons.
			jButton8.setBounds(new Rectangle(2, 95, 60, 29));
			jButton8.setFont(new Font("Dialog",Font.BOLD,10));
			jButton8.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton8);
				}
			});
		}
		return jButton8;
	}

	/**
	 * This method initializes jButton9	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton9() {
		if (jButton9 == null) {
			jButton9 = new JToggleButton("Motif");
			jButton9.setBounds(new Rectangle(59, 95, 60, 29));
			jButton9.setFont(new Font("Dialog",Font.BOLD,10));
			jButton9.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton9);
				}
			});
		}
		return jButton9;
	}

	/**
	 * This method initializes jButton10	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton10() {
		if (jButton10 == null) {
			jButton10 = new JToggleButton("Motif");
			jButton10.setBounds(new Rectangle(119, 95, 60, 29));
			jButton10.setFont(new Font("Dialog",Font.BOLD,10));
			jButton10.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton10);
				}
			});
		}
		return jButton10;
	}

	/**
	 * This method initializes jButton11	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton11() {
		if (jButton11 == null) {
			jButton11 = new JToggleButton("Motif");
			jButton11.setBounds(new Rectangle(181, 95, 60, 29));
			jButton11.setFont(new Font("Dialog",Font.BOLD,10));
			jButton11.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton11);
				}
			});
		}
		return jButton11;
	}

	/**
	 * This method initializes jButton12	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton12() {
		if (jButton12 == null) {
			jButton12 = new JToggleButton("Motif");
			jButton12.setBounds(new Rectangle(243, 95, 60, 29));
			jButton12.setFont(new Font("Dialog",Font.BOLD,10));
			jButton12.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton12);
				}
			});
		}
		return jButton12;
	}

	/**
	 * This method initializes jButton13	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton13() {
		if (jButton13 == null) {
			jButton13 = new JToggleButton("Motif");
			jButton13.setBounds(new Rectangle(305, 95, 60, 29));
			jButton13.setFont(new Font("Dialog",Font.BOLD,10));
			jButton13.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton13);
				}
			});
		}
		return jButton13;
	}

	/**
	 * This method initializes jButton14	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton14() {
		if (jButton14 == null) {
			jButton14 = new JToggleButton("Motif");
			jButton14.setBounds(new Rectangle(366, 95, 60, 29));
			jButton14.setFont(new Font("Dialog",Font.BOLD,10));
			jButton14.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton14);
				}
			});
		}
		return jButton14;
	}

	/**
	 * This method initializes jButton15	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton15() {
		if (jButton15 == null) {
			jButton15 = new JToggleButton("Motif");
			jButton15.setBounds(new Rectangle(2, 126, 60, 29));
			jButton15.setFont(new Font("Dialog",Font.BOLD,10));
			jButton15.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton15);
				}
			});
		}
		return jButton15;
	}

	/**
	 * This method initializes jButton16	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton16() {
		if (jButton16 == null) {
			jButton16 = new JToggleButton("Motif");
			jButton16.setBounds(new Rectangle(59, 126, 60, 29));
			jButton16.setFont(new Font("Dialog",Font.BOLD,10));
			jButton16.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton16);
				}
			});
		}
		return jButton16;
	}

	/**
	 * This method initializes jButton17	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton17() {
		if (jButton17 == null) {
			jButton17 = new JToggleButton("Motif");
			jButton17.setBounds(new Rectangle(119, 126, 60, 29));
			jButton17.setFont(new Font("Dialog",Font.BOLD,10));
			jButton17.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton17);
				}
			});
		}
		return jButton17;
	}

	/**
	 * This method initializes jButton18	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton18() {
		if (jButton18 == null) {
			jButton18 = new JToggleButton("Motif");
			jButton18.setBounds(new Rectangle(181, 126, 60, 29));
			jButton18.setFont(new Font("Dialog",Font.BOLD,10));
			jButton18.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton18);
				}
			});
		}
		return jButton18;
	}

	/**
	 * This method initializes jButton19	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton19() {
		if (jButton19 == null) {
			jButton19 = new JToggleButton("Motif");
			jButton19.setBounds(new Rectangle(243, 126, 60, 29));
			jButton19.setFont(new Font("Dialog",Font.BOLD,10));
			jButton19.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton19);
				}
			});
		}
		return jButton19;
	}

	/**
	 * This method initializes jButton20	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton20() {
		if (jButton20 == null) {
			jButton20 = new JToggleButton("Motif");
			jButton20.setBounds(new Rectangle(305, 126, 60, 29));
			jButton20.setFont(new Font("Dialog",Font.BOLD,10));
			jButton20.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton20);
				}
			});
		}
		return jButton20;
	}

	/**
	 * This method initializes jButton21	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton21() {
		if (jButton21 == null) {
			jButton21 = new JToggleButton("Motif");
			jButton21.setBounds(new Rectangle(366, 126, 60, 29));
			jButton21.setFont(new Font("Dialog",Font.BOLD,10));
			jButton21.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton21);
				}
			});
		}
		return jButton21;
	}

	/**
	 * This method initializes jButton22	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton22() {
		if (jButton22 == null) {
			jButton22 = new JToggleButton("Motif");
			// Cell index 21, the start of the fourth row, which holds days 15 to 22 depending on
			// the month's starting offset.
			jButton22.setBounds(new Rectangle(2, 156, 60, 29));
			jButton22.setFont(new Font("Dialog",Font.BOLD,10));
			jButton22.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton22);
				}
			});
		}
		return jButton22;
	}

	/**
	 * This method initializes jButton23	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton23() {
		if (jButton23 == null) {
			jButton23 = new JToggleButton("Motif");
			jButton23.setBounds(new Rectangle(59, 156, 60, 29));
			jButton23.setFont(new Font("Dialog",Font.BOLD,10));
			jButton23.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton23);
				}
			});
		}
		return jButton23;
	}

	/**
	 * This method initializes jButton24	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton24() {
		if (jButton24 == null) {
			jButton24 = new JToggleButton("Motif");
			jButton24.setBounds(new Rectangle(119, 156, 60, 29));
			jButton24.setFont(new Font("Dialog",Font.BOLD,10));
			jButton24.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton24);
				}
			});
		}
		return jButton24;
	}

	/**
	 * This method initializes jButton25	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton25() {
		if (jButton25 == null) {
			jButton25 = new JToggleButton("Motif");
			jButton25.setBounds(new Rectangle(181, 156, 60, 29));
			jButton25.setFont(new Font("Dialog",Font.BOLD,10));
			jButton25.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton25);
				}
			});
		}
		return jButton25;
	}

	/**
	 * This method initializes jButton26	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton26() {
		if (jButton26 == null) {
			jButton26 = new JToggleButton("Motif");
			jButton26.setBounds(new Rectangle(243, 156, 60, 29));
			jButton26.setFont(new Font("Dialog",Font.BOLD,10));
			jButton26.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton26);
				}
			});
		}
		return jButton26;
	}

	/**
	 * This method initializes jButton27	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton27() {
		if (jButton27 == null) {
			jButton27 = new JToggleButton("Motif");
			jButton27.setBounds(new Rectangle(305, 156, 60, 29));
			jButton27.setFont(new Font("Dialog",Font.BOLD,10));
			jButton27.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton27);
				}
			});
		}
		return jButton27;
	}

	/**
	 * This method initializes jButton28	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton28() {
		if (jButton28 == null) {
			jButton28 = new JToggleButton("Motif");
			jButton28.setBounds(new Rectangle(366, 156, 60, 29));
			jButton28.setFont(new Font("Dialog",Font.BOLD,10));
			jButton28.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton28);
				}
			});
		}
		return jButton28;
	}

	/**
	 * This method initializes jButton29	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton29() {
		if (jButton29 == null) {
			jButton29 = new JToggleButton("Motif");
			jButton29.setBounds(new Rectangle(2, 188, 60, 29));
			jButton29.setFont(new Font("Dialog",Font.BOLD,10));
			jButton29.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton29);
				}
			});
		}
		return jButton29;
	}

	/**
	 * This method initializes jButton30	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton30() {
		if (jButton30 == null) {
			jButton30 = new JToggleButton("Motif");
			jButton30.setBounds(new Rectangle(59, 188, 60, 29));
			jButton30.setFont(new Font("Dialog",Font.BOLD,10));
			jButton30.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton30);
				}
			});
		}
		return jButton30;
	}

	/**
	 * This method initializes jButton31	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton31() {
		if (jButton31 == null) {
			jButton31 = new JToggleButton("Motif");
			jButton31.setBounds(new Rectangle(119, 188, 60, 29));
			jButton31.setFont(new Font("Dialog",Font.BOLD,10));
			jButton31.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton31);
				}
			});
		}
		return jButton31;
	}

	/**
	 * This method initializes jButton32	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton32() {
		if (jButton32 == null) {
			jButton32 = new JToggleButton("Motif");
			jButton32.setBounds(new Rectangle(181, 188, 60, 29));
			jButton32.setFont(new Font("Dialog",Font.BOLD,10));
			jButton32.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton32);
				}
			});
		}
		return jButton32;
	}

	/**
	 * This method initializes jButton33	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton33() {
		if (jButton33 == null) {
			jButton33 = new JToggleButton("Motif");
			jButton33.setBounds(new Rectangle(243, 188, 60, 29));
			jButton33.setFont(new Font("Dialog",Font.BOLD,10));
			jButton33.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton33);
				}
			});
		}
		return jButton33;
	}

	/**
	 * This method initializes jButton34	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton34() {
		if (jButton34 == null) {
			jButton34 = new JToggleButton("Motif");
			jButton34.setBounds(new Rectangle(305, 188, 60, 29));
			jButton34.setFont(new Font("Dialog",Font.BOLD,10));
			jButton34.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton34);
				}
			});
		}
		return jButton34;
	}

	/**
	 * This method initializes jButton35	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJButton35() {
		if (jButton35 == null) {
			jButton35 = new JToggleButton("Motif");
			jButton35.setBounds(new Rectangle(366, 188, 60, 29));
			jButton35.setFont(new Font("Dialog",Font.BOLD,10));
			jButton35.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jButton35);
				}
			});
		}
		return jButton35;
	}

	/**
	 * This method initializes jToggleButton36	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJToggleButton36() {
		if (jToggleButton36 == null) {
			// Cell index 35 is shown only when the offset plus the month length reaches 36, e.g. a
			// 30-day month starting on Saturday or a 31-day month starting on Friday or Saturday.
			jToggleButton36 = new JToggleButton("Motif");
			jToggleButton36.setBounds(new Rectangle(2, 219, 60, 29));
			jToggleButton36.setFont(new Font("Dialog",Font.BOLD,10));
			jToggleButton36.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jToggleButton36);
				}
			});
		}
		return jToggleButton36;
	}

	/**
	 * This method initializes jToggleButton37	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getJToggleButton37() {
		if (jToggleButton37 == null) {
			// Cell index 36, the last button, is shown only for a 31-day month whose first day is
			// a Saturday (offset 6).
			jToggleButton37 = new JToggleButton("Motif");
			jToggleButton37.setBounds(new Rectangle(59, 219, 60, 29));
			jToggleButton37.setFont(new Font("Dialog",Font.BOLD,10));
			jToggleButton37.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					resetToggleButtons(jToggleButton37);
				}
			});
		}
		return jToggleButton37;
	}

	public boolean isBackwardView() {
		return isBackwardView;
	}

	/**
	 * Takes effect at the next year, month, day or hour event; lists that were already cut are not
	 * restored by this call.
	 */
	public void setBackwardView(boolean isBackwardView) {
		this.isBackwardView = isBackwardView;
	}

	public int getYearsBackward() {
		return yearsBackward;
	}

	/**
	 * The year combo is built during construction, so a new value set afterwards does not change
	 * the listed years.
	 */
	public void setYearsBackward(int yearsBackward) {
		this.yearsBackward = yearsBackward;
	}

	public int getYearsForward() {
		return yearsForward;
	}

	/**
	 * As with yearsBackward, this only matters before the year combo is built inside the
	 * constructor.
	 */
	public void setYearsForward(int yearsForward) {
		this.yearsForward = yearsForward;
	}

	public long getServerTime() {
		return serverTime;
	}

	/**
	 * Stores the moment taken as "now" and splits it into the current* fields with a Calendar in
	 * the default time zone. The combos and grid are not rebuilt here; the new limits apply from
	 * the next selection event. A mouse release on the panel later replaces this value with the
	 * local clock.
	 */
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
		
		Date date = new Date(getServerTime());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int value = calendar.get(GregorianCalendar.YEAR);
		this.setCurrentYear(value);
		value = calendar.get(GregorianCalendar.MONTH);
		this.setCurrentMonth(value);
		value = calendar.get(GregorianCalendar.DAY_OF_MONTH);
		this.setCurrentDay(value);
		value = calendar.get(GregorianCalendar.HOUR_OF_DAY);
		this.setCurrentHr(value);
		value = calendar.get(GregorianCalendar.MINUTE);
		this.setCurrentMin(value);
		value = calendar.get(GregorianCalendar.SECOND);
		this.setCurrentSec(value);
	}

	public int getCurrentDay() {
		return currentDay;
	}

	public void setCurrentDay(int currentDay) {
		this.currentDay = currentDay;
	}

	public int getCurrentHr() {
		return currentHr;
	}

	public void setCurrentHr(int currentHr) {
		this.currentHr = currentHr;
	}

	public int getCurrentMin() {
		return currentMin;
	}

	public void setCurrentMin(int currentMin) {
		this.currentMin = currentMin;
	}

	public int getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;
	}

	public int getCurrentSec() {
		return currentSec;
	}

	public void setCurrentSec(int currentSec) {
		this.currentSec = currentSec;
	}

	public int getCurrentYear() {
		return currentYear;
	}

	public void setCurrentYear(int currentYear) {
		this.currentYear = currentYear;
	}

	public int getSelectedDay() {
		return selectedDay;
	}

	/**
	 * Changes only the stored day; the day buttons' selection and the hour list stay as they are
	 * until the next event.
	 */
	public void setSelectedDay(int selectedDay) {
		this.selectedDay = selectedDay;
	}
}
