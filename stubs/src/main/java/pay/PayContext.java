// Stand-in for the Alipay SDK (not served here; payments are not rebuilt): the context of one
// payment that the SDK's result parser and web view carry along. No member of it is read here.
package pay;

public class PayContext {
}
