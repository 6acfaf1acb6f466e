// Stand-in for Google's datatransport (not served here): the reply of a log upload, which says how
// long to wait before the next request. LogResponseImpl is its value class.
package logresponse;

abstract class LogResponse {

    abstract long getNextRequestWaitMillis();
}
