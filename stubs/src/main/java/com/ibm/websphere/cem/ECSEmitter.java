// Stand-in for the application server's ECSEmitter: names the event emitter and the event correlation sphere id events go out under.
package com.ibm.websphere.cem;

public class ECSEmitter {

	private final String emitterFactoryJndiName;
	private final String ecsId;

	public ECSEmitter(String emitterFactoryJndiName, String ecsId) {
		this.emitterFactoryJndiName = emitterFactoryJndiName;
		this.ecsId = ecsId;
	}

	public String toString() {
		return "ECSEmitter[" + emitterFactoryJndiName + ", " + ecsId + "]";
	}
}
