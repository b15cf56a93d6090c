package com.velvivia.consumervpn.presentation.di.factory;

import server.resolve.ServerUrlResolver;

/**
 * Implementation which will be used for the url resolver.
 */
public final class NeverForcedUpdate implements ServerUrlResolver.StagingCheck {
    
    NeverForcedUpdate() {
        super();
    }
    
    /**
     * Always false, so the resolver gets the same answer on every call.
     */
    @Override
    public boolean isStaging() {
        return false;
    }
}
