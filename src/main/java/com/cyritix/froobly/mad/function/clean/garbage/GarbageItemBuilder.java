package com.cyritix.froobly.mad.function.clean.garbage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appmeta.AppMetadata;

import com.cyritix.froobly.mad.R;
import com.google.common.reflect.s_2;
import com.google.firebase.installations.local.PersistedInstallation$RegistrationStatus;

import component.CombinedProvider;
import component.ContextBinding;
import component.DependencyHolder;
import component.DerivedProvider;

import deps.Dependency;

import inject.CachingProvider;
import inject.InstanceProvider;
import inject.ValueProvider;

import installation.InstallationEntry;

import report.SessionApplication;

import runtime.RuntimeProvider;

/**
 * Fields are Object because each constructor gives them a different meaning: item_group views, a
 * provider graph, or builder values.
 */
public final class GarbageItemBuilder {
    public Object icon;
    public Object checkIcon;
    public Object title;
    public Object size;
    public Object expires;
    public Object creation;
    public Object view;

    public GarbageItemBuilder(View view) {
        this.view = view;
        // findIconView reads this.view, so it must be set first. Each cast throws
        // ClassCastException if the layout uses a different view type.
        this.icon = (ImageView) this.findIconView(R.id.item_icon);
        this.title = (TextView) this.findIconView(R.id.item_name);
        this.size = (TextView) this.findIconView(R.id.item_size);
        this.checkIcon = (ImageView) this.findIconView(R.id.item_check_icon);
        // The date and path views are kept without a cast.
        this.expires = this.findIconView(R.id.item_date);
        this.creation = this.findIconView(R.id.item_path);
    }

    public final View findIconView(int viewId) {
        return ((View) this.view).findViewById(viewId);
    }

    public GarbageItemBuilder(Context context) {
        this.icon = this;
        // A null context is rejected before any provider is built.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.checkIcon = new InstanceProvider(context);
        s_2 shared = com.google.firebase.crashlytics.internal.common.d_2.e;
        Object sharedProvider = shared;
        Object none = CachingProvider.NONE;
        // Each provider is wrapped in a caching provider unless it already is one.
        if (!(sharedProvider instanceof CachingProvider)) {
            sharedProvider = new CachingProvider(shared);
        }
        this.title = sharedProvider;
        ValueProvider contextProvider = (ValueProvider) this.checkIcon;
        Dependency dependency = DependencyHolder.INSTANCE;
        ContextBinding contextBinding = (ContextBinding) (this.size = new ContextBinding(contextProvider));
        // Needs the context provider and binding built above. The derived and combined providers
        // below depend on this one, which fixes the order.
        RuntimeProvider runtime = new RuntimeProvider(contextProvider, sharedProvider, contextBinding, dependency);
        ValueProvider runtimeProvider = runtime;
        if (!(runtimeProvider instanceof CachingProvider)) {
            runtimeProvider = new CachingProvider(runtime);
        }
        this.expires = runtimeProvider;
        DerivedProvider derived = new DerivedProvider(runtimeProvider, 0);
        ValueProvider derivedProvider = derived;
        if (!(derivedProvider instanceof CachingProvider)) {
            derivedProvider = new CachingProvider(derived);
        }
        this.creation = derivedProvider;
        CombinedProvider combined = new CombinedProvider(runtimeProvider, derivedProvider);
        Object combinedProvider = combined;
        this.view = !(combinedProvider instanceof CachingProvider) ? new CachingProvider(combined) : combinedProvider;
    }

    public GarbageItemBuilder(String icon, String checkIcon, String title, String size, String expires,
            String creation, AppMetadata view) {
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.title = title;
        this.size = size;
        this.expires = expires;
        this.creation = creation;
        this.view = view;
    }

    public GarbageItemBuilder(InstallationEntry persistedInstallationEntry) {
        this.icon = persistedInstallationEntry.installationId;
        this.checkIcon = persistedInstallationEntry.registrationStatus;
        this.title = persistedInstallationEntry.authToken;
        this.size = persistedInstallationEntry.refreshToken;
        this.expires = persistedInstallationEntry.expiresInSecs;
        this.creation = persistedInstallationEntry.tokenCreationEpochInSecs;
        this.view = persistedInstallationEntry.errorMessage;
    }

    /**
     * registrationStatus, expiresInSecs and tokenCreationEpochInSecs are required; the other
     * fields may be null. All missing names are reported together, e.g. "Missing required
     * properties: expiresInSecs tokenCreationEpochInSecs".
     */
    public final InstallationEntry buildInstallationEntry() {
        String missing = "";
        if (this.checkIcon == null) {
            missing = missing + " registrationStatus";
        }
        if (this.expires == null) {
            missing = missing + " expiresInSecs";
        }
        if (this.creation == null) {
            missing = androidx.compose.material.a_2.l(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Each field must hold the type it is cast to here, or this throws ClassCastException.
        return new InstallationEntry((String) this.icon, (PersistedInstallation$RegistrationStatus) this.checkIcon, (String) this.title, (String) this.size, (Long) this.expires, (Long) this.creation, (String) this.view);
    }

    /**
     * identifier and version are required, and every field passed on must hold a String. size is
     * not passed to SessionApplication.
     */
    public final SessionApplication buildSessionApplication() {
        String missing = "";
        if (this.icon == null) {
            missing = missing + " identifier";
        }
        if (this.checkIcon == null) {
            missing = missing + " version";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        androidx.constraintlayout.core.motion.a_2.u(this.size);
        return new SessionApplication((String) this.icon, (String) this.checkIcon, (String) this.title, (String) this.expires, (String) this.creation, (String) this.view);
    }

    /**
     * Rejects null when the status is set rather than at build time.
     */
    public final void setRegistrationStatus(PersistedInstallation$RegistrationStatus registrationStatus) {
        if (registrationStatus == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.checkIcon = registrationStatus;
    }
}
