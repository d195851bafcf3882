<?xml version="1.0" encoding="UTF-8"?>
<!-- Gathers every description of one resource into one instance: the properties of the
     rdf:about="#x" descriptions go into the instance with rdf:ID="x"; descriptions of a resource
     that no instance declares become one rdf:about instance. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>

  <xsl:key name="about" match="/rdf:RDF/*[@rdf:about]" use="@rdf:about"/>
  <xsl:key name="id" match="/rdf:RDF/*[@rdf:ID]" use="@rdf:ID"/>

  <xsl:template match="/rdf:RDF">
    <xsl:copy>
      <xsl:copy-of select="@*"/>
      <xsl:for-each select="*">
        <xsl:choose>
          <xsl:when test="@rdf:ID">
            <xsl:copy>
              <xsl:copy-of select="@*"/>
              <xsl:copy-of select="node()"/>
              <xsl:copy-of select="key('about', concat('#', @rdf:ID))/node()"/>
            </xsl:copy>
          </xsl:when>
          <xsl:when test="@rdf:about">
            <xsl:if test="not(starts-with(@rdf:about, '#') and key('id', substring(@rdf:about, 2)))
                          and generate-id() = generate-id(key('about', @rdf:about)[1])">
              <xsl:copy>
                <xsl:copy-of select="@*"/>
                <xsl:copy-of select="key('about', @rdf:about)/node()"/>
              </xsl:copy>
            </xsl:if>
          </xsl:when>
          <xsl:otherwise>
            <xsl:copy-of select="."/>
          </xsl:otherwise>
        </xsl:choose>
      </xsl:for-each>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
