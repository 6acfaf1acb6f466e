/*
 * Immutable value holding a duration in milliseconds, a count, an enabled flag and an optional
 * JSON payload. Instances come from the nested Builder, whose defaults are zero duration, count 0,
 * false and a null payload. equals and hashCode both cover all four fields.
 */
package app.cast2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import connect.ConstructorMarker;

import com.google.android.gms.common.internal.Objects;

import org.json.JSONObject;

public class ResultData {
    private final boolean enabled;
    private final int count;
    private final long durationMillis;
    @Nullable
    private final JSONObject payload;


    /**
     * Package-private, so code outside the package goes through Builder; the marker argument is
     * ignored, and Builder passes null for it.
     */
    ResultData(long durationMillis, int count, boolean enabled, @Nullable JSONObject jsonObject, ConstructorMarker marker) {
        this.durationMillis = durationMillis;
        this.count = count;
        this.enabled = enabled;
        this.payload = jsonObject;
    }

    @Nullable
    public JSONObject getPayload() {
        return payload;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ResultData)) {
            return false;
        }
        ResultData resultData = (ResultData) object;
        // Payload equality is delegated to Objects.equal. hashCode must hash the same four
        // fields so that equal instances hash equally.
        return this.durationMillis == resultData.durationMillis && this.count == resultData.count && this.enabled == resultData.enabled && Objects.equal(payload, resultData.payload);
    }


    @Override
    public int hashCode() {
        return Objects.hashCode(this.durationMillis, this.count, this.enabled, this.payload);
    }


    /**
     * Mutable and not thread-safe; every setter returns this for chaining. build can be called
     * repeatedly, and each result shares the builder's current JSONObject reference rather than a
     * copy.
     */
    public static class Builder {
        @Nullable
        private JSONObject payload;
        private boolean enabled;
        private long durationMillis;
        /**
         * Starts at 0, the same value Java would assign by default.
         */
        private int count = 0;


        @NonNull
        public ResultData build() {
            return new ResultData(this.durationMillis, this.count, this.enabled, this.payload, null);
        }

        @NonNull
        public Builder setPayload(@Nullable JSONObject jsonObject) {
            // Passing null clears any payload set earlier.
            this.payload = jsonObject;
            return this;
        }

        @NonNull
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        @NonNull
        public Builder setCount(int count) {
            this.count = count;
            return this;
        }
    }
}
