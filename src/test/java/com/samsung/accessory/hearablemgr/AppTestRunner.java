package com.samsung.accessory.hearablemgr;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Robolectric's runner, with each test starting as a new process would: Robolectric creates a new
 * Application for every test but keeps the app's classes, so the singletons the app makes once per
 * process (BudsLogManager, the search helper, the FOTA managers ...) would still belong to an
 * earlier test's Application. Before the Application is created, every such singleton (a static,
 * non-final field of its own class's type, in the app's own sources) is cleared, and so is the
 * app-wide tap guard.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final sun.misc.Unsafe UNSAFE = unsafe();

    /** Class and field names of the singletons, found once from the sources. */
    private static List<String[]> singletons;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (String[] singleton : singletons()) {
            clear(Class.forName(singleton[0], false, loader), singleton[1], null);
        }
        clear(Class.forName("app.ui.SingleClickListener", false, loader), "blocked", Boolean.FALSE);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /**
     * A class an earlier test has not initialized still holds its defaults, and initializing it
     * here, before Android is set up, could fail; so only initialized classes are cleared.
     */
    private static void clear(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        if (UNSAFE.shouldBeInitialized(type)) {
            return;
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static synchronized List<String[]> singletons() throws IOException {
        if (singletons == null) {
            singletons = new ArrayList<>();
            for (String root : new String[]{"src/main/java", "stubs"}) {
                Path base = Paths.get(root);
                List<String> names;
                try (Stream<Path> files = Files.walk(base)) {
                    names = files.map(path -> base.relativize(path).toString())
                            .filter(path -> path.endsWith(".java"))
                            .map(path -> path.substring(0, path.length() - 5).replace('/', '.'))
                            .collect(Collectors.toList());
                }
                for (String name : names) {
                    Class<?> type;
                    try {
                        type = Class.forName(name, false, AppTestRunner.class.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue; // left out of the build
                    }
                    try {
                        for (Field field : type.getDeclaredFields()) {
                            int modifiers = field.getModifiers();
                            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() == type) {
                                singletons.add(new String[]{name, field.getName()});
                            }
                        }
                    } catch (LinkageError e) {
                        // a field's type is left out of the build; such a class holds no singleton here
                    }
                }
            }
        }
        return singletons;
    }

    private static sun.misc.Unsafe unsafe() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
