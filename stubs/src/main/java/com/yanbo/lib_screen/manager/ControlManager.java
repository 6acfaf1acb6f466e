// Stand-in for lib_screen's ControlManager (the screen-cast library, not served): it drives the
// renderer picked in MediaRendererRegistry over UPnP AVTransport with jUPnP (SetAVTransportURI
// with DIDL-Lite metadata, Play, Seek, Stop) and polls its transport state. Commands run one after
// another in the order given; results reach the callbacks on the main thread. Only the members the
// app calls, and getState for tests.
package com.yanbo.lib_screen.manager;

import android.text.TextUtils;

import org.jupnp.controlpoint.ActionCallback;
import org.jupnp.model.action.ActionInvocation;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.support.avtransport.callback.GetTransportInfo;
import org.jupnp.support.avtransport.callback.Play;
import org.jupnp.support.avtransport.callback.Seek;
import org.jupnp.support.avtransport.callback.SetAVTransportURI;
import org.jupnp.support.avtransport.callback.Stop;
import org.jupnp.support.contentdirectory.DIDLParser;
import org.jupnp.support.model.DIDLContent;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.Res;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.item.VideoItem;
import org.jupnp.util.MimeType;

import java.net.URI;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.callback2.ResultCallback;
import app.upnp.DeviceHolder;
import app.upnp.DidlItem;
import media.registry.MediaRendererRegistry;

public class ControlManager {

    public enum CastState {
        TRANSITIONING, PLAYING, STOPED
    }

    private static final UDAServiceType AV_TRANSPORT = new UDAServiceType("AVTransport");
    private static ControlManager instance;

    private final ScheduledExecutorService commands = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> polling;
    private volatile CastState state = CastState.STOPED;

    public static synchronized ControlManager OooOOO() {
        if (instance == null) {
            instance = new ControlManager();
        }
        return instance;
    }

    public void OooOo0o(CastState state) {
        this.state = state;
    }

    public CastState getState() {
        return state;
    }

    /** Sends the item's URI with its DIDL-Lite metadata to the selected renderer, then plays it. */
    public void OooOOoo(DidlItem item, ResultCallback callback) {
        commands.execute(() -> {
            String metadata;
            try {
                metadata = metadata(item);
            } catch (Exception e) {
                deliver(callback, "Bad metadata: " + e);
                return;
            }
            String error = call(service -> new SetAVTransportURI(service, item.getResourceUri(), metadata) {
                @Override
                public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
                }
            });
            if (error == null) {
                error = call(service -> new Play(service) {
                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
                    }
                });
            }
            deliver(callback, error);
        });
    }

    /** Seeks the renderer to a relative time "HH:MM:SS". */
    public void OooOo0(String target, ResultCallback callback) {
        commands.execute(() -> deliver(callback, call(service -> new Seek(service, target) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        })));
    }

    public void OooOo(ResultCallback callback) {
        commands.execute(() -> deliver(callback, call(service -> new Stop(service) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        })));
    }

    /** Starts polling the renderer's transport state once a second. */
    public synchronized void OooOOo() {
        if (polling == null) {
            polling = commands.scheduleWithFixedDelay(this::pollState, 1, 1, TimeUnit.SECONDS);
        }
    }

    /** Stops the polling. */
    public synchronized void OooOoO0() {
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
    }

    private void pollState() {
        call(service -> new GetTransportInfo(service) {
            @Override
            public void received(ActionInvocation<?> invocation, TransportInfo info) {
                switch (info.getCurrentTransportState()) {
                    case PLAYING:
                        state = CastState.PLAYING;
                        break;
                    case TRANSITIONING:
                        state = CastState.TRANSITIONING;
                        break;
                    case STOPPED:
                    case NO_MEDIA_PRESENT:
                        state = CastState.STOPED;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse response, String msg) {
            }
        });
    }

    private static String metadata(DidlItem item) throws Exception {
        VideoItem video = new VideoItem(item.getId(), item.getParentId(), item.getTitle(), item.getCreator(),
                new Res(new MimeType("video", "*"), item.getSize(), item.getResourceUri()));
        if (!TextUtils.isEmpty(item.getAlbumArtUri())) {
            video.addProperty(new DIDLObject.Property.UPNP.ALBUM_ART_URI(URI.create(item.getAlbumArtUri())));
        }
        DIDLContent content = new DIDLContent();
        content.addItem(video);
        return new DIDLParser().generate(content);
    }

    private interface Action {
        ActionCallback on(Service<?, ?> avTransport);
    }

    /** Runs one action on the selected renderer, in this thread; null on success, else the error. */
    private String call(Action action) {
        DeviceHolder holder = MediaRendererRegistry.getInstance().getSelectedDevice();
        Service<?, ?> service = holder == null ? null : holder.getDevice().findService(AV_TRANSPORT);
        if (service == null) {
            return "No renderer with AVTransport selected";
        }
        ActionCallback callback = action.on(service);
        callback.setControlPoint(OooO00o_2.OooO0o0().service().getControlPoint());
        callback.run();
        ActionInvocation<?> invocation = callback.getActionInvocation();
        return invocation.getFailure() == null ? null : invocation.getFailure().getMessage();
    }

    private static void deliver(ResultCallback callback, String error) {
        OooO00o_2.OooO0o0().mainHandler.post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(-1, error);
            }
        });
    }
}
