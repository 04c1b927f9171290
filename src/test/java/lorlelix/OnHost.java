package lorlelix;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

import host.Launcher;

/**
 * Runs each test method inside the stand-in host, as the program itself runs: the test class is loaded again through
 * the host's mixin-applying class loader, after the mod is loaded for the side that {@link Client} names (the server
 * otherwise). Each test class runs in a JVM of its own (surefire: reuseForks false), since a JVM has one side.
 */
public class OnHost implements InvocationInterceptor {
	/** Marks a test class whose tests run on the client side. */
	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	public @interface Client {}

	/**
	 * JUnit's own call is skipped and the same method runs on the class as loaded by the host's
	 * loader, so the test sees the host's classes, not the test classpath's.
	 */
	@Override
	public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
		invocation.skip();
		Class<?> declaring = context.getExecutable().getDeclaringClass();
		boolean client = declaring.isAnnotationPresent(Client.class);
		Class<?> host = Launcher.host(client);
		// The mod is loaded before the class is loaded again, so its state is in place when the
		// test runs.
		host.getMethod("load", String.class).invoke(null, client ? "client" : "server");
		Class<?> onHost = Class.forName(declaring.getName(), true, host.getClassLoader());
		// Looked up by name with no parameters, so test methods must take none.
		Method method = onHost.getDeclaredMethod(context.getExecutable().getName());
		method.setAccessible(true);
		var constructor = onHost.getDeclaredConstructor();
		constructor.setAccessible(true);
		try {
			method.invoke(constructor.newInstance());
		} catch (InvocationTargetException e) {
			// Rethrowing the cause reports the test's own failure instead of the reflection
			// wrapper.
			throw e.getCause();
		}
	}
}
