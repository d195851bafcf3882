<?xml version="1.0" encoding="UTF-8"?>
<!-- Adds to a model what an incremental (difference model) RDF file creates: the instances its
     forward differences declare (rdf:ID), and the links (rdf:resource properties) its forward
     differences give instances of the model, so created objects hang under their parents. The
     deleted and changed objects stay as they are (applyChanges.xsl marks them).
     Parameter incrementalFile: the path (or file: URL) of the incremental RDF file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#"
    xmlns:dm="http://iec.ch/2002/schema/CIM_difference_model#">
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
  <xsl:variable name="forward" select="document($incrementalURI)//dm:forwardDifferences/*"/>

  <xsl:template match="/rdf:RDF">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:for-each select="*">
        <xsl:variable name="about" select="concat('#', @rdf:ID)"/>
        <xsl:variable name="current" select="*"/>
        <xsl:copy>
          <xsl:copy-of select="@*"/>
          <xsl:copy-of select="node()"/>
          <xsl:for-each select="$forward[@rdf:about = $about]/*[@rdf:resource]">
            <xsl:variable name="link" select="."/>
            <xsl:if test="not($current[name() = name($link) and @rdf:resource = $link/@rdf:resource])">
              <xsl:copy-of select="."/>
            </xsl:if>
          </xsl:for-each>
        </xsl:copy>
      </xsl:for-each>
      <xsl:copy-of select="$forward[@rdf:ID]"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
