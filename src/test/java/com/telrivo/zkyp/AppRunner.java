package com.telrivo.zkyp;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import server.StubServer;

/**
 * Robolectric, with the server stand-in started first, as it is up before a user starts the app:
 * the app is pointed at it (zkyp.server) before the application object is made, and one server
 * serves every sandbox of the JVM (its classes are shared, not reloaded per sandbox).
 */
public class AppRunner extends RobolectricTestRunner {

    public static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquireClass(AppRunner.class)
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        synchronized (AppRunner.class) {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty("zkyp.server", server.url());
            }
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
