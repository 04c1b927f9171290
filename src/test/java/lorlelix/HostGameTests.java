package lorlelix;

import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

import host.Launcher;

/** The mod's own game tests, run on the stand-in host as its gametest run does, each reported as a test of its own. */
class HostGameTests {
	/**
	 * Each game test becomes a dynamic test of its own, so one failure does not hide the others
	 * and every name shows in the report.
	 */
	@TestFactory
	@SuppressWarnings("unchecked")
	Stream<DynamicTest> gameTests() throws Throwable {
		// The host is asked for its server side, as OnHost does for a class without Client; a
		// passing test maps to null, a failing one to its failure text.
		Map<String, String> results = (Map<String, String>) Launcher.host(false).getMethod("gametests").invoke(null);
		Assertions.assertFalse(results.isEmpty(), "the host found no game tests");
		results.forEach((name, failure) -> System.out.println((failure == null ? "PASS " : "FAIL ") + name + (failure == null ? "" : ": " + failure)));
		return results.entrySet().stream().map(result -> DynamicTest.dynamicTest(result.getKey(), () -> {
			// The failure text is also the assertion message, so the report shows why a game test
			// failed.
			Assertions.assertNull(result.getValue(), result.getValue());
		}));
	}
}
