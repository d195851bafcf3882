<?xml version="1.0" encoding="UTF-8"?>
<!-- Extracts the objects of an RDF model for the comparison tree (rsmObjects, read by
     RDFDiffVisualizationWorker): one child a top-level instance, with its id (rdf:ID, or rdf:about
     without '#'), name (the name property of the visualizer configuration), class (element name)
     and modType, and its links (rdf:resource properties): childNode for an association the
     configuration's class rules list under Associations (and parentNode at the other end),
     parentNode for one under InverseAssociations, peerNode for any other.
     Parameters: pandidvisualizer, the path (or file: URL) of the visualizer configuration;
     defaultModType, the modType every object starts with (CREATE or NONE). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#"
    xmlns:m="http://iic.ibm.com/mm/rsmDiff" exclude-result-prefixes="rdf">
  <xsl:output method="xml" indent="yes" encoding="UTF-8"/>
  <xsl:strip-space elements="*"/>
  <xsl:param name="pandidvisualizer"/>
  <xsl:param name="defaultModType" select="'NONE'"/>

  <xsl:variable name="configURI">
    <xsl:choose>
      <xsl:when test="starts-with($pandidvisualizer, 'file:')"><xsl:value-of select="$pandidvisualizer"/></xsl:when>
      <xsl:when test="starts-with($pandidvisualizer, '/')"><xsl:value-of select="concat('file://', $pandidvisualizer)"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="concat('file:///', translate($pandidvisualizer, '\', '/'))"/></xsl:otherwise>
    </xsl:choose>
  </xsl:variable>
  <xsl:variable name="config" select="document($configURI)/Configuration"/>
  <xsl:variable name="nameProperty" select="string($config/PropertyNames/@name)"/>
  <xsl:variable name="childAssociations" select="$config/ClassRules/Class/Associations/Association/@name"/>
  <xsl:variable name="parentAssociations" select="$config/ClassRules/Class/InverseAssociations/Association/@name"/>

  <xsl:template match="/rdf:RDF">
    <m:rsmObjects>
      <xsl:for-each select="*">
        <xsl:variable name="id"><xsl:call-template name="id"/></xsl:variable>
        <child id="{$id}" name="{*[name() = $nameProperty]}" rsmClass="{name()}" modType="{$defaultModType}">
          <xsl:for-each select="*[@rdf:resource and $childAssociations = name()]">
            <xsl:call-template name="link"><xsl:with-param name="kind" select="'childNode'"/></xsl:call-template>
          </xsl:for-each>
          <xsl:for-each select="*[@rdf:resource and not($childAssociations = name()) and $parentAssociations = name()]">
            <xsl:call-template name="link"><xsl:with-param name="kind" select="'parentNode'"/></xsl:call-template>
          </xsl:for-each>
          <xsl:for-each select="../*[*[@rdf:resource = concat('#', $id) and $childAssociations = name()]]">
            <parentNode><xsl:attribute name="refid"><xsl:call-template name="id"/></xsl:attribute></parentNode>
          </xsl:for-each>
          <xsl:for-each select="*[@rdf:resource and not($childAssociations = name()) and not($parentAssociations = name())]">
            <xsl:call-template name="link"><xsl:with-param name="kind" select="'peerNode'"/></xsl:call-template>
          </xsl:for-each>
        </child>
      </xsl:for-each>
    </m:rsmObjects>
  </xsl:template>

  <!-- the id of the current instance: its rdf:ID, or its rdf:about without '#' -->
  <xsl:template name="id">
    <xsl:choose>
      <xsl:when test="@rdf:ID"><xsl:value-of select="@rdf:ID"/></xsl:when>
      <xsl:when test="starts-with(@rdf:about, '#')"><xsl:value-of select="substring(@rdf:about, 2)"/></xsl:when>
      <xsl:otherwise><xsl:value-of select="@rdf:about"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <!-- a link to the instance the current property names (its rdf:resource without '#') -->
  <xsl:template name="link">
    <xsl:param name="kind"/>
    <xsl:element name="{$kind}">
      <xsl:attribute name="refid">
        <xsl:choose>
          <xsl:when test="contains(@rdf:resource, '#')"><xsl:value-of select="substring-after(@rdf:resource, '#')"/></xsl:when>
          <xsl:otherwise><xsl:value-of select="@rdf:resource"/></xsl:otherwise>
        </xsl:choose>
      </xsl:attribute>
    </xsl:element>
  </xsl:template>
</xsl:stylesheet>
