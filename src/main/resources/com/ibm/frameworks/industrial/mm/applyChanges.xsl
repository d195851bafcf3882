<?xml version="1.0" encoding="UTF-8"?>
<!-- Marks the extracted objects (rsmObjects of extractObjects.xsl) with what an incremental
     (difference model) RDF file does to them: CREATE for an instance its forward differences
     declare, DELETE for one its reverse differences declare, UPDATE for one whose properties they
     change (rdf:about); the others keep their modType.
     Parameter incrementalFile: the path (or file: URL) of the incremental RDF file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#"
    xmlns:dm="http://iec.ch/2002/schema/CIM_difference_model#" exclude-result-prefixes="rdf dm">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>
  <xsl:param name="incrementalFile"/>

  <xsl:variable name="incrementalURI">
    <xsl:choose>
      <xsl:when test="starts-with($incrementalFile, 'file:')"><xsl:value-of select="$incrementalFile"/></xsl:when>
      <xsl:when test="starts-with($incrementalFile, '/')"><xsl:value-of select="concat('file://', $incrementalFile)"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="concat('file:///', translate($incrementalFile, '\', '/'))"/></xsl:otherwise>
    </xsl:choose>
  </xsl:variable>
  <xsl:variable name="incremental" select="document($incrementalURI)"/>
  <xsl:variable name="forward" select="$incremental//dm:forwardDifferences/*"/>
  <xsl:variable name="reverse" select="$incremental//dm:reverseDifferences/*"/>

  <xsl:template match="@modType">
    <xsl:variable name="id" select="../@id"/>
    <xsl:attribute name="modType">
      <xsl:choose>
        <xsl:when test="$forward[@rdf:ID = $id]">CREATE</xsl:when>
        <xsl:when test="$reverse[@rdf:ID = $id]">DELETE</xsl:when>
        <xsl:when test="$forward[@rdf:about = concat('#', $id)] or $reverse[@rdf:about = concat('#', $id)]">UPDATE</xsl:when>
        <xsl:otherwise><xsl:value-of select="."/></xsl:otherwise>
      </xsl:choose>
    </xsl:attribute>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
