<?xml version="1.0" encoding="UTF-8"?>
<!-- Writes out an incremental (difference model) RDF file: indented, and the about and parseType
     attributes the workers set without a namespace put in the RDF namespace. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>

  <xsl:template match="@*[namespace-uri() = '' and (local-name() = 'about' or local-name() = 'parseType')]">
    <xsl:attribute name="rdf:{local-name()}">
      <xsl:value-of select="."/>
    </xsl:attribute>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
