<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the comparison tree RDFDiffVisualizationWorker built (RSMObjects: child and nested
     children elements with id, name, rsmClass and modType attributes) into the tree view document
     of the P&ID visualizer (rsm:rsmObjects: RsmObject elements with rsmClass, modType and children
     of child elements). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rsm="http://iif.ibm.com/mm/rsmDiff">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>

  <xsl:template match="/*">
    <rsm:rsmObjects>
      <xsl:for-each select="*[local-name() = 'child']">
        <xsl:call-template name="object"><xsl:with-param name="element" select="'RsmObject'"/></xsl:call-template>
      </xsl:for-each>
    </rsm:rsmObjects>
  </xsl:template>

  <xsl:template name="object">
    <xsl:param name="element"/>
    <xsl:element name="{$element}">
      <xsl:attribute name="name"><xsl:value-of select="@name"/></xsl:attribute>
      <xsl:attribute name="id"><xsl:value-of select="@id"/></xsl:attribute>
      <rsmClass><xsl:value-of select="@rsmClass"/></rsmClass>
      <modType><xsl:value-of select="@modType"/></modType>
      <xsl:if test="*[local-name() = 'children']">
        <children>
          <xsl:for-each select="*[local-name() = 'children']">
            <xsl:call-template name="object"><xsl:with-param name="element" select="'child'"/></xsl:call-template>
          </xsl:for-each>
        </children>
      </xsl:if>
    </xsl:element>
  </xsl:template>
</xsl:stylesheet>
