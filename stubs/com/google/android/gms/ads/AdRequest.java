// Stand-in for the ads SDK's AdRequest (plain stand-in, no network).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {
    public final Set<String> testDevices = new HashSet<>();
    public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String device) {
            request.testDevices.add(device);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            request.networkExtras.put(adapter, extras);
            return this;
        }

        public AdRequest build() {
            // Each build returns the same object, so later builder calls change it.
            return request;
        }
    }
}
