// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): one full-screen ad's event channel.
package events;

public class AdEventChannel {

    public final AdEventDispatcher dispatcher;

    public AdEventChannel(AdEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
