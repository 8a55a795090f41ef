package zf;

/** The shared default resource app.util3.ResourceHolder keeps; nothing reads a member of it. */
public class Resource {
}
