/*
 * JUnit runner that changes only which classes Robolectric's sandbox class loader loads itself.
 */
package garlaro.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric 宿主: 游戏的移植层在 javax.microedition.lcdui, 而 Robolectric 从不把 javax.* 载入沙箱,
 * 那样移植层会用到沙箱外的另一份 android.graphics。这里让沙箱也载入该包。
 */
public class GameRunner extends RobolectricTestRunner {
	public GameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Copies every setting of the default configuration into a new one whose shouldAcquire
		// also accepts javax.microedition.lcdui classes. Those classes are then loaded inside the
		// sandbox and link against its android.graphics.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
			}
		};
	}
}
