/*
 * Has no methods; ProgressSource casts it to ProgressListenerRef to reach the task.
 */
package app.quadafen;

public interface ProgressListener {}
