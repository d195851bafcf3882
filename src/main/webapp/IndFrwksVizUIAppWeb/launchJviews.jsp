<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.frameworks.industrial.studio.StudioParameters" %>
<%-- The studio's launch page: SolutionStudioApp puts the StudioParameters in the session as "parms"
     and forwards here; the page starts the dashboard editor applet with them. --%>
<% StudioParameters parms = (StudioParameters) session.getAttribute("parms"); %>
<html>
<head><title>Solution Studio</title></head>
<body>
<applet code="com.ibm.frameworks.industrial.studio.editor.DashboardEditorApplet" width="100%" height="100%">
  <param name="userID" value="<%= parms.getUserID() %>">
  <param name="userRole" value="<%= session.getAttribute("userRole") %>">
  <param name="defaultHostName" value="<%= parms.getDefaultHostName() %>">
  <param name="defaultHostPort" value="<%= parms.getDefaultHostPort() %>">
  <param name="sibProviderEndpoints" value="<%= parms.getSibProviderEndpoints() %>">
  <param name="sibEndpoint" value="<%= parms.getSibProviderEndpoints() %>">
  <param name="busName" value="<%= parms.getBusName() %>">
  <param name="topicSpaceName" value="<%= parms.getTopicSpaceName() %>">
  <param name="topicName" value="<%= parms.getTopicName() %>">
  <param name="useTestSubscription" value="<%= parms.getUseTestSubscription() %>">
</applet>
</body>
</html>
