package cast.image;

/** Stands for the image an ImageFetcher shows until its bitmap has loaded. */
final class ImagePlaceholder {
}
