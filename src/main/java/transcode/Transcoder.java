/*
 * Converts a resource into a byte resource, guided by the given options.
 */
package transcode;

import codec.Options;
import engine.Resource;

public interface Transcoder {
    Resource toByteResource(Resource resource, Options options);
}
