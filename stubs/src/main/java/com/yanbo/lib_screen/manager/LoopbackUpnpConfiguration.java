// Stand-in for the UPnP set-up of lib_screen (the screen-cast library, not served): jUPnP's
// transport configured without Jetty, on the loopback interface only, so that discovery and
// control never leave this machine.
package com.yanbo.lib_screen.manager;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.binding.xml.DeviceDescriptorBinder;
import org.jupnp.binding.xml.ServiceDescriptorBinder;
import org.jupnp.binding.xml.UDA10DeviceDescriptorBinderSAXImpl;
import org.jupnp.binding.xml.UDA10ServiceDescriptorBinderSAXImpl;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.AbstractStreamClientConfiguration;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamClientConfiguration;
import org.jupnp.transport.spi.StreamServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;
import java.util.Map;

public class LoopbackUpnpConfiguration extends DefaultUpnpServiceConfiguration {

    public LoopbackUpnpConfiguration() {
        // false: jUPnP's check refuses an Android runtime, which this configuration supports.
        super(false);
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                // jUPnP's own NetworkAddressFactoryImpl rejects loopback interfaces, along with
                // interfaces that are down; this override turns that around, so only loopback
                // interfaces that are up are used.
                return iface.isUp() && iface.isLoopback();
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                // jUPnP's default rejects loopback addresses and keeps only IPv4 ones; this
                // override keeps IPv4 addresses only when they are loopback, so no outward-facing
                // address is ever chosen.
                return address instanceof Inet4Address && address.isLoopbackAddress();
            }
        };
    }

    @Override
    public StreamClient createStreamClient() {
        return new UrlStreamClient(new AbstractStreamClientConfiguration(getSyncProtocolExecutorService(), 10) {
        });
    }

    /** A control point polls and takes no event callbacks, so it serves no HTTP. */
    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return null;
    }

    @Override
    protected DeviceDescriptorBinder createDeviceDescriptorBinderUDA10() {
        return new UDA10DeviceDescriptorBinderSAXImpl();
    }

    @Override
    protected ServiceDescriptorBinder createServiceDescriptorBinderUDA10() {
        return new UDA10ServiceDescriptorBinderSAXImpl();
    }

    /** Descriptor fetches and SOAP calls over HttpURLConnection. */
    static class UrlStreamClient implements StreamClient<StreamClientConfiguration> {
        private final StreamClientConfiguration configuration;

        UrlStreamClient(StreamClientConfiguration configuration) {
            this.configuration = configuration;
        }

        @Override
        public StreamResponseMessage sendRequest(StreamRequestMessage request) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) request.getOperation().getURI().toURL().openConnection();
                connection.setRequestMethod(request.getOperation().getHttpMethodName());
                connection.setConnectTimeout(configuration.getTimeoutSeconds() * 1000);
                connection.setReadTimeout(configuration.getTimeoutSeconds() * 1000);
                connection.setInstanceFollowRedirects(false);
                for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
                if (request.hasBody()) {
                    byte[] body = request.getBodyType() == UpnpMessage.BodyType.STRING
                            ? request.getBodyString().getBytes("UTF-8") : request.getBodyBytes();
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(body.length);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = connection.getResponseCode();
                StreamResponseMessage response = new StreamResponseMessage(new UpnpResponse(code, connection.getResponseMessage()));
                UpnpHeaders headers = new UpnpHeaders();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) headers.put(header.getKey(), header.getValue());
                }
                response.setHeaders(headers);
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
                    in.close();
                    if (bytes.size() > 0) {
                        if (response.isContentTypeMissingOrText()) {
                            response.setBodyCharacters(bytes.toByteArray());
                        } else {
                            response.setBody(UpnpMessage.BodyType.BYTES, bytes.toByteArray());
                        }
                    }
                }
                return response;
            } catch (Exception e) {
                // jUPnP reads a null response as "no answer".
                return null;
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        public void stop() {
        }

        @Override
        public StreamClientConfiguration getConfiguration() {
            return configuration;
        }
    }
}
