// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the event a full-screen ad sends
// when the user closes it.
package events;

public class AdCloseEvent {
}
