// Stand-in for the B4A runtime's AnimationWrapper (outside code that no registry serves): main only
// creates one.
package anywheresoftware.b4a.objects;

/**
 * It has no members, unlike B4A's Animation.
 */
public class AnimationWrapper {
}
