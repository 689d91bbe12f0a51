package tasks;

/** Told when a task has finished. */
public interface CompletionListener {
    /**
     * Receives the finished task itself, so one listener can serve many tasks.
     */
    void onComplete(Task task);
}
