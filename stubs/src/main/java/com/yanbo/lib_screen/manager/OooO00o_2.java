// Stand-in for lib_screen's DLNA manager (the screen-cast library, not served): it runs one
// jUPnP control point, searches for media renderers and keeps MediaRendererRegistry in step with
// what it finds. Only the members the app calls.
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.model.message.header.UDADeviceTypeHeader;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.registry.DefaultRegistryListener;
import org.jupnp.registry.Registry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.upnp.DidlItem;
import media.registry.MediaRendererRegistry;

public class OooO00o_2 {
    /** Seconds a renderer may take to answer a search (MX). */
    static final int SEARCH_SECONDS = 3;

    private static OooO00o_2 instance;

    final ExecutorService worker = Executors.newSingleThreadExecutor();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpnpService upnpService;
    private DidlItem item;

    public static synchronized OooO00o_2 OooO0o0() {
        if (instance == null) {
            instance = new OooO00o_2();
        }
        return instance;
    }

    /** Starts the control point on first use, then searches for media renderers. */
    public void OooOO0o() {
        worker.execute(() -> {
            UpnpService service = service();
            service.getControlPoint().search(new UDADeviceTypeHeader(MediaRendererRegistry.MEDIA_RENDERER_TYPE), SEARCH_SECONDS);
        });
    }

    /** The item being cast. */
    public void OooOO0(DidlItem item) {
        this.item = item;
    }

    synchronized UpnpService service() {
        if (upnpService == null) {
            upnpService = new UpnpServiceImpl(new LoopbackUpnpConfiguration()) {
                @Override
                protected Registry createRegistry(ProtocolFactory protocolFactory) {
                    // Listening from the start, so renderers found by the first search are not missed.
                    Registry registry = super.createRegistry(protocolFactory);
                    registry.addListener(new DefaultRegistryListener() {
                        @Override
                        public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                            mainHandler.post(() -> MediaRendererRegistry.getInstance().addDevice(device));
                        }

                        @Override
                        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
                            mainHandler.post(() -> MediaRendererRegistry.getInstance().removeDevice(device));
                        }
                    });
                    return registry;
                }
            };
            upnpService.startup();
        }
        return upnpService;
    }
}
