<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The studio's log-off page (RSMDataRequestHelper.logOffIIF shows it in the browser): it ends the
     user's session. --%>
<% session.invalidate(); %>
<html>
<head><title>Solution Studio</title></head>
<body>You are logged off.</body>
</html>
