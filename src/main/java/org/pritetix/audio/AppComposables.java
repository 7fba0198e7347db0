/*
 * Holds four composable content lambdas. The static initializer builds each one by wrapping a
 * singleton lambda class with ComposableLambdaKt.composableLambdaInstance, and getters expose
 * them. The lambdas nest: ConfigProviderLambda provides the config and renders themeContent, and
 * ThemeLambda applies the theme around scaffoldContent. MainActivity starts from
 * configProviderContent.
 */
package org.pritetix.audio;

public final class AppComposables {
    public static final AppComposables INSTANCE;
    public static kotlin.jvm.functions.Function2 wrapperContent;
    public static kotlin.jvm.functions.Function2 scaffoldContent;
    public static kotlin.jvm.functions.Function2 themeContent;
    public static kotlin.jvm.functions.Function2 configProviderContent;

    public final kotlin.jvm.functions.Function2 getWrapperContent() {
        return wrapperContent;
    }

    public final kotlin.jvm.functions.Function2 getScaffoldContent() {
        return scaffoldContent;
    }

    public final kotlin.jvm.functions.Function2 getThemeContent() {
        return themeContent;
    }

    public final kotlin.jvm.functions.Function2 getConfigProviderContent() {
        return configProviderContent;
    }

    static {
        // INSTANCE is set before the lambdas, so the getters have a receiver once the fields below
        // are filled.
        INSTANCE = new AppComposables();
        // Each lambda gets its own integer key, and the four keys differ from one another.
        wrapperContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-865991, false, WrapperLambda.INSTANCE);
        scaffoldContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1655653918, false, ScaffoldLambda.INSTANCE);
        themeContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-561256081, false, ThemeLambda.INSTANCE);
        configProviderContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1441417681, false, ConfigProviderLambda.INSTANCE);
    }
}
