// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the scheduler of banner refreshes.
package scheduling;

public class AdScheduler {
}
