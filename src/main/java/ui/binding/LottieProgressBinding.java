package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CircleProgressBar;

import java.util.List;

import metadata.MetadataVersion;
import metadata.NameResolver;
import metadata.VersionRequirementTable;
import report.Device;

/**
 * Fields are typed Object because one instance plays one of three roles: a view binding, a
 * deserializer context or a device-property holder. Which role depends on the constructor that
 * filled it. Each method casts to the types its role expects, so calling it on an instance built
 * for another role throws ClassCastException.
 */
public final class LottieProgressBinding implements ViewBinding {
    public Object rootView;
    public Object contentLayout;
    public Object frameLayout;
    public Object guideline;
    public Object animationView;
    public Object progressBar;
    public Object statusText;
    public Object iconView;
    public Object detailText;

    public LottieProgressBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, FrameLayout frameLayout, Guideline guideline, LottieAnimationView animationView, CircleProgressBar progressBar, TextView statusText, ImageView iconView, TextView detailText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.animationView = animationView;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.iconView = iconView;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        // Valid only on an instance built by bind or the view constructor.
        return (ConstraintLayout) rootView;
    }

    /**
     * Looks up each required child in order. id is updated before every lookup, so the first
     * missing view is the one named in the exception. For example, a present statusText but a
     * missing status gives a message naming the status resource.
     */
    public static LottieProgressBinding bind(View view) {
        int id;
        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(view, R.id.content);
        if (content != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.frameLayout);
            if (frameLayout != null) {
                id = R.id.topGuide;
                Guideline topGuide = ViewBindings.findChildViewById(view, R.id.topGuide);
                if (topGuide != null) {
                    id = R.id.animation;
                    LottieAnimationView animation = ViewBindings.findChildViewById(view, R.id.animation);
                    if (animation != null) {
                        id = R.id.progressBar;
                        CircleProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.statusText;
                            TextView statusText = ViewBindings.findChildViewById(view, R.id.statusText);
                            if (statusText != null) {
                                id = R.id.status;
                                ImageView status = ViewBindings.findChildViewById(view, R.id.status);
                                if (status != null) {
                                    id = R.id.detailText;
                                    TextView detailText = ViewBindings.findChildViewById(view, R.id.detailText);
                                    if (detailText != null) {
                                        // The view passed in becomes the root and must be a
                                        // ConstraintLayout.
                                        return new LottieProgressBinding((ConstraintLayout) view, content, frameLayout, topGuide, animation, progressBar, statusText, status, detailText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Valid only on an instance from the deserializer constructor, where rootView holds the
     * components.
     */
    public final kotlin.reflect.jvm.internal.impl.storage.t_2 getStorage() {
        return ((kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2) this.rootView).a;
    }

    /**
     * Builds a child that reuses this instance's name resolver, type table, requirement table and
     * metadata version, held in contentLayout, guideline, animationView and progressBar.
     */
    public static LottieProgressBinding rebuild(LottieProgressBinding binding, kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2 typeParameter, List typeParameterProtos) {
        return binding.createChild(typeParameter, typeParameterProtos, (NameResolver) binding.contentLayout, (com.drakeet.multitype.d_2) binding.guideline, (VersionRequirementTable) binding.animationView, (MetadataVersion) binding.progressBar);
    }

    /**
     * The given requirement table is used only for major version 1 with minor version 4 or higher.
     * Versions 1.3 and 2.0 both fall back to this instance's table.
     */
    public final LottieProgressBinding createChild(kotlin.reflect.jvm.internal.impl.descriptors.k_2 descriptor, List typeParameterProtos, NameResolver nameResolver, com.drakeet.multitype.d_2 typeTable, VersionRequirementTable versionRequirementTable, MetadataVersion metadataVersion) {
        com.bumptech.glide.c.m(descriptor, "descriptor");
        com.bumptech.glide.c.m(typeParameterProtos, "typeParameterProtos");
        com.bumptech.glide.c.m(nameResolver, "nameResolver");
        com.bumptech.glide.c.m(typeTable, "typeTable");
        com.bumptech.glide.c.m(versionRequirementTable, "versionRequirementTable");
        com.bumptech.glide.c.m(metadataVersion, "metadataVersion");
        // only metadata version 1.4 and later uses the given version requirement table
        return new LottieProgressBinding((kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2) rootView, nameResolver, descriptor, typeTable, metadataVersion.major == 1 && metadataVersion.minor >= 4 ? versionRequirementTable : (VersionRequirementTable) animationView, metadataVersion, (kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2) statusText, (kotlin.reflect.jvm.internal.impl.serialization.deserialization.g0_2) detailText, typeParameterProtos);
    }

    /**
     * In this role the fields hold boxed device values, in the order of the Device constructor at
     * the end. Every missing name is collected before throwing, so one exception lists them all.
     * For example, a missing arch and model gives "Missing required properties: arch model".
     */
    public final Device buildDeviceInfo() {
        String missing;
        // Each name carries its own leading space, so the names stay separated in the message.
        if ((Integer) rootView == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if ((String) contentLayout == null) {
            missing = missing.concat(" model");
        }
        if ((Integer) frameLayout == null) {
            missing = androidx.compose.material.a_2.l(missing, " cores");
        }
        if ((Long) guideline == null) {
            missing = androidx.compose.material.a_2.l(missing, " ram");
        }
        if ((Long) animationView == null) {
            missing = androidx.compose.material.a_2.l(missing, " diskSpace");
        }
        if ((Boolean) progressBar == null) {
            missing = androidx.compose.material.a_2.l(missing, " simulator");
        }
        if ((Integer) statusText == null) {
            missing = androidx.compose.material.a_2.l(missing, " state");
        }
        if ((String) detailText == null) {
            missing = androidx.compose.material.a_2.l(missing, " manufacturer");
        }
        if ((String) iconView == null) {
            missing = androidx.compose.material.a_2.l(missing, " modelClass");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The argument order must match the Device constructor: arch, model, cores, ram, disk
        // space, simulator, state, manufacturer, model class.
        return new Device((Integer) rootView, (String) contentLayout, (Integer) frameLayout, (Long) guideline, (Long) animationView, (Boolean) progressBar, (Integer) statusText, (String) detailText, (String) iconView);
    }

    /**
     * Deserializer role. containerSource and parentDeserializer are not null-checked, unlike the
     * other arguments.
     */
    public LottieProgressBinding(kotlin.reflect.jvm.internal.impl.serialization.deserialization.n_2 components, NameResolver nameResolver, kotlin.reflect.jvm.internal.impl.descriptors.k_2 containingDeclaration, com.drakeet.multitype.d_2 typeTable, VersionRequirementTable versionRequirementTable, MetadataVersion metadataVersion, kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2 containerSource, kotlin.reflect.jvm.internal.impl.serialization.deserialization.g0_2 parentDeserializer, List typeParameters) {
        com.bumptech.glide.c.m(components, "components");
        com.bumptech.glide.c.m(nameResolver, "nameResolver");
        com.bumptech.glide.c.m(containingDeclaration, "containingDeclaration");
        com.bumptech.glide.c.m(typeTable, "typeTable");
        com.bumptech.glide.c.m(versionRequirementTable, "versionRequirementTable");
        com.bumptech.glide.c.m(metadataVersion, "metadataVersion");
        com.bumptech.glide.c.m(typeParameters, "typeParameters");
        this.rootView = components;
        this.contentLayout = nameResolver;
        this.frameLayout = containingDeclaration;
        this.guideline = typeTable;
        this.animationView = versionRequirementTable;
        this.progressBar = metadataVersion;
        this.statusText = containerSource;
        // For a declaration whose name is Foo this gives: Deserializer for "Foo".
        String debugName = "Deserializer for \"" + ((kotlin.reflect.jvm.internal.impl.descriptors.k_2) this.frameLayout).getName() + "\"";
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2 source = (kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2) this.statusText;
        String containerPresentation;
        // Falls back to "[container not found]" when there is no source or its a() result is null.
        if (source == null || (containerPresentation = source.a()) == null) {
            containerPresentation = "[container not found]";
        }
        // Built after every other field because it is given this. Moving it earlier would hand it
        // a partly filled instance.
        this.detailText = new kotlin.reflect.jvm.internal.impl.serialization.deserialization.g0_2(this, parentDeserializer, typeParameters, debugName, containerPresentation);
        this.iconView = new kotlin.reflect.jvm.internal.impl.serialization.deserialization.x_2(this);
    }

}
