/*
 * Wraps one list of Card objects under actorCollections. The list is null until set and is
 * returned without copying.
 */
package com.hv.overseas.hltv.model.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumData implements Serializable {
    private List<Card> actorCollections;

    public List<Card> getActorCollections() {
        return actorCollections;
    }

    public void setActorCollections(List<Card> actorCollections) {
        this.actorCollections = actorCollections;
    }
}
