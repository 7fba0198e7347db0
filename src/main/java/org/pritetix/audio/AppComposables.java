package org.pritetix.audio;

/**
 * Holds the four shared content lambdas. At render, configProvider wraps theme, theme wraps
 * scaffold, scaffold wraps wrapper.
 */
public final class AppComposables {
    public static final AppComposables INSTANCE;
    public static kotlin.jvm.functions.p wrapperContent;
    public static kotlin.jvm.functions.p scaffoldContent;
    public static kotlin.jvm.functions.p themeContent;
    public static kotlin.jvm.functions.p configProviderContent;

    public final kotlin.jvm.functions.p getWrapperContent() {
        return wrapperContent;
    }

    public final kotlin.jvm.functions.p getScaffoldContent() {
        return scaffoldContent;
    }

    public final kotlin.jvm.functions.p getThemeContent() {
        return themeContent;
    }

    public final kotlin.jvm.functions.p getConfigProviderContent() {
        return configProviderContent;
    }

    static {
        // Each lambda is wrapped once here; the layers reach their inner layer through getters at
        // render time, so field order does not matter.
        INSTANCE = new AppComposables();
        wrapperContent = androidx.compose.runtime.internal.c.c(-865991, false, WrapperLambda.INSTANCE);
        scaffoldContent = androidx.compose.runtime.internal.c.c(1655653918, false, ScaffoldLambda.INSTANCE);
        themeContent = androidx.compose.runtime.internal.c.c(-561256081, false, ThemeLambda.INSTANCE);
        configProviderContent = androidx.compose.runtime.internal.c.c(-1441417681, false, ConfigProviderLambda.INSTANCE);
    }
}
