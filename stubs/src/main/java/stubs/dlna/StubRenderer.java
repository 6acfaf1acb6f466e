// Stand-in for a DLNA TV (a device, which is not rebuilt): a jUPnP MediaRenderer with one
// AVTransport service, on the loopback interface only. It answers discovery, records the URI and
// metadata it is given and the last seek target, and reports PLAYING / STOPPED. It decodes nothing.
package stubs.dlna;

import com.sun.net.httpserver.HttpServer;
import com.yanbo.lib_screen.manager.LoopbackUpnpConfiguration;

import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.message.Connection;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.support.avtransport.AVTransportErrorCode;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.xml.transform.Source;

public class StubRenderer {
    private final Transport transport = new Transport();
    private final UpnpService upnp;

    /** Starts the renderer and announces it on loopback. */
    public StubRenderer(String friendlyName) throws Exception {
        upnp = new UpnpServiceImpl(new LoopbackUpnpConfiguration() {
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
                return new HttpStreamServer();
            }
        });
        upnp.startup();
        LocalService<AbstractAVTransportService> service =
                new AnnotationLocalServiceBinder().read(AbstractAVTransportService.class);
        service.setManager(new DefaultServiceManager<AbstractAVTransportService>(service, null) {
            @Override
            protected AbstractAVTransportService createServiceInstance() {
                return transport;
            }
        });
        UDN udn = new UDN(UUID.nameUUIDFromBytes(friendlyName.getBytes(StandardCharsets.UTF_8)));
        upnp.getRegistry().addDevice(new LocalDevice(new DeviceIdentity(udn), new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails(friendlyName, new ManufacturerDetails("stubs"), new ModelDetails("StubRenderer")),
                service));
    }

    public String getUri() {
        return transport.uri;
    }

    public String getMetadata() {
        return transport.metadata;
    }

    public String getSeekTarget() {
        return transport.seekTarget;
    }

    public TransportState getState() {
        return transport.state;
    }

    /** Says bye-bye and closes its sockets. */
    public void shutdown() {
        upnp.shutdown();
    }

    static class Transport extends AbstractAVTransportService {
        volatile String uri;
        volatile String metadata;
        volatile String seekTarget;
        volatile TransportState state = TransportState.NO_MEDIA_PRESENT;

        Transport() {
            // The support jar lacks the event schema its parser asks for: parse without one.
            super(new LastChange(new AVTransportLastChangeParser() {
                @Override
                protected Source[] getSchemaSources() {
                    return null;
                }
            }));
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0)};
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String uri, String metadata) {
            this.uri = uri;
            this.metadata = metadata;
            state = TransportState.STOPPED;
        }

        /**
         * Empty body: in UPnP AVTransport, SetNextAVTransportURI queues the media to play after
         * the current one, but this stub keeps neither the next URI nor its metadata.
         */
        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String uri, String metadata) {
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri, metadata);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(state);
        }

        /**
         * Always an empty PositionInfo: a renderer reports the current track, its duration and the
         * elapsed time here, but this stub reports none of them, and a seek does not change what
         * it returns.
         */
        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            return new PositionInfo();
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) {
            if (uri != null) state = TransportState.STOPPED;
        }

        /**
         * The speed argument is ignored, so every value leads to the same PLAYING state.
         */
        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) throws AVTransportException {
            if (uri == null) throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "No media");
            state = TransportState.PLAYING;
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) throws AVTransportException {
            if (state != TransportState.PLAYING) throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "Not playing");
            state = TransportState.PAUSED_PLAYBACK;
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) throws AVTransportException {
            throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "No recording");
        }

        /**
         * Only the target string is kept: the unit argument is ignored and no playback position
         * moves.
         */
        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) throws AVTransportException {
            if (uri == null) throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "No media");
            seekTarget = target;
        }

        /**
         * Next and Previous step through tracks in AVTransport, but here they do nothing and raise
         * no error.
         */
        @Override
        public void next(UnsignedIntegerFourBytes id) {
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) {
        }

        /**
         * The play mode is dropped, so getTransportSettings gives default settings whatever mode
         * was set.
         */
        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String mode) {
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String mode) {
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            if (uri == null) return new TransportAction[0];
            return state == TransportState.PLAYING
                    ? new TransportAction[]{TransportAction.Stop, TransportAction.Pause, TransportAction.Seek}
                    : new TransportAction[]{TransportAction.Play, TransportAction.Seek};
        }
    }

    /** Serves the descriptors and SOAP control with the JDK's HTTP server. */
    static class HttpStreamServer implements StreamServer<StreamServerConfiguration> {
        private HttpServer server;

        @Override
        public void init(InetAddress bindAddress, Router router) {
            try {
                server = HttpServer.create(new InetSocketAddress(bindAddress, 0), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", exchange -> router.received(new HttpExchangeUpnpStream(router.getProtocolFactory(), exchange) {
                @Override
                protected Connection createConnection() {
                    return new Connection() {
                        @Override
                        public boolean isOpen() {
                            return true;
                        }

                        @Override
                        public InetAddress getRemoteAddress() {
                            return exchange.getRemoteAddress().getAddress();
                        }

                        @Override
                        public InetAddress getLocalAddress() {
                            return exchange.getLocalAddress().getAddress();
                        }
                    };
                }
            }));
        }

        @Override
        public int getPort() {
            return server.getAddress().getPort();
        }

        @Override
        public void run() {
            server.start();
        }

        @Override
        public void stop() {
            server.stop(0);
        }

        @Override
        public StreamServerConfiguration getConfiguration() {
            return this::getPort;
        }
    }
}
