/*
 * Holds the settings for one database connector query, the type ConnectorCreator.createConnector
 * takes as its operation. It carries the JNDI data source with its user name and password, the
 * point-of-interest query with its where clause, and the names of the tag, timestamp, quality and
 * measurement columns. It is a plain bean with one getter and setter per field and no checks, so
 * every field stays null until it is set.
 */
package com.ibm.iif.mediation;

/**
 * The query a database connector runs: data source, point-of-interest query and its columns.
 */
public class OperationBO {

	private String jndiName;
	private String poiQuery;
	/**
	 * The where-clause text is kept apart from poiQuery, and nothing in this class joins the two.
	 */
	private String whereCls;
	private String tagColumn;
	private String timestampColumn;
	private String timestampFormat;
	private String timezone;
	private String username;
	private String password;
	private String qualityColumn;
	/**
	 * Each entry pairs a measurement column with the value it takes when a row has none; the
	 * setter stores the array reference as given and the getter returns that same reference.
	 */
	private MeaurementColumnDetails[] measurementColumnNames;

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public String getPoiQuery() {
		return poiQuery;
	}

	public void setPoiQuery(String poiQuery) {
		this.poiQuery = poiQuery;
	}

	public String getWhereCls() {
		return whereCls;
	}

	public void setWhereCls(String whereCls) {
		this.whereCls = whereCls;
	}

	public String getTagColumn() {
		return tagColumn;
	}

	public void setTagColumn(String tagColumn) {
		this.tagColumn = tagColumn;
	}

	public String getTimestampColumn() {
		return timestampColumn;
	}

	public void setTimestampColumn(String timestampColumn) {
		this.timestampColumn = timestampColumn;
	}

	public String getTimestampFormat() {
		return timestampFormat;
	}

	public void setTimestampFormat(String timestampFormat) {
		this.timestampFormat = timestampFormat;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getQualityColumn() {
		return qualityColumn;
	}

	public void setQualityColumn(String qualityColumn) {
		this.qualityColumn = qualityColumn;
	}

	public MeaurementColumnDetails[] getMeasurementColumnNames() {
		return measurementColumnNames;
	}

	public void setMeasurementColumnNames(MeaurementColumnDetails[] measurementColumnNames) {
		this.measurementColumnNames = measurementColumnNames;
	}
}
