<?xml version="1.0" encoding="UTF-8"?>
<!-- One window of a sorted RDF model: the instances under rdf:RDF from position lowerBound to
     upperBound (1-based, inclusive), with no text between them. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
  <xsl:output method="xml" indent="no" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>
  <xsl:param name="lowerBound" select="1"/>
  <xsl:param name="upperBound" select="5000"/>

  <xsl:template match="/rdf:RDF">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:copy-of select="*[position() &gt;= number($lowerBound) and position() &lt;= number($upperBound)]"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
