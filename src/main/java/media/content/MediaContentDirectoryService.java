/*
 * Answers UPnP ContentDirectory Browse requests from a fixed tree: the root object lists three
 * media containers, and each of those lists the items that MediaLibrary supplies for its media
 * kind. browse asks ContainerBuilder for a container holding the children of the requested ID. It
 * copies that container's containers and items into a DIDLContent and serializes it to DIDL-Lite
 * XML. Nothing is cached, so each call rebuilds the children and, for a media container, creates a
 * new MediaLibrary.
 */
package media.content;

import java.util.Iterator;

import app.context.AppContext;

import app.media.MediaLibrary;

import app.upnp.DidlClasses;

import org.jupnp.support.contentdirectory.AbstractContentDirectoryService;
import org.jupnp.support.contentdirectory.ContentDirectoryErrorCode;
import org.jupnp.support.contentdirectory.ContentDirectoryException;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.BrowseFlag;
import org.jupnp.support.model.BrowseResult;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.SortCriterion;
import org.jupnp.support.model.container.Container;
import org.jupnp.support.model.item.Item;

public class MediaContentDirectoryService extends AbstractContentDirectoryService {
    @Override
    public BrowseResult browse(String s, BrowseFlag browseFlag, String s1, long l, long l1, SortCriterion[] sortCriteria) throws ContentDirectoryException {
        // s is the object ID. An ID other than the four known ones yields an empty holder, so the
        // reply is an empty DIDL document with counts of zero.
        Container container = ContainerBuilder.buildContainer(s);
        DIDLContent content = new DIDLContent();

        for (Container it : container.getContainers()) {
            content.addContainer(it);
        }

        for (Item it : container.getItems()) {
            content.addItem(it);
        }

        // The builder raises childCount by one for each child it adds, so this equals the number
        // of containers plus items copied above; for the root it is 3.
        long total = container.getChildCount();

        String result;
        try {
            result = new DIDLParser().generate(content);
        } catch (Exception ex) {
            // Any failure while generating the XML reaches the client as a CANNOT_PROCESS error
            // carrying the exception text.
            throw new ContentDirectoryException(ContentDirectoryErrorCode.CANNOT_PROCESS, ex.toString());
        }

        // The same total is passed as both number returned and total matches, so every child comes
        // back in a single response.
        return new BrowseResult(result, total, total);
    }

    // Object IDs: "0" is the root, "10" audio, "30" images, "20" videos.
    static class ContainerBuilder {
        static Container buildContainer(String objectID) {
            // This Container only holds the children of objectID; its own ID and title are never
            // set.
            Container result = new Container();
            result.setChildCount(0);

            if ("0".equals(objectID)) {
                Container container = new Container();
                container.setId("10");
                container.setParentID("0");
                container.setClazz(DidlClasses.AUDIO_CONTAINER);
                container.setTitle("Audios");
                result.addContainer(container);
                result.setChildCount(result.getChildCount() + 1);

                Container container2 = new Container();
                container2.setId("30");
                container2.setParentID("0");
                // Unlike the audio and video entries, the images entry gets a generic
                // object.container class built here rather than a constant from DidlClasses.
                container2.setClazz(new DIDLObject.Class("object.container"));
                container2.setTitle("Images");
                result.addContainer(container2);
                result.setChildCount(result.getChildCount() + 1);

                Container container3 = new Container();
                container3.setId("20");
                container3.setParentID("0");
                container3.setClazz(DidlClasses.VIDEO_CONTAINER);
                container3.setTitle("Videos");
                result.addContainer(container3);
                result.setChildCount(result.getChildCount() + 1);
            } else if ("10".equals(objectID)) {
                // Each media branch builds a fresh MediaLibrary from the application context and
                // adds its items in the order the library returns them.
                MediaLibrary context = new MediaLibrary(AppContext.getAppContext());

                for (Item it : context.getAudioItems()) {
                    result.addItem(it);
                    result.setChildCount(result.getChildCount() + 1);
                }
            } else if ("30".equals(objectID)) {
                MediaLibrary context = new MediaLibrary(AppContext.getAppContext());

                for (Item it : context.getImageItems()) {
                    result.addItem(it);
                    result.setChildCount(result.getChildCount() + 1);
                }
            } else if ("20".equals(objectID)) {
                MediaLibrary context = new MediaLibrary(AppContext.getAppContext());

                for (Item it : context.getVideoItems()) {
                    result.addItem(it);
                    result.setChildCount(result.getChildCount() + 1);
                }
            }

            return result;
        }
    }
}
