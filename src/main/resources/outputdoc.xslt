<?xml version="1.0" encoding="UTF-8"?>
<!-- The dashboard report of the dashboard editor example: one table row per symbol. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="Lang"/>
  <xsl:output method="html" encoding="UTF-8"/>
  <xsl:template match="/dashboard">
    <html>
      <body>
        <h2><a name="top">Dashboard <xsl:value-of select="@name"/></a></h2>
        <p><xsl:value-of select="count(symbol)"/> symbols</p>
        <table border="1">
          <tr><th>Id</th><th>Symbol</th><th>Properties</th></tr>
          <xsl:for-each select="symbol">
            <tr>
              <td><xsl:value-of select="@id"/></td>
              <td><xsl:value-of select="@symbol"/><xsl:if test="@from"> (<xsl:value-of select="@from"/> to <xsl:value-of select="@to"/>)</xsl:if></td>
              <td><xsl:for-each select="property"><xsl:value-of select="@name"/>=<xsl:value-of select="@value"/><br/></xsl:for-each></td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
