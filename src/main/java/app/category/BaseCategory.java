/*
 * Subclasses supply start, stop and isEnabled, and name defaults to "clothes".
 */
package app.category;

public abstract class BaseCategory {
    public String name="clothes";

    public abstract void stop();

    public abstract void start();

    public abstract boolean isEnabled();
}
