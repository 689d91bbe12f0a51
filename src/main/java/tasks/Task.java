package tasks;

/** A unit of work whose completion listeners are told when it finishes. */
public class Task {
}
