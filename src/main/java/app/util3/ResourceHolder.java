/*
 * Interface exposing one shared default Resource to its implementers.
 */
package app.util3;

import zf.Resource;

public interface ResourceHolder {
    Resource DEFAULT = new Resource();
}
