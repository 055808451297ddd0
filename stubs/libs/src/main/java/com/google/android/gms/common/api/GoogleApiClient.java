// Stand-in for Play services' GoogleApiClient: the context a Play services call works in.
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {
    private final Context context;

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
