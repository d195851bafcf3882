<?xml version="1.0" encoding="UTF-8"?>
<!-- Sorts an RDF model for the RDF difference workers: the instances under rdf:RDF by element
     (class) name, then by rdf:ID, and the properties of each instance by name, then by
     rdf:resource; names compare ignoring case, as the workers' walk does. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>

  <xsl:variable name="upper" select="'ABCDEFGHIJKLMNOPQRSTUVWXYZ'"/>
  <xsl:variable name="lower" select="'abcdefghijklmnopqrstuvwxyz'"/>

  <xsl:template match="/rdf:RDF">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:for-each select="*">
        <xsl:sort select="translate(name(), $upper, $lower)"/>
        <xsl:sort select="translate(@rdf:ID, $upper, $lower)"/>
        <xsl:copy>
          <xsl:copy-of select="@*"/>
          <xsl:for-each select="*">
            <xsl:sort select="translate(name(), $upper, $lower)"/>
            <xsl:sort select="translate(@rdf:resource, $upper, $lower)"/>
            <xsl:copy-of select="."/>
          </xsl:for-each>
        </xsl:copy>
      </xsl:for-each>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
