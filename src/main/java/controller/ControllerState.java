/*
 * Pairs a controller's cache with the resources it must dispose of; both references are fixed once
 * it is constructed.
 */
package controller;

import cache.CacheHolder;

/** A controller's cache and resources. */
public final class ControllerState {
    public final CacheHolder cache;
    public final ControllerResources resources;

    public ControllerState(CacheHolder cache, ControllerResources resources) {
        this.cache = cache;
        this.resources = resources;
    }
}
