// Stand-in for the Alipay SDK's settings (not served here): the address of the payment gateway.
// This build has no gateway, so it is empty until something sets it.
package config;

public class GatewayConfig {

    public static String gatewayUrl = "";
}
