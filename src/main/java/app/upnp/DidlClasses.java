/*
 * Ready-made jupnp class objects for the DIDL-Lite upnp:class values of audio containers, image
 * items and video containers.
 */
package app.upnp;

import org.jupnp.support.model.DIDLObject;

public class DidlClasses {
    public static final DIDLObject.Class AUDIO_CONTAINER = new DIDLObject.Class("object.container.audio");
    public static final DIDLObject.Class IMAGE_ITEM = new DIDLObject.Class("object.item.imageItem");
    public static final DIDLObject.Class VIDEO_CONTAINER = new DIDLObject.Class("object.container.video");
}
