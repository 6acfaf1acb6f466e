package imageloader;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Modules are not read from the manifest; the hand-kept
 * com.bumptech.glide.GeneratedAppGlideModuleImpl hands the app module to Glide, and its request
 * manager factory makes the {@link GlideRequests} that {@link GlideUtils#with} casts to.
 */
public class BaseGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
