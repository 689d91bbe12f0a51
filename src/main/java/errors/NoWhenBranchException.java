package errors;

/** Thrown when a value matches none of the cases a branch expects. */
public class NoWhenBranchException extends RuntimeException {
}
