/*
 * Immutable pair of an envelope string and a body, where the body may hold JSON that parseBody
 * turns into a JSONObject on demand.
 */
package app.message;

import app.util.Logger;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {

    public final String envelope;

    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getEnvelope() {
        return envelope;
    }

    /**
     * Parses afresh on each call; an empty or null body, or malformed JSON (logged), yields null.
     */
    public JSONObject parseBody() {
        if (TextUtils.isEmpty(body))
            return null;
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", this.envelope, this.body);
    }
}
