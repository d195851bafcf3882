<?xml version="1.0"?>
<!-- test stylesheet of TransformationWorker: names each item with the prefix parameter -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="prefix" select="'none'"/>
  <xsl:template match="/items">
    <labels><xsl:for-each select="item"><label><xsl:value-of select="concat($prefix, '-', .)"/></label></xsl:for-each></labels>
  </xsl:template>
</xsl:stylesheet>
