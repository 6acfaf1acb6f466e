/*
 * Serializable wrapper around a list of Actor entries, returned by reference without copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class ActorData implements Serializable {
    private List<Actor> actors;

    public List<Actor> getActors() {
        return actors;
    }
}
