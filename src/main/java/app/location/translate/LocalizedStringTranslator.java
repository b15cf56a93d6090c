/*
 * Base for translators that hold a non-null Resources, set once in the constructor and exposed to
 * subclasses only through getResources for resolving string ids.
 */
package app.location.translate;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalizedStringTranslator<I, O> {
    private final Resources resources;

    public LocalizedStringTranslator(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    protected final Resources getResources() {
        return this.resources;
    }
}
