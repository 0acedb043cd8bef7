// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): where a full-screen ad's events go;
// the side that started the ad hands it in with the channel.
package events;

public interface AdEventDispatcher {

    void dispatch(Object event);
}
