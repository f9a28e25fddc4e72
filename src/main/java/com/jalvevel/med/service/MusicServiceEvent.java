/*
 * Base EventBus payload with an action code and an origin; MusicService posts it directly with
 * action 2 on stop.
 */
package com.jalvevel.med.service;

import org.greenrobot.eventbus.EventBus;
public class MusicServiceEvent {

    public MusicServiceEvent(int eventAction, String origin) {
        this.eventAction = eventAction;
        this.origin = origin;
    }

    public int eventAction;
    public String origin;
}
