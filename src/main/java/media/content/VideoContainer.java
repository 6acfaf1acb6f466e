package media.content;

import org.jupnp.support.model.container.Container;

/**
 * Adds no members; serves as a distinct Container type.
 */
public class VideoContainer extends Container {
}
