// Stand-in for JEI's JeiPlugin annotation: marks the plugin classes JEI loads.
package mezz.jei.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE) public @interface JeiPlugin {
}
