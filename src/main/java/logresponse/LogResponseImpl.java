/*
 * Immutable value holding one wait time in milliseconds, with equality, hashing and text based
 * only on that value.
 */
package logresponse;

final class LogResponseImpl extends LogResponse {
    private final long nextRequestWaitMillis;

    LogResponseImpl(long j) {
        this.nextRequestWaitMillis = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogResponse with the same getNextRequestWaitMillis is equal, not only instances of
        // this class.
        if (!(obj instanceof LogResponse)) {
            return false;
        }
        LogResponse logResponse = (LogResponse) obj;
        if (this.nextRequestWaitMillis != logResponse.getNextRequestWaitMillis()) {
            return false;
        }
        return true;
    }

    @Override
    public long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public int hashCode() {
        long j = this.nextRequestWaitMillis;
        // Folds the long's high and low 32 bits together as Long.hashCode does, then XORs the
        // result with the constant 1000003.
        return ((int) (j ^ (j >>> 32))) ^ 1000003;
    }

    @Override
    public String toString() {
        long j = this.nextRequestWaitMillis;
        return "LogResponse{nextRequestWaitMillis=" + j + "}";
    }
}
