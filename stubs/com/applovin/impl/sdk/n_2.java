package com.applovin.impl.sdk;

/** Stand-in for the AppLovin SDK instance (R8 name n_2). */
public final class n_2 {
}
