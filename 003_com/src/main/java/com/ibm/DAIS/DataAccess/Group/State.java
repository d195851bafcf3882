/*
 * Mutable holder for a group's settings, passed to Home.create_group and Manager.set_state. The
 * constructor starts every field at zero, false or an empty name. The accessors read and write the
 * fields directly, with no validation.
 */
package com.ibm.DAIS.DataAccess.Group;

public class State {
	private String name;
	private long update_rate;
	private boolean active;
	private long time_bias;
	private double percent_deadband;
	private long locale_id;
	
	/**
	 * A fresh instance is inactive with an empty name, so callers set the fields they need before
	 * handing it to native code.
	 */
	public State() {
		name = "";
		update_rate = 0;
		active = false;
		time_bias = 0;
		percent_deadband = 0.0;
		locale_id = 0;
	}

	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public long getLocale_id() {
		return locale_id;
	}
	public void setLocale_id(long locale_id) {
		this.locale_id = locale_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getPercent_deadband() {
		return percent_deadband;
	}
	public void setPercent_deadband(double percent_deadband) {
		this.percent_deadband = percent_deadband;
	}
	public long getTime_bias() {
		return time_bias;
	}
	public void setTime_bias(long time_bias) {
		this.time_bias = time_bias;
	}
	public long getUpdate_rate() {
		return update_rate;
	}
	public void setUpdate_rate(long update_rate) {
		this.update_rate = update_rate;
	}
}
