// Stand-in for the connector runtime's interaction spec of an inbound event: the function (the
// operation of the export) the event is for.
package commonj.connector.runtime;

import javax.resource.cci.InteractionSpec;

public interface InboundInteractionSpec extends InteractionSpec {

    String getFunctionName();
}
