package media.content;

import model.MediaObjectBase;

/**
 * Adds no members; serves as a distinct MediaObjectBase type.
 */
public class ImageContainer extends MediaObjectBase {
}
