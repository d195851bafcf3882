<?xml version="1.0"?>
<!-- test stylesheet of TransformationWorker: calls a function that does not exist -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:template match="/"><out><xsl:value-of select="no-such-function(.)"/></out></xsl:template>
</xsl:stylesheet>
